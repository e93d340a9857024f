/*
 * Request body for inviteSchoolUser: the invitee's phone and an optional name.
 */
package com.garlabex.school.remote

data class InviteUserRequest(
    var inviteePhone: String,
    var inviteeName: String? = null,
)
