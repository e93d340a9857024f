/*
 * A chat message stored as an ObjectBox entity whose @Expose fields are also read and written by
 * Gson. Fields under ObjectBox's @Transient (quote, extraParams, match) stay out of the database,
 * and the two ToOne fields link a message to a QuotedContent and a Conversation. equals compares
 * nearly every field, reducing nested match, quote and roomInfo to their ids, and hashCode sums
 * hashes of those same fields so equal messages hash alike. The derived flags classify a message
 * from its event, source and contentType, using the strings held in the companion object.
 */
package com.garlabex.common.db.chat

import com.google.gson.annotations.Expose
import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.contentEqual
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.util.Xlog

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

@Entity
class ChatMessage {
    /**
     * ObjectBox keeps its store reference here for entities with relations; the Kotlin transient
     * marker keeps it out of Java serialization and Gson's default field handling.
     */
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null
    // ToOne relations are set up by ObjectBox when the entity is created
    @JvmField var quotedContentEntity: ToOne<QuotedContent> = ToOne(this, ChatMessage_.quotedContentEntity)

    /**
     * Relation to the Conversation, bound to this instance through ChatMessage_.conv in the same
     * way as quotedContentEntity.
     */
    @JvmField var conv: ToOne<Conversation> = ToOne(this, ChatMessage_.conv)

    /**
     * Leaves every field at its default, the form ObjectBox uses to create an entity before
     * filling its properties.
     */
    constructor() {}
    /**
     * Sets only the five Gson-exposed identity and content fields; the rest keep their defaults,
     * so receivedStatus starts at SEND_STATUS_SUCCESS and id_ at 0.
     */
    constructor(
        conversationId: String?,
        chatId: String?,
        recipientType: String?,
        contentType: String?,
        content: String?
    ) {
        this.conversationId = conversationId
        this.chatId = chatId
        this.recipientType = recipientType
        this.contentType = contentType
        this.content = content
    }

    /**
     * Database key, where 0 marks an object ObjectBox has not stored yet and put assigns a new id;
     * it is separate from the String id and plays no part in equals.
     */
    @Id
    var id_ = 0L

    /**
     * Nullable but starts as false, and equals treats null and false as different.
     */
    var isLoadFinished: Boolean? = false

    @Expose
    var conversationId: String? = null

    @Transient
    var quote: Quote? = null

    @Expose
    var chatId: String? = null

    @Expose
    var recipientType: String? = null

    /**
     * Unlike sendStatus it is never null; hashCode adds its raw value.
     */
    var receivedStatus: Int = SEND_STATUS_SUCCESS
    var sendStatus: Int? = null

    var source: String? = null

    @Expose
    var contentType: String? = null

    @Expose
    var content: String? = null

    @Expose
    var event: String? = null

    @Expose
    @Transient
    var extraParams: String? = null

    var roomInfo: PartyRoom? = null
    var senderId: String? = null

    var createdAt: Long = 0

    var id: String? = null

    var isRead: Boolean? = null

    var isTemporary: Boolean? = null

    var isDeleted: Boolean? = null

    /**
     * 违/敏感词语的级别
     */
    var violatedKWTier: String? = null

    /**
     * Serialized by Gson but not persisted; equality looks only at match.id.
     */
    @Expose
    @Transient
    var match: SwipeMatch? = null
    var quotedContent: QuotedContent? = null
    var isRemove: Boolean? = null
    var isGiftOpened: Boolean? = null

    /**
     * Each nullable check of the form a?.equals(b) ?: (a == b) acts as a == b: with isRead null on
     * one side and false on the other, the elvis falls to null == false, giving false. A nested
     * object that is present but has a null id counts as equal to an absent one, since both sides
     * of match?.id == other.match?.id are then null. isGiftOpened goes through contentEqual.
     */
    override fun equals(other: Any?): Boolean {
        // Starts as the type check, so null or any non-ChatMessage stays false because the when
        // has only the ChatMessage branch.
        var equals: Boolean = other is ChatMessage

        when {
            other is ChatMessage -> equals =
                (conversationId == other.conversationId
                        && chatId == other.chatId
                        && recipientType == other.recipientType
                        && receivedStatus == other.receivedStatus
                        && contentType == other.contentType
                        && event == other.event
                        && senderId == other.senderId
                        && id == other.id
                        && createdAt == other.createdAt
                        && content == other.content
                        // nested objects are compared by id only
                        && (match == null && other.match == null || match?.id == other.match?.id)
                        && (isRead?.equals(other.isRead) ?: (isRead == other.isRead))
                        && (isDeleted?.equals(other.isDeleted)
                    ?: (isDeleted == other.isDeleted))
                        && (sendStatus?.equals(other.sendStatus) ?: (sendStatus == other.sendStatus))
                        && (source?.equals(other.source) ?: (source == other.source))
                        && (isLoadFinished?.equals(other.isLoadFinished) ?: (isLoadFinished == other.isLoadFinished))
                        && (isTemporary?.equals(other.isTemporary) ?: (isTemporary == other.isTemporary))
                        && (quote == null && other.quote == null || quote?.postId == other.quote?.postId)
                        && (extraParams == other.extraParams)
                        && (roomInfo == null && other.roomInfo == null || roomInfo?.id == (other.roomInfo?.id))
                        && (quotedContent == other.quotedContent)
                        && (isRemove?.equals(other.isRemove) ?: (isRemove == other.isRemove))
                        && (violatedKWTier == other.violatedKWTier)
                        && contentEqual(
                    isGiftOpened,
                    other.isGiftOpened
                ))
        }
        Xlog.d("equals():equal = [$equals]")
        return equals
    }

