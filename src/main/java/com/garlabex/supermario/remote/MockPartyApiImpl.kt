/*
 * Builds fixed responses for the leaderboard, leaderboard summary, lucky-draw catalogue and
 * lucky-draw start calls of PartyAPI without contacting a server. Each of these methods assembles
 * its payload in memory, passes it to the retrofit-mock BehaviorDelegate through
 * returningResponse, and then calls the same interface method on the proxy that returns; that
 * proxy hands back a Retrofit Call which completes with the payload under the delegate's simulated
 * network behaviour. Both lucky-draw methods take their gifts from getGifts, which parses an
 * embedded JSON catalogue through the shared MyGson instance on every call. No state is kept
 * between calls. The two leaderboard methods also need CommonModule.getMyProfile() to return a
 * profile before they run.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.CommonModule
import com.garlabex.common.MyGson
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.party.PartyRoom
import retrofit2.Call
import retrofit2.mock.BehaviorDelegate

/**
 * Implements PartyAPI on top of a retrofit-mock BehaviorDelegate. delegate is a var, so a caller
 * can replace it, and each canned method reads the current value at call time; a replacement
 * therefore applies to every Call created after it.
 */
class MockPartyApiImpl(var delegate: BehaviorDelegate<PartyAPI>) : PartyAPI {
    override fun joinRoom(
        channelId: String,
        impressionId: String?,
        origin: Int?
    ): Call<PartyToken> {
        TODO("Not yet implemented")
    }

    override fun createRoom(createRequest: CreateRoomRequest): Call<CreateRoomResponse> {
        TODO("Not yet implemented")
    }


    override fun kickOffUser(roomId: String, kickedUserId: String): Call<KickOffResponse> {
        TODO("Not yet implemented")
    }

    override fun getRoomInfo(roomId: String): Call<PartyRoom> {
        TODO("Not yet implemented")
    }

    override fun getMyLevelInfo(): Call<LevelInfo> {
        TODO("Not yet implemented")
    }

    override fun getAgoraAppId(): Call<AgoraAppIdResponse> {
        TODO("Not yet implemented")
    }


    override fun getRoomExpiredInfo(roomId: String): Call<PartyExpireInfo> {
        TODO("Not yet implemented")
    }

