/*
 * Serves as the view model for the chat screens. It exposes the signed-in user's profile and flags
 * derived from it, and wraps conversation, badge, wallet, membership, remote-config, gift and
 * recommendation calls made through Repository, Model, ChatRemote, AmourRemote, PartyRemote and
 * RecommendRemote. onCreate must run before anything reads userSession or the lateinit LiveData
 * fields, because it fills them from an ObjectBox live query of the user's own profile. Badge and
 * match-config counts live in MutableLiveData fields that are changed locally before, or instead
 * of, a remote sync, so observers see new values at once. Most other methods hand back the
 * underlying call's LiveData for the caller to observe.
 */
package com.garlabex.chat.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.google.gson.Gson
import com.garlabex.amour.remote.AmourRemote
import com.garlabex.amour.remote.SwipeBadgeRequest
import com.garlabex.amour.remote.SwipeBadgeResponse
import com.garlabex.chat.R
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.remote.bean.AckOK
import com.garlabex.chat.remote.bean.AppBadgeCountsResponse
import com.garlabex.chat.remote.bean.ConsumeGemPacketRequest
import com.garlabex.chat.remote.bean.ConsumeGemPacketResponse
import com.garlabex.chat.remote.bean.ContactFeedbackRequest
import com.garlabex.chat.remote.bean.ContestRequest
import com.garlabex.chat.remote.bean.ContestWinnerResponse
import com.garlabex.chat.remote.bean.GemPacket
import com.garlabex.chat.remote.bean.GemPacketListResponse
import com.garlabex.chat.remote.bean.InAppBadge
import com.garlabex.chat.remote.bean.InvitationRewardResponse
import com.garlabex.chat.remote.bean.MembershipPromotion
import com.garlabex.chat.remote.bean.MembershipPromotionsResponse
import com.garlabex.chat.remote.bean.MembershipRequest
import com.garlabex.chat.remote.bean.StoreMembership
import com.garlabex.chat.remote.bean.StoreMembershipsResponse
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.chat.remote.bean.UserMatchConfig
import com.garlabex.chat.remote.bean.UserRestriction
import com.garlabex.chat.remote.bean.VisitorsResponse
import com.garlabex.chat.remote.bean.WalletResponse
import com.garlabex.chat.remote.recommend.RecommendRemote
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.remote.recommend.RecommendedUsersResponse
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.message.BaseChatMessageFragment
import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.MyGson
import com.garlabex.common.RemoteConfig
import com.garlabex.common.RemoteConfigRequest
import com.garlabex.common.RemoteConfigResponse
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.UserSession
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.PostAnswer
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.db.chat.School
import com.garlabex.common.db.chat.SchoolInfo
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.RedeemCodeRequest
import com.garlabex.common.remote.RedeemCodeResponse
import com.garlabex.common.remote.UpdateProfileImagesRequest
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.remote.MessageExtInfo
import com.garlabex.supermario.remote.PartyRemote
import com.garlabex.supermario.remote.SendBagUserGiftRequest
import com.garlabex.supermario.remote.SendGiftResponse
import com.garlabex.supermario.remote.SendUserGiftRequest
import com.dorberel.kit.sdk.SnapCreative
import com.dorberel.kit.sdk.creative.api.SnapCreativeKitApi
import com.dorberel.kit.sdk.creative.media.SnapLensLaunchData
import com.dorberel.kit.sdk.creative.models.SnapLensContent
import io.objectbox.android.ObjectBoxLiveData
import java.io.File

class ChatViewModel : BaseUserViewModel() {
    /**
     * Reads SocketIORemote.socketStatus once, when the view model is built, and exposes that
     * object to observers.
     */
    val mChatStatus = SocketIORemote.socketStatus
    /**
     * The getter never reads the backing field. It returns the first row of meLive once onCreate
     * has set meLive and the query has rows. Otherwise, including before onCreate or when the
     * query is empty, it falls back to CommonModule.myProfile.
     */
    var me: UserProfile? = null
        get() {
            return if (meLive?.value.isNullOrEmpty()) {
                CommonModule.myProfile
            } else meLive?.value?.get(0)
        }
    /**
     * Stays null until onCreate sets it to the live query of the current user's profile. The me
     * getter and every mapped LiveData below depend on it.
     */
    var meLive: ObjectBoxLiveData<UserProfile>? = null
    val impressionQuestion = MutableLiveData<RecommendedQuestion>()
    val followUserLiveData: MutableLiveData<UserProfile> by lazy(ChatViewModelFollowUserLive)
    val firstMembershipPromotionLive: MutableLiveData<MembershipPromotion> by lazy(ChatViewModelFirstMembershipPromotionLive)
    /**
     * Assigned in onCreate. Reading it earlier throws UninitializedPropertyAccessException, which
     * affects createConversationChat and createSwipeMatchChat.
     */
    lateinit var userSession: UserSession
    /**
     * Each of these five lateinit fields is a Transformations.map over meLive, built in onCreate.
     * They stay uninitialised until then.
     */
    lateinit var schoolInfoLiveData: LiveData<SchoolInfo>
    lateinit var schoolInviteLeftLive: LiveData<Int>
    lateinit var myMiniOnboardingLive: LiveData<Boolean>
    lateinit var mySwipeMiniOnboardingLive: LiveData<Boolean>
    lateinit var myPremiumLive: LiveData<Boolean>
    /**
     * Holds the latest in-app badge counts from refreshAppBadgeCounts. syncLocalAppBadge edits
     * this same object in place and reposts it.
     */
    var appBadgeLiveData: MutableLiveData<InAppBadge> = MutableLiveData()
    /**
     * Latest swipe badge counts. They are refreshed by refreshAppBadgeCounts and changed locally
     * by syncLocalSwipeBadge and clearSwipeBadge.
     */
    var swipeBadgeLiveData: MutableLiveData<SwipeBadgeResponse> = MutableLiveData()
    var miniOnboardingDoneLive: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Seeded from SharedPreferences and then from the server in refreshUserMatchConfig. The
     * consume methods decrement its counts locally.
     */
    var userMatchConfigLive: MutableLiveData<UserMatchConfig> = MutableLiveData()
    var gemPacketList: MutableList<GemPacket> = mutableListOf()
    var storeMembershipList: List<StoreMembership> = mutableListOf()
    var isPremiumLocal: Boolean = false
    /**
     * This getter and the one for mySchool derive their value from me on every read, so they
     * follow whichever profile me resolves to.
     */
    var mySchoolInfo: SchoolInfo? = null
        get() {
            return me?.schoolInfo
        }