    /**
     * Adds field hashes, a null field giving 0 through Kotlin's nullable hashCode, so term order
     * does not matter and Int overflow just wraps. Every term is a field equals also compares, so
     * equal messages get equal sums; isGiftOpened is compared but not hashed, so two messages
     * differing only there are unequal yet hash the same.
     */
    override fun hashCode(): Int {
        var result = 0
        result += conversationId.hashCode()
        result += chatId.hashCode()
        result += recipientType.hashCode()
        result += receivedStatus
        result += contentType.hashCode()
        result += event.hashCode()
        result += senderId.hashCode()
        result += id.hashCode()
        result += createdAt.hashCode()
        result += content.hashCode()
        result += match?.id.hashCode()
        result += isRead.hashCode()
        result += isDeleted.hashCode()
        result += sendStatus.hashCode()
        result += source.hashCode()
        result += isLoadFinished.hashCode()
        result += isTemporary.hashCode()
        result += quote?.postId.hashCode()
        result += extraParams.hashCode()
        result += roomInfo?.id.hashCode()
        result += quotedContent.hashCode()
        result += isRemove.hashCode()
        result += violatedKWTier.hashCode()
        return result
    }

    @get:JvmName("isAlertMessageValue") val isAlertMessage: Boolean
        get() = AlterMessageTypes.contains(event) || source == "system"
    /**
     * Substring match on "image/", so "image/png" and "image/jpeg" both count; a null contentType
     * gives null, which == true turns into false.
     */
    @get:JvmName("isImageMessageValue") val isImageMessage: Boolean
        get() = contentType?.contains(CONTENT_TYPE_IMAGE) == true
    /**
     * Exact match only: "text" counts, while "text/plain" or null do not.
     */
    val isTextMessage: Boolean
        get() = contentType == CONTENT_TYPE_TEXT

