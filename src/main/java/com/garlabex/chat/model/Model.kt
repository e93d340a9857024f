/*
 * A process-wide data layer over ObjectBox boxes for chat messages, conversations, user profiles,
 * friend requests, post questions and recommended questions. onCreate must run before anything
 * else, because every box and the user session are lateinit fields that it fills. Incoming
 * messages flow through saveChatMessage or saveChatMessageListAtOnce, which upsert rows by their
 * string id and then push the unread count, chatId and timestamp onto the stored conversation via
 * updateConversationAfterOnNewMessage. Most writes read the stored row first and merge into it, so
 * repeated saves overwrite one row instead of adding duplicates. Reads either return rows directly
 * or wrap a query in ObjectBoxLiveData or a paged list that re-runs as the box changes.
 */
package com.garlabex.chat.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.db.model.Conversation_
import com.garlabex.common.CommonModule
import com.garlabex.common.MyGson
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.ObjectBox
import com.garlabex.common.db.UserSession
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ChatMessage_
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.PollAnswer
import com.garlabex.common.db.chat.PostAnswer
import com.garlabex.common.db.chat.PostAnswer_
import com.garlabex.common.db.chat.PostOption
import com.garlabex.common.db.chat.PostOption_
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.db.chat.PostQuestion_
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.Question
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.db.chat.RecommendedQuestion_
import com.garlabex.common.db.chat.SchoolInfo
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.chat.UserProfile_
import com.garlabex.common.db.chat.Wallet
import com.garlabex.common.remote.FriendRequest
import com.garlabex.common.remote.FriendRequest_
import com.garlabex.common.remote.Streak
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedModel
import io.objectbox.Box
import io.objectbox.Property
import io.objectbox.android.ObjectBoxDataSource
import io.objectbox.android.ObjectBoxLiveData
import kotlin.math.max

/**
 * Singleton holding the boxes. Touching any lateinit field before onCreate throws
 * UninitializedPropertyAccessException.
 */
object Model {
    /**
     * Public boxes are also used directly by other code; they are assigned only in onCreate.
     */
    lateinit var messageBox: Box<ChatMessage>
    lateinit var conversationBox: Box<Conversation>
    lateinit var userProfileBox: Box<UserProfile>
    /**
     * Read by getMyUserProfile to find the current user's own profile row.
     */
    lateinit var userSession: UserSession

    private lateinit var questionBox: Box<Question>
    private lateinit var recommendedQuestionBox: Box<RecommendedQuestion>
    private lateinit var pollAnswerBox: Box<PollAnswer>
    private lateinit var postQuestionBox: Box<PostQuestion>
    private lateinit var postAnswerBox: Box<PostAnswer>
    private lateinit var postOptionBox: Box<PostOption>
    private lateinit var friendRequestBox: Box<FriendRequest>


    /**
     * Must run once at startup before any other member is used. PostFeedModel.onCreate is chained
     * here. The !! on the session throws if CommonModule has no session yet; by then every box
     * above has already been assigned.
     */
    fun onCreate() {
        messageBox = ObjectBox.get().boxFor(ChatMessage::class.java)
        conversationBox = ObjectBox.get().boxFor(Conversation::class.java)
        userProfileBox = ObjectBox.get().boxFor(UserProfile::class.java)
        friendRequestBox = ObjectBox.get().boxFor(FriendRequest::class.java)
        questionBox = ObjectBox.get().boxFor(Question::class.java)
        recommendedQuestionBox = ObjectBox.get().boxFor(RecommendedQuestion::class.java)
        pollAnswerBox = ObjectBox.get().boxFor(PollAnswer::class.java)
        postQuestionBox = ObjectBox.get().boxFor(PostQuestion::class.java)
        postAnswerBox = ObjectBox.get().boxFor(PostAnswer::class.java)
        postOptionBox = ObjectBox.get().boxFor(PostOption::class.java)
        PostFeedModel.onCreate()
        userSession = CommonModule.getUserSession()!!
    }

    /**
     * Stores an alert message without linking it to the conversation, counting it as unread or
     * touching chatId. Only the stored conversation's updatedAt is set, to the message time even
     * if that is older. If no conversation row exists for the id, only the message is written.
     */
    fun saveAlertMessage(message: ChatMessage, conversation: Conversation) {
        Xlog.d("saveAlertMessage():message = [${message}], conversation = [${conversation}]")
        messageBox.put(message)
        getConversationById(conversation.conversationId)?.apply {
            updatedAt = message.createdAt
            // The row was just loaded, so saveConversation finds that same row and writes it back
            // with its own fields.
            saveConversation(this)
        }
    }

    /**
     * Main save path for one incoming message. Events named UserGiftOpenedMessage are dropped
     * without any write. A message is matched to a stored row by its string id. A new message adds
     * one to newMessageCount on the caller's Conversation object, unless notCountNew is set. That
     * object's count is then copied onto the stored row. Example: if the caller's object holds 0
     * while the stored row holds 3, the stored count becomes 1.
     */
    fun saveChatMessage(message: ChatMessage, conversation: Conversation, notCountNew: Boolean = false) {
        Xlog.d("saveChatMessage():message = [${message}], conversation = [${conversation}], isNotCount = [${notCountNew}]")
        Xlog.d("saveChatMessage():message.senderId:${message.senderId}")
        if (message.event == "UserGiftOpenedMessage") {
            return
        }
        message.conversationId = conversation.conversationId
        // 引用消息
        message.quotedContent?.also {
            // Copies the quoted message into the relation target so it is persisted with the
            // message.
            message.quotedContentEntity.target = it
        }
        val existMessage = messageBox.query().equal(ChatMessage_.id, message.id).build().findFirst()
        existMessage?.let {
            // Reusing the stored internal id_ makes the put below overwrite the existing row
            // instead of inserting a duplicate.
            message.id_ = it.id_
            // Carries over the local soft-delete flag, so a message the user deleted stays hidden
            // when the server delivers it again.
            message.isDeleted = it.isDeleted
        } ?: run {
            if (!notCountNew) {
                conversation.newMessageCount += 1
            }
        }
        messageBox.put(message)
        // Unlike the batch variant, this takes the message time as is, so an older message can
        // move updatedAt backwards on the caller's object. The stored row still keeps the later of
        // the two times in updateConversationAfterOnNewMessage.
        conversation.updatedAt = message.createdAt
        message.chatId?.let {
            conversation.chatId = it
        }
        // Without a conversationId there is no stored row to update, so only the message is saved.
        conversation.conversationId?.also {
            updateConversationAfterOnNewMessage(conversation, message)
        }

    }

