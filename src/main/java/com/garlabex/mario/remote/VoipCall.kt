/*
 * Call event message whose event stays null unless it is set; each enum entry carries an integer
 * value.
 */
package com.garlabex.mario.remote

data class VoipCall(
    var requestId: String,
    var callerId: String,
    var calleeId: String,
    var event: VoipCallEvent? = null
) {
    enum class VoipCallEvent(var value: Int) {
        Timeout(0),
        Accept(1),
        Reject(2)
    }
}
