/*
 * Data holder that links optional request and match ids to a UserProfile.
 */
package com.garlabex.mario.webrtc

import com.garlabex.common.db.chat.UserProfile

data class MatchProfile(
    var matchRequestId: String? = null,
    var matchId: String? = null,
    var matchProfile: UserProfile? = null
)