    /**
     * Batch save: the same upsert-by-id as saveChatMessage, but it never counts messages as
     * unread. It writes all messages with a single put. updatedAt becomes the latest createdAt
     * seen. Example: messages at 100, 300 and 200 with updatedAt 250 give 300.
     */
    fun saveChatMessageListAtOnce(messageList: MutableList<ChatMessage>, conversation: Conversation) {
        for (message in messageList) {
            message.conversationId = conversation.conversationId
            // 引用消息
            message.quotedContent?.also {
                message.quotedContentEntity.target = it
            }
            val existMessage = messageBox.query().equal(ChatMessage_.id, message.id).build().findFirst()
            existMessage?.let {
                message.id_ = it.id_
                message.isDeleted = it.isDeleted
            }
            message.chatId?.let {
                conversation.chatId = it
            }
            conversation.updatedAt = max(message.createdAt, conversation.updatedAt)
        }
        messageBox.put(messageList)
        // Called without a message, so the stored conversation's send-fail flag is set to false
        // and its temporary mark is cleared.
        conversation.conversationId?.also {
            updateConversationAfterOnNewMessage(conversation)
        }

    }

    @Synchronized
    fun setMessageRead(messageId: String) {
        Xlog.d("setMessageRead():messageId = [${messageId}]")
        val message = messageBox.query().equal(ChatMessage_.id, messageId).build().findFirst()
        message?.also {
            it.receivedStatus = 1
            messageBox.put(it)
        }
    }

    /**
     * Plain put with no lookup: an object whose id_ is 0 is inserted as a new row, even if a row
     * with the same string id exists.
     */
    fun updateMessage(message: ChatMessage) {
        messageBox.put(message)
    }

    /**
     * Unlike saveChatMessageListAtOnce, each message may raise the unread count and triggers its
     * own conversation update and put.
     */
    fun saveChatMessageList(messages: List<ChatMessage>, conversation: Conversation) {
        messages.forEach { saveChatMessage(it, conversation) }
    }

    /**
     * Merges the caller's in-memory conversation into the stored row; no row means no write.
     * newMessageCount is overwritten, not added. updatedAt only moves forward. A non-temporary
     * message, or no message at all, clears isTemporary, which makes the conversation visible to
     * the queries that filter isNull(isTemporary). The send-fail flag reflects only this message,
     * so a later successful send clears an earlier failure.
     */
    private fun updateConversationAfterOnNewMessage(conversation: Conversation, newMessage: ChatMessage? = null) {
        Xlog.d("updateConversationAfterOnNewMessage()")
        getConversationById(conversation.conversationId)?.apply {
            newMessageCount = conversation.newMessageCount
            conversation.chatId?.also {
                chatId = it
            }
            updatedAt = max(conversation.updatedAt, updatedAt)
            if (newMessage?.isTemporary != true) {
                isTemporary = null
            }
            // a send status of -1 marks a failed send
            messageSendFail = newMessage?.sendStatus == -1
            conversationBox.put(this)
        }
    }

    /**
     * Skips the put when the count is already 0, so live queries on the box are not notified for
     * no change.
     */
    fun clearNewMessageCount(conversation: Conversation) {
        getConversationById(conversation.conversationId)?.apply {
            if (this.newMessageCount != 0) {
                this.newMessageCount = 0
                conversationBox.put(this)
            }
        }
    }

    /**
     * Resets when the count is positive or a send failed. A negative count with no failure flag is
     * left as it is.
     */
    fun clearNewAndFailMessageCount(conversation: Conversation) {
        getConversationById(conversation.conversationId)?.apply {
            if (this.newMessageCount > 0 || this.messageSendFail) {
                this.newMessageCount = 0
                this.messageSendFail = false
                conversationBox.put(this)
            }
        }
    }

    /**
     * Newest non-temporary message in the conversation, skipping swipeMatchExpireTip events.
     * Soft-deleted messages are not excluded here.
     */
    fun getLastUpdateMessage(conversationId: String): ChatMessage? {
        return messageBox.query().equal(ChatMessage_.conversationId, conversationId)
            .isNull(ChatMessage_.isTemporary)
            .notEqual(ChatMessage_.event, "swipeMatchExpireTip")
            .orderDesc(ChatMessage_.createdAt).build().findFirst()
    }

    /**
     * If several rows share the id, the newest one is returned.
     */
    fun getMessageById(messageId: String): ChatMessage? {
        return messageBox.query().equal(ChatMessage_.id, messageId).orderDesc(ChatMessage_.createdAt)
            .build().findFirst()
    }

    /**
     * The or() joins only the two source conditions. The result is the newest non-temporary,
     * non-deleted message whose content contains the keyword and whose source is null or not
     * "system".
     */
    fun getLastMatchedMessage(conversationId: String, keyword: String): ChatMessage? {
        return messageBox.query().equal(ChatMessage_.conversationId, conversationId)
            .isNull(ChatMessage_.isTemporary).contains(ChatMessage_.content, keyword)
            .isNull(ChatMessage_.isDeleted).isNull(ChatMessage_.source)
            .or().notEqual(ChatMessage_.source, "system")
            .orderDesc(ChatMessage_.createdAt).build().findFirst()
    }

    /**
     * Newest message from that sender, including temporary and soft-deleted ones.
     */
    fun getUserLastUpdateMessage(conversationId: String, senderId: String): ChatMessage? {
        return messageBox.query().equal(ChatMessage_.conversationId, conversationId)
            .equal(ChatMessage_.senderId, senderId)
            .orderDesc(ChatMessage_.createdAt).build().findFirst()
    }

    fun getLastTemporaryMessage(conversationId: String): ChatMessage? {
        return messageBox.query().equal(ChatMessage_.conversationId, conversationId)
            .equal(ChatMessage_.isTemporary, true).orderDesc(ChatMessage_.createdAt)
            .build().findFirst()
    }

    /**
     * Hard delete, unlike deleteMessage, which only flags rows.
     */
    fun removeAllTemporaryMessage(conversationId: String) {
        messageBox.query().equal(ChatMessage_.conversationId, conversationId)
            .equal(ChatMessage_.isTemporary, true).build().remove()
    }

