/*
 * Cooldown data: whether it is active, when it ends, and the match request id.
 */
package com.garlabex.mario.webrtc

data class CoolDownResponse(
    var cooldown: Boolean,
    var cooldownEndTime: Long,
    var matchRequestId: String,
)
