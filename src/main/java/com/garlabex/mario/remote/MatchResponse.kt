/*
 * Carries a match result with relay server settings, and picks either side of the call by
 * comparing profile ids with the local user id.
 */
package com.garlabex.mario.remote

import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.UserProfile

data class MatchResponse(
    var match: Match,
    var matchRequestId: String,
    var result: String,
    var turnServer: TurnServer,
    var stunServer: TurnServer
) {
    /**
     * A callee id that differs from the local id means the callee is the peer; otherwise the
     * caller is.
     */
    fun getOther(): UserProfile {
        return if (match.callee.id != CommonModule.userId) match.callee else match.caller
    }
    // 自己
    fun getMe(): UserProfile {
        return if (match.callee.id == CommonModule.userId) match.callee else match.caller
    }
}