    companion object {
        const val EVENT_SWIPE_MATCH_CARD = "swipeMatch"
        const val EVENT_SUPER_SWIPE_MATCH_CARD = "superSwipeMatch"

        const val EVENT_INSTANT_MATCH_CARD = "instantMatch"
        const val EVENT_INSTANT_VOICE_CARD = "instantVoice"
        const val EVENT_HMU_POST_CARD = "hmuPost"
        const val EVENT_AUDIO_ROOM_CARD = "audioRoomCard"

        const val EVENT_SWIPE_SARAH = "swipeSarah"
        const val EVENT_INSTANT_MATCH_SARAH = "instantmatchSarah"
        const val EVENT_VIEWS_SARAH = "subscriptionProfileviewSarah"
        const val EVENT_SUBSCRIPTION_SARAH = "subscriptionSarah"
        const val EVENT_INSTANT_VOICE_SARAH = "voiceCallSarah"
        const val EVENT_HMU_SARAH = "hmuSarah"
        const val EVENT_FEED_SARAH = "feedSarah"
        const val EVENT_MAKE_FRIEND_SARAH = "introduceSarah"
        const val EVENT_GEM_SARAH = "gemSarah"

        const val EVENT_SWIPE_MATCH_EXPIRE_TIP = "swipeMatchExpireTip"
        @Deprecated("removed on 2020-07-27")
        const val EVENT_TRY_INSTANT_MATCH_MESSAGE = "tryInstantMatch"

        const val EVENT_TYPE_PROFILE_MESSAGE = "profileMessage"
        const val EVENT_TYPE_HUM_MESSAGE = "hmuMessage"
        const val EVENT_TYPE_SWIPE_MATCH_MESSAGE = "matchMessage"
        const val EVENT_TYPE_SUPER_SWIPE_MATCH_MESSAGE = "superMatchMessage"
        const val EVENT_TYPE_INSTANT_MATCH_MESSAGE = "instantMatchMessage"
        const val EVENT_TYPE_INSTANT_VOICE_MESSAGE = "instantVoiceMessage"
        const val EVENT_WELCOME_PLAY_POLL = "welcomePlayPoll"
        const val EVENT_WELCOME_GET_ANONYMOUS_MESSAGES = "welcomeGetAnonymousMessages"

        //chat_messages
        const val EVENT_SYSTEM_LOCAL = "systemLocal"
        const val EVENT_GEM_REWARD = "gemReward"
        const val EVENT_REPORT_WARNING = "ReportWarning"
        const val EVENT_USER_JOINED_CONVERSATION = "userJoinedConversation"
        const val EVENT_PUNISHMENT_LMK_OFFICE = "ViolationWarning"
        const val EVENT_PUNISHMENT_AUDIO_ROOM_NAME = "AudioRoomTitleViolationWarning"
        const val EVENT_NEW_ANONYMOUS_CONVERSATION = "newAnonymousConversation"
        const val EVENT_IDENTITY_REVEALED = "identityRevealed"
        const val EVENT_CONVERSATION_FROM_WEB = "conversationFromWeb"
        const val EVENT_FRIEND_REQUEST_ACCEPTED = "friendRequestAccepted"
        const val EVENT_MATCH_EXTENDED = "matchExtended"
        const val EVENT_PROMO_CREATE_QUESTION = "promoCreateQuestion"
        const val EVENT_REVEAL_IDENTITY = "revealIdentity"
        const val EVENT_STREAK_STARTED = "streakStarted"
        const val EVENT_CHAT_ROOM_STARTED = "chatRoomStarted"
        const val EVENT_PARTICIPANT_LEFT_ROOM = "participantLeftRoom"
        const val EVENT_USER_JOIN_ROOM = "userJoinRoom"
        const val EVENT_AUDIO_ROOM_MESSAGE = "ARProfileMessage"
        const val EVENT_SEND_NEW_MESSAGE = "newMessage"
        const val EVENT_VIOLATED_MESSAGE = "SenderKWViolation" // sensitive words
        const val EVENT_INVITE_AUDIO_ROOM = "InviteAudioRoom"// invite friend to entertainment room
        const val EVENT_INVITE_EVENT = "EventInviteMessage"// invite to the event
        const val EVENT_USER_GIFT_PROFILE_MESSAGE = "UserGiftProfileMessage"
        const val EVENT_USER_GIFT_MESSAGE = "UserGiftMessage"
        const val EVENT_USER_GIFT_OPEN_MESSAGE = "UserGiftOpenedMessage"
        const val EVENT_FRAME_GIFT_PROFILE_MESSAGE = "FrameGiftProfileMessage"
        const val EVENT_FRAME_GIFT_MESSAGE = "FrameGiftMessage"

        const val EVENT_REQUEST_CHAT_VOICE_CALL_ENABLE = "RequestChatVoiceCallEnable"
        const val EVENT_CHAT_VOICE_CALL_ENABLED = "ChatVoiceCallEnabled"
        const val EVENT_CHAT_VOICE_CALL_DECLINED = "ChatVoiceCallDeclined"
        const val EVENT_CHAT_VOICE_CALL_NO_RESPONSE = "ChatVoiceCallNoResponse"
        const val EVENT_CHAT_VOICE_CALL_CANCELED =
            "ChatVoiceCallCanceled"
        const val EVENT_CHAT_VOICE_CALL_ENDED = "ChatVoiceCallEnded"

        // events shown as alert messages
        val AlterMessageTypes =
            listOf(
                EVENT_USER_JOINED_CONVERSATION, EVENT_IDENTITY_REVEALED,
                EVENT_NEW_ANONYMOUS_CONVERSATION, EVENT_CONVERSATION_FROM_WEB,
                EVENT_FRIEND_REQUEST_ACCEPTED,
                EVENT_REVEAL_IDENTITY, EVENT_STREAK_STARTED,
                EVENT_CHAT_ROOM_STARTED, EVENT_PARTICIPANT_LEFT_ROOM,
                EVENT_USER_JOIN_ROOM, EVENT_GEM_REWARD, EVENT_MATCH_EXTENDED,
                EVENT_CHAT_VOICE_CALL_ENABLED

            )
        /**
         * Status codes for sending: 1 in progress, 0 success, -1 failure; receivedStatus defaults
         * to 0.
         */
        const val SEND_STATUS_ING = 1
        const val SEND_STATUS_SUCCESS = 0
        const val SEND_STATUS_FAIL = -1
        const val CONTENT_TYPE_TEXT = "text"
        /**
         * A prefix rather than a full MIME type, matched as a substring by isImageMessage;
         * CONTENT_TYPE_IMAGE_PNG appends "png" to give "image/png".
         */
        const val CONTENT_TYPE_IMAGE = "image/"
        const val CONTENT_TYPE_IMAGE_PNG = CONTENT_TYPE_IMAGE + "png"
    }

    // Java-style accessor forms that callers use.
    fun isImageMessage() = isImageMessage
    fun isAlertMessage() = isAlertMessage
}
