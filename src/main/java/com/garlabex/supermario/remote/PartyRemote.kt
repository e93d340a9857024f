/*
 * Exposes the party endpoints as one-shot asynchronous requests whose results arrive through
 * LiveData. Each method builds a fresh MutableLiveData, hands it to a BaseCallback, enqueues the
 * matching Retrofit call and returns the LiveData at once, so it holds no value until that
 * callback fills it. The two tracking methods go through CommonRemote.trackerApiV2; every other
 * method goes through partyAPI. Both API handles are built from CommonRemote when the object is
 * first touched. Nothing is cached, so repeat calls send repeat requests and get separate LiveData
 * objects.
 */
package com.garlabex.supermario.remote

import androidx.lifecycle.MutableLiveData

import com.garlabex.common.Constants
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.PartyTrackRequest
import com.garlabex.common.repository.MyResponse

import retrofit2.mock.BehaviorDelegate

object PartyRemote {
    /**
     * Created from the shared Retrofit instance on first access to PartyRemote. It is a var and
     * each method reads it at call time, so assigning a new PartyAPI redirects later requests but
     * not ones already enqueued.
     */
    var partyAPI = CommonRemote.retrofit.create(PartyAPI::class.java)
    /**
     * Assigned only in the init block below, which is what lets a non-null property be declared
     * here without an initializer.
     */
    var mockPartyAPI: MockPartyApiImpl

    init {
        // BehaviorDelegate is Retrofit's mock-module wrapper that serves canned responses with
        // simulated network behavior. This runs after partyAPI is set, because property
        // initializers and init blocks run in declaration order.
        val mockRetrofit : BehaviorDelegate<PartyAPI> = CommonRemote.mockRetrofit.create(PartyAPI::class.java)
        mockPartyAPI = MockPartyApiImpl(mockRetrofit)
    }

    /**
     * impressionId and origin default to null and are forwarded unchanged, so a plain
     * joinRoom(channelId) passes two nulls to the API.
     */
    fun joinRoom(channelId: String, impressionId: String? = null, origin: Int? = null): MutableLiveData<MyResponse<PartyToken>> {
        val tokenLiveData = MutableLiveData<MyResponse<PartyToken>>()
        // enqueue returns immediately and runs the request in the background. The token reaches
        // tokenLiveData only through BaseCallback, so callers must observe the LiveData rather
        // than read its value right after this method returns.
        partyAPI.joinRoom(channelId, impressionId, origin).enqueue(BaseCallback(tokenLiveData))

        return tokenLiveData
    }

    /**
     * createRequest is sent exactly as given; no field is checked or filled in here.
     */
    fun createRoom(createRequest: CreateRoomRequest): MutableLiveData<MyResponse<CreateRoomResponse>> {
        val createRoomRsp = MutableLiveData<MyResponse<CreateRoomResponse>>()
        partyAPI.createRoom(createRequest).enqueue(BaseCallback(createRoomRsp))
        return createRoomRsp
    }

    /**
     * roomId and managerId are passed in that order. Both are Strings, so swapping them at a call
     * site still compiles.
     */
    fun kickOffUser(roomId: String, managerId: String): MutableLiveData<MyResponse<KickOffResponse>> {
        val kickOffRsp = MutableLiveData<MyResponse<KickOffResponse>>()
        partyAPI.kickOffUser(roomId, managerId).enqueue(BaseCallback(kickOffRsp))
        return kickOffRsp
    }

    /**
     * Delivers a PartyRoom, the same result type that randomParty produces.
     */
    fun getRoomInfo(roomId: String): MutableLiveData<MyResponse<PartyRoom>> {
        val roomInfoRsp = MutableLiveData<MyResponse<PartyRoom>>()
        partyAPI.getRoomInfo(roomId).enqueue(BaseCallback(roomInfoRsp))
        return roomInfoRsp
    }

    fun getMyLevelInfo(): MutableLiveData<MyResponse<LevelInfo>> {
        val levelInfoRsp = MutableLiveData<MyResponse<LevelInfo>>()
        partyAPI.getMyLevelInfo().enqueue(BaseCallback(levelInfoRsp))
        return levelInfoRsp
    }

    fun getAgoraAppId(): MutableLiveData<MyResponse<AgoraAppIdResponse>> {
        val appIdRsp = MutableLiveData<MyResponse<AgoraAppIdResponse>>()
        partyAPI.getAgoraAppId().enqueue(BaseCallback(appIdRsp))
        return appIdRsp
    }