    /**
     * Hard-deletes every message in the conversation with that event name.
     */
    fun deleteMessageByEvent(conversationId: String, event: String) {
        messageBox.query().equal(ChatMessage_.conversationId, conversationId)
            .equal(ChatMessage_.event, event).build().remove()
    }

    /**
     * Oldest message of any kind, by createdAt.
     */
    fun getFirstMessage(conversationId: String): ChatMessage? {
        return messageBox.query()
            .equal(ChatMessage_.conversationId, conversationId).order(ChatMessage_.createdAt)
            .build().findFirst()
    }

    /**
     * Earliest, not latest, message from the sender whose violatedKWTier contains
     * "MessageViolation".
     */
    fun getSenderViolatedKWMessage(conversationId: String, senderId: String): ChatMessage? {
        Xlog.d("getViolatedKWMessage():conversationId = [${conversationId}], senderId = [${senderId}]")
        return messageBox.query().equal(ChatMessage_.conversationId, conversationId)
            .equal(ChatMessage_.senderId, senderId)
            .contains(ChatMessage_.violatedKWTier, "MessageViolation")
            .order(ChatMessage_.createdAt).build().findFirst()
    }

    /**
     * Matches on the event alone and returns the earliest SenderKWViolation message in the
     * conversation; the senderId argument is only logged.
     */
    fun getReceiveViolatedKWMessage(conversationId: String, senderId: String? = null): ChatMessage? {
        Xlog.d("getViolatedKWMessage():conversationId = [${conversationId}], senderId = [${senderId}]")
        return messageBox.query().equal(ChatMessage_.conversationId, conversationId)
            .equal(ChatMessage_.event, "SenderKWViolation")
            .order(ChatMessage_.createdAt).build().findFirst()
    }


    /**
     * Counts rows instead of loading them, so existence is checked without building an entity.
     */
    fun isMessageExist(messageId: String): Boolean {
        val existMessage = messageBox.query().equal(ChatMessage_.id, messageId).build().count() > 0
        Xlog.d("isMessageExist():messageId = [${messageId}],exist = [${existMessage}]")
        return existMessage

    }

    /**
     * Profiles with a null fakeUserId are the user's real profile. Rows that carry a fakeUserId
     * are separate copies looked up with the two-argument overload.
     */
    fun getUserProfile(userId: String): UserProfile? {
        return userProfileBox.query().equal(UserProfile_.id, userId).isNull(UserProfile_.fakeUserId)
            .build().findFirst()
    }

    fun getUserProfileByParticipantId(participantId: String): UserProfile? {
        return userProfileBox.query().equal(UserProfile_.participantId, participantId)
            .build().findFirst()
    }

    /**
     * Depends on userSession, so it is only usable after onCreate.
     */
    fun getMyUserProfile(): UserProfile? {
        return userProfileBox.query().equal(UserProfile_.id, userSession.userId)
            .isNull(UserProfile_.fakeUserId)
            .build().findFirst()
    }

    fun getUserProfile(userId: String, fakeUserId: String): UserProfile? {
        return userProfileBox.query().equal(UserProfile_.id, userId)
            .equal(UserProfile_.fakeUserId, fakeUserId).build().findFirst()
    }


    /**
     * The LiveData re-runs the query whenever the profile box changes while it is observed.
     */
    fun getUserProfileLive(userId: String): ObjectBoxLiveData<UserProfile> {
        return ObjectBoxLiveData(
            userProfileBox.query().equal(UserProfile_.id, userId).isNull(UserProfile_.fakeUserId)
                .build()
        )
    }

    /**
     * Every stored profile, including rows with a fakeUserId.
     */
    fun getUserProfileListLive(): ObjectBoxLiveData<UserProfile> {
        return ObjectBoxLiveData(userProfileBox.query().build())
    }

    fun getFriendRequestLive(id: String): ObjectBoxLiveData<FriendRequest> {
        return ObjectBoxLiveData(friendRequestBox.query().equal(FriendRequest_.id, id).build())
    }

    fun getFriendRequest(id: String): FriendRequest? {
        return friendRequestBox.query().equal(FriendRequest_.id, id).build().findFirst()
    }

    /**
     * Upsert keyed by id plus fakeUserId, or by id with a null fakeUserId. Every matching row is
     * merged with the incoming data. The returned object gets the id_ of whichever row the loop
     * visits last, but the stored rows, not the passed object, hold the merged values. With no
     * match the passed object itself is inserted.
     */
    fun saveUserProfile(userProfile: UserProfile): UserProfile {
        val localUserProfileList = if (userProfile.fakeUserId != null) {
            userProfileBox.query().equal(UserProfile_.id, userProfile.id)
                .equal(UserProfile_.fakeUserId, userProfile.fakeUserId!!)
                .build()
                .find()
        } else {
            userProfileBox.query().equal(UserProfile_.id, userProfile.id)
                .isNull(UserProfile_.fakeUserId)
                .build()
                .find()
        }

        Xlog.d("Model", "saveUserProfile():userProfile = [${userProfile.id}]" + "local:" + localUserProfileList.size)
        if (localUserProfileList.size > 0) {
            localUserProfileList.forEach {
                userProfile.id_ = updateUserProfile(it, userProfile)
            }
        } else {
            userProfile.id_ = userProfileBox.put(userProfile)
        }
        return userProfile
    }