    override fun updateRoomInfo(roomId: String, request: UpdateRoomInfoRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun endRoom(roomId: String, reason: EndRoomRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getInviteInfo(inviteId: String): Call<PartyInviteInfo> {
        TODO("Not yet implemented")
    }

    override fun getPartyCreateQuota(): Call<PartyQuota> {
        TODO("Not yet implemented")
    }

    override fun exitManager(roomId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun inviteManager(roomId: String, managerId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun removeManager(roomId: String, managerId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getPartyHistoryMessage(roomId: String): Call<MessageRecordResponse> {
        TODO("Not yet implemented")
    }

    override fun getPartyReceivedGifts(
        roomId: String,
        page: Int,
        limit: Int
    ): Call<GiftRankResponse> {
        TODO("Not yet implemented")
    }

    override fun getPartySentGifts(
        roomId: String,
        page: Int,
        limit: Int
    ): Call<GiftRankResponse> {
        TODO("Not yet implemented")
    }

    override fun sendGift(
        roomId: String,
        sendGiftRequest: SendGiftRequest
    ): Call<SendGiftResponse> {
        TODO("Not yet implemented")
    }

    override fun sendGiftFromUser(
        roomId: String,
        sendUserGiftRequest: SendUserGiftRequest
    ):Call<SendGiftResponse> {
        TODO("Not yet implemented")
    }

    override fun sendFrameFromAudioRoom(
        roomId: String,
        sendGiftRequest: SendGiftRequest
    ): Call<SendGiftResponse> {
        TODO("Not yet implemented")
    }

    override fun getGifts(page: Int, limit: Int): Call<GiftListResponse> {
        TODO("Not yet implemented")
    }

    override fun getUserFrames(userIds: List<String>): Call<UserFrameListResponse> {
        TODO("Not yet implemented")
    }

    override fun getUserReceivedGift(
        recipientId: String,
        page: Int,
        limit: Int
    ): Call<GiftRecordListResponse> {
        TODO("Not yet implemented")
    }

    override fun getMyReceivedGift(page: Int, limit: Int): Call<GiftRecordListResponse> {
        TODO("Not yet implemented")
    }

    override fun getMySentGift(page: Int, limit: Int): Call<GiftRecordListResponse> {
        TODO("Not yet implemented")
    }

    override fun getPartyBoostInfo(roomId: String): Call<PartyBoostInfo> {
        TODO("Not yet implemented")
    }

    override fun boostParty(roomId: String): Call<PartyBoostInfo> {
        TODO("Not yet implemented")
    }

    override fun getFolloweeRooms(): Call<RecommendRoomListResponse> {
        TODO("Not yet implemented")
    }

    override fun getFolloweeRoomPaging(offset: Int, limit: Int): Call<RecommendRoomListResponse> {
        TODO("Not yet implemented")
    }

    override fun getRecommendedRooms(
        category: String?,
        action: String,
        miniOnBoarding: Boolean
    ): Call<RecommendRoomListResponse> {
        TODO("Not yet implemented")
    }

    override fun searchRoom(searchKey: String): Call<RecommendRoomListResponse> {
        TODO("Not yet implemented")
    }

    override fun randomParty(category: String?): Call<PartyRoom> {
        TODO("Not yet implemented")
    }

    override fun rewardPositiveBehavior(request: PositiveBehaviorRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun sendViolationKeywords(
        roomId: String,
        request: ViolationKeywordsRequest
    ): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getBGMCategoryList(): Call<BGMCategoryListResponse> {
        TODO("Not yet implemented")
    }

    override fun getBGMSongList(categoryId: String): Call<BGMSongListResponse> {
        TODO("Not yet implemented")
    }

    /**
     * Returns six fixed rows plus an entry built from the caller's own profile. The rows do not
     * depend on boardType or boardTime. Down the list, the second LeaderboardRank argument runs 1
     * to 6, while the first repeats 1000, 800, 500, so rows four to six repeat rows one to three
     * with higher second values.
     */
    override fun getLeaderBoard(
        boardType: String,
        boardTime: String
    ): Call<LeaderBoardResponse> {
        // A new ArrayList is built on every call, so a caller that changes the list it receives
        // does not affect any later response.
        val rows = ArrayList<Leaderboard>().apply {
            // Across the first three rows, room takes three forms: non-null with a non-empty
            // second field, non-null with both text fields empty, and null. Rows four to six
            // repeat that pattern.
            add(
                Leaderboard(
                    user = UserProfile().apply {
                        id = "3cb48832-f791-46b8-9d27-1bbe729a4a60"
                        firstName = "Alex"
                        avatarUrl =
                            "https://files.dev.example/avatar/original/85493994-bead-4484-80bc-2a85291772bc.jpg"
                    },
                    rank = LeaderboardRank(1000, 1),
                    room = LeaderboardRoom("", "Creator", 1)
                )
            )
            add(
                Leaderboard(
                    user = UserProfile().apply {
                        id = "28603f12-b2ae-42d4-801c-9fe4e64ce532"
                        firstName = "Robin"
                        avatarUrl =
                            "https://files.dev.example/avatar/original/6aeaa912-3b0e-42cd-9f0e-a0e74971b515.jpg"
                    },
                    rank = LeaderboardRank(800, 2),
                    room = LeaderboardRoom("", "", 22)
                )
            )
            // room is null here. Any consumer of these rows has to accept a Leaderboard without a
            // room, as it must for the sixth row and for every summary row.
            add(
                Leaderboard(
                    user = UserProfile().apply {
                        id = "04464710-fe94-485d-b27e-f4bbd441610f"
                        firstName = "Morgan"
                        avatarUrl =
                            "https://images.files.example/avatar/original/b1d3d4b1-f607-4e5f-8981-7305c71aa357.png"
                    },
                    rank = LeaderboardRank(500, 3),
                    room = null,
                )
            )
            // This row has the same user id as the first row, so code that keys rows by user id
            // sees this user twice: once with second rank value 1 and once with 4.
            add(
                Leaderboard(
                    user = UserProfile().apply {
                        id = "3cb48832-f791-46b8-9d27-1bbe729a4a60"
                        firstName = "Alex"
                        avatarUrl =
                            "https://files.dev.example/avatar/original/85493994-bead-4484-80bc-2a85291772bc.jpg"
                    },
                    rank = LeaderboardRank(1000, 4),
                    room = LeaderboardRoom("", "Creator", 25)
                )
            )
            add(
                Leaderboard(
                    user = UserProfile().apply {
                        id = "28603f12-b2ae-42d4-801c-9fe4e64ce532"
                        firstName = "Robin"
                        avatarUrl =
                            "https://files.dev.example/avatar/original/6aeaa912-3b0e-42cd-9f0e-a0e74971b515.jpg"
                    },
                    rank = LeaderboardRank(800, 5),
                    room = LeaderboardRoom("", "", 22)
                )
            )
            add(
                Leaderboard(
                    user = UserProfile().apply {
                        id = "04464710-fe94-485d-b27e-f4bbd441610f"
                        firstName = "Morgan"
                        avatarUrl =
                            "https://images.files.example/avatar/original/b1d3d4b1-f607-4e5f-8981-7305c71aa357.png"
                    },
                    rank = LeaderboardRank(500, 6),
                    room = null,
                )
            )
        }

        // The !! throws NullPointerException here, before any Call is created, if
        // CommonModule.getMyProfile() returns null. The caller's entry uses the three-argument
        // LeaderboardRank (400, 20, 100), and its second value of 20 falls outside the 1 to 6
        // range of the listed rows. getLeaderBoard is invoked on the proxy returned by
        // returningResponse, which is a separate PartyAPI instance, so this does not recurse into
        // this method. The two arguments reach that proxy, but they do not change the payload that
        // is already built.
        return delegate.returningResponse(
            LeaderBoardResponse(
                rows,
                Leaderboard(
                    user = CommonModule.getMyProfile()!!,
                    rank = LeaderboardRank(400, 20, 100),
                    room = null,
                )
            )
        ).getLeaderBoard(boardType, boardTime)
    }

    /**
     * Ignores limit. Whatever its value, the response holds exactly three rows plus the caller's
     * entry; for example, limit 1 and limit 50 both yield three rows.
     */
    override fun getLeaderBoardSummary(limit: Int): Call<LeaderBoardResponse> {
        val rows = ArrayList<Leaderboard>().apply {
            // These are the same three user ids and the same first and second rank values as the
            // top three rows of getLeaderBoard, but every room here is null.
            add(
                Leaderboard(
                    user = UserProfile().apply {
                        id = "3cb48832-f791-46b8-9d27-1bbe729a4a60"
                        firstName = "Alex"
                        avatarUrl =
                            "https://files.dev.example/avatar/original/85493994-bead-4484-80bc-2a85291772bc.jpg"
                    },
                    rank = LeaderboardRank(1000, 1),
                    room = null,
                )
            )
            add(
                Leaderboard(
                    user = UserProfile().apply {
                        id = "28603f12-b2ae-42d4-801c-9fe4e64ce532"
                        firstName = "Robin"
                        avatarUrl =
                            "https://files.dev.example/avatar/original/6aeaa912-3b0e-42cd-9f0e-a0e74971b515.jpg"
                    },
                    rank = LeaderboardRank(800, 2),
                    room = null,
                )
            )
            add(
                Leaderboard(
                    user = UserProfile().apply {
                        id = "04464710-fe94-485d-b27e-f4bbd441610f"
                        firstName = "Morgan"
                        avatarUrl =
                            "https://images.files.example/avatar/original/b1d3d4b1-f607-4e5f-8981-7305c71aa357.png"
                    },
                    rank = LeaderboardRank(500, 3),
                    room = null,
                )
            )
        }

        // The same !! precondition on CommonModule.getMyProfile() applies as in getLeaderBoard.
        // Here the caller's entry uses the two-argument LeaderboardRank with second value 4, which
        // follows directly after the three listed rows.
        return delegate.returningResponse(
            LeaderBoardResponse(
                rows,
                Leaderboard(
                    user = CommonModule.getMyProfile()!!,
                    rank = LeaderboardRank(400, 4),
                    room = null,
                )
            )
        ).getLeaderBoardSummary(limit)
    }

    override fun updatePartyVideo(
        roomId: String,
        action: String,
        request: PartyVideoRequest
    ): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getPartyVideo(roomId: String): Call<PartyVideo> {
        TODO("Not yet implemented")
    }

    override fun inviteMic(roomId: String, broadcasterId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun removeMic(roomId: String, broadcasterId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun removeMyselfMic(roomId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getRoomTitleModeration(roomId: String): Call<PartyTitleModeration> {
        TODO("Not yet implemented")
    }

    override fun getFirstPurchaseGifts(): Call<FirstGiftListResponse> {
        TODO("Not yet implemented")
    }

    override fun getMyBagGifts(): Call<BagGiftListResponse> {
        TODO("Not yet implemented")
    }

    override fun sendBagGift(
        roomId: String,
        sendGiftRequest: SendBagGiftRequest
    ): Call<SendGiftResponse> {
        TODO("Not yet implemented")
    }

    override fun sendBagFrame(
        roomId: String,
        sendGiftRequest: SendBagGiftRequest
    ): Call<SendGiftResponse> {
        TODO("Not yet implemented")
    }

    override fun sendBagGiftFromUser(
        roomId: String,
        sendUserGiftRequest: SendBagUserGiftRequest
    ): Call<SendGiftResponse> {
        TODO("Not yet implemented")
    }

    /**
     * Returns two draw tiers built from the same ten mapped gifts. The economy tier keeps
     * catalogue order and the luxury tier uses reverse order. Both have gemCost 15, requiredDraws
     * 8 and currentDraws 0; only the gift order and the daily gift differ between them.
     */
    override fun getLuckyDrawGifts(): Call<LuckyDrawGiftListResponse> {
        // Every gift gets the same flags whatever its own "free" value in the JSON, including the
        // priced ones. With ten gifts at a percentage of 0.1f each, the percentages add up to
        // 1.0. Indexing with [0] below relies on getGifts() returning a non-empty list, and it
        // throws IndexOutOfBoundsException if it is empty.
        val luckyDrawGifts = getGifts().map { LuckyDrawGift(it, dailyGift = true, percentage = .1f, quantity = 1) }
        // The economy daily gift is the first catalogue entry. The luxury daily gift is
        // takeLast(1)[0], the last entry, which is also the first element of the reversed luxury
        // list. asReversed returns a reversed view over luckyDrawGifts rather than a copy, so both
        // tiers hold the same LuckyDrawGift objects.
        val response = LuckyDrawGiftListResponse(
            economy = LuckyDraw(
                gifts = luckyDrawGifts,
                gemCost = 15,
                dailyGift = LuckyDrawDailyGift(
                    gift = luckyDrawGifts[0].gift,
                    requiredDraws = 8,
                    currentDraws = 0
                )
            ),
            luxury = LuckyDraw(
                gifts = luckyDrawGifts.asReversed(),
                gemCost = 15,
                dailyGift = LuckyDrawDailyGift(
                    gift = luckyDrawGifts.takeLast(1)[0].gift,
                    requiredDraws = 8,
                    currentDraws = 0
                )
            )
        )

        // This calls getLuckyDrawGifts on the delegate's proxy, not on this instance, so the
        // response built above is what the returned Call delivers.
        return delegate.returningResponse(response).getLuckyDrawGifts()
    }

    /**
     * Returns the gifts for one draw request. The result depends only on request.batchCount, and
     * nothing is recorded between calls, so currentDraws stays 0 however many draws are made.
     */
    override fun startLuckDraw(request: LuckyDrawRequest): Call<LuckyDrawResponse> {
        // Built the same way as in getLuckyDrawGifts: ten gifts, each with percentage 0.1f and
        // quantity 1.
        var luckyDrawGifts = getGifts().map { LuckyDrawGift(it, dailyGift = true, percentage = .1f, quantity = 1) }
        // Only a batchCount of exactly 1 trims the list. Any other value, including 0, 5 or 10,
        // keeps all ten gifts. For example, batchCount 1 yields only the first catalogue entry,
        // while batchCount 5 still yields ten entries.
        if(request.batchCount == 1) luckyDrawGifts = luckyDrawGifts.take(1)
        // In both branches the daily gift is the first catalogue entry, because take(1) keeps
        // element 0. requiredDraws is 10 here but 8 in getLuckyDrawGifts, so the two responses
        // report different values for the same field.
        val response = LuckyDrawResponse(
            gifts = luckyDrawGifts,
            dailyGift = LuckyDrawDailyGift(
                gift = luckyDrawGifts[0].gift,
                requiredDraws = 10,
                currentDraws = 0
            )
        )
        // The request reaches the proxy's startLuckDraw only to produce the Call; the payload
        // built above is already fixed and is what that Call returns.
        return delegate.returningResponse(response).startLuckDraw(request)
    }

    override fun getLuckDrawHistory(page: Int, limit: Int): Call<LuckyDrawHistoryResponse> {
        TODO("Not yet implemented")
    }

    /**
     * Parses the embedded catalogue again on every call and returns a new list, so
     * getLuckyDrawGifts and startLuckDraw each map their own Gift objects. The function is public
     * and not part of PartyAPI, so other code can read the same catalogue directly.
     */
    fun getGifts(): List<Gift> {
        // The string holds ten entries in ascending showOrder: 1 to 8, then 23 and 24, so list
        // position and showOrder differ for the last two. Those two entries have giftType 1 and a
        // numeric giftExpiryDays; the other eight have giftType 0 and a null giftExpiryDays. Only
        // the second entry has free set to true and gemPrice 0, and only the first has mysteryBox
        // set to true.
        val giftJson = "{\n" +
                "\"gifts\":[\n" +
                "{\n" +
                "\"id\":\"58fb6987-4af5-4dd6-9276-e5eb8049ce7b\",\n" +
                "\"name\":\"Mystery Box\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/gift-assets/mystery_box/58fb6987-4af5-4dd6-9276-e5eb8049ce7b.png\",\n" +
                "\"svgaUrl\":\"\",\n" +
                "\"gemPrice\":19,\n" +
                "\"showOrder\":1,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":0,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":null,\n" +
                "\"createdTime\":1608183077640,\n" +
                "\"updatedTime\":1608183077640,\n" +
                "\"free\":false,\n" +
                "\"special\":false,\n" +
                "\"mysteryBox\":true\n" +
                "},\n" +
                "{\n" +
                "\"id\":\"23ef75f6-634b-4748-bae8-5d4577329f88\",\n" +
                "\"name\":\"Heart\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/gift-assets/heart/23ef75f6-634b-4748-bae8-5d4577329f88.png\",\n" +
                "\"svgaUrl\":\"https://files-v2.dev.example/gift-assets/heart/23ef75f6-634b-4748-bae8-5d4577329f88.svga\",\n" +
                "\"gemPrice\":0,\n" +
                "\"showOrder\":2,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":0,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":null,\n" +
                "\"createdTime\":1608183077640,\n" +
                "\"updatedTime\":1608183077640,\n" +
                "\"free\":true,\n" +
                "\"special\":false,\n" +
                "\"mysteryBox\":false\n" +
                "},\n" +
                "{\n" +
                "\"id\":\"6bd14758-b7a5-47f3-91bf-9ded373cbd17\",\n" +
                "\"name\":\"Lolipop\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/gift-assets/lolipop/6bd14758-b7a5-47f3-91bf-9ded373cbd17.png\",\n" +
                "\"svgaUrl\":\"https://files-v2.dev.example/gift-assets/lolipop/6bd14758-b7a5-47f3-91bf-9ded373cbd17.svga\",\n" +
                "\"gemPrice\":1,\n" +
                "\"showOrder\":3,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":0,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":null,\n" +
                "\"createdTime\":1608183077640,\n" +
                "\"updatedTime\":1608183077640,\n" +
                "\"free\":false,\n" +
                "\"special\":false,\n" +
                "\"mysteryBox\":false\n" +
                "},\n" +
                "{\n" +
                "\"id\":\"94566dee-864f-4352-8f4b-ac570e796c80\",\n" +
                "\"name\":\"Golden Mic\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/gift-assets/golden_mic/94566dee-864f-4352-8f4b-ac570e796c80.png\",\n" +
                "\"svgaUrl\":\"https://files-v2.dev.example/gift-assets/golden_mic/94566dee-864f-4352-8f4b-ac570e796c80.svga\",\n" +
                "\"gemPrice\":5,\n" +
                "\"showOrder\":4,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":0,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":null,\n" +
                "\"createdTime\":1608183077640,\n" +
                "\"updatedTime\":1608183077640,\n" +
                "\"free\":false,\n" +
                "\"special\":true,\n" +
                "\"mysteryBox\":false\n" +
                "},\n" +
                "{\n" +
                "\"id\":\"9b367a35-386f-4abb-84d7-d3b6b8e944e2\",\n" +
                "\"name\":\"Love Balloons\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/gift-assets/love_alloons/9b367a35-386f-4abb-84d7-d3b6b8e944e2.png\",\n" +
                "\"svgaUrl\":\"https://files-v2.dev.example/gift-assets/love_alloons/9b367a35-386f-4abb-84d7-d3b6b8e944e2.svga\",\n" +
                "\"gemPrice\":19,\n" +
                "\"showOrder\":5,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":0,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":null,\n" +
                "\"createdTime\":1608183077640,\n" +
                "\"updatedTime\":1608183077640,\n" +
                "\"free\":false,\n" +
                "\"special\":true,\n" +
                "\"mysteryBox\":false\n" +
                "},\n" +
                "{\n" +
                "\"id\":\"d5402ae6-e5b5-4414-9aa6-8a24b03ae62a\",\n" +
                "\"name\":\"Spaceship\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/gift-assets/spaceship/d5402ae6-e5b5-4414-9aa6-8a24b03ae62a.png\",\n" +
                "\"svgaUrl\":\"https://files-v2.dev.example/gift-assets/spaceship/d5402ae6-e5b5-4414-9aa6-8a24b03ae62a.svga\",\n" +
                "\"gemPrice\":199,\n" +
                "\"showOrder\":6,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":0,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":null,\n" +
                "\"createdTime\":1608183077640,\n" +
                "\"updatedTime\":1608183077640,\n" +
                "\"free\":false,\n" +
                "\"special\":true,\n" +
                "\"mysteryBox\":false\n" +
                "},\n" +
                "{\n" +
                "\"id\":\"a21e3273-0d79-4033-a532-2b1218627de6\",\n" +
                "\"name\":\"Flying House\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/gift-assets/flying_house/a21e3273-0d79-4033-a532-2b1218627de6.png\",\n" +
                "\"svgaUrl\":\"https://files-v2.dev.example/gift-assets/flying_house/a21e3273-0d79-4033-a532-2b1218627de6.svga\",\n" +
                "\"gemPrice\":599,\n" +
                "\"showOrder\":7,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":0,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":null,\n" +
                "\"createdTime\":1608183077640,\n" +
                "\"updatedTime\":1608183077640,\n" +
                "\"free\":false,\n" +
                "\"special\":true,\n" +
                "\"mysteryBox\":false\n" +
                "},\n" +
                "{\n" +
                "\"id\":\"8af84560-7da5-46db-a3d4-6ab17a373338\",\n" +
                "\"name\":\"Lamborghini\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/gift-assets/lamborghini/8af84560-7da5-46db-a3d4-6ab17a373338.png\",\n" +
                "\"svgaUrl\":\"https://files-v2.dev.example/gift-assets/lamborghini/8af84560-7da5-46db-a3d4-6ab17a373338.svga\",\n" +
                "\"gemPrice\":7777,\n" +
                "\"showOrder\":8,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":0,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":null,\n" +
                "\"createdTime\":1608183077640,\n" +
                "\"updatedTime\":1608183077640,\n" +
                "\"free\":false,\n" +
                "\"special\":true,\n" +
                "\"mysteryBox\":false\n" +
                "},\n" +
                "{\n" +
                "\"id\":\"c65214f4-feae-4410-ba05-9cf1925516d0\",\n" +
                "\"name\":\"Cozy Scarf\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/avatar-frame-assets/avatar-frame-24/c65214f4-feae-4410-ba05-9cf1925516d0.png\",\n" +
                "\"svgaUrl\":\"https://files-v2.dev.example/avatar-frame-assets/avatar-frame-24/c65214f4-feae-4410-ba05-9cf1925516d0.svga\",\n" +
                "\"gemPrice\":999,\n" +
                "\"showOrder\":23,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":1,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":7,\n" +
                "\"createdTime\":1611206721511,\n" +
                "\"updatedTime\":1611206721511,\n" +
                "\"free\":false,\n" +
                "\"special\":true,\n" +
                "\"mysteryBox\":false\n" +
                "},\n" +
                "{\n" +
                "\"id\":\"87267535-4dea-4c4c-9442-c8670f897698\",\n" +
                "\"name\":\"Far Away Galaxy\",\n" +
                "\"imageUrl\":\"https://files-v2.dev.example/avatar-frame-assets/avatar-frame-18/87267535-4dea-4c4c-9442-c8670f897698.png\",\n" +
                "\"svgaUrl\":\"https://files-v2.dev.example/avatar-frame-assets/avatar-frame-18/87267535-4dea-4c4c-9442-c8670f897698.svga\",\n" +
                "\"gemPrice\":2999,\n" +
                "\"showOrder\":24,\n" +
                "\"forSale\":true,\n" +
                "\"scaleType\":\"AspectFit\",\n" +
                "\"giftType\":1,\n" +
                "\"giftFormat\":\"SVGA\",\n" +
                "\"giftExpiryDays\":15,\n" +
                "\"createdTime\":1611206721511,\n" +
                "\"updatedTime\":1611206721511,\n" +
                "\"free\":false,\n" +
                "\"special\":true,\n" +
                "\"mysteryBox\":false\n" +
                "}]}"

        // fromJson maps the top-level gifts array onto GiftList, and a malformed string makes Gson
        // throw JsonSyntaxException here. The returned list keeps the order of the string, and the
        // lucky-draw methods depend on that order for their first and last gifts, so reordering
        // entries changes which gift each tier shows as its daily gift.
        return MyGson.gson.fromJson(giftJson, GiftList::class.java).gifts
    }
}