    /**
     * Calls getRoomExpiredInfo on the API; roomId passes through unchanged.
     */
    fun getPartyExpiredInfo(roomId: String): MutableLiveData<MyResponse<PartyExpireInfo>> {
        val roomInfoRsp = MutableLiveData<MyResponse<PartyExpireInfo>>()
        partyAPI.getRoomExpiredInfo(roomId).enqueue(BaseCallback(roomInfoRsp))
        return roomInfoRsp
    }

    /**
     * The payload type is Void, so observers get no room data back, only the outcome of the call.
     */
    fun updateRoomInfo(roomId: String,
                       createRequest: UpdateRoomInfoRequest
                                            ): MutableLiveData<MyResponse<Void>> {
        val roomInfoRsp = MutableLiveData<MyResponse<Void>>()
        partyAPI.updateRoomInfo(roomId, createRequest).enqueue(BaseCallback(roomInfoRsp))

        return roomInfoRsp
    }

    fun endRoom(roomId: String, endReason: String): MutableLiveData<MyResponse<Void>> {
        val endRoomResp = MutableLiveData<MyResponse<Void>>()
        // Only the reason string comes from the caller; a new EndRoomRequest body wrapping it is
        // built on every call.
        partyAPI.endRoom(roomId, EndRoomRequest(endReason)).enqueue(BaseCallback(endRoomResp))
        return endRoomResp
    }

    fun getInviteInfo(inviteID: String): MutableLiveData<MyResponse<PartyInviteInfo>> {
        val liveDate = MutableLiveData<MyResponse<PartyInviteInfo>>()
        partyAPI.getInviteInfo(inviteID).enqueue(BaseCallback(liveDate))
        return liveDate
    }

    /**
     * PartyQuota's properties are vars, and LiveData hands the same object to every observer. An
     * observer that changes quota, suggestedTitles or abtest therefore changes what the other
     * observers see.
     */
    fun getPartyCreateQuota(): MutableLiveData<MyResponse<PartyQuota>> {
        val mutableLiveData = MutableLiveData<MyResponse<PartyQuota>>()
        partyAPI.getPartyCreateQuota().enqueue(BaseCallback(mutableLiveData))
        return mutableLiveData
    }

    /**
     * Needs only roomId, unlike inviteManager and removeManager below, which also name a
     * managerId.
     */
    fun exitManager(roomId: String): MutableLiveData<MyResponse<Void>> {
        val exitRsp = MutableLiveData<MyResponse<Void>>()
        partyAPI.exitManager(roomId).enqueue(BaseCallback(exitRsp))

        return exitRsp
    }

    fun inviteManager(roomId: String, managerId: String): MutableLiveData<MyResponse<Void>> {
        val inviteRsp = MutableLiveData<MyResponse<Void>>()
        partyAPI.inviteManager(roomId, managerId).enqueue(BaseCallback(inviteRsp))

        return inviteRsp
    }

    fun removeManager(roomId: String, managerId: String): MutableLiveData<MyResponse<Void>> {
        val exitRsp = MutableLiveData<MyResponse<Void>>()
        partyAPI.removeManager(roomId, managerId).enqueue(BaseCallback(exitRsp))
        return exitRsp
    }

    /**
     * limit defaults to 10 and page is passed as-is. For example, getPartySentGifts(id, 2) asks
     * for page 2 with limit 10. Neither number is range-checked.
     */
    fun getPartySentGifts(roomId: String, page: Int, limit: Int = 10): MutableLiveData<MyResponse<GiftRankResponse>> {
        val giftRsp = MutableLiveData<MyResponse<GiftRankResponse>>()
        partyAPI.getPartySentGifts(roomId, page, limit).enqueue(BaseCallback(giftRsp))
        return giftRsp
    }

    /**
     * sendGift and sendFrameFromAudioRoom take the same SendGiftRequest and yield
     * SendGiftResponse; they differ only in which API method they enqueue.
     */
    fun sendGift(roomId: String, sendGiftRequest: SendGiftRequest): MutableLiveData<MyResponse<SendGiftResponse>> {
        val sendGiftRsp = MutableLiveData<MyResponse<SendGiftResponse>>()
        partyAPI.sendGift(roomId, sendGiftRequest).enqueue(BaseCallback(sendGiftRsp))
        return sendGiftRsp
    }

    fun sendFrameFromAudioRoom(roomId: String, sendGiftRequest: SendGiftRequest): MutableLiveData<MyResponse<SendGiftResponse>> {
        val sendGiftRsp = MutableLiveData<MyResponse<SendGiftResponse>>()
        partyAPI.sendFrameFromAudioRoom(roomId, sendGiftRequest).enqueue(BaseCallback(sendGiftRsp))
        return sendGiftRsp
    }