    // local profile will always be updated entirely by remote profile
    // except that field is unchanged
    fun updateUserProfile(local: UserProfile, userProfile: UserProfile): Long {
        Xlog.d("Model", "upadteUserProfile():local = [${local}], userProfile = [${userProfile}]")
        // Two kinds of field. Those assigned directly (names, avatar, frame, profileMessage,
        // follow counts, followStatus, popularityScore, levelRank, isVisitor) take the remote
        // value even when it is null or zero. Those behind ?.also keep the local value when the
        // remote one is null.
        local.apply {
            avatarUrl = userProfile.avatarUrl
            firstName = userProfile.firstName
            lastName = userProfile.lastName
            avatarFrame = userProfile.avatarFrame
            userProfile.acquisitionChannel?.also {
                acquisitionChannel = it
            }
            userProfile.profileUrl?.also {
                profileUrl = it
            }
            userProfile.backgroundImage?.also {
                backgroundImage = it
            }
            userProfile.backgroundImageUrl?.also {
                backgroundImageUrl = it
            }
            profileMessage = userProfile.profileMessage
            userProfile.handle?.also {
                handle = it
            }
            userProfile.gender?.also {
                gender = it
            }
            userProfile.genderInfo?.also {
                genderInfo = it
            }
            userProfile.role?.also {
                role = it
            }
            userProfile.isAnonymous?.also {
                isAnonymous = it
            }
            userProfile.isFriend?.also {
                isFriend = it
            }
            userProfile.isSent?.also {
                isSent = it
            }
            userProfile.interests?.also {
                interests = it
            }
            userProfile.birthday?.also {
                birthday = it
            }
            followed = userProfile.followed
            postCount = userProfile.postCount
            followerCount = userProfile.followerCount
            followingCount = userProfile.followingCount
            mutualFollowCount = userProfile.mutualFollowCount
            userProfile.invitationCode?.also {
                invitationCode = it
            }
            userProfile.accountSegment?.also {
                accountSegment = it
            }
            userProfile.ageSegment?.also {
                ageSegment = it
            }
            userProfile.avatarConfig?.also {
                avatarConfig = it
            }
            userProfile.extra?.also {
                extra = it
            }
            // One-way: this merge can set invitationRedeemed to true but never back to false.
            if (userProfile.invitationRedeemed) {
                invitationRedeemed = true
            }
            userProfile.wallet?.also {
                wallet = it
            }
            userProfile.membership?.also {
                membership = it
            }
            userProfile.images?.also {
                images = it
            }
            userProfile.job?.also {
                job = it
            }
            userProfile.company?.also {
                company = it
            }
            userProfile.school?.also {
                school = it
            }
            userProfile.country?.also {
                country = it
            }
            userProfile.isFollowTipShowed?.also {
                isFollowTipShowed = it
            }
            userProfile.score?.also {
                score = it
            }
            userProfile.locationBucket?.also {
                locationBucket = it
            }
            followStatus = userProfile.followStatus
            userProfile.chatVoiceCallPermission?.also {
                chatVoiceCallPermission = it
            }
            popularityScore = userProfile.popularityScore
            levelRank = userProfile.levelRank
            userProfile.abtest?.also {
                abtest = it
            }
            userProfile.isoCountryCode?.also {
                isoCountryCode = it
            }
            userProfile.schoolInfo?.also {
                schoolInfo = it
            }
            isVisitor = userProfile.isVisitor
        }
        return userProfileBox.put(local)

    }

    /**
     * Applies to every row with that id, fake-user copies included. Each call adds
     * codeRedeemAmount again, so it must run once per redemption. A row without a wallet gets the
     * flag but no gems, because the safe-call assignment is skipped.
     */
    fun updateUserProfileRedeemed(userId: String, invitationRedeemed: Boolean) {
        val userProfileList = userProfileBox.query().equal(UserProfile_.id, userId).build().find()
        userProfileList.forEach {
            it.invitationRedeemed = invitationRedeemed
            it.wallet?.gems = (it.wallet?.gems ?: 0) + RemoteConfig.codeRedeemAmount
            userProfileBox.put(it)
        }
    }

    /**
     * Relative change on every row for the user. Example: 50 gems with deltaGems -20 gives 30.
     * Rows without a wallet are written back unchanged.
     */
    fun updateUserDeltaGems(userId: String, deltaGems: Int) {
        Xlog.d("updateUserDeltaGems():userId = [$userId], deltaGems = [$deltaGems]")
        val userProfileList = userProfileBox.query().equal(UserProfile_.id, userId).build().find()
        userProfileList.forEach {
            it.wallet?.gems = (it.wallet?.gems ?: 0) + deltaGems
            userProfileBox.put(it)
        }
    }

    /**
     * Overwrites schoolInfo on every profile row with that id, fake-user copies included.
     */
    fun updateUserSchoolInfo(userId: String, school: SchoolInfo) {
        Xlog.d("updateUserSchoolInfo():userId = [${userId}], school = [${school}]")
        val userProfileList = userProfileBox.query().equal(UserProfile_.id, userId).build().find()
        userProfileList.forEach {
            it.schoolInfo = school
            userProfileBox.put(it)
        }
    }

    /**
     * Absolute balance, as opposed to updateUserDeltaGems. A row is written only if the wallet
     * balance differs or the first-purchase flag flips. Example: the stored wallet has 100 gems,
     * gems is 100 and isFirstPurchase is null, so nothing is put.
     */
    fun updateUserFullGems(userId: String, gems: Int, isFirstPurchase: Boolean? = null) {
        val userProfileList = userProfileBox.query().equal(UserProfile_.id, userId).build().find()
        userProfileList.forEach {
            var needSave = false
            // Flips only a value that is exactly false; a null extra or a null flag is left alone.
            if (isFirstPurchase == true && it.extra?.gemPackPurchased == false) {
                it.extra?.gemPackPurchased = true
                needSave = true
            }
            if (it.wallet?.gems != gems) {
                // A new Wallet built from the balance replaces the whole wallet object, including
                // when it was null.
                it.wallet = Wallet(gems)
                needSave = true
            }
            if (needSave) {
                userProfileBox.put(it)
            }
        }
    }

    /**
     * Writes only rows whose levelRank differs, sparing needless change notifications.
     */
    fun updateUserLevel(userId: String, level: Int) {
        val userProfileList = userProfileBox.query().equal(UserProfile_.id, userId).build().find()
        userProfileList.forEach {
            if (it.levelRank != level) {
                it.levelRank = level
                userProfileBox.put(it)
            }
        }
    }

    /**
     * Replaces all received requests with the given list while keeping seen or new state. First it
     * snapshots received requests already seen (isNew not true), then removes every received
     * request, then re-adds the list. Each request is new unless its id was in the snapshot.
     * Example: stored A seen and B new, incoming A, B, C gives A false, B true, C true. Received
     * requests missing from the list are dropped.
     */
    fun saveReceivedFriendRequest(newFriendRequestList: List<FriendRequest>) {
        val oldFriendRequestList =
            friendRequestBox.query().notEqual(FriendRequest_.isFromMe, true)
                .notEqual(FriendRequest_.isNew, true).build().find()
        val oldFriendRequestIDMap = HashMap<String, FriendRequest>()
        oldFriendRequestList.forEach {
            oldFriendRequestIDMap[it.id] = it
        }
        friendRequestBox.query().notEqual(FriendRequest_.isFromMe, true)
            .build().remove()
        newFriendRequestList.forEach {
            // The snapshot must be taken before the removal above, or every request would come
            // back as new.
            it.isNew = oldFriendRequestIDMap.containsKey(it.id).not()
            it.isFromMe = false
            saveFriendRequest(it)
        }
    }