    var mySchool: School? = null
        get() {
            return me?.schoolInfo?.school
        }
    /**
     * These three flags are false whenever me, its schoolInfo or, for the active flag, the school
     * is null. isSchoolEnable is true only when enableSchool is exactly true.
     */
    val isSchoolEnable: Boolean
        get() = me?.schoolInfo?.enableSchool == true
    val isSchoolJoined: Boolean
        get() = me?.schoolInfo?.school != null
    val isSchoolActive: Boolean
        get() = me?.schoolInfo?.school?.active == true
    /**
     * Each of these profile flags reads false when me is null.
     */
    val isQAEnter: Boolean
        get() {
            return me?.isQAEnter ?: false
        }
    val isPremium: Boolean
        get() {
            return me?.isPremium ?: false
        }
    val isMiniOnBoardingFinish: Boolean
        get() {
            return me?.isMiniOnBoardingFinish ?: false
        }
    val isMiniOnboardingUserInfoUploaded: Boolean
        get() {
            return me?.isMiniOnboardingUserInfoUploaded ?: false
        }
    val isFirstWestVPNPass: Boolean
        get() {
            return me?.isFirstWestVPNPass ?: false
        }
    val isFirstPurchase: Boolean
        get() {
            // Both conditions must hold. For example, a profile flag of true with
            // firstPurchaseEnable() returning false gives false.
            return if (me?.isFirstPurchase == true && WonderlandRemoteConfig.firstPurchaseEnable()) {
                true
            } else {
                false
            }
        }
    val isAmourBoardingFinish: Boolean
        get() {
            // True only when both onboarding flags on the profile are true. A null profile or
            // either flag being false gives false.
            return if (me?.isMiniOnBoardingFinish == true && me?.isSwipeMiniOnbardingFinish == true) {
                true
            } else {
                false
            }
        }

    /**
     * Order matters. Repository.onCreate runs before the session is read, and meLive must be
     * assigned before the maps that use meLive!! are built. The call throws if
     * CommonModule.userSession is null.
     */
    fun onCreate() {
        Repository.onCreate()
        userSession = Repository.userSession
        meLive = Repository.getUserProfileLiveDB(CommonModule.userSession!!.userId)
        // Each map checks for an empty query result before taking row 0, so an empty result emits
        // null or false instead of throwing. Transformations.map only computes while the result
        // has an active observer.
        schoolInfoLiveData = Transformations.map(meLive!!) {
            if (it.isEmpty()) {
                null
            } else {
                it[0].schoolInfo
            }
        }
        // Emits null both for an empty query and for a profile without schoolInfo.
        schoolInviteLeftLive = Transformations.map(meLive!!) {
            if (it.isEmpty()) {
                null
            } else {
                it[0].schoolInfo?.invitesLeft
            }
        }
        // These three maps emit false, not null, for an empty query, so observers always receive a
        // Boolean.
        myMiniOnboardingLive = Transformations.map(meLive!!) {
            if (it.isEmpty()) {
                false
            } else {
                it[0].isMiniOnBoardingFinish
            }
        }

        mySwipeMiniOnboardingLive = Transformations.map(meLive!!) {
            if (it.isEmpty()) {
                false
            } else {
                it[0].isSwipeMiniOnbardingFinish
            }
        }

        myPremiumLive = Transformations.map(meLive!!) {
            if (it.isEmpty()) {
                false
            } else {
                it[0].isPremium
            }
        }
    }

    fun tryReconnectSocketIO() {
        SocketIORemote.tryReconnect()
    }

    fun postFcmToken(token: String): MutableLiveData<MyResponse<Void>> {
        return Repository.postFCMToken(token)
    }

    /**
     * Pairs with Repository.onCreate in onCreate.
     */
    fun onDestroy() {
        Repository.onDestroy()
    }

