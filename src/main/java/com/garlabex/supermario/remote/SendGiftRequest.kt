package com.garlabex.supermario.remote

/**
 * origin takes a String code; giftSource defaults to 0, not null.
 */
data class SendGiftRequest (
    var giftId: String,
    var recipientIds: List<String>? = null,
    var origin: String? = null,
    var giftSource: Int? = 0,
) {
    companion object {
        //Send Gift from Profile
        const val ORIGIN_PROFILE = "Profile"
        //Send Gift from Audio Room
        const val ORIGIN_AUDIO_ROOM = "AudioRoom"
    }
}