    /**
     * Addresses a recipientId rather than a room and uses SendUserGiftRequest, but delivers the
     * same SendGiftResponse type.
     */
    fun sendGiftFromUser(recipientId: String, sendGiftRequest: SendUserGiftRequest): MutableLiveData<MyResponse<SendGiftResponse>> {
        val sendGiftRsp = MutableLiveData<MyResponse<SendGiftResponse>>()
        partyAPI.sendGiftFromUser(recipientId, sendGiftRequest).enqueue(BaseCallback(sendGiftRsp))
        return sendGiftRsp
    }

    fun getGifts(): MutableLiveData<MyResponse<GiftListResponse>> {
        val getGiftListRsp = MutableLiveData<MyResponse<GiftListResponse>>()
        partyAPI.getGifts().enqueue(BaseCallback(getGiftListRsp))
        return getGiftListRsp
    }

    /**
     * The whole userIdList goes out in one request; the list is neither split nor checked for
     * emptiness.
     */
    fun getUserListFrame(userIdList: List<String>): MutableLiveData<MyResponse<UserFrameListResponse>> {
        val getFrameListRsp = MutableLiveData<MyResponse<UserFrameListResponse>>()
        partyAPI.getUserFrames(userIdList).enqueue(BaseCallback(getFrameListRsp))
        return getFrameListRsp
    }

    fun getUserReceivedGiftList(userId: String): MutableLiveData<MyResponse<GiftRecordListResponse>> {
        val getGiftRecordListRsp = MutableLiveData<MyResponse<GiftRecordListResponse>>()
        partyAPI.getUserReceivedGift(userId).enqueue(BaseCallback(getGiftRecordListRsp))
        return getGiftRecordListRsp
    }

    /**
     * searchKey is sent without trimming or a length check.
     */
    fun searchRoom(searchKey: String): MutableLiveData<MyResponse<RecommendRoomListResponse>> {
        val searchRsp = MutableLiveData<MyResponse<RecommendRoomListResponse>>()
        partyAPI.searchRoom(searchKey).enqueue(BaseCallback(searchRsp))
        return searchRsp
    }

    /**
     * Takes no room id; everything the call needs travels in the PositiveBehaviorRequest.
     */
    fun rewardPositiveBehavior(request: PositiveBehaviorRequest): MutableLiveData<MyResponse<Void>> {
        val rewardRsp = MutableLiveData<MyResponse<Void>>()
        partyAPI.rewardPositiveBehavior(request).enqueue(BaseCallback(rewardRsp))
        return rewardRsp
    }

    fun sendViolationKeywords(roomId: String, request: ViolationKeywordsRequest): MutableLiveData<MyResponse<Void>> {
        val sendViolationRsp = MutableLiveData<MyResponse<Void>>()
        partyAPI.sendViolationKeywords(roomId, request).enqueue(BaseCallback(sendViolationRsp))
        return sendViolationRsp
    }

    /**
     * category may be null and is forwarded as null.
     */
    fun randomParty(category: String?): MutableLiveData<MyResponse<PartyRoom>> {
        val randomPartyRsp = MutableLiveData<MyResponse<PartyRoom>>()
        partyAPI.randomParty(category).enqueue(BaseCallback(randomPartyRsp))
        return randomPartyRsp
    }

    fun getPartyHistoryMessage(roomId: String): MutableLiveData<MyResponse<MessageRecordResponse>> {
        val historyMsgRsp = MutableLiveData<MyResponse<MessageRecordResponse>>()
        partyAPI.getPartyHistoryMessage(roomId).enqueue(BaseCallback(historyMsgRsp))
        return historyMsgRsp
    }

    /**
     * getPartyBoostInfo and boostParty both deliver PartyBoostInfo, so one observer handler can
     * serve either.
     */
    fun getPartyBoostInfo(roomId: String): MutableLiveData<MyResponse<PartyBoostInfo>> {
        val partyBoostInfoRsp = MutableLiveData<MyResponse<PartyBoostInfo>>()
        partyAPI.getPartyBoostInfo(roomId).enqueue(BaseCallback(partyBoostInfoRsp))
        return partyBoostInfoRsp
    }

    fun boostParty(roomId: String): MutableLiveData<MyResponse<PartyBoostInfo>> {
        val partyBoostInfoRsp = MutableLiveData<MyResponse<PartyBoostInfo>>()
        partyAPI.boostParty(roomId).enqueue(BaseCallback(partyBoostInfoRsp))
        return partyBoostInfoRsp
    }