    fun getConversationLive(conversationId: String) = Model.getConversationLive(conversationId)

    fun getConversationById(conversationId: String?, containTemporary: Boolean = true): Conversation? =
            Model.getConversationById(conversationId, containTemporary)

    /**
     * Looks up the user id as a conversation id with containTemporary set to false, and reports
     * new when nothing is found.
     */
    fun isNewConversation(userId: String?): Boolean =
            getConversationById(userId, false) == null


    /**
     * Creates the conversation and opens BaseChatMessageFragment in R.id.container once the result
     * succeeds and carries a conversationId. Failure shows the default error toast. The activity
     * is the lifecycle owner of the observer.
     */
    fun createRemoteConversation(fragment: BaseActivity,
                                 friend: UserProfile,
                                 conversationType: String,
                                 autoOpenKeyboard: Boolean = false,
                                 origin: String = ConversationType.ORIGIN_USER_PROFILE,
                                 profileSource: ProfileSource = ProfileSource.other) {
        createConversationChat(friend, conversationType, origin, profileSource).observe(fragment, Observer {
            if (it.isSuccess) {
                val cvs = it.data
                if (cvs != null) {
                    cvs.conversationId?.let { conversationId ->
                        fragment.addFragment(
                                R.id.container,
                                BaseChatMessageFragment.newInstance(conversationId)
                                        .apply {
                                            this.autoOpenKeyboard = autoOpenKeyboard
                                        })
                    }
                }
            } else {
                fragment.showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
            }
            // Runs on every emission, successful or not. It also runs when success carries no
            // conversation, in which case nothing is opened.
            fragment.hideLoading()
        })
    }

    /**
     * Builds a local Conversation owned by the session user, with me and friend as participants,
     * then picks the remote call by type. TYPE_CONVERSATION goes to createAnonymousChat, and any
     * other type goes to createUserConversation.
     */
    fun createConversationChat(friend: UserProfile, conversationType: String,
                               origin: String = ConversationType.ORIGIN_USER_PROFILE,
                               profileSource: ProfileSource = ProfileSource.other
    ): MutableLiveData<MyResponse<Conversation>> {
        Xlog.d("createConversationChat():friend = [$friend], conversationType = [$conversationType], origin = [$origin]")
        // Shadows the property so the me getter is evaluated once for this call.
        val me = me

        Model.conversationBox
        val newConversation = Conversation(conversationType, origin).apply {
            ownerId = userSession.userId
            createdAt = System.currentTimeMillis()
            this.profileSource = profileSource.name
            participantList.add(me)
            participantList.add(friend)
        }
        return if (conversationType == ConversationType.TYPE_CONVERSATION) {
            Repository.createAnonymousChat(newConversation)
        } else {
            Repository.createUserConversation(newConversation)
        }

    }

    /**
     * Works entirely locally, with no remote request. It builds the conversation model, adds a
     * match card message stamped with match.matchTime, attaches the match, saves it and returns
     * the saved instance.
     */
    fun createSwipeMatchChat(friend: UserProfile, match: SwipeMatch, conversationType: String = ConversationType.TYPE_USER, origin: String = ConversationType.ORIGIN_SWIPE): Conversation {
        val me = me

        Model.conversationBox
        val newConversation = Conversation(conversationType, origin).apply {
            ownerId = userSession.userId
            createdAt = System.currentTimeMillis()
            this.profileSource = ProfileSource.swipeChat.name
            participantList.add(me)
            participantList.add(friend)
        }
        var localConversation = Model.createUserConversationModel(newConversation)
        // The match's superLikedMatch flag picks the card type: superSwipeMatch when set,
        // swipeMatch otherwise.
        if (match.superLikedMatch) {
            Repository.addCardMessage(localConversation, "superSwipeMatch", match.matchTime, false, true, senderId = userSession.userId)
        } else {
            Repository.addCardMessage(localConversation, "swipeMatch", match.matchTime, false, true, senderId = userSession.userId)
        }

        localConversation.swipeMatch = match

        // Keeps the instance returned by saveConversation and returns that one, not the model it
        // was given.
        localConversation = Repository.saveConversation(localConversation)
        return localConversation
    }


    fun getAttachmentUrl() = Constants.WEB_SERVER_URL + me?.handle

    fun getMyUserProfileRemote(): MutableLiveData<MyResponse<UserProfile>> {
        return CommonRepository.getMyUserProfileRemote()
    }

    fun joinAnonymousChat(webCode: String) = Repository.joinAnonymousChat(webCode)

    fun getConversationLiveList(): ObjectBoxLiveData<Conversation> {
        return Repository.getConversationLiveList()
    }

    fun deleteConversation(conversation: Conversation): MutableLiveData<MyResponse<AckOK>> {
        return Repository.deleteConversation(conversation)
    }

    fun deleteConversationLocal(conversation: Conversation) {
        // Throws if the conversation has no conversationId.
        Model.deleteConversation(conversation.conversationId!!)
    }

    fun getAllNewConversationListLive(): ObjectBoxLiveData<Conversation> {
        return Model.getAllNewConversationListLive()
    }

    fun getNewMessageCount(): Long {
        return Model.getNewMessageCount()
    }

