/*
 * Reasons a call ends, each paired with an integer code in value.
 */
package com.garlabex.mario.remote

enum class VoipEndReason(val value: Int) {
    CANCEL(0), REJECT(1), TIMEOUT_CLIENT(2), TIMEOUT_SERVER(3), NETWORK_FAILURE(4), SERVER_FAILURE(5), USER_END(6), DISCONNECTED_PEER(6)
}
