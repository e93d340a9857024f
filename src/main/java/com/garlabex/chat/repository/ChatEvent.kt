/*
 * Holds the fixed string names of chat events in one singleton so every use refers to the same
 * literals. Each string is the value actually compared or sent, so renaming a constant is
 * harmless, but editing its string changes the event name. All values are currently distinct.
 */
package com.garlabex.chat.repository

/**
 * The entries are plain val rather than const val, so they are read through property getters and
 * cannot be used in annotations.
 */
object ChatEvent {
    val AUTHENTICATE = "authenticate"
    /**
     * The constant name and its string differ, so search by the string value.
     */
    val START_CONVERSATION = "createUserConversationOnNewMessage"
    val SEND_MESSAGE = "sendMessage"
    val NEW_MESSAGE = "newMessage"
    val IDENTITY_REVEALED = "identityRevealed"
    val GET_MESSAGE_S = "getMessages"
    /**
     * Differs from the next value only by the trailing s.
     */
    val GET_CONVERSATION_S =  "getConversations"
    val GET_CONVERSATION = "getConversation"

    val AUTHENTICATED = "authenticated"
    val UNAUTHORIZED = "unauthorized"
    val RESTORE_CHATS = "recoverChats"
    val CREATE_ANONYMOUS_CHAT = "createAnonymousChat"
    val REVEAL_IDENTITY = "revealIdentity"
    val CREATE_GROUPCHAT = "createGroupChat"
    val GET_OFFLINE_MESSAGES = "getOfflineMessages"
    val GET_PARTICIPANT = "getParticipant"
    val JOIN_ANONYMOUS_CHAT = "joinAnonymousChat"
    val FETCH_LAST_MESSAGES = "fetchLastMessages"
    val SYNC_MESSAGES = "syncMessages"
    val DELETE_CONVERSATION = "deleteConversation"
    val TYPING_STARTED = "typingStarted"
    val TYPING_ENDED = "typingEnded"
    val SYNC_MESSAGE_BADGE = "syncMessageBadge"
    val UPDATE_STREAK = "updateStreak"
    /**
     * The string is messageRead, while READ_MESSAGE below is readMessage, so keep the two apart.
     */
    val MESSAGE_READ = "messageRead"
    val SYNC_STREAK = "syncStreak"
    val LIKE_COUNT_UPDATED = "likeCountUpdated"

    val READ_MESSAGE = "readMessage"
    val DELETE_LAST_MESSAGE = "deleteLastMessage"
    val GET_LAST_READ_MESSAGE = "getLastReadMessage"

    // Group chat
    val CREATE_ROOM = "createRoom"
    val JOIN_ROOM = "joinRoom"
    val UPDATE_ROOM = "updateRoom"
    /**
     * The string is in the past tense, participantLeftRoom.
     */
    val PARTICIPANT_LEAVE_ROOM = "participantLeftRoom"
    val REMOVE_MEMBER = "removeMember"
    val MUTE_CONVERSATION = "muteConversation"
    val UNMUTE_CONVERSATION = "unmuteConversation"
    val CHAT_ROOM_STARTED = "chatRoomStarted"
    val PARTICIPANT_REMOVED = "participantRemoved"

    val MATCH_USER = "matchUser"
    val RETRY_MATCH_USER = "retryMatchUser"
    val CANCEL_INSTANT_MATCH = "cancelInstantMatch"
    /**
     * The strings for these three drop the instant-chat prefix, for example matchEnd.
     */
    val INSTANT_CHAT_MATCH_END = "matchEnd"
    val INSTANT_CHAT_MATCH_PROFILE = "matchProfile"
    val INSTANT_CHAT_MATCH_CONFIRM = "matchConfirm"

    val CLIENT_READY = "clientReady"
    val RECORD_ROOM_MESSAGES = "recordRoomMessages"
}
