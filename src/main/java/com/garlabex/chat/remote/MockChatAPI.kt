/*
 * A test double for the ChatAPI Retrofit service that answers requests through Retrofit's mock
 * BehaviorDelegate instead of a real server. Its one working path is the badge-count request.
 * getAllBadgeCounts builds a fixed response object and passes it to the delegate. The delegate
 * gives back a Call whose execute or enqueue follows the delegate's NetworkBehavior, so tests get
 * the configured delay and any simulated failures. The class keeps no state of its own beyond the
 * delegate reference.
 */
package com.garlabex.chat.remote

import com.garlabex.chat.remote.bean.AppBadgeCountsResponse
import com.garlabex.chat.remote.bean.ConsumeGemPacketRequest
import com.garlabex.chat.remote.bean.ConsumeGemPacketResponse
import com.garlabex.chat.remote.bean.ContactFeedbackRequest
import com.garlabex.chat.remote.bean.ContestRequest
import com.garlabex.chat.remote.bean.ContestWinnerResponse
import com.garlabex.chat.remote.bean.FeedbackRequest
import com.garlabex.chat.remote.bean.GemPacketListResponse
import com.garlabex.chat.remote.bean.GemTransactionListResponse
import com.garlabex.chat.remote.bean.ImageSearchResponse
import com.garlabex.chat.remote.bean.InAppBadge
import com.garlabex.chat.remote.bean.InterestsResponse
import com.garlabex.chat.remote.bean.InvitationRewardRequest
import com.garlabex.chat.remote.bean.InvitationRewardResponse
import com.garlabex.chat.remote.bean.MembershipPromotionsResponse
import com.garlabex.chat.remote.bean.MembershipRequest
import com.garlabex.chat.remote.bean.MembershipResponse
import com.garlabex.chat.remote.bean.StoreMembershipsResponse
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.chat.remote.bean.UserJourneyRequest
import com.garlabex.chat.remote.bean.UserJourneyResponse
import com.garlabex.chat.remote.bean.UserLocation
import com.garlabex.chat.remote.bean.UserMatchConfig
import com.garlabex.chat.remote.bean.UserRestriction
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.chat.remote.bean.VisitorsResponse
import com.garlabex.chat.remote.bean.WalletResponse
import com.garlabex.chat.remote.bean.WebCodeInfo
import com.garlabex.common.RemoteConfigResponse
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BlockRequest
import com.garlabex.common.remote.UpdateProfileImagesRequest
import com.garlabex.onboarding.remote.response.PushTokenRequest
import com.garlabex.onboarding.remote.response.UploadFileResponse
import com.garlabex.question.AnswerListResponse
import com.garlabex.question.CreatePostQuestionRequest
import com.garlabex.question.CreatePostQuestionResponse
import com.garlabex.question.ImpressionQuestionTrackRequest
import com.garlabex.question.MyQuestionListResponse
import com.garlabex.question.RecommendQuestionResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.mock.BehaviorDelegate

/**
 * Implementing ChatAPI directly means the compiler requires an override for every abstract member
 * of the interface, so each endpoint appears below with ChatAPI's exact parameter list. The
 * delegate is a var, so a test can replace it, for example with one built on a different
 * NetworkBehavior. Each method reads the current delegate when called, so a swap affects later
 * calls and not Calls already returned.
 */
class MockChatAPI(var delegate: BehaviorDelegate<ChatAPI>) : ChatAPI {
    override fun getUserProfile(id: String, trackView: Boolean, origin: String?): Call<UserProfile> {
        TODO("Not yet implemented")
    }

