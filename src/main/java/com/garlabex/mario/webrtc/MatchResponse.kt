/*
 * Match reply that carries TURN and STUN server details and sorts the two participants into the
 * one whose id equals CommonModule.userId and the other.
 */
package com.garlabex.mario.webrtc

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
     * Picks the callee unless its id equals CommonModule.userId; if neither id matches, the callee
     * is returned.
     */
    fun getOther(): UserProfile {

        return if (match.callee.id != CommonModule.userId) {
            match.callee
        } else {
            match.caller
        }
    }

    /**
     * Uses the opposite test to getOther, so the two always pick different sides; if neither id
     * matches, this returns the caller.
     */
    fun getMe(): UserProfile {
        return if (match.callee.id == CommonModule.userId) {
            match.callee
        } else {
            match.caller
        }
    }
}