    /**
     * Hard-deletes every request flagged as sent by the current user.
     */
    fun clearAllSentFriendRequest() {
        val list =
            friendRequestBox.query().equal(FriendRequest_.isFromMe, true).build().find()
        friendRequestBox.remove(list)
    }

    /**
     * Upsert by id that returns the ObjectBox row id. Nullable fields are merged only when the
     * incoming value is non-null. isAccepted and isNew always take the incoming value.
     */
    fun saveFriendRequest(friendRequest: FriendRequest): Long {

        val localFriendRequest = friendRequestBox.query().equal(FriendRequest_.id, friendRequest.id).build().findFirst()
        return if (localFriendRequest != null) {

            localFriendRequest.apply {
                friendRequest.avatar?.also {
                    avatar = it
                }
                friendRequest.firstName?.also {
                    firstName = it
                }
                friendRequest.lastName?.also {
                    lastName = it
                }
                isAccepted = friendRequest.isAccepted
                friendRequest.isFromMe?.also {
                    isFromMe = it
                }
                friendRequest.userId?.also {
                    userId = it
                }
                isNew = friendRequest.isNew
                friendRequest.handle?.also {
                    handle = it
                }
            }
            friendRequestBox.put(localFriendRequest)
        } else {
            friendRequestBox.put(friendRequest)
        }

    }


    /**
     * Marks the request accepted, then flags the requester's profile as a friend. Only the first
     * profile row with that id is changed, whereas the gem and level updaters touch every row with
     * the id.
     */
    fun acceptFriendRequest(id: String) {
        val friendRequest = friendRequestBox.query().equal(FriendRequest_.id, id).build().findFirst()
        friendRequest?.also {
            it.isAccepted = true
            friendRequestBox.put(it)
        }
        userProfileBox.query().equal(UserProfile_.id, friendRequest?.requesterId)
            .build().findFirst()?.also {
                it.isFriend = true
                userProfileBox.put(it)
            }
    }


    /**
     * Hard-deletes the conversation rows and all their messages, including soft-deleted and
     * temporary ones.
     */
    fun deleteConversation(conversationId: String) {
        Xlog.d("Model", "deleteConversation():conversationId = [${conversationId}]")
        val conversations =
            conversationBox.query().equal(Conversation_.conversationId, conversationId)
                .build().find()
        conversationBox.remove(conversations)
        val messages =
            messageBox.query().equal(ChatMessage_.conversationId, conversationId).build().find()
        Xlog.d("Model", "deleteConversation():messages = [${messages.size}]")
        messageBox.remove(messages)
    }

    /**
     * Soft delete: rows stay but isDeleted is set, so the paged and sender lists that filter
     * isNull(isDeleted) hide them. Because the row persists, saveChatMessage keeps the flag if the
     * same message arrives again.
     */
    fun deleteMessage(messageId: String) {
        Xlog.d("Model", "deleteMessage():messageId = [${messageId}]")
        val messages =
            messageBox.query().equal(ChatMessage_.id, messageId)
                .build()
                .find()
        Xlog.d("Model", "deleteMessage():count = [${messages.size}]")
        messages.forEach {
            it.isDeleted = true
            messageBox.put(it)
        }

    }

    /**
     * Clears isFriend on the first profile row with the id only.
     */
    fun deleteFriend(userId: String) {
        userProfileBox.query().equal(UserProfile_.id, userId).build()
            .findFirst()?.also {
                it.isFriend = false
                userProfileBox.put(it)
            }

    }

    /**
     * Looks the conversation up by chatId, not conversationId; if no row matches, the streak is
     * discarded.
     */
    fun updateConversationStreak(streak: Streak) {
        Xlog.d("updateConversationStreak():streakResponse = [${streak}]")
        val conversation = getConversationByChatId(streak.chatId)
        Xlog.d("updateConversationStreak():conversation = [${conversation}]")
        conversation?.also {
            it.streak = streak
            conversationBox.put(it)
        }
    }

    /**
     * Field-selective update: only title and isMuted can be copied, and only when listed in
     * fieldList. Example: [Conversation_.title] copies the title alone. With the default empty
     * list the stored row is written back unchanged. With no stored row the whole remote object is
     * inserted.
     */
    fun updateConversation(
        remote: Conversation,
        fieldList: List<Property<Conversation>> = mutableListOf()
    ) {
        conversationBox.query().equal(Conversation_.conversationId, remote.conversationId)
            .build()
            .findFirst()?.also { local ->
                if (fieldList.contains(Conversation_.title)) {
                    local.title = remote.title
                }
                if (fieldList.contains(Conversation_.isMuted)) {
                    local.isMuted = remote.isMuted
                }
                conversationBox.put(local)
            } ?: run {

            conversationBox.put(remote)
        }
    }

    /**
     * Merges a remote conversation into the stored row and returns whichever object was persisted.
     * That is the local row when one exists, so callers should use the return value. Nullable
     * fields are copied only when non-null. createdAt is copied only when positive. updatedAt only
     * moves forward. isTemporary is never touched on an existing row.
     */
    fun saveConversation(remote: Conversation): Conversation {
        Xlog.d("Model", "saveConversation():remote= [${remote}]")
        Xlog.d("Model", "saveConversation():remote= [${MyGson.gson.toJson(remote)}]")
        val local = conversationBox.query().equal(Conversation_.conversationId, remote.conversationId)
            .build()
            .findFirst()

        Xlog.d("Model", "saveConversation():local= [$local]")
        if (local != null) {
            local.apply {
                remote.type?.also {
                    type = it
                }
                remote.origin?.also {
                    origin = it
                }
                if (remote.createdAt > 0) {
                    createdAt = remote.createdAt
                }
                if (remote.updatedAt > updatedAt) {
                    updatedAt = remote.updatedAt
                }
                remote.ownerId?.also {
                    ownerId = it
                }
                remote.webCode?.also {
                    webCode = it
                }
                remote.questionId?.also {
                    questionId = it
                }

                remote.title?.also {
                    title = it
                }
                participantCount = remote.participantCount
                isActive = remote.isActive
                isMuted = remote.isMuted
                remote.iconUrl?.also {
                    iconUrl = it
                }
                remote.chatId?.also {
                    chatId = it
                }
                remote.swipeMatch?.also {
                    swipeMatch = it
                }
                violateWarningPopShowed = remote.violateWarningPopShowed
                // Indexes current participants by user id; participants without an id are skipped
                // and so never match.
                val oldParticipantsMap = HashMap<String, UserProfile>()
                participantList.forEach {
                    val userId = it.id ?: return@forEach
                    oldParticipantsMap[userId] = it
                }
                var index = 0
                val length = remote.participantList.size
                // The guard is needed because a do-while would read index 0 of an empty list.
                if (length > 0) {
                    do {
                        // For a known participant, updateUserProfile writes the merged data to the
                        // existing profile row, and that local object replaces the remote one in
                        // the list. The relation then keeps pointing at the stored profile.
                        // Example: local [u1 with id_ 4], remote [u1', u2] gives [row 4 updated,
                        // u2].
                        if (oldParticipantsMap.containsKey(remote.participantList[index].id)) {
                            updateUserProfile(
                                oldParticipantsMap[remote.participantList[index].id]!!,
                                remote.participantList[index]
                            )
                            remote.participantList[index] =
                                oldParticipantsMap[remote.participantList[index].id]!!
                        }
                        index++
                    }
                    while (index < length)
                }
                // The participant relation is replaced wholesale, so participants absent from the
                // remote list are unlinked.
                participantList.clear()
                participantList.addAll(remote.participantList)
            }
            conversationBox.put(local)
            Xlog.d("dbg", "4:conversation = [$local]")
            return local
        } else {
            conversationBox.put(remote)
            return remote
        }
    }

