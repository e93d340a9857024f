/*
 * Combines a required daily journey, optional invitation journey, and gem count.
 */
package com.garlabex.chat.remote.bean

data class UserJourneyResponse(
    val daily: Journey,
    val influencerInvitation: Journey?,
    val gems: Int,
)
