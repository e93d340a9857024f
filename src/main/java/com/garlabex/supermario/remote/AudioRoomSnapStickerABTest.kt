/*
 * Holds one mutable, nullable string, so an absent value stays null.
 */
package com.garlabex.supermario.remote

data class AudioRoomSnapStickerABTest(
    var FE_FT_audioRoomSnapSticker: String?
)