    /**
     * Does the work synchronously, then posts the result through postValue, so observers see the
     * value delivered on the main thread.
     */
    fun createUserConversation(conversation: Conversation): MutableLiveData<MyResponse<Conversation>> {
        val resultData = MutableLiveData<MyResponse<Conversation>>()
        val temporaryConversation = createUserConversationModel(conversation)
        resultData.postValue(MyResponse(true, temporaryConversation))
        return resultData
    }

    /**
     * One-to-one conversations use the friend's user id, taken from participantList[1], as
     * conversationId. The list must hold at least two entries, otherwise indexing throws. If a row
     * already exists, only its origin is replaced and the rest of the passed conversation is
     * ignored.
     */
    fun createUserConversationModel(conversation: Conversation): Conversation {
        val friendId = conversation.participantList[1].id
        var conversation1 = conversationBox.query()
            .equal(Conversation_.conversationId, friendId).build()
            .findFirst()

        var createdConversation: Conversation
        if (conversation1 == null) {
            conversation.conversationId = conversation.participantList[1].id
            // New conversations from these origins start temporary. They stay out of
            // getConversationList and the unread totals until a non-temporary message clears the
            // mark in updateConversationAfterOnNewMessage.
            if (conversation.origin == ConversationType.ORIGIN_USER_PROFILE
                || conversation.origin == ConversationType.ORIGIN_AUDIO_ROOM
                || conversation.origin == ConversationType.ORIGIN_INSANT_VOICE
                || conversation.origin == ConversationType.ORIGIN_INSANT_MATCH
                || conversation.origin == ConversationType.ORIGIN_HMU_POST
                || conversation.origin == ConversationType.ORIGIN_SWIPE
            ) {
                conversation.isTemporary = true
            }
            createdConversation = saveConversation(conversation)
        } else {
            conversation1.origin = conversation.origin
            createdConversation = saveConversation(conversation1)
        }
        return createdConversation
    }

    /**
     * Paged newest-first list that, unlike getConversationLiveList, includes temporary
     * conversations.
     */
    fun getConversationPagedLiveList(
        pageSize: Int
    ): LiveData<PagedList<Conversation>> {
        return LivePagedListBuilder<Int, Conversation>(
            ObjectBoxDataSource.Factory(
                conversationBox.query().orderDesc(Conversation_.updatedAt).build()
            ), pageSize
        ).build()
    }

    fun getConversationLiveList(): ObjectBoxLiveData<Conversation> {
        return ObjectBoxLiveData(
            conversationBox.query().isNull(Conversation_.isTemporary)
                .orderDesc(Conversation_.updatedAt)
                .build()
        )
    }

    fun getConversationList(): List<Conversation> {
        return conversationBox.query().isNull(Conversation_.isTemporary)
            .orderDesc(Conversation_.updatedAt)
            .build().find()
    }

    /**
     * A null id returns null without querying. Passing containTemporary = false hides
     * conversations still marked temporary.
     */
    fun getConversationById(
        id: String?,
        containTemporary: Boolean = true
    ): Conversation? {
        id ?: return null
        return if (containTemporary) {
            conversationBox.query()
                .equal(Conversation_.conversationId, id)
                .build().findFirst()
        } else {
            conversationBox.query()
                .equal(Conversation_.conversationId, id)
                .isNull(Conversation_.isTemporary)
                .build().findFirst()
        }
    }

    /**
     * Null id returns null without querying.
     */
    fun getConversationByChatId(id: String?): Conversation? {
        id ?: return null
        return conversationBox.query()
            .equal(Conversation_.chatId, id)
            .build().findFirst()
    }


    /**
     * Loads every matching message oldest first, filters in memory, then keeps the first limit
     * entries. With the default 2, that is the two oldest eligible text or image messages. The
     * or() joins only the two contentType conditions; the conversation and isDeleted conditions
     * still apply to both.
     */
    fun getShareMessageContentList(conversationId: String, limit: Int = 2): List<ChatMessage> {
        val messageList = messageBox.query()
            .equal(ChatMessage_.conversationId, conversationId).isNull(ChatMessage_.isDeleted)
            .equal(ChatMessage_.contentType, "text").or().contains(
                ChatMessage_.contentType, "image/")
            .order(ChatMessage_.createdAt).filter {
                // skip userQuestion images and alert messages
                !((it.source == "userQuestion" && it.isImageMessage)
                    || it.isAlertMessage)
            }
            .build().find()
        return messageList.take(limit)
    }

