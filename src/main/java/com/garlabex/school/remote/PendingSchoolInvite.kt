/*
 * One sent invitation: its school, the invitee's phone, an accepted flag and an optional invitee
 * name.
 */
package com.garlabex.school.remote

data class PendingSchoolInvite(
    var schoolId: String,
    var inviteePhone: String,
    var accepted: Boolean,
    var inviteeName: String? = null,
)
