/*
 * Declares the Retrofit service for audio rooms, called parties here: room search and
 * recommendation, joining, the gift store and bag, sending gifts and their records, leaderboards,
 * mic and manager roles, creating, updating, ending, boosting and video for rooms, background
 * music and the lucky draw. Retrofit builds the implementation from the annotations. Each method
 * returns an unexecuted Call that the caller must execute or enqueue. Paths that start with a
 * slash resolve against the host root of the base URL and drop any path the base URL carries.
 * Call<Void> endpoints report success only through the HTTP status.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.db.party.PartyRoom
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PartyAPI {
    @GET("/mario/audio-room/user/quota-titles")
    fun getPartyCreateQuota(): Call<PartyQuota>

    @GET("/mario/audio-room/room")
    fun searchRoom(@Query("searchKey") searchKey: String): Call<RecommendRoomListResponse>

    /**
     * A null category is left out of the URL entirely rather than sent as an empty value.
     */
    @GET("/mario/audio-room/random-room")
    fun randomParty(@Query("category") category: String? = null): Call<PartyRoom>

    @GET("/mario/audio-room/rooms/{roomId}")
    fun getRoomInfo(@Path("roomId") roomId: String): Call<PartyRoom>

    /**
     * action has no default and must always be given, miniOnBoarding is sent as true unless the
     * caller passes false, and a null category is dropped from the query.
     */
    @GET("/mario/audio-room/recommendation-rooms")
    fun getRecommendedRooms(
        @Query("category") category: String? = null,
        @Query("action") action: String,
        @Query("miniOnBoarding") miniOnBoarding: Boolean = true
    ): Call<RecommendRoomListResponse>

    @GET("/mario/audio-room/followee-rooms")
    fun getFolloweeRooms(): Call<RecommendRoomListResponse>

    /**
     * Same path as getFolloweeRooms but with paging; the defaults (offset 0, limit 10) fetch the
     * first ten rooms, and the next page would use offset 10.
     */
    @GET("/mario/audio-room/followee-rooms")
    fun getFolloweeRoomPaging(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10
    ): Call<RecommendRoomListResponse>

    /**
     * The Kotlin parameter channelId is sent as the roomId query value; impressionId and origin
     * are omitted from the URL when null.
     */
    @GET("/mario/audio-room/join-room")
    fun joinRoom(
        @Query("roomId") channelId: String,
        @Query("impressionId") impressionId: String? = null,
        @Query("origin") origin: Int? = null
    ): Call<PartyToken>

    @GET("/mario/room-invites/{inviteId}")
    fun getInviteInfo(@Path("inviteId") inviteId: String): Call<PartyInviteInfo>

    @GET("/mario/audio-room/user/gift-bag-items")
    fun getMyBagGifts(): Call<BagGiftListResponse>

    @GET("/mario/audio-room/rooms/{roomId}/video")
    fun getPartyVideo(@Path("roomId") roomId: String): Call<PartyVideo>

    /**
     * page must always be given while limit falls back to 20; the sent-gifts leaderboard below
     * takes the same arguments.
     */
    @GET("/mario/audio-room/rooms/{roomId}/leaderboard/received-gifts")
    fun getPartyReceivedGifts(@Path("roomId") roomId: String, @Query("page") page: Int, @Query("limit") limit: Int = 20): Call<GiftRankResponse>

    @GET("/mario/audio-room/rooms/{roomId}/leaderboard/sent-gifts")
    fun getPartySentGifts(@Path("roomId") roomId: String, @Query("page") page: Int, @Query("limit") limit: Int = 20): Call<GiftRankResponse>

    /**
     * With no arguments this requests page 0 with up to 10 records, as do getMySentGift and
     * getUserReceivedGift.
     */
    @GET("/mario/audio-room/user/received-gifts")
    fun getMyReceivedGift(@Query("page") page: Int = 0, @Query("limit") limit: Int = 10): Call<GiftRecordListResponse>

    @GET("/mario/audio-room/user/sent-gifts")
    fun getMySentGift(@Query("page") page: Int = 0, @Query("limit") limit: Int = 10): Call<GiftRecordListResponse>

    @GET("/mario/audio-room/user/level")
    fun getMyLevelInfo(): Call<LevelInfo>

    @GET("/mario/audio-room/agora-app-id")
    fun getAgoraAppId(): Call<AgoraAppIdResponse>

    @GET("/mario/audio-room/users/{recipientId}/received-gifts")
    fun getUserReceivedGift(@Path("recipientId") recipientId: String, @Query("page") page: Int = 0, @Query("limit") limit: Int = 10): Call<GiftRecordListResponse>

    /**
     * Retrofit repeats the userIds parameter once per list element, so a list of two ids becomes
     * userIds=a&userIds=b; an empty list sends no userIds parameter at all.
     */
    @GET("/avatar-frame")
    fun getUserFrames(@Query("userIds") userIds: List<String>): Call<UserFrameListResponse>

    @GET("/mario/audio-room/store/first-recharge-free-gifts")
    fun getFirstPurchaseGifts(): Call<FirstGiftListResponse>

    /**
     * The default asks for page 0 with up to 1024 gifts in a single response.
     */
    @GET("/mario/audio-room/store/gifts")
    fun getGifts(@Query("page") page: Int = 0, @Query("limit") limit: Int = 1024): Call<GiftListResponse>

    @GET("/mario/games/lucky-draw/available-gifts")
    fun getLuckyDrawGifts(): Call<LuckyDrawGiftListResponse>

    @GET("/mario/audio-room/rooms/{roomId}/last-messages")
    fun getPartyHistoryMessage(@Path("roomId") roomId: String): Call<MessageRecordResponse>

    @POST("/mario/audio-room/moderation/positive-behavior")
    fun rewardPositiveBehavior(@Body request: PositiveBehaviorRequest) : Call<Void>

    @POST("/mario/audio-room/rooms/{roomId}/moderation/violation-keywords")
    fun sendViolationKeywords(@Path("roomId") roomId: String, @Body request: ViolationKeywordsRequest): Call<Void>

    /**
     * This and the frame, bag and direct-to-user variants below differ only by path and request
     * type; all of them return SendGiftResponse.
     */
    @POST("/mario/audio-room/rooms/{roomId}/user-gifts")
    fun sendGift(@Path("roomId") roomId: String, @Body sendGiftRequest: SendGiftRequest) : Call<SendGiftResponse>

    /**
     * Unlike most routes here, this path and the other frame and user gift routes carry no
     * /mario/audio-room prefix.
     */
    @POST("/rooms/{roomId}/avatar-frame-gift")
    fun sendFrameFromAudioRoom(@Path("roomId") roomId: String, @Body sendGiftRequest: SendGiftRequest) : Call<SendGiftResponse>

    /**
     * The Kotlin parameter roomId fills the {recipientId} path segment, so its value lands in the
     * recipient position of the URL; sendBagGiftFromUser does the same.
     */
    @POST("/users/{recipientId}/user-gift")
    fun sendGiftFromUser(@Path("recipientId") roomId: String, @Body sendUserGiftRequest: SendUserGiftRequest): Call<SendGiftResponse>

    @POST("/mario/audio-room/rooms/{roomId}/bag-user-gift")
    fun sendBagGift(@Path("roomId") roomId: String, @Body sendGiftRequest: SendBagGiftRequest): Call<SendGiftResponse>

    @POST("/rooms/{roomId}/bag-avatar-frame-gift")
    fun sendBagFrame(@Path("roomId") roomId: String, @Body sendGiftRequest: SendBagGiftRequest): Call<SendGiftResponse>

    @POST("/users/{recipientId}/bag-user-gift")
    fun sendBagGiftFromUser(@Path("recipientId") roomId: String, @Body sendUserGiftRequest: SendBagUserGiftRequest): Call<SendGiftResponse>

    /**
     * POST adds the given user to the room's broadcasters and DELETE on the same path removes
     * them; removeMyselfMic uses the singular broadcaster path with no user id.
     */
    @POST("/mario/audio-room/rooms/{roomId}/broadcasters/{broadcasterId}")
    fun inviteMic(@Path("roomId") roomId: String, @Path("broadcasterId") userId: String): Call<Void>

    @DELETE("/mario/audio-room/rooms/{roomId}/broadcasters/{broadcasterId}")
    fun removeMic(@Path("roomId") roomId: String, @Path("broadcasterId") userId: String): Call<Void>

    @DELETE("/mario/audio-room/rooms/{roomId}/broadcaster")
    fun removeMyselfMic(@Path("roomId") roomId: String): Call<Void>

    /**
     * Managers follow the same POST and DELETE pairing as broadcasters, with exitManager using the
     * singular manager path for the caller.
     */
    @POST("/mario/audio-room/rooms/{roomId}/managers/{managerId}")
    fun inviteManager(@Path("roomId") roomId: String, @Path("managerId") userId: String) : Call<Void>

    @DELETE("/mario/audio-room/rooms/{roomId}/managers/{managerId}")
    fun removeManager(@Path("roomId") roomId: String, @Path("managerId") userId: String) : Call<Void>

    @DELETE("/mario/audio-room/rooms/{roomId}/manager")
    fun exitManager(@Path("roomId") roomId: String) : Call<Void>

    /**
     * The colon is literal, so the path ends in /room:end, and the reason travels in the request
     * body.
     */
    @POST("/mario/audio-room/rooms/{roomId}/room:end")
    fun endRoom(@Path("roomId") roomId: String, @Body reason: EndRoomRequest) : Call<Void>

    @POST("/mario/audio-room/room")
    fun createRoom(@Body createRequest: CreateRoomRequest) : Call<CreateRoomResponse>

    @PUT("/mario/audio-room/rooms/{roomId}/room-setting")
    fun updateRoomInfo(@Path("roomId") roomId: String, @Body request: UpdateRoomInfoRequest) : Call<Void>

    @GET("/mario/audio-room/rooms/{roomId}/boost")
    fun getPartyBoostInfo(@Path("roomId") roomId: String) : Call<PartyBoostInfo>

    /**
     * PUT on the same path that getPartyBoostInfo reads, and it returns the boost state as a
     * PartyBoostInfo.
     */
    @PUT("/mario/audio-room/rooms/{roomId}/boost")
    fun boostParty(@Path("roomId") roomId: String): Call<PartyBoostInfo>

    @GET("/mario/audio-room/rooms/{roomId}/latest-room-title")
    fun getRoomTitleModeration(@Path("roomId") roomId: String): Call<PartyTitleModeration>

    /**
     * Despite the get prefix this is a POST; the reply's expired flag carries the answer.
     */
    @POST("/mario/audio-room/rooms/{roomId}/room:expire")
    fun getRoomExpiredInfo(@Path("roomId") roomId: String): Call<PartyExpireInfo>

    /**
     * action is substituted inside the segment after the literal video: and is URL-encoded by
     * Retrofit, since encoded is not set.
     */
    @POST("/mario/audio-room/rooms/{roomId}/video:{action}")
    fun updatePartyVideo(@Path("roomId") roomId: String, @Path("action") action: String, @Body request: PartyVideoRequest): Call<Void>

    /**
     * The kick is a DELETE but still returns a KickOffResponse body.
     */
    @DELETE("/mario/audio-room/rooms/{roomId}/users/{kickedUserId}")
    fun kickOffUser(@Path("roomId") roomId: String, @Path("kickedUserId") userId: String): Call<KickOffResponse>

    /**
     * Both boardType and boardTime are required and have no defaults.
     */
    @GET("/mario/audio-room/global-leaderboard")
    fun getLeaderBoard(@Query("boardType") boardType: String, @Query("boardTime") boardTime: String): Call<LeaderBoardResponse>

    @GET(" /mario/audio-room/global-leaderboard/summary")
    fun getLeaderBoardSummary(@Query("limit") limit: Int = 3): Call<LeaderBoardResponse>

    @GET("/mario/audio-room/bgm-category")
    fun getBGMCategoryList(): Call<BGMCategoryListResponse>

    @GET("/mario/audio-room/bgm-categories/{categoryId}/songs")
    fun getBGMSongList(@Path("categoryId") categoryId: String): Call<BGMSongListResponse>

    @POST("/mario/games/lucky-draw/draws")
    fun startLuckDraw(@Body request: LuckyDrawRequest): Call<LuckyDrawResponse>

    /**
     * History pages default to page 0 with 10 entries, like the gift record lists.
     */
    @GET("/mario/games/lucky-draw/user/draws")
    fun getLuckDrawHistory(@Query("page") page: Int = 0, @Query("limit") limit: Int = 10): Call<LuckyDrawHistoryResponse>
}
