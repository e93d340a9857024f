/*
 * Wraps the invitation list returned by getSentSchoolInvitations.
 */
package com.garlabex.school.remote

data class PendingInviteListResponse(
    var invitations: List<PendingSchoolInvite>
)
