/*
 * Declares the Retrofit HTTP endpoints for remote config, profiles, questions, moderation,
 * membership, store, wallet, uploads, badges, journeys and contests. Each method only builds a
 * Call, and no request goes out until the caller executes or enqueues it. Because every path
 * starts with a slash, Retrofit resolves it against the host root of the base URL and drops any
 * path the base URL carries. Nullable query parameters passed as null are left out of the URL.
 * Kotlin default arguments are filled in at the call site before Retrofit sees the call.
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
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatAPI {

    /**
     * Every filter is optional, and any that are null are omitted from the query string; platform
     * is sent as "android" unless the caller overrides it.
     */
    @GET("/wonderland/router/remote-config")
    fun getRemoteConfig(
        @Query("userId") userId: String? = null,
        @Query("appVersion") appVersion: String? = null,
        @Query("isoCountryCode") isoCountryCode: String? = null,
        @Query("age") age: Int? = null,
        @Query("gender") gender: String? = null,
        @Query("testNames") testNames: String? = null,
        @Query("miniOnboardingTime") miniOnboardingTime: Long? = null,
        @Query("type") type: String? = null,
        @Query("platform") platform: String? = "android",
    ): Call<RemoteConfigResponse>

    @GET("/conversations")
    fun queryCodeInfo(@Query("webCode") webCode: String): Call<WebCodeInfo>

    /**
     * trackView is always sent, as "true" or "false", while origin is added only when it is
     * non-null.
     */
    @GET("/users/{id}")
    fun getUserProfile(
        @Path("id") id: String,
        @Query("trackView") trackView: Boolean,
        @Query("origin") origin: String? = null
    ): Call<UserProfile>


    @GET("/users/{id}/match")
    fun getUserMatchConfig(@Path("id") id: String): Call<UserMatchConfig>

    @GET("/user/settings")
    fun getUserSettings(): Call<UserSetting>

    /**
     * The response body is the settings object returned by the server, and callers can read the
     * stored state from it.
     */
    @PUT("/user/settings")
    fun updateUserSettings(@Body setting: UserSetting): Call<UserSetting>

    /**
     * The response is parsed as UserSetting, not as UserLocation.
     */
    @POST("/user/location")
    fun updateUserLocation(@Body setting: UserLocation): Call<UserSetting>

    /**
     * The body is typed Any, so how it is serialized depends on its runtime type and the
     * configured converter; the ":markRead" suffix is a literal part of the path.
     */
    @PATCH("/questions/answer:markRead")
    fun markReadQuestionList(@Body questionIds: Any): Call<Void>

    /**
     * With Call<Void> no body is parsed, and success can be judged only from the HTTP status.
     */
    @PUT("/user/push-notification-tokens")
    fun postFCMToken(@Body pushTokenRequest: PushTokenRequest): Call<Void>


    @DELETE("/user/questions/{questionId}/answers/{answerId}")
    fun deleteAnswer(
        @Path("questionId") questionId: String,
        @Path("answerId") answerId: String
    ): Call<Void>

    /**
     * This uses the same path as deleteAnswer with PUT instead of DELETE; the reply body is typed
     * Any, as in markReadQuestionList.
     */
    @PUT("/user/questions/{questionId}/answers/{answerId}")
    fun replayPostAnswer(
        @Path("questionId") questionId: String,
        @Path("answerId") answerId: String,
        @Body userQuestionAnswerReplyRequest: Any
    ): Call<Void>

    /**
     * Answers are paged by offset and limit, so the next page starts at offset plus the number of
     * answers already loaded.
     */
    @GET("/user/questions/{questionId}/answers")
    fun getAnswerList(
        @Path("questionId") questionId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<AnswerListResponse>

    /**
     * Paging here is by the lastUpdateTime value rather than by offset, and limit caps the number
     * of returned questions.
     */
    @GET("/user/questions/v2")
    fun getQuestionListV2(
        @Query("lastUpdateTime") lastUpdateTime: Long,
        @Query("limit") limit: Int
    ): Call<MyQuestionListResponse>

    @POST("/user/questions")
    fun createQuestion(@Body userPostQuestionRequest: CreatePostQuestionRequest): Call<CreatePostQuestionResponse>

    @GET("/questions/recommended")
    fun getRecommendPostQuestionList(
        @Query("times") times: Int,
    ): Call<RecommendQuestionResponse>

    @POST("/tracker/recommended-questions/{questionId}")
    fun trackerImpressionQuestion(
        @Path("questionId") questionId: String,
        @Body impressionQuestionTrackRequest: ImpressionQuestionTrackRequest
    ): Call<Void>

    @GET("/user/visitors")
    fun getUserVisitors(): Call<VisitorsResponse>

    @GET("/interests/v2")
    fun getInterests(): Call<InterestsResponse>

    // 举报封禁
    @POST("/users/{myUserId}/blacklist")
    fun blockUser(
        @Path("myUserId") userId: String,
        @Body blockRequest: BlockRequest
    ): Call<Void>

    /**
     * The Kotlin parameter userId fills the {myUserId} path segment.
     */
    @POST("/users/{myUserId}/feedback")
    fun feedback(
        @Path("myUserId") userId: String,
        @Body fb: FeedbackRequest
    ): Call<Void>

    @PUT("/user/profileImages")
    fun updateProfileImages(@Body request: UpdateProfileImagesRequest): Call<UserProfile>

    @POST("/influencer/invitation-rewards")
    fun invitationRewards(@Body request: InvitationRewardRequest): Call<InvitationRewardResponse>

    /**
     * The contact and deletion endpoints take the same ContactFeedbackRequest body type and differ
     * only in path.
     */
    @POST("/feedback/contact")
    fun contactFeedback(@Body request: ContactFeedbackRequest): Call<Void>

    @POST("/feedback/deletion")
    fun deletionFeedback(@Body request: ContactFeedbackRequest): Call<Void>

    // 查询会员权益
    @GET("/user/membership")
    fun getUserMembership(): Call<MembershipResponse>

    // 用户会员开通
    @POST("/user/membership")
    fun createUserMembership(@Body request: MembershipRequest): Call<Void>

    @GET("/user/wallet")
    fun getUserWallet(): Call<WalletResponse>

    /**
     * Unlike the store endpoints below, there is no default country here, so a null country leaves
     * countryCode out of the query entirely.
     */
    @GET("/store/gemPackets/v2")
    fun getGemPackets(@Query("countryCode") country: String?): Call<GemPacketListResponse>

    /**
     * If the caller omits the argument, "row" is sent; passing null explicitly drops the parameter
     * instead.
     */
    @GET("/store/memberships")
    fun getStoreMemberships(
        @Query("countryCode") country: String? = "row"
    ): Call<StoreMembershipsResponse>

    @GET("/store/membership-promotions")
    fun getMembershipPromotions(
        @Query("countryCode") country: String? = "row"
    ): Call<MembershipPromotionsResponse>

    @GET("/user/restriction")
    fun getUserRestriction(): Call<UserRestriction>

    /**
     * These transactions are paged by page number and limit, not by offset.
     */
    @GET("/user/walletTransactions")
    fun getGemTransactions(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<GemTransactionListResponse>

    @POST("/user/gemPackets")
    fun consumeGemPackets(@Body request: ConsumeGemPacketRequest): Call<ConsumeGemPacketResponse>

    @Multipart
    @POST("/files/chat-image")
    fun uploadFile(@Part filePart: MultipartBody.Part): Call<UploadFileResponse>

    /**
     * Both the file and the second part, named videoType here, are sent as parts of one multipart
     * request.
     */
    @Multipart
    @POST("/files/image")
    fun uploadImageFileV2(
        @Part filePart: MultipartBody.Part,
        @Part videoType: MultipartBody.Part
    ): Call<UploadFileResponse>

    /**
     * This has the same two-part shape as uploadImageFileV2 and differs only in target path.
     */
    @Multipart
    @POST("/files/video")
    fun uploadVideoFileV2(
        @Part filePart: MultipartBody.Part,
        @Part videoType: MultipartBody.Part
    ): Call<UploadFileResponse>

    /**
     * Sends one badge-count update, while getAllBadgeCounts below reads back every count in a
     * single response.
     */
    @PUT("/user/badge-count")
    fun syncBadgeCounts(@Body syncBadgeRequest: SyncBadgeRequest): Call<Void>

    @GET("/user/badge-counts")
    fun getAllBadgeCounts(): Call<AppBadgeCountsResponse>

    @PATCH("/user/poll-game/answers:markRead")
    fun readAllPollAnswers(): Call<Void>

    //查询图片
    @GET("/web-images")
    fun searchImage(
        @Query("keyword") keyword: String
    ): Call<ImageSearchResponse>

    @POST("/contest/competition")
    fun postContestCompetition(@Body contestRequest: ContestRequest): Call<Void>

    @GET("/user/journey")
    fun getUserJourney(): Call<UserJourneyResponse>

    @POST("/user/journey:markCompleted")
    fun completeUserJourney(@Body request: UserJourneyRequest): Call<UserJourneyResponse>

    /**
     * The Long id is written into the path as its decimal string.
     */
    @PATCH(" /user/restrictions/{punishmentId}:start")
    fun startPunishment(@Path("punishmentId") id: Long): Call<Void>

    /**
     * Called with no arguments, this requests four winners for the default weekly contest and
     * channel shown in the defaults.
     */
    @GET("/contest/winners")
    fun getContestWinners(
        @Query("contestType") contestType: String = "Weekly",
        @Query("contestChannel") contestChannel: String = "TikTok",
        @Query("limit") limit: Int = 4
    ): Call<ContestWinnerResponse>

}
