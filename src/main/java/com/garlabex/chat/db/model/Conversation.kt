/*
 * An ObjectBox entity holding a chat conversation's metadata. Participant profiles are stored as a
 * to-many relation, and streak and swipe-match objects are stored as strings through the
 * converters. Participants are read through a lazily rebuilt map keyed by id, and the current
 * user's profile and the other participant are resolved against the session's user id. Equality
 * compares the stored fields first and then falls back to participant identity, while the hash
 * uses only the other participant's id.
 */
package com.garlabex.chat.db.model

import com.garlabex.common.CommonModule
import com.garlabex.common.contentEqual
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.remote.Streak
import com.garlabex.common.util.Xlog
import io.objectbox.BoxStore
import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.annotation.apihint.Internal
import io.objectbox.relation.ToMany

@Entity
open class Conversation(
    var type: String? = null,
    var origin: String? = null,
    var conversationId: String? = null,
    var createdAt: Long = 0,
    var ownerId: String? = null,
) {

    /**
     * ObjectBox treats 0 as a new object and assigns an id on put.
     */
    @Id
    var id_: Long = 0

    var chatId: String? = null

    var profileSource: String? = null

    var questionId: String? = null

    var originTitle: String? = null

    var title: String? = null

    var webUrl: String? = null

    var updatedAt: Long = 0

    var webCode: String? = null

    var newMessageCount: Int = 0

    var messageSendFail: Boolean = false

    /**
     * Only the streak's level takes part in equals.
     */
    @Convert(converter = StreakConverter::class, dbType = String::class)
    var streak: Streak? = null

    /**
     * Only the match's expiryTime takes part in equals.
     */
    @Convert(converter = SwipeMatchConverter::class, dbType = String::class)
    var swipeMatch: SwipeMatch? = null

    var violateWarningPopShowed: Boolean = false

    /**
     * The backing relation for participantMap, other and me, so every participant lookup starts
     * from this list.
     */
    @JvmField
    var participantList: ToMany<UserProfile> = ToMany(this, Conversation_.participantList)

    @Transient
    var participantMap = HashMap<String, UserProfile>()
        get() {
            // Rebuilt when its size differs from participantList or a profile is not the one mapped
            // under its id. Profiles with a null id are skipped, so one such profile makes the map
            // rebuild on every read.
            if (participantList.size != field.size ||
                participantList.any { p -> p.id?.let { field[it] !== p } == true }) {
                // Clearing first drops profiles that have left participantList, which a plain
                // overwrite would keep.
                field.clear()
                Xlog.d("init participantList():" + participantList.size)
                for (person in participantList) {
                    val id = person.id ?: continue
                    field[id] = person
                }
            }
            return field
        }

    var participantCount: Int = 0

    var isMuted: Boolean = false

    var isActive : Boolean = false

    var iconUrl: String? = null
    var isTemporary: Boolean? = null

    /**
     * A null source maps to other, and so does an unknown name: valueOf("abc") throws, the catch
     * logs it and returns other.
     */
    fun getEnumProfileSource(): ProfileSource {
        return try {
            ProfileSource.valueOf(profileSource ?: ProfileSource.other.name)
        } catch (e: Exception) {
            e.printStackTrace()
            ProfileSource.other
        }
    }

    override fun hashCode(): Int {
        // Conversations with equal other participants are equal whatever their other fields, so
        // only the other participant's id is hashed. A missing other hashes to 0.
        return this.other?.id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // The field comparison needs both me values null, so a conversation that includes the
        // session user never matches on fields alone and falls through to the participant check.
        var equal: Boolean
        if (other is Conversation) {
            equal = contentEqual(type, other.type) &&
            contentEqual(this.origin, other.origin) &&
            contentEqual(profileSource, other.profileSource) &&
            contentEqual(questionId, other.questionId) &&
            contentEqual(originTitle, other.originTitle) &&
            contentEqual(title, other.title) &&
            contentEqual(webUrl, other.webUrl) &&
            contentEqual(conversationId, other.conversationId) &&
            contentEqual(createdAt, other.createdAt) &&
            contentEqual(updatedAt, other.updatedAt) &&
            contentEqual(ownerId, other.ownerId) &&
            contentEqual(webCode, other.webCode) &&
            contentEqual(newMessageCount, other.newMessageCount) &&
            contentEqual(messageSendFail, other.messageSendFail) &&
            contentEqual(streak?.level, other.streak?.level ) &&
            contentEqual(swipeMatch?.expiryTime, other.swipeMatch?.expiryTime) &&
            contentEqual(violateWarningPopShowed, other.violateWarningPopShowed) &&
            contentEqual(participantCount, other.participantCount) &&
            contentEqual(isMuted, other.isMuted) &&
            contentEqual(isActive, other.isActive) &&
            contentEqual(iconUrl, other.iconUrl) &&
            contentEqual(isTemporary, other.isTemporary) &&
            me == null && other.me == null

            // Otherwise compare by participants
            if (!equal) {
                // This matches either the same me with no other participant on either side, as in
                // a solo conversation, or equal other participants, whatever the remaining fields
                // hold.
                equal = (me?.equals(other.me) == true && this.other == null && other.other == null) || (this.other?.equals(other.other) == true)
            }
        } else {
            // Identity comparison, which is false here because a non-Conversation cannot be this
            // instance.
            equal = super.equals(other)
        }

        Xlog.d("equals():equal = [$equal]")
        return equal
    }

    /**
     * Returns the first profile in list order whose id differs from the session user id. With no
     * session, this is the first profile with a non-null id. It is null for an empty list or when
     * every profile is the user.
     */
    val other: UserProfile? get() {
        for (participant in participantList) {
            if (participant.id != CommonModule.getUserSession()?.userId) {
                return participant
            }
        }
        return null
    }

    /**
     * The map never stores a null key, so a missing session or an absent user gives null.
     */
    val me: UserProfile?
        get() = participantMap[CommonModule.getUserSession()?.userId]

    /**
     * Going through participantMap refreshes the map before the lookup, and a null id returns
     * null.
     */
    fun getParticipant(participantId: String?): UserProfile? {
        return participantMap[participantId]
    }

    /**
     * ObjectBox's internal handle for resolving relations, kept out of Java serialization.
     */
    @JvmField
    @kotlin.jvm.Transient
    @Internal
    var __boxStore: BoxStore? = null

    /**
     * False when there is no other participant.
     */
    val isWebConversation: Boolean
        get() = other?.isVisitor ?: false

    override fun toString(): String {
        return "conversationId:$conversationId,title:$title,type:$type,participantList.size:${participantList.size},origin:$origin"
    }

    /**
     * The role must equal "manager" exactly, and a missing me gives false.
     */
    val isRoomManager: Boolean
        get() = me?.role == "manager"
}