    fun clearNewAndFailMessageCount(conversation: Conversation) {
        Model.clearNewAndFailMessageCount(conversation)
    }

    fun downloadFile(url: String, dir: File, name: String? = null, fileExt: String? = null)
            = Repository.downloadFile(url, dir, name, fileExt = fileExt)

    fun feedback(message: String) = Repository.feedback(message)

    fun deleteMessage(messageId: String) {
        Model.deleteMessage(messageId)
    }

    /**
     * A null activity does nothing. The two requests are independent, and each posts only a
     * successful result with data, so a failed request leaves the previous badge value in place.
     */
    fun refreshAppBadgeCounts(activity: FragmentActivity?) {
        activity?.let {
            ChatRemote.refreshAllBadgeCounts().observe(it, Observer {
                if (it.isSuccess && it.data != null) {
                    // The result is cast to AppBadgeCountsResponse and only its inAppBadge part is
                    // published.
                    appBadgeLiveData.postValue((it.data as AppBadgeCountsResponse).inAppBadge)
                }
            })
            AmourRemote.getSwipeBadgeCount().observe(it, Observer {
                if (it.isSuccess && it.data != null) {
                    swipeBadgeLiveData.postValue(it.data)
                }
            })
        }
    }

    fun syncMessageBadge(count: Int) {
        Repository.syncMessageBadge(count)
    }

    /**
     * The local counts change first, so observers update before the server answers. The returned
     * LiveData reports only the remote result, and the local change stays whatever that result is.
     */
    fun syncAppBadge(request: SyncBadgeRequest): MutableLiveData<MyResponse<Void>> {
        syncLocalAppBadge(request)
        return ChatRemote.syncAppBadge(request)
    }

    /**
     * Does nothing when no badge has been loaded yet. Each non-null request field overwrites its
     * count, and null fields keep the current value. For example, a request with only profileView
     * = 0 zeroes profileViewCount and leaves every other count unchanged.
     */
    fun syncLocalAppBadge(request: SyncBadgeRequest) {
        if (appBadgeLiveData.value != null) {
            val localBadgeResponse = appBadgeLiveData.value!!
            request.questionAnswer?.let {
                localBadgeResponse.questionAnswerCount = it
            }
            request.profileView?.let {
                localBadgeResponse.profileViewCount = it
            }
            request.followingNotification?.let {
                localBadgeResponse.followingNotificationCount = it
            }
            request.inviteFriendReminder?.let {
                localBadgeResponse.inviteFriendReminder = it
            }
            request.specialQuestionReminder?.let {
                localBadgeResponse.specialQuestionReminder = it
            }
            request.audioRoomFollowTabBadgeCount?.let {
                localBadgeResponse.audioRoomFollowTabBadgeCount = it
            }
            request.wvmpBadgeCount?.let {
                localBadgeResponse.wvmpBadgeCount = it
            }
            request.followFeedBadgeCount?.let {
                localBadgeResponse.followFeedBadgeCount = it
            }
            request.inviteFriendBadgeCount?.let {
                localBadgeResponse.inviteFriendBadgeCount = it
            }
            request.audioRoomSchoolTabBadgeCount?.let {
                localBadgeResponse.audioRoomSchoolTabBadgeCount = it
            }
            request.schoolActivateBadgeCount?.let {
                localBadgeResponse.schoolActivateBadgeCount = it
            }
            request.scheduledRoomBadgeCount?.let {
                localBadgeResponse.scheduledRoomBadgeCount = it
            }
            // The held object was mutated in place. Reposting it is what notifies observers.
            appBadgeLiveData.postValue(localBadgeResponse)
        }
    }

    fun syncSwipeBadge(syncBadgeRequest: SwipeBadgeRequest): MutableLiveData<MyResponse<Void>> {
        syncLocalSwipeBadge(syncBadgeRequest)
        return AmourRemote.syncSwipeBadgeCount(syncBadgeRequest)
    }

    /**
     * Follows the same rule as syncLocalAppBadge for the two swipe counts: non-null fields
     * overwrite and null fields are kept. It is a no-op before any swipe badge has loaded.
     */
    fun syncLocalSwipeBadge(syncBadgeRequest: SwipeBadgeRequest) {
        if (swipeBadgeLiveData.value != null) {
            val localBadgeResponse = swipeBadgeLiveData.value!!
            syncBadgeRequest.swipeTabBadgeCount?.let {
                localBadgeResponse.swipeTabBadgeCount = it
            }
            syncBadgeRequest.swipeLikeBadgeCount?.let {
                localBadgeResponse.swipeLikeBadgeCount = it
            }
            swipeBadgeLiveData.postValue(localBadgeResponse)
        }
    }

    /**
     * Contacts the server only when the tab count is above zero. Otherwise it just zeroes locally.
     * For example, tab 0 with a like count of 5 results in a local-only reset, with no request
     * sent.
     */
    fun clearSwipeBadge() {
        if (swipeBadgeLiveData.value != null) {
            if (swipeBadgeLiveData.value!!.swipeTabBadgeCount > 0) {
                syncSwipeBadge(SwipeBadgeRequest(0, 0))
            } else {
                syncLocalSwipeBadge(SwipeBadgeRequest(0, 0))
            }
        }
    }