    fun trackAudioRoomImpression(
        roomId: String,
        trackerRequest: PartyTrackRequest
    ): MutableLiveData<MyResponse<Void>> {
        val partyInfo = MutableLiveData<MyResponse<Void>>()
        // Goes to CommonRemote.trackerApiV2 with Constants.STAGE as the first argument, so
        // replacing partyAPI does not redirect tracking calls.
        CommonRemote.trackerApiV2.trackAudioRoomImpression(
            Constants.STAGE,
            roomId,
            trackerRequest
        ).enqueue(BaseCallback(partyInfo))
        return partyInfo
    }

    fun trackAudioRoomClicks(roomId: String, trackerRequest: PartyTrackRequest): MutableLiveData<MyResponse<Void>> {
        val partyInfo = MutableLiveData<MyResponse<Void>>()
        // Same route and STAGE argument as trackAudioRoomImpression; only the tracker method
        // differs.
        CommonRemote.trackerApiV2.trackAudioRoomClick(Constants.STAGE, roomId, trackerRequest).enqueue(
            BaseCallback(partyInfo))
        return partyInfo
    }

    fun getBGMCategoryList(): MutableLiveData<MyResponse<BGMCategoryListResponse>> {
        val bgmCategoryRsp = MutableLiveData<MyResponse<BGMCategoryListResponse>>()
        partyAPI.getBGMCategoryList().enqueue(BaseCallback(bgmCategoryRsp))
        return bgmCategoryRsp
    }

    /**
     * This overload takes a categoryId, calls getBGMSongList and yields BGMSongListResponse.
     * Kotlin picks between the two getBGMCategoryList functions by whether an argument is given.
     */
    fun getBGMCategoryList(categoryId: String): MutableLiveData<MyResponse<BGMSongListResponse>> {
        val bgmSongListRsp = MutableLiveData<MyResponse<BGMSongListResponse>>()
        partyAPI.getBGMSongList(categoryId).enqueue(BaseCallback(bgmSongListRsp))
        return bgmSongListRsp
    }

    /**
     * boardType and boardTime are forwarded as raw strings without validation. The result type
     * matches getLeaderBoardSummary's, so one handler can render both.
     */
    fun getLeaderBoard(boardType: String, boardTime: String): MutableLiveData<MyResponse<LeaderBoardResponse>> {
        val leaderBoardRsp = MutableLiveData<MyResponse<LeaderBoardResponse>>()
        partyAPI.getLeaderBoard(boardType, boardTime).enqueue(BaseCallback(leaderBoardRsp))
        return leaderBoardRsp
    }

    fun getLeaderBoardSummary(): MutableLiveData<MyResponse<LeaderBoardResponse>> {
        val leaderBoardRsp = MutableLiveData<MyResponse<LeaderBoardResponse>>()
        partyAPI.getLeaderBoardSummary().enqueue(BaseCallback(leaderBoardRsp))
        return leaderBoardRsp
    }

    fun updatePartyVideo(roomId: String, action: String, video: PartyVideo): MutableLiveData<MyResponse<Void>> {
        val videoRsp = MutableLiveData<MyResponse<Void>>()
        // The request body is built from five PartyVideo properties: videoId, vendor, videoTitle,
        // progress and duration. action travels beside it as its own argument.
        partyAPI.updatePartyVideo(roomId, action,
            PartyVideoRequest(video.videoId, video.vendor, video.videoTitle, video.progress, video.duration)
            ).enqueue(BaseCallback(videoRsp))
        return videoRsp
    }

    /**
     * Delivers a PartyVideo, the same type updatePartyVideo takes, so a fetched value can be
     * passed straight back with a new action.
     */
    fun getPartyVideo(roomId: String): MutableLiveData<MyResponse<PartyVideo>> {
        val videoRsp = MutableLiveData<MyResponse<PartyVideo>>()
        partyAPI.getPartyVideo(roomId).enqueue(BaseCallback(videoRsp))
        return videoRsp
    }

    /**
     * Enqueues inviteMic on the API for the given room and broadcaster.
     */
    fun micInvitationRemote(roomId: String, broadcasterId: String): MutableLiveData<MyResponse<Void>> {
        val micInvitationResponse = MutableLiveData<MyResponse<Void>>()
        partyAPI.inviteMic(roomId, broadcasterId).enqueue(BaseCallback(micInvitationResponse))
        return micInvitationResponse
    }