    override fun postFCMToken(pushTokenRequest: PushTokenRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun blockUser(userId: String, blockRequest: BlockRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun uploadFile(filePart: MultipartBody.Part): Call<UploadFileResponse> {
        TODO("Not yet implemented")
    }

    override fun uploadImageFileV2(
        filePart: MultipartBody.Part,
        videoType: MultipartBody.Part
    ): Call<UploadFileResponse> {
        TODO("Not yet implemented")
    }

    override fun uploadVideoFileV2(
        filePart: MultipartBody.Part,
        videoType: MultipartBody.Part
    ): Call<UploadFileResponse> {
        TODO("Not yet implemented")
    }

    override fun feedback(userId: String, fb: FeedbackRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun readAllPollAnswers(): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getAllBadgeCounts(): Call<AppBadgeCountsResponse> {
        // The badge object takes fourteen positional arguments. All of them are 0 except the
        // third, which is 1, so code reading this response sees exactly one nonzero field in that
        // position. To see a different badge state in a test, change the argument at the matching
        // position rather than the order of the arguments.
        val appBadgeCount = InAppBadge(0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        // A new response is built on every call, so a consumer that changes the returned object
        // does not affect the next call. The object is named usersResponse but holds the badge
        // counts, wrapped with 0 as its first constructor argument.
        val usersResponse = AppBadgeCountsResponse(0, appBadgeCount)
        // returningResponse gives a proxy of ChatAPI. Calling getAllBadgeCounts on that proxy
        // produces a Call that delivers usersResponse, and it does not call back into this class,
        // so there is no recursion. If the delegate's NetworkBehavior has a nonzero failure rate,
        // the Call can fail with an IOException instead of returning the response. If the
        // behavior's error rate triggers, the Call yields an error Response rather than this body.
        // Timing follows the behavior's delay and variance, so a test that executes synchronously
        // blocks for that delay.
        return delegate.returningResponse(usersResponse).getAllBadgeCounts()
    }

    override fun syncBadgeCounts(syncBadgeRequest: SyncBadgeRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun createQuestion(userPostQuestionRequest: CreatePostQuestionRequest): Call<CreatePostQuestionResponse> {
        TODO("Not yet implemented")
    }

    override fun getQuestionListV2(
        lastUpdateTime: Long,
        limit: Int
    ): Call<MyQuestionListResponse> {
        TODO("Not yet implemented")
    }

    override fun getAnswerList(
        questionId: String,
        offset: Int,
        limit: Int
    ): Call<AnswerListResponse> {
        TODO("Not yet implemented")
    }

    override fun deleteAnswer(questionId: String, answerId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun replayPostAnswer(
        questionId: String,
        answerId: String,
        userQuestionAnswerReplyRequest: Any
    ): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun markReadQuestionList(questionIds: Any): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getRecommendPostQuestionList(times: Int): Call<RecommendQuestionResponse> {
        TODO("Not yet implemented")
    }

    override fun trackerImpressionQuestion(
        questionId: String,
        impressionQuestionTrackRequest: ImpressionQuestionTrackRequest
    ): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun queryCodeInfo(webCode: String): Call<WebCodeInfo> {
        TODO("Not yet implemented")
    }

    override fun searchImage(keyword: String): Call<ImageSearchResponse> {
        TODO("Not yet implemented")
    }

    override fun getUserJourney(): Call<UserJourneyResponse> {
        TODO("Not yet implemented")
    }

    override fun completeUserJourney(request: UserJourneyRequest): Call<UserJourneyResponse> {
        TODO("Not yet implemented")
    }

    override fun invitationRewards(request: InvitationRewardRequest): Call<InvitationRewardResponse> {
        TODO("Not yet implemented")
    }

    override fun getInterests(): Call<InterestsResponse> {
        TODO("Not yet implemented")
    }

    override fun getUserWallet(): Call<WalletResponse> {
        TODO("Not yet implemented")
    }

    override fun getUserMatchConfig(id: String): Call<UserMatchConfig> {
        TODO("Not yet implemented")
    }

    override fun getUserVisitors(): Call<VisitorsResponse> {
        TODO("Not yet implemented")
    }

    override fun getUserMembership(): Call<MembershipResponse> {
        TODO("Not yet implemented")
    }

    override fun createUserMembership(request: MembershipRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getStoreMemberships(country: String?): Call<StoreMembershipsResponse> {
        TODO("Not yet implemented")
    }

    override fun getMembershipPromotions(country: String?): Call<MembershipPromotionsResponse> {
        TODO("Not yet implemented")
    }

    override fun getGemTransactions(
        page: Int,
        limit: Int
    ): Call<GemTransactionListResponse> {
        TODO("Not yet implemented")
    }

    override fun getGemPackets(country: String?): Call<GemPacketListResponse> {
        TODO("Not yet implemented")
    }

    override fun consumeGemPackets(request: ConsumeGemPacketRequest): Call<ConsumeGemPacketResponse> {
        TODO("Not yet implemented")
    }

    override fun updateProfileImages(request: UpdateProfileImagesRequest): Call<UserProfile> {
        TODO("Not yet implemented")
    }

    override fun getUserSettings(): Call<UserSetting> {
        TODO("Not yet implemented")
    }

    override fun updateUserSettings(setting: UserSetting): Call<UserSetting> {
        TODO("Not yet implemented")
    }

    override fun updateUserLocation(setting: UserLocation): Call<UserSetting> {
        TODO("Not yet implemented")
    }

    override fun getUserRestriction(): Call<UserRestriction> {
        TODO("Not yet implemented")
    }

    override fun startPunishment(id: Long): Call<Void> {
        TODO("Not yet implemented")
    }

    /**
     * This override must keep all nine nullable parameters in the same order and with the same
     * types as ChatAPI. Kotlin matches overrides by signature, so changing a type here would stop
     * it from overriding the interface method.
     */
    override fun getRemoteConfig(
        userId: String?,
        appVersion: String?,
        isoCountryCode: String?,
        age: Int?,
        gender: String?,
        testNames: String?,
        miniOnboardingTime: Long?,
        type: String?,
        platform: String?
    ): Call<RemoteConfigResponse> {
        TODO("Not yet implemented")
    }

    override fun postContestCompetition(request: ContestRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getContestWinners(
        contestType: String,
        contestChannel: String,
        limit: Int
    ): Call<ContestWinnerResponse> {
        TODO("Not yet implemented")
    }

    override fun contactFeedback(request: ContactFeedbackRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun deletionFeedback(request: ContactFeedbackRequest): Call<Void> {
        TODO("Not yet implemented")
    }
}