    fun getFeatureQuestionLive() = Model.getFeaturedQuestionLive()

    fun pullRecommendQuestions() = ChatRemote.getRecommendPostQuestionList()

    fun queryCodeInfo(webCode: String) = ChatRemote.queryCodeInfo(webCode)

    /**
     * Wraps the single conversation in a list for the batch streak sync.
     */
    fun syncConversationStreak(conversation: Conversation) {
        Repository.syncConversationsStreak(listOf(conversation))
    }

    fun trackExposeQuestion(questionId: String) {
        Xlog.d("trackExposeQuestion():questionId = [$questionId]")
        ChatRemote.trackExposeQuestion(questionId)
    }

    fun muteConversation(conversation: Conversation): MutableLiveData<MyResponse<AckOK>> {
        return Repository.muteConversation(conversation)
    }

    fun unmuteConversation(conversation: Conversation): MutableLiveData<MyResponse<AckOK>> {
        return Repository.unmuteConversation(conversation)
    }

    fun redeemCode(invitationCode: String): MutableLiveData<MyResponse<RedeemCodeResponse>> {
        return CommonRepository.redeemCode(RedeemCodeRequest(invitationCode))
    }

    fun invitationReward(invitationCode: String): MutableLiveData<MyResponse<InvitationRewardResponse>> {
        return ChatRemote.invitationRewards(invitationCode)
    }

    /**
     * This method and the three below throw if CommonModule.userId is null. They update the stored
     * profile through Model, which in turn feeds meLive.
     */
    fun updateUserDeltaGems(deltaGems: Int) {
        Model.updateUserDeltaGems(CommonModule.userId!!, deltaGems)
    }

    fun updateUserSchoolInfo(schoolInfo: SchoolInfo) {
        Model.updateUserSchoolInfo(CommonModule.userId!!, schoolInfo)
    }

    fun updateUserLevel(level: Int) {
        Model.updateUserLevel(CommonModule.userId!!, level)
    }

    fun updateUserFullGems(gems: Int, isFirstPurchase: Boolean? = null) {
        Model.updateUserFullGems(CommonModule.userId!!, gems, isFirstPurchase)
    }

    fun updateConversation(conversation: Conversation) {
        Repository.saveConversation(conversation)
    }

    fun refreshUserWallet(): MutableLiveData<MyResponse<WalletResponse>> {
        return ChatRemote.getUserWallet()
    }

    /**
     * Gives 0 when there is no profile or no wallet.
     */
    fun getMyGemsCount() = me?.wallet?.gems ?: 0

    /**
     * A null activity does nothing. The cached config is posted only when the LiveData has no
     * value yet, so a stored config shows before the network answers. A successful response is
     * saved for next time and then posted.
     */
    fun refreshUserMatchConfig(activity: FragmentActivity?) {
        activity?.let {
            if (userMatchConfigLive.value == null) {
                userMatchConfigLive.postValue(getUserMatchConfigFromSP(activity))
            }
            ChatRemote.getUserMatchConfig().observe(activity, Observer {
                if (it.isSuccess && it.data != null) {
                    saveUserMatchConfigToSP(activity, it.data!!)
                    userMatchConfigLive.postValue(it.data!!)
                }
            })
        }
    }

    /**
     * Stores the config as Gson JSON under the key userMatchConfig, which getUserMatchConfigFromSP
     * reads back.
     */
    private fun saveUserMatchConfigToSP(context: Context, userMatchConfig: UserMatchConfig) {
        val str = MyGson.gson.toJson(userMatchConfig)
        UserSP.saveString(context, "userMatchConfig", str)
    }