    /**
     * Newest-first paged list of non-deleted messages. Temporary messages are excluded unless
     * isContainTemp is exactly true; null counts as false. QueryBuilder calls modify the builder
     * in place, so the unassigned calls below still take effect.
     */
    fun getMessagePagedLiveList(
        conversationId: String, pageSize: Int,
        boundaryCallback: PagedList.BoundaryCallback<ChatMessage>? = null,
        isContainTemp: Boolean? = null
    ): LiveData<PagedList<ChatMessage>> {
        Xlog.d("getMessagePagedLiveList():conversationId = [${conversationId}], pageSize = [${pageSize}], boundaryCallback = [${boundaryCallback}], isContainTemp = [${isContainTemp}]")
        val builder = messageBox.query().equal(ChatMessage_.conversationId, conversationId)
            .isNull(ChatMessage_.isDeleted)
        if (isContainTemp != true) {
            builder.isNull(ChatMessage_.isTemporary)

        }
        builder.orderDesc(ChatMessage_.createdAt)
        return LivePagedListBuilder<Int, ChatMessage>(
            ObjectBoxDataSource.Factory(
                builder.build()
            ), pageSize
        ).setBoundaryCallback(boundaryCallback)
            .build()
    }

    /**
     * Live list of one sender's non-deleted messages, newest first, including temporary ones.
     */
    fun getSenderMessageList(
        conversationId: String, senderId: String
    ): ObjectBoxLiveData<ChatMessage> {
        return ObjectBoxLiveData(
            messageBox.query().equal(ChatMessage_.conversationId, conversationId)
                .equal(ChatMessage_.senderId, senderId)
                .isNull(ChatMessage_.isDeleted)
                .orderDesc(ChatMessage_.createdAt)
                .build()
        )
    }

    /**
     * Paged list across all conversations, newest first, excluding only soft-deleted messages.
     */
    fun getMessagePagedLiveList(
        pageSize: Int
    ): LiveData<PagedList<ChatMessage>> {
        Xlog.d("Repository", "getMessagePagedLiveList():pageSize = [${pageSize}]")
        return LivePagedListBuilder<Int, ChatMessage>(
            ObjectBoxDataSource.Factory(
                messageBox.query().isNull(ChatMessage_.isDeleted)
                    .orderDesc(ChatMessage_.createdAt).build()
            ), pageSize
        ).build()
    }

    /**
     * Builds and inserts a user conversation from the message's conversationId, falling back to
     * senderId, plus its createdAt and senderId. It does not look for an existing row first. Each
     * participant is added only if a real profile (no fakeUserId) is stored locally, mine before
     * the friend's, so the list may have zero, one or two entries.
     */
    fun createUserConversationOnNewMessage(
        message: ChatMessage,
        friendUserId: String,
        myUserId: String
    ): Conversation {
        Xlog.d("Model", "createUserConversationOnNewMessage():message = [${message}], friendUserId = [${friendUserId}], myUserId = [${myUserId}]")
        val myUserProfile = getUserProfile(myUserId)
        val friendProfile = getUserProfile(friendUserId)
        val conversation = Conversation(
            ConversationType.TYPE_USER,
            ConversationType.ORIGIN_NEW_MESSAGE,
            message.conversationId ?: message.senderId,
            message.createdAt,
            message.senderId
        ).apply {
            // The enum is stored by its name string.
            profileSource = getProfileSourceFromMessage(message).name
        }
        myUserProfile?.also {
            conversation.participantList.add(it)
        }
        friendProfile?.also {
            conversation.participantList.add(it)
        }
        conversationBox.put(conversation)
        return conversation
    }

    /**
     * Maps the triggering event to the source recorded on the conversation; any other or null
     * event maps to passiveChat.
     */
    private fun getProfileSourceFromMessage(message: ChatMessage): ProfileSource {
        return when (message.event) {
            "matchMessage" -> ProfileSource.swipeChat
            "superMatchMessage" -> ProfileSource.swipeChat
            "instantVoiceMessage" -> ProfileSource.instantVoiceCall
            "ARProfileMessage" -> ProfileSource.audioRoomChat
            "instantMatchMessage" -> ProfileSource.instantChat
            "UserGiftMessage" -> ProfileSource.audioRoomChat
            "FrameGiftMessage" -> ProfileSource.audioRoomChat
            "InviteAudioRoom" -> ProfileSource.audioRoomChat
            "matchExtended" -> ProfileSource.swipeChat
            else -> ProfileSource.passiveChat
        }
    }


    /**
     * Live query by conversationId that includes temporary conversations.
     */
    fun getConversationLive(
        id: String
    ): ObjectBoxLiveData<Conversation> {
        return ObjectBoxLiveData(conversationBox.query().equal(Conversation_.conversationId, id).build())
    }

    /**
     * Live set of visible conversations with unread messages, as a list rather than a total.
     */
    fun getAllNewConversationListLive(): ObjectBoxLiveData<Conversation> {
        return ObjectBoxLiveData(
            conversationBox.query()
                .isNull(Conversation_.isTemporary)
                .notEqual(Conversation_.newMessageCount, 0L)
                .build()
        )
    }

    fun getAllConversationList(): List<Conversation> {
        return conversationBox.query().build().find()
    }

    /**
     * Sum of unread counts over non-temporary conversations. Example: counts 3, 0 and 2 give 5.
     * Skipping zeros does not change the sum.
     */
    fun getNewMessageCount(): Long {
        return conversationBox.query().isNull(Conversation_.isTemporary)
            .notEqual(Conversation_.newMessageCount, 0L)
            .build().property(Conversation_.newMessageCount).sum()
    }


    /**
     * Clears questions, answers and options together so no orphaned answers or options remain.
     */
    fun removeAllPostQuestion() {
        postQuestionBox.removeAll()
        postAnswerBox.removeAll()
        postOptionBox.removeAll()
    }

    fun savePostQuestionList(questions: List<PostQuestion>) {
        questions.forEach {
            savePostQuestion(it)
        }
    }

    /**
     * Replaces a question: removes any stored rows with its id plus every answer and option linked
     * by questionId, then inserts the given object. Answers saved locally for that question are
     * discarded as well.
     */
    fun savePostQuestion(question: PostQuestion) {
        val oldQuestion = postQuestionBox.query().equal(PostQuestion_.id, question.id).build().find()
        postQuestionBox.remove(oldQuestion)
        val oldAnserList = postAnswerBox.query().equal(PostAnswer_.questionId, question.id).build().find()
        postAnswerBox.remove(oldAnserList)
        val oldOptionList = postOptionBox.query().equal(PostOption_.questionId, question.id).build().find()
        postOptionBox.remove(oldOptionList)
        postQuestionBox.put(question)
    }

    /**
     * Upsert by string id: reusing the stored id_ makes the put overwrite that row.
     */
    fun savePostAnswer(answer: PostAnswer) {
        postAnswerBox.query().equal(PostAnswer_.id, answer.id).build().findFirst()?.also {
            answer.id_ = it.id_
        }
        postAnswerBox.put(answer)
    }

