/*
 * Pairs a request id with caller and callee profiles and an integer status.
 */
package com.garlabex.mario.remote

import com.garlabex.common.db.chat.UserProfile

data class VoipRecord(
    var requestId: String,
    var caller: UserProfile,
    var callee: UserProfile,
    var status: Int
) {
    companion object {
        const val STATUS_CALLING = 0
        const val STATUS_READY = 1
        const val STATUS_COMMUNICATING = 2
        const val STATUS_ENDED = 3
    }
}