    /**
     * Any exception while reading or parsing gives null. In that case refreshUserMatchConfig posts
     * null as the seed value.
     */
    private fun getUserMatchConfigFromSP(context: Context): UserMatchConfig? {
        var res: UserMatchConfig? = null
        try {
            val str = UserSP.getString(context, "userMatchConfig")
            Xlog.d("getUserMatchConfigFromSP():str = [$str]")
            res = MyGson.gson.fromJson(str, UserMatchConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            res = null
        }

        return res
    }

    fun getUserMatchConfig(): MutableLiveData<MyResponse<UserMatchConfig>> {
        return ChatRemote.getUserMatchConfig()
    }

    /**
     * Falls back to 3 when no config or no instant section is loaded. The voice call count below
     * also falls back to 3, and the profile message count to 6.
     */
    fun getMatchRemainCount() = userMatchConfigLive.value?.instant?.matchRemainCount ?: 3

    fun getVoiceMatchRemainCount() = userMatchConfigLive?.value?.voiceCall?.matchRemainCount ?: 3

    fun getProfileMessageRemainCount() = userMatchConfigLive?.value?.profile?.messageRemainCount ?: 6

    fun getUserVisitors(): MutableLiveData<MyResponse<VisitorsResponse>> {
        return ChatRemote.getUserVisitors()
    }

    fun getStoreMemberships(): MutableLiveData<MyResponse<StoreMembershipsResponse>> {
        return ChatRemote.getStoreMemberships(me?.isoCountryCode)
    }

    fun getMembershipPromotion(): MutableLiveData<MyResponse<MembershipPromotionsResponse>> {
        // Falls back to the literal row when the profile has no country code. getStoreMemberships
        // and getGemPackets pass a null code through unchanged.
        return ChatRemote.getMembershipPromotion(me?.isoCountryCode ?: "row")
    }

    fun createUserMembership(request: MembershipRequest): MutableLiveData<MyResponse<Void>> {
        return ChatRemote.createUserMembership(request)
    }

    fun getGemPackets(): MutableLiveData<MyResponse<GemPacketListResponse>> {
        return ChatRemote.getGemPackets(me?.isoCountryCode)
    }

    fun consumeGemPackets(request: ConsumeGemPacketRequest): MutableLiveData<MyResponse<ConsumeGemPacketResponse>> {
        return ChatRemote.consumeGemPackets(request)
    }

    fun updateProfileImages(request: UpdateProfileImagesRequest): MutableLiveData<MyResponse<UserProfile>> {
        return ChatRemote.updateProfileImages(request)
    }

    fun getUserRestriction(): MutableLiveData<MyResponse<UserRestriction>> {
        return ChatRemote.getUserRestriction()
    }

    fun startPunishment(punishmentId: Long): MutableLiveData<MyResponse<Void>> {
        return ChatRemote.startPunishment(punishmentId)
    }

    fun getWonderLandRemoteConfig(request: RemoteConfigRequest): MutableLiveData<MyResponse<RemoteConfigResponse>> {
        return ChatRemote.getRemoteConfig(request)
    }

    fun getWonderLandSpecificRemoteConfig(profile: UserProfile): MutableLiveData<MyResponse<RemoteConfigResponse>> {
        // Builds a request of kind Specific from the profile's id, country, age, gender and
        // onboarding time, the app version, and a fixed comma-separated key list.
        val request = RemoteConfigRequest(profile.id, AppUtil.getVersionName(), profile.isoCountryCode, profile.age, profile.gender,
                "FE_FT_bottomTabText,FE_FT_featureEducation,FE_FT_firstPurchase",
                profile.extra?.onboardingTimeMillis, "Specific")
        return ChatRemote.getRemoteConfig(request)
    }

    fun getContestWinners(): MutableLiveData<MyResponse<ContestWinnerResponse>> {
        return ChatRemote.getContestWinners()
    }

    fun postContestCompetition(contestRequest: ContestRequest): MutableLiveData<MyResponse<Void>> {
        return ChatRemote.postContestCompetition(contestRequest)
    }

    fun contactFeedback(request: ContactFeedbackRequest): MutableLiveData<MyResponse<Void>> {
        return ChatRemote.contactFeedback(request)
    }

    fun deletionFeedback(request: ContactFeedbackRequest): MutableLiveData<MyResponse<Void>> {
        return ChatRemote.deletionFeedback(request)
    }

    fun getAllConversationList(): List<Conversation>? {
        return Model.getConversationList()
    }

    fun replyAnswer(questionId: String, answer: PostAnswer) {
        ChatRemote.replayPostAnswer(questionId, answer)
    }

    /**
     * Premium users are never charged. For others, a remaining count of 0 or less deducts
     * instantMatchPrice gems locally through Model. A positive count is decremented and reposted,
     * for example 2 becomes 1. With no config loaded, the fallback of 3 selects the decrement
     * branch, and the let on the null value then changes nothing.
     */
    fun consumeInstantChatQuote() {
        if (isPremium.not()) {
            if (getMatchRemainCount() <= 0) {
                updateUserDeltaGems(-RemoteConfig.instantMatchPrice)
            } else {
                userMatchConfigLive?.value?.let {
                    it.instant?.matchRemainCount = (it.instant?.matchRemainCount
                            ?: 1) - 1
                    userMatchConfigLive!!.postValue(it)
                }
            }
        }
    }

    /**
     * Same rule as consumeInstantChatQuote, applied to the voiceCall count and
     * instantVoiceCallPrice.
     */
    fun consumeVoiceCallQuote() {
        if (isPremium.not()) {
            if (getVoiceMatchRemainCount() <= 0) {
                updateUserDeltaGems(-RemoteConfig.instantVoiceCallPrice)
            } else {
                userMatchConfigLive?.value?.let {
                    it.voiceCall?.matchRemainCount = (it.voiceCall?.matchRemainCount
                            ?: 1) - 1
                    userMatchConfigLive!!.postValue(it)
                }
            }
        }
    }

    /**
     * Logs the share event and posts the answer through replyAnswer before building the lens. It
     * throws if question.id is null. The question and answer keys are always added,
     * question.subType selects any extra keys, and a subType with no branch adds nothing more.
     */
    fun shareLensToSnapChat(context: Context, answer: PostAnswer, question: PostQuestion) {
        Xlog.d("shareLensToSnapChat():context = [$context], questionId = [${question.id}], lensId = [${question.lensId}, answer.message = [${answer.message}]")
        val params = Bundle()
        params.putString("questionId", question.id)
        params.putString("answerId", answer.id)
        params.putString("questionType", "game")
        Tracker.logEvent("qa_shareAnswerToSnapchat", params)
        replyAnswer(question.id!!, answer)
        val snapLensContent = SnapLensContent(question.lensId ?: "")
        val snapLensLaunchDataBuilder = SnapLensLaunchData.Builder()
        snapLensLaunchDataBuilder.addStringKeyPair("question", question.title ?: "")
        snapLensLaunchDataBuilder.addStringKeyPair("answer", answer.message ?: "")
        when (question.subType) {
            102 -> {
                // Splits on the literal placeholder {0}. For example, "A {0} B" gives question1 "A
                // " and question2 " B". A title without the placeholder gives question2 "". A null
                // title, or one with two placeholders (three parts), leaves both keys empty.
                val strList = question.title?.split("{0}")
                if (strList?.size == 2) {
                    snapLensLaunchDataBuilder.addStringKeyPair("question1", strList[0])
                    snapLensLaunchDataBuilder.addStringKeyPair("question2", strList[1])
                } else if (strList?.size == 1) {
                    snapLensLaunchDataBuilder.addStringKeyPair("question1", strList[0])
                    snapLensLaunchDataBuilder.addStringKeyPair("question2", "")
                } else {
                    snapLensLaunchDataBuilder.addStringKeyPair("question1", "")
                    snapLensLaunchDataBuilder.addStringKeyPair("question2", "")
                }
            }
            103,
            104,
            105 -> {
                // Uses the same split rule as above, applied to answer.message and written to
                // option1 and option2.
                val strList = answer.message?.split("{0}")
                if (strList?.size == 2) {
                    snapLensLaunchDataBuilder.addStringKeyPair("option1", strList[0])
                    snapLensLaunchDataBuilder.addStringKeyPair("option2", strList[1])
                } else if (strList?.size == 1) {
                    snapLensLaunchDataBuilder.addStringKeyPair("option1", strList[0])
                    snapLensLaunchDataBuilder.addStringKeyPair("option2", "")
                } else {
                    snapLensLaunchDataBuilder.addStringKeyPair("option1", "")
                    snapLensLaunchDataBuilder.addStringKeyPair("option2", "")
                }
            }
            106 -> {
                val subType106 = answer?.subType106
                snapLensLaunchDataBuilder.addStringKeyPair("question", subType106?.question ?: "")
                // Option keys are added only when there are at least three options. Any options
                // past the third are ignored, and with fewer than three no option keys are sent.
                if ((subType106?.options?.size ?: 0) >= 3) {
                    snapLensLaunchDataBuilder.addStringKeyPair("option1", subType106?.options?.get(0)
                            ?: "")
                    snapLensLaunchDataBuilder.addStringKeyPair("option2", subType106?.options?.get(1)
                            ?: "")
                    snapLensLaunchDataBuilder.addStringKeyPair("option3", subType106?.options?.get(2)
                            ?: "")
                }
            }
            107 -> {
                val subType107 = answer?.subType107
                // Each value is sent as its toString text, and a null value becomes an empty
                // string.
                snapLensLaunchDataBuilder.addStringKeyPair("answer1", subType107?.looks?.toString()
                        ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer2", subType107?.personality?.toString()
                        ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer3", subType107?.intelligence?.toString()
                        ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer4", subType107?.kindness?.toString()
                        ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer5", subType107?.humor?.toString()
                        ?: "")
            }
            108,
            110 -> {
                snapLensLaunchDataBuilder.addStringKeyPair("question", answer.message ?: "")
            }
            109 -> {
                // The five subType109 fields go to answer1 through answer5 in order, with null
                // sent as an empty string. The subType111 branch below does the same with its own
                // fields.
                val subType109 = answer?.subType109
                snapLensLaunchDataBuilder.addStringKeyPair("answer1", subType109?.school
                        ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer2", subType109?.age ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer3", subType109?.whereWeMet
                        ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer4", subType109?.favHobby
                        ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer5", subType109?.everLikedMe
                        ?: "")
            }
            111 -> {
                val subType111 = answer?.subType111
                snapLensLaunchDataBuilder.addStringKeyPair("answer1", subType111?.age ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer2", subType111?.height ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer3", subType111?.kids ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer4", subType111?.idealDate
                        ?: "")
                snapLensLaunchDataBuilder.addStringKeyPair("answer5", subType111?.lifeGoal
                        ?: "")
            }
        }
        // The attachment URL comes from question.webUrl. The content is then handed to the API
        // obtained from SnapCreative.getApi for this context.
        snapLensContent.snapLensLaunchData = snapLensLaunchDataBuilder.build()
        snapLensContent.attachmentUrl = question.webUrl
        val snapCreativeKitApi: SnapCreativeKitApi = SnapCreative.getApi(context)
        snapCreativeKitApi.send(snapLensContent)
    }

    /**
     * The installed-package check comes before replyAnswer, so when the package is missing the
     * user gets a toast and no answer is posted. It throws if the fragment has no context or no
     * view.
     */
    fun shareDrawStickerToSnapChat(fragment: BaseFragment, answer: PostAnswer, question: PostQuestion) {
        val params = Bundle()
        params.putString("questionId", question.id)
        params.putString("answerId", answer.id)
        params.putString("questionType", "post")
        Tracker.logEvent("qa_shareAnswerToSnapchat", params)

        val context = fragment.context!!
        val isSnapchatInstalled = AppUtil.isPackageInstalled("com.dorberel.android", context.packageManager)
        if (isSnapchatInstalled.not()) {
            fragment.showToast(fragment.getString(R.string.Snapchat_is_not_installed))
            return
        }
        replyAnswer(question.id!!, answer)
        val rootView = fragment.view as ViewGroup
        // nearly transparent so the sticker can be laid out without being seen
        val displayView = LayoutInflater.from(context)
                .inflate(R.layout.share_draw_question_answer, rootView, false).apply {
                    alpha = 0.01f
                }
        rootView.addView(displayView)
        // After one layout pass the listener loads the drawing into the sticker view, shares it,
        // and then takes the view out again.
        displayView.viewTreeObserver.addOnGlobalLayoutListener(ShareDrawStickerToSnapChatListener(
                kotlin.jvm.internal.Ref.ObjectRef<View>().apply { element = displayView }, fragment, answer, question,
                kotlin.jvm.internal.Ref.ObjectRef<ViewGroup>().apply { element = rootView }))
    }

    /**
     * @param gift.bagId can be null
     */
    fun sendGiftFromUser(gift: Gift, recipientUser: PartyUser, origin: Int): MutableLiveData<MyResponse<SendGiftResponse>> {
        // A null bagId sends the gift by its id through sendGiftFromUser. A non-null bagId sends
        // it as a bag gift through sendBagGiftFromUser. origin is passed through in both cases.
        return if (gift.bagId == null) {
            val request = SendUserGiftRequest(gift.id, gift.giftType, origin)
            PartyRemote.sendGiftFromUser(recipientUser.userId, request)
        } else {
            val request = SendBagUserGiftRequest(gift.bagId!!, gift.giftType, origin)
            PartyRemote.sendBagGiftFromUser(recipientUser.userId, request)
        }
    }

    fun sendFrameMessage(viewLifecycleOwner: LifecycleOwner, userProfile: UserProfile, avatarFrame: Gift) {
        // Computed before the conversation is created, so it reflects whether a conversation with
        // this user existed when the call was made.
        val eventName = if (isNewConversation(userProfile.id)) {
            "FrameGiftProfileMessage"
        } else "FrameGiftMessage"
        Repository.createConversationChat(userProfile, ConversationType.TYPE_USER,
                ConversationType.ORIGIN_AUDIO_ROOM_FRAME, ProfileSource.audioRoomChat).observe(viewLifecycleOwner, {
            // An emission without data is skipped, so a failed creation sends no message.
            val conversation = it.data ?: return@observe
            val content = "I got you a new frame!"
            val chatMessage = ChatMessage(conversation.conversationId, conversation.chatId, conversation.type, "text", content)
            chatMessage.senderId = myUserId
            chatMessage.event = eventName
            val ext = MessageExtInfo()
            ext.type = "avatarFrame"
            ext.avatarFrame = avatarFrame
            // The frame is serialised with MessageExtInfo into extraParams, and the visible text
            // stays fixed.
            chatMessage.extraParams = Gson().toJson(ext)
            Repository.sendMessage(chatMessage, conversation, true)
        })
    }

    fun sendGiftMessage(viewLifecycleOwner: LifecycleOwner, userProfile: UserProfile, gift: Gift) {
        // Follows the same pattern as sendFrameMessage, but with gift event names and a userGift
        // extension in place of avatarFrame.
        val eventName = if (isNewConversation(userProfile.id)) {
            "UserGiftProfileMessage"
        } else "UserGiftMessage"
        Repository.createConversationChat(userProfile, ConversationType.TYPE_USER,
                ConversationType.ORIGIN_AUDIO_ROOM_USER_GIFT, ProfileSource.audioRoomChat).observe(viewLifecycleOwner, {
            val conversation = it.data ?: return@observe
            val content = "I sent you a gift!"
            val chatMessage = ChatMessage(conversation.conversationId, conversation.chatId, conversation.type, "text", content)
            chatMessage.senderId = myUserId
            chatMessage.event = eventName
            val ext = MessageExtInfo()
            ext.type = "userGift"
            ext.gift = gift
            chatMessage.extraParams = Gson().toJson(ext)
            Repository.sendMessage(chatMessage, conversation, true)
        })
    }

    fun getNewRecommendedUserList(entry: RecommendedUserEntry, hasConstantPermission: Boolean = true): MutableLiveData<MyResponse<RecommendedUsersResponse>> {
        return RecommendRemote.getNewRecommendedUserList(entry, hasConstantPermission = hasConstantPermission)
    }

    /**
     * True only when a promotion is loaded, it has an endTimestamp, and that timestamp is later
     * than the current time in milliseconds. For example, an end one hour ahead gives true, while
     * an empty LiveData gives false.
     */
    fun isIntroOffer(): Boolean {
        return this.firstMembershipPromotionLive.value?.endTimestamp?.let { endTimestamp ->
            endTimestamp > System.currentTimeMillis()
        } ?: false
    }

    fun getRoomInfo(roomId: String) = PartyRemote.getRoomInfo(roomId)

}
