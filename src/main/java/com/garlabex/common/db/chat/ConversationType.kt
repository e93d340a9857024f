/*
 * String values for recipient types (user, conversation, room) and conversation origins; they are
 * plain vals rather than const, so Java callers read them through getters on the object's
 * INSTANCE.
 */
package com.garlabex.common.db.chat

object ConversationType {
    val TYPE_USER = "user"
    val TYPE_CONVERSATION = "conversation"
    val TYPE_ROOM = "room"
    val ORIGIN_USER_PROFILE = "userProfile"
    val ORIGIN_INSANT_MATCH = "instant_match"
    val ORIGIN_INSANT_VOICE = "instant_voice"
    val ORIGIN_SWIPE = "swipe"
    val ORIGIN_HMU_POST = "hmu_post"
    val ORIGIN_INVITE_AUDIO_ROOM = "inviteAudioRoom"
    val ORIGIN_AUDIO_ROOM_FRAME = "audioRoomFrame"
    val ORIGIN_AUDIO_ROOM_USER_GIFT = "audioRoomUserGift"
    val ORIGIN_AUDIO_ROOM = "audioRoom"
    val ORIGIN_RESTORE_CHAT = "restoreChat"
    val ORIGIN_NEW_MESSAGE = "newMessage"
}