    /**
     * Removal goes by the object's id_, so it must be a stored instance or carry a stored id_.
     */
    fun deletePostAnswer(answer: PostAnswer) {
        postAnswerBox.remove(answer)
    }

    /**
     * Live answers to one question, newest first.
     */
    fun getPostAnswers(questionId: String): ObjectBoxLiveData<PostAnswer> {
        return ObjectBoxLiveData(
            postAnswerBox.query()
                .equal(PostAnswer_.questionId, questionId).orderDesc(PostAnswer_.createdAt).build()
        )
    }

    /**
     * Live answers across all questions, newest first.
     */
    fun getAllPostAnswers(): ObjectBoxLiveData<PostAnswer> {
        return ObjectBoxLiveData(postAnswerBox.query().orderDesc(PostAnswer_.createdAt).build())
    }

    /**
     * Returns a factory rather than a LiveData so the caller chooses the paging setup; questions
     * are ordered by updatedAt, newest first.
     */
    fun getPostQuestionSourceFactory(): ObjectBoxDataSource.Factory<PostQuestion> {
        return ObjectBoxDataSource.Factory(
            postQuestionBox.query()
                .orderDesc(PostQuestion_.updatedAt)
                .build()
        )


    }

    /**
     * Returns the first stored question with that id, or null.
     */
    fun getPostQuestion(id: String): PostQuestion? {
        return postQuestionBox.query().equal(PostQuestion_.id, id ).build().findFirst()
    }

    /**
     * Live list of the stored questions flagged isFeature.
     */
    fun getFeaturedQuestionLive(): ObjectBoxLiveData<RecommendedQuestion> {
        return ObjectBoxLiveData(
            recommendedQuestionBox.query().equal(RecommendedQuestion_.isFeature, true).build()
        )
    }

    /**
     * Keeps at most one featured question: all featured rows are removed first, and null just
     * clears them. The passed object is stored itself, with its options appended to the
     * pollOptions relation.
     */
    fun saveFeatureQuestion(featureQuestion: RecommendedQuestion?) {
        recommendedQuestionBox.query().equal(RecommendedQuestion_.isFeature,true).build().find().also {
            recommendedQuestionBox.remove(it)
        }
        if (featureQuestion != null) {
            featureQuestion.isFeature = true
            if (featureQuestion.options != null) {
                featureQuestion.pollOptions.addAll(featureQuestion.options!!)
            }
            recommendedQuestionBox.put(featureQuestion)
        }
    }

    /**
     * Replaces all special questions and stamps each with the shared expiry. The options copying
     * matches saveFeatureQuestion.
     */
    fun saveSpecialQuestions(specialQuestions: List<RecommendedQuestion>, specialRecommendedQuestionsExpiredAt: Long) {
        recommendedQuestionBox.query().equal(RecommendedQuestion_.isSpecial, true).build().find().also {
            recommendedQuestionBox.remove(it)
        }
        specialQuestions.forEach {
            it.isSpecial = true
            it.expiredAt = specialRecommendedQuestionsExpiredAt
            if (it.options != null) {
                it.pollOptions.addAll(it.options!!)
            }
            recommendedQuestionBox.put(it)
        }
    }

    /**
     * Unlike saveFeatureQuestion, this stores a fresh object. Only the listed fields and options
     * are copied, so the row gets a new id_ and every other field keeps its default.
     */
    fun updateFeatureQuestion(featureQuestion: RecommendedQuestion?) {
        recommendedQuestionBox.query().equal(RecommendedQuestion_.isFeature,true).build().find().also {
            recommendedQuestionBox.remove(it)
        }
        if (featureQuestion != null) {
            val question = RecommendedQuestion().apply {
                id = featureQuestion.id
                questionType = featureQuestion.questionType
                isFeature = true
                title = featureQuestion.title
                backgroundImageUrl = featureQuestion.backgroundImageUrl
                backgroundVideoUrl = featureQuestion.backgroundVideoUrl
                index = featureQuestion.index
                featureQuestion.options?.also {
                    pollOptions.addAll(it)
                }
            }
            recommendedQuestionBox.put(question)
        }
    }

    /**
     * Regular questions of one type in list order, excluding featured and special rows.
     */
    fun getRecommendedQuestionsLive(type: Int): ObjectBoxLiveData<RecommendedQuestion> {
        return ObjectBoxLiveData(
            recommendedQuestionBox.query().notEqual(RecommendedQuestion_.isFeature, true)
                .notEqual(RecommendedQuestion_.isSpecial, true).equal(RecommendedQuestion_.questionType, type.toLong()).order(RecommendedQuestion_.index)
                .build()
        )
    }

    fun getSpecialQuestionsLive(): ObjectBoxLiveData<RecommendedQuestion> {
        // The cut-off is captured once, so the returned LiveData keeps showing questions that
        // expire after this call until it is requested again.
        val now = System.currentTimeMillis()
        return ObjectBoxLiveData(
            recommendedQuestionBox.query().equal(RecommendedQuestion_.isSpecial, true)
                .greater(RecommendedQuestion_.expiredAt, now).order(RecommendedQuestion_.index)
                .build()
        )
    }

    /**
     * Looks across featured, special and regular questions alike.
     */
    fun getRecommendedQuestion(questionId: String): RecommendedQuestion? {
        return recommendedQuestionBox.query().equal(RecommendedQuestion_.id, questionId)
            .build().findFirst()
    }


    fun saveRecommendQuestions(qustions: List<RecommendedQuestion>, type: Int) {
        // An empty list leaves the stored questions for that type untouched.
        if(qustions.isEmpty()) return
        recommendedQuestionBox.query().notEqual(RecommendedQuestion_.isFeature, true)
            .notEqual(RecommendedQuestion_.isSpecial, true)
            .equal(RecommendedQuestion_.questionType, type.toLong())
            .build().find().also {
            recommendedQuestionBox.remove(it)
        }
        qustions.forEachIndexed { index, question ->
            question.apply {
                // Index is the position in the given list, so order(index) in
                // getRecommendedQuestionsLive reproduces this order. Example: [q0, q1] gives
                // indexes 0 and 1.
                this.index = index
                questionType = type
                if (question.options != null) {
                    this.pollOptions.addAll(question.options!!)
                }
            }
            recommendedQuestionBox.put(question)
        }
    }

}
