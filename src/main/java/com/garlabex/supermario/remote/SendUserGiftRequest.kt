/*
 * Carries a gift id with integer type and origin codes, and giftSource defaults to 0.
 */
package com.garlabex.supermario.remote

data class SendUserGiftRequest (
    var giftId: String,
    val giftType: Int,
    // ORIGIN_PROFILE or ORIGIN_CHAT
    val giftOrigin: Int,
    var giftSource: Int? = 0
) {
    /**
     * These origin codes are integers, unlike the string origins in SendGiftRequest.
     */
    companion object {
        const val ORIGIN_PROFILE = 1
        const val ORIGIN_CHAT = 2
    }
}