    fun removeMic(roomId: String, broadcasterId: String): MutableLiveData<MyResponse<Void>> {
        val removeMicResponse = MutableLiveData<MyResponse<Void>>()
        partyAPI.removeMic(roomId, broadcasterId).enqueue(BaseCallback(removeMicResponse))
        return removeMicResponse
    }

    /**
     * Unlike removeMic, no broadcasterId is given; the request names only the room.
     */
    fun removeMyselfMic(roomId: String): MutableLiveData<MyResponse<Void>> {
        val removeMicResponse = MutableLiveData<MyResponse<Void>>()
        partyAPI.removeMyselfMic(roomId).enqueue(BaseCallback(removeMicResponse))
        return removeMicResponse
    }

    /**
     * Delivers PartyTitleModeration for one room; roomId is the only input.
     */
    fun getRoomTitleModeration(roomId: String): MutableLiveData<MyResponse<PartyTitleModeration>> {
        val titleModerationRsp = MutableLiveData<MyResponse<PartyTitleModeration>>()
        partyAPI.getRoomTitleModeration(roomId).enqueue(BaseCallback(titleModerationRsp))
        return titleModerationRsp
    }

    fun getFirstPurchaseGifts(): MutableLiveData<MyResponse<FirstGiftListResponse>> {
        val getFirstGiftListRsp = MutableLiveData<MyResponse<FirstGiftListResponse>>()
        partyAPI.getFirstPurchaseGifts().enqueue(BaseCallback(getFirstGiftListRsp))
        return getFirstGiftListRsp
    }

    fun getMyBagGifts(): MutableLiveData<MyResponse<BagGiftListResponse>> {
        val myBagGiftListRsp = MutableLiveData<MyResponse<BagGiftListResponse>>()
        partyAPI.getMyBagGifts().enqueue(BaseCallback(myBagGiftListRsp))
        return myBagGiftListRsp
    }

    /**
     * sendBagGift and sendBagFrame both take SendBagGiftRequest and yield SendGiftResponse; they
     * differ only in which API method they enqueue.
     */
    fun sendBagGift(roomId: String, sendGiftRequest: SendBagGiftRequest): MutableLiveData<MyResponse<SendGiftResponse>> {
        val sendBagGiftRsp = MutableLiveData<MyResponse<SendGiftResponse>>()
        partyAPI.sendBagGift(roomId, sendGiftRequest).enqueue(BaseCallback(sendBagGiftRsp))
        return sendBagGiftRsp
    }
    
    fun sendBagFrame(roomId: String, sendGiftRequest: SendBagGiftRequest): MutableLiveData<MyResponse<SendGiftResponse>> {
        val sendBagFrameRsp = MutableLiveData<MyResponse<SendGiftResponse>>()
        partyAPI.sendBagFrame(roomId, sendGiftRequest).enqueue(BaseCallback(sendBagFrameRsp))
        return sendBagFrameRsp
    }

    /**
     * The first argument, named roomId, is forwarded as the API's first parameter together with a
     * SendBagUserGiftRequest body.
     */
    fun sendBagGiftFromUser(roomId: String, sendGiftRequest: SendBagUserGiftRequest): MutableLiveData<MyResponse<SendGiftResponse>> {
        val sendBagGiftRsp = MutableLiveData<MyResponse<SendGiftResponse>>()
        partyAPI.sendBagGiftFromUser(roomId, sendGiftRequest).enqueue(BaseCallback(sendBagGiftRsp))
        return sendBagGiftRsp
    }

    /**
     * Takes no arguments; the list comes back as LuckyDrawGiftListResponse.
     */
    fun getLuckyDrawGifts(): MutableLiveData<MyResponse<LuckyDrawGiftListResponse>> {
        val getLuckyDrawGiftListRsp = MutableLiveData<MyResponse<LuckyDrawGiftListResponse>>()
        partyAPI.getLuckyDrawGifts().enqueue(BaseCallback(getLuckyDrawGiftListRsp))
        return getLuckyDrawGiftListRsp
    }

    /**
     * The LuckyDrawRequest is sent unchanged, and the draw outcome arrives later as
     * LuckyDrawResponse.
     */
    fun startLuckDraw(request: LuckyDrawRequest): MutableLiveData<MyResponse<LuckyDrawResponse>> {
        val luckDrawResponse = MutableLiveData<MyResponse<LuckyDrawResponse>>()
        partyAPI.startLuckDraw(request).enqueue(BaseCallback(luckDrawResponse))
        return luckDrawResponse
    }

}
