/*
 * Defines string tags for a party message's event kind, subtype and extra value, and the
 * PartyMessage record that carries them. Messages travel as JSON: toJsonString serializes with
 * Gson, and fromJsonString parses back, giving null when parsing throws. Equality checks a subset
 * of fields, and hashCode uses only the five core fields, so equal messages always hash alike.
 */
package com.garlabex.supermario.model

import com.google.gson.Gson
import com.garlabex.common.contentEqual
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.remote.PartyVideo
import java.util.Objects
import java.util.UUID

//event type
const val EVENT_ACTION_MESSAGE = "actionMessage"
const val EVENT_FOLLOW_MESSAGE = "followCreator"
const val EVENT_GIFT_MESSAGE = "giftMessage"
const val EVENT_NEW_MESSAGE = "newMessage"
const val EVENT_STATUS_MESSAGE = "userStatus"
const val EVENT_SYSTEM_MESSAGE = "systemMessage"

//subType
const val SUB_TYPE_agreeInviteManager = "agreeInviteManager"
const val SUB_TYPE_agreeInviteOnMic = "agreeInviteOnMic"
const val SUB_TYPE_agreeMicRequest = "agreeMicRequest"
const val SUB_TYPE_changePositionRequest = "changePositionRequest"
const val SUB_TYPE_inviteManager = "inviteManager"
const val SUB_TYPE_inviteOnMic = "inviteOnMic"
const val SUB_TYPE_joinRoom = "joinRoom"
const val SUB_TYPE_levelup = "levelup"
const val SUB_TYPE_micRequest = "micRequest"
const val SUB_TYPE_mute = "muteMic"
const val SUB_TYPE_rejectInviteManager = "rejectInviteManager"
const val SUB_TYPE_rejectInviteOnMic = "rejectInviteOnMic"
const val SUB_TYPE_rejectMicRequest = "rejectMicRequest"
const val SUB_TYPE_removeManager = "removeManager"
const val SUB_TYPE_unmute = "unmuteMic"
const val SUB_TYPE_userMuteMic = "userMuteMic"
const val SUB_TYPE_userUnmuteMic = "userUnmuteMic"

const val SUB_TYPE_videoPlay = "videoPlay"
const val SUB_TYPE_videoPause = "videoPause"
const val SUB_TYPE_videoSeek = "videoSeek"
const val SUB_TYPE_videoEnd = "videoEnd"

const val EXTRA_followBack = "followBack"
const val EXTRA_giftSenderFollow = "giftSenderFollow"
const val EXTRA_giftReceiverFollow = "giftReceiverFollow"

/**
 * Each construction that relies on the defaults gets a fresh random UUID id and stamps createdAt
 * with the current epoch milliseconds.
 */
data class PartyMessage(
        var id: String = UUID.randomUUID().toString(),
        var roomId: String = "",
        var senderId: Int = 0,
        var event: String = "",
        var createdAt: Long = System.currentTimeMillis(),
        var mention: PartyUser? = null,
        var targetId: Int? = null,
        var eventSubtype: String? = null,
        var content: String? = null,
        var position: PartyPosition? = null,
        var sender: PartyUser? = null,
        var gift: Gift? = null,
        var video: PartyVideo? = null,
        var giftReceives: List<Int>? = null,
        var giftReceiveUsers: List<PartyUser>? = null,
        var extra: String? = null //保存自定义的扩展数据
) {
    /**
     * Gson leaves out null fields by default, so optional properties that were never set do not
     * appear in the output.
     */
    fun toJsonString(): String {
        return Gson().toJson(this)
    }

    /**
     * The first five fields are compared with ==, and mention, targetId, eventSubtype, content and
     * sender go through contentEqual. Position, gift, video, giftReceives, giftReceiveUsers and
     * extra are ignored, so two messages that differ only in those fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PartyMessage) {
            id == other.id
                    && roomId == other.roomId
                    && senderId == other.senderId
                    && event == other.event
                    && createdAt == other.createdAt
                    && mention.contentEqual(other.mention)
                    && targetId.contentEqual(other.targetId)
                    && eventSubtype.contentEqual(other.eventSubtype)
                    && content.contentEqual(other.content)
                    && sender.contentEqual(other.sender)
        } else {
            false
        }
    }

    /**
     * Every field hashed here is one that equals requires to match, which keeps equal messages on
     * equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, roomId, senderId, event, createdAt)
    }

    companion object {
        /**
         * Any exception from Gson, such as malformed JSON, is printed and turned into a null
         * result instead of being thrown.
         */
        fun fromJsonString(str: String): PartyMessage? {
            return try {
                Gson().fromJson(str, PartyMessage::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
