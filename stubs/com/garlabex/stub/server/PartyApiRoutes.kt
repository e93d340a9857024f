// Stands in for the backend of the app's PartyAPI (com.garlabex.supermario.remote): voice party rooms
// (create, alerting followers, list by category, followed, search, random, join, settings, end, expiry),
// seats on the mic, managers, kicks, invites, gifts and frames (store, bag, first-recharge gifts, sending,
// records, room gift boards), levels, boost, title moderation, room video, music, global leaderboards and
// the lucky draw.
// Rooms live in table("rooms") (seed "rooms"), gifts in table("gifts"), songs in table("songs").
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.bool
import com.garlabex.stub.server.State.Companion.int
import com.garlabex.stub.server.State.Companion.obj
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import io.agora.rtc.RtcEngine
import java.util.Calendar

object PartyApiRoutes : Routes {
    var dailyRoomQuota = 10
    var roomPageSize = 20
    var roomLifetimeMs = 24 * 3600 * 1000L
    var maxBroadcasters = 8
    var boostFullValue = 100
    var boostDurationMs = 15 * 60 * 1000L
    var maxBoostsPerRoom = 3
    var titleChangesPerDay = 5
    var bagItemDays = 7
    var random = java.util.Random()
    /** What GET agora-app-id answers; a test may change it to see the app store a new id. */
    var agoraAppId = "stand-in-agora-app-id"
    var agoraAppIdVersion = 1

    /** Title words that moderation catches (status Caught, category Inappropriate), each with its subcategory. */
    val bannedWords = mutableMapOf("nsfw" to "Sexual content", "nude" to "Nudity", "drugs" to "Drugs")

    /** The moderation of [title], as rooms and events carry it: Caught with category Inappropriate and the first banned word's subcategory, or Pass. */
    fun titleModeration(title: String): JsonObject = JsonObject().apply {
        val sub = bannedWords.entries.firstOrNull { title.lowercase().contains(it.key) }?.value
        addProperty("status", if (sub != null) "Caught" else "Pass")
        if (sub != null) { addProperty("category", "Inappropriate"); addProperty("subCategory", sub) }
    }

    /** Levels by gems spent on gifts and draws: rank, required gems, title. */
    val levels = listOf(Triple(1, 0, "Newcomer"), Triple(2, 100, "Bronze"), Triple(3, 500, "Silver"), Triple(4, 2000, "Gold"), Triple(5, 10000, "Diamond"))

    private val ROOM_FIELDS = listOf("id", "hostId", "category", "title", "announcement", "background", "expiryTime", "ended", "endedReason",
        "creator", "joinFrom", "roomType", "inviteSource", "playingVideo", "videoVendor")

    override fun register(router: Router) {
        // GET /mario/audio-room/user/quota-titles : PartyQuota
        router.get("/mario/audio-room/user/quota-titles") { x ->
            JsonObject().apply {
                addProperty("quota", maxOf(0, dailyRoomQuota - createdToday(x.state, x.userId)))
                add("suggestedTitles", JsonObject().apply {
                    x.state.table("roomTitleSuggestions").values.forEach { add(it.str("id"), it.arr("titles")?.deepCopy() ?: JsonArray()) }
                })
                add("abtest", JsonObject().apply { addProperty("FE_FT_suggestedTitles", config(x.state, "FE_FT_suggestedTitles")) })
            }
        }

        // GET /mario/audio-room/room?searchKey= : RecommendRoomListResponse
        router.get("/mario/audio-room/room") { x ->
            val key = x.query("searchKey")?.trim()?.lowercase() ?: ""
            recommendList(x, live(x.state).filter { r ->
                val c = x.state.user(r.str("creator"))
                key.isNotEmpty() && (r.int("roomType") ?: 0) == 0 && listOfNotNull(r.str("title"), r.str("announcement"), c?.str("firstName"), c?.str("handle"))
                    .any { it.lowercase().contains(key) }
            })
        }

        // GET /mario/audio-room/random-room?category= : PartyRoom
        router.get("/mario/audio-room/random-room") { x ->
            val cat = x.query("category")?.takeIf { it != "All" }
            val list = live(x.state).filter { r ->
                (r.int("roomType") ?: 0) == 0 && (cat == null || r.str("category") == cat) && x.userId !in ids(r, "kicked") && x.userId !in ids(r, "members")
            }
            if (list.isEmpty()) throw ApiError(404, "RoomNotFound", "No room to join right now")
            roomJson(x.state, list[random.nextInt(list.size)])
        }

        // GET /mario/audio-room/rooms/{roomId} : PartyRoom
        router.get("/mario/audio-room/rooms/{roomId}") { x -> roomJson(x.state, room(x)) }

        // GET /mario/audio-room/recommendation-rooms?category=&action=&miniOnBoarding= : RecommendRoomListResponse
        router.get("/mario/audio-room/recommendation-rooms") { x ->
            val s = x.state
            val me = x.userId
            val list = when (val cat = x.query("category")) {
                null, "", "All" -> live(s).filter { (it.int("roomType") ?: 0) == 0 }
                "Following" -> followeeRooms(x)
                "School" -> {
                    val school = schoolOf(s, me)?.str("id")
                    live(s).filter { school != null && it.str("schoolId") == school }
                }
                else -> live(s).filter { (it.int("roomType") ?: 0) == 0 && it.str("category") == cat }
            }
            // "refresh" starts over, "loadMore" goes on from where this caller's last page ended
            val cursor = s.table("roomCursors").getOrPut("$me|${x.query("category")}") { JsonObject().apply { addProperty("offset", 0) } }
            val from = if (x.query("action") == "loadMore") cursor.int("offset") ?: 0 else 0
            cursor.addProperty("offset", from + roomPageSize)
            recommendList(x, list.drop(from).take(roomPageSize))
        }

        // GET /mario/audio-room/followee-rooms[?offset=&limit=] : RecommendRoomListResponse
        router.get("/mario/audio-room/followee-rooms") { x ->
            val all = followeeRooms(x)
            recommendList(x, if (x.query("limit") == null) all else all.drop(x.queryInt("offset", 0)).take(x.queryInt("limit", 10)))
        }

        // GET /mario/audio-room/join-room?roomId=&impressionId=&origin= : PartyToken
        router.get("/mario/audio-room/join-room") { x ->
            val s = x.state
            val r = s.table("rooms")[x.query("roomId")] ?: throw ApiError(404, "RoomNotFound", "No such room")
            val me = x.userId
            // a user punished for breaking the rules (restrictions table, "audioRoomUntil" in ms) is refused with the seconds left
            val left = (s.table("restrictions")[me]?.get("audioRoomUntil")?.asLong ?: 0L) - System.currentTimeMillis()
            if (left > 0) throw ApiError(403, "JoinAudioRoomRestriction", "You are restricted from audio rooms", mapOf("remainingTime" to left / 1000))
            if (isOver(r)) throw ApiError(400, "RoomEnded", "This room has ended")
            if (me in ids(r, "kicked")) throw ApiError(403, "KickedOffRoom", "You were removed from this room")
            val origin = x.query("origin")?.toIntOrNull()
            if ((r.int("roomType") ?: 0) == 1 && me != r.str("creator") && me !in ids(r, "members") && (origin == null || origin !in 700..799) &&
                !CommonApiRoutes.isFollowing(s, r.str("creator")!!, me))
                throw ApiError(403, "PrivateRoomRestrictedException", "Only invited users can join this room")
            val schoolId = r.str("schoolId")
            if (schoolId != null && me != r.str("creator") && schoolOf(s, me)?.str("id") != schoolId)
                throw ApiError(403, "SchoolNotVerified", "Only members of the school can join")
            join(s, r, me)
        }

        // GET /mario/room-invites/{inviteId} : PartyInviteInfo
        router.get("/mario/room-invites/{inviteId}") { x ->
            val s = x.state
            val inv = s.table("roomInvites")[x.param("inviteId")] ?: throw ApiError(404, "InviteNotFound", "No such invite")
            val r = s.table("rooms")[inv.str("roomId")] ?: throw ApiError(404, "RoomNotFound", "No such room")
            JsonObject().apply {
                add("creator", lmk(s, x.userId, r.str("creator")!!, r))
                add("inviter", lmk(s, x.userId, inv.str("userId")!!, r))
                add("room", roomJson(s, r))
                addProperty("inviteId", inv.str("id"))
            }
        }

        // GET /mario/audio-room/user/gift-bag-items : BagGiftListResponse
        router.get("/mario/audio-room/user/gift-bag-items") { x ->
            val now = System.currentTimeMillis()
            JsonObject().apply {
                add("items", JsonArray().apply {
                    x.state.table("bagItems").values.filter { it.str("userId") == x.userId && (it.get("expiredTime")?.asLong ?: 0L) > now }
                        .sortedBy { it.get("expiredTime").asLong }.forEach { b ->
                            val g = x.state.table("gifts")[b.str("giftId")] ?: return@forEach
                            add(JsonObject().apply {
                                addProperty("id", b.str("id")); add("expiredTime", b.get("expiredTime"))
                                add("giftDetail", g.deepCopy().apply { addProperty("bagId", b.str("id")); add("bagExpiredTime", b.get("expiredTime")) })
                            })
                        }
                })
            }
        }

        // GET|POST /mario/audio-room/rooms/{roomId}/video[:{action}] : PartyVideo
        router.get("/mario/audio-room/rooms/{roomId}/video") { x ->
            val v = room(x).obj("video") ?: throw ApiError(404, "VideoNotFound", "No video is playing")
            v.deepCopy().apply { addProperty("serverTime", System.currentTimeMillis()) }
        }
        router.post("/mario/audio-room/rooms/{roomId}/video:{action}") { x ->
            val r = room(x)
            requireManager(r, x.userId)
            val action = x.param("action")
            val b = x.body
            val now = System.currentTimeMillis()
            if (action == "off") {
                r.remove("video")
                r.addProperty("playingVideo", false)
                r.remove("videoVendor")
                return@post Unit
            }
            if (action !in listOf("on", "play", "pause", "seek")) throw ApiError(400, "BadRequest", "Unknown video action $action")
            val videoId = b.str("videoId") ?: throw ApiError(400, "BadRequest", "videoId")
            val old = r.obj("video")?.takeIf { it.str("videoId") == videoId }
            val v = old ?: JsonObject().apply {
                addProperty("videoId", videoId); addProperty("roomId", r.str("id")); addProperty("progress", 0f)
                x.state.table("youtubeVideos")[videoId]?.let { yt ->
                    yt.addProperty("viewCount", ((yt.str("viewCount")?.toLongOrNull() ?: 0L) + 1).toString())
                    addProperty("cover", yt.str("thumbnailUrl")); addProperty("channel", yt.str("channelTitle"))
                    addProperty("viewCount", yt.str("viewCount")); addProperty("duration", YoutubeApiRoutes.seconds(yt.str("duration")))
                    addProperty("videoTitle", yt.str("title"))
                }
            }
            v.addProperty("vendor", b.str("vendor") ?: "YouTube")
            b.str("videoTitle")?.let { v.addProperty("videoTitle", it) }
            b.int("duration")?.let { v.addProperty("duration", it) }
            b.get("progress")?.takeIf { !it.isJsonNull }?.let { v.addProperty("progress", it.asFloat) }
            if (action == "on" && old == null) v.addProperty("state", "Paused")
            if (action == "play") v.addProperty("state", "Playing")
            if (action == "pause") v.addProperty("state", "Paused")
            v.addProperty("action", action)
            v.addProperty("updatedTime", now)
            r.add("video", v)
            r.addProperty("playingVideo", true)
            r.addProperty("videoVendor", v.str("vendor"))
            Unit
        }

        // GET /mario/audio-room/rooms/{roomId}/leaderboard/{received|sent}-gifts?page=&limit= : GiftRankResponse
        for (kind in listOf("received", "sent")) {
            router.get("/mario/audio-room/rooms/{roomId}/leaderboard/$kind-gifts") { x ->
                val r = room(x)
                val by = if (kind == "received") "recipientId" else "senderId"
                val sums = records(x.state).filter { it.str("roomId") == r.str("id") }.groupBy { it.str(by)!! }
                    .mapValues { e -> e.value.sumOf { it.int("value") ?: 0 } }.entries.sortedByDescending { it.value }
                val limit = x.queryInt("limit", 20)
                JsonObject().apply {
                    add("ranks", JsonArray().apply {
                        sums.drop(x.queryInt("page", 0) * limit).take(limit).forEach { e ->
                            add(JsonObject().apply { addProperty("giftValue", e.value); add("profile", lmk(x.state, x.userId, e.key, r)) })
                        }
                    })
                }
            }
        }

        // GET /mario/audio-room/user/{received|sent}-gifts and /mario/audio-room/users/{recipientId}/received-gifts : GiftRecordListResponse
        router.get("/mario/audio-room/user/received-gifts") { x -> giftRecords(x, x.userId, "recipientId") }
        router.get("/mario/audio-room/user/sent-gifts") { x -> giftRecords(x, x.userId, "senderId") }
        router.get("/mario/audio-room/users/{recipientId}/received-gifts") { x -> giftRecords(x, x.param("recipientId"), "recipientId") }

        // GET /mario/audio-room/user/level : LevelInfo
        router.get("/mario/audio-room/user/level") { x ->
            val spent = gemSpent(x.state, x.userId)
            val cur = levelOf(spent)
            val next = levels.firstOrNull { it.first == cur.first + 1 }
            JsonObject().apply {
                addProperty("currentGemSpent", spent); addProperty("currentLevelRank", cur.first); addProperty("currentLevelRequiredGems", cur.second)
                addProperty("nextLevelRank", next?.first); addProperty("nextLevelRequiredGems", next?.second)
            }
        }

        // GET /mario/audio-room/agora-app-id : AgoraAppIdResponse (the Agora stand-in takes any id)
        router.get("/mario/audio-room/agora-app-id") { JsonObject().apply { addProperty("version", agoraAppIdVersion); addProperty("appId", agoraAppId) } }

        // GET /avatar-frame?userIds=&userIds= : UserFrameListResponse
        router.get("/avatar-frame") { x ->
            JsonObject().apply {
                add("avatarFrames", JsonArray().apply {
                    x.url.queryParameterValues("userIds").filterNotNull().flatMap { it.split(',') }.distinct().forEach { id ->
                        val f = activeFrame(x.state, id) ?: return@forEach
                        add(JsonObject().apply { add("avatarFrame", f); addProperty("userId", id) })
                    }
                })
            }
        }

        // GET /mario/audio-room/store/first-recharge-free-gifts : FirstGiftListResponse (seed "firstRechargeGifts")
        router.get("/mario/audio-room/store/first-recharge-free-gifts") { x ->
            JsonObject().apply {
                add("gifts", JsonArray().apply {
                    x.state.table("firstRechargeGifts").values.forEach { f ->
                        val g = x.state.table("gifts")[f.str("giftId")] ?: return@forEach
                        add(JsonObject().apply { add("gift", g.deepCopy()); addProperty("quantity", f.int("quantity") ?: 1) })
                    }
                })
            }
        }

        // GET /mario/audio-room/store/gifts?page=&limit= : GiftListResponse
        router.get("/mario/audio-room/store/gifts") { x ->
            val limit = x.queryInt("limit", 1024)
            val list = x.state.table("gifts").values.sortedBy { it.int("showOrder") ?: 0 }.drop(x.queryInt("page", 0) * limit).take(limit)
            JsonObject().apply { add("gifts", JsonArray().apply { list.forEach { add(it.deepCopy()) } }) }
        }

        // GET /mario/games/lucky-draw/available-gifts : LuckyDrawGiftListResponse (seed "luckyDraws")
        router.get("/mario/games/lucky-draw/available-gifts") { x ->
            JsonObject().apply {
                add("economy", luckyDraw(x.state, x.userId, "Economy"))
                add("luxury", luckyDraw(x.state, x.userId, "Luxury"))
            }
        }

        // POST /mario/games/lucky-draw/draws : LuckyDrawRequest -> LuckyDrawResponse
        router.post("/mario/games/lucky-draw/draws") { x -> draw(x) }

        // GET /mario/games/lucky-draw/user/draws?page=&limit= : LuckyDrawHistoryResponse
        router.get("/mario/games/lucky-draw/user/draws") { x ->
            val limit = x.queryInt("limit", 10)
            val list = x.state.list("luckyDrawHistory").filter { it.str("userId") == x.userId }.reversed()
                .drop(x.queryInt("page", 0) * limit).take(limit)
            JsonObject().apply {
                add("draws", JsonArray().apply {
                    list.forEach { h ->
                        val g = x.state.table("gifts")[h.str("giftId")] ?: return@forEach
                        add(JsonObject().apply {
                            add("gift", g.deepCopy()); addProperty("id", h.str("id")); addProperty("type", h.str("type"))
                            add("createdTime", h.get("createdTime")); addProperty("gemCost", h.int("gemCost") ?: 0)
                            addProperty("dailyGift", h.bool("dailyGift") ?: false)
                        })
                    }
                })
            }
        }

        // GET /mario/audio-room/rooms/{roomId}/last-messages : MessageRecordResponse (see recordMessage)
        router.get("/mario/audio-room/rooms/{roomId}/last-messages") { x ->
            JsonObject().apply { add("messages", JsonArray().apply { room(x).arr("messages")?.forEach { add(it) } }) }
        }

        // POST /mario/audio-room/moderation/positive-behavior : PositiveBehaviorRequest
        router.post("/mario/audio-room/moderation/positive-behavior") { x ->
            x.state.list("positiveBehavior").add(x.body.deepCopy().apply {
                addProperty("userId", x.userId); addProperty("createdAt", System.currentTimeMillis())
            })
            Unit
        }

        // POST /mario/audio-room/rooms/{roomId}/moderation/violation-keywords : ViolationKeywordsRequest
        router.post("/mario/audio-room/rooms/{roomId}/moderation/violation-keywords") { x ->
            x.state.list("reports").add(x.body.deepCopy().apply {
                addProperty("id", x.state.newId()); addProperty("itemType", "audioRoomMessage"); addProperty("roomId", x.param("roomId"))
                addProperty("violatorId", x.userId); addProperty("createdAt", System.currentTimeMillis())
            })
            Unit
        }

        // Sending gifts and frames (SendGiftRequest, SendUserGiftRequest, SendBagGiftRequest, SendBagUserGiftRequest) : SendGiftResponse
        router.post("/mario/audio-room/rooms/{roomId}/user-gifts") { x ->
            val r = room(x)
            send(x, r, gift(x, x.body.str("giftId")), recipients(x), null, x.body.str("origin") ?: "AudioRoom")
        }
        router.post("/rooms/{roomId}/avatar-frame-gift") { x ->
            val r = room(x)
            send(x, r, gift(x, x.body.str("giftId")), recipients(x), null, x.body.str("origin") ?: "AudioRoom")
        }
        router.post("/users/{recipientId}/user-gift") { x ->
            send(x, null, gift(x, x.body.str("giftId")), listOf(x.param("recipientId")), null, originName(x.body.int("giftOrigin")))
        }
        router.post("/mario/audio-room/rooms/{roomId}/bag-user-gift") { x -> sendBag(x, room(x), x.body.str("recipientId"), "AudioRoom") }
        router.post("/rooms/{roomId}/bag-avatar-frame-gift") { x -> sendBag(x, room(x), x.body.str("recipientId"), "AudioRoom") }
        router.post("/users/{recipientId}/bag-user-gift") { x -> sendBag(x, null, x.param("recipientId"), originName(x.body.int("giftOrigin"))) }

        // Mic seats: POST|DELETE broadcasters/{id}, DELETE broadcaster (the caller)
        router.post("/mario/audio-room/rooms/{roomId}/broadcasters/{broadcasterId}") { x ->
            val r = liveRoom(x)
            val id = x.param("broadcasterId")
            if (id != x.userId) requireManager(r, x.userId)
            if (id !in ids(r, "members")) throw ApiError(400, "UserNotInRoom", "The user is not in this room")
            val seats = ids(r, "broadcasters")
            if (id !in seats && seats.size >= maxBroadcasters) throw ApiError(400, "BroadcasterFull", "All seats are taken")
            addId(r, "broadcasters", id)
            Unit
        }
        router.delete("/mario/audio-room/rooms/{roomId}/broadcasters/{broadcasterId}") { x ->
            val r = room(x)
            val id = x.param("broadcasterId")
            if (id != x.userId) requireManager(r, x.userId)
            if (id == r.str("creator") && id != x.userId) throw ApiError(403, "PermissionDenied", "The creator cannot be removed")
            removeId(r, "broadcasters", id)
            Unit
        }
        router.delete("/mario/audio-room/rooms/{roomId}/broadcaster") { x -> removeId(room(x), "broadcasters", x.userId); Unit }

        // Managers: POST|DELETE managers/{id} (creator only), DELETE manager (the caller steps down)
        router.post("/mario/audio-room/rooms/{roomId}/managers/{managerId}") { x ->
            val r = liveRoom(x)
            requireCreator(r, x.userId)
            val id = x.param("managerId")
            if (id !in ids(r, "members")) throw ApiError(400, "UserNotInRoom", "The user is not in this room")
            addId(r, "managers", id)
            Unit
        }
        router.delete("/mario/audio-room/rooms/{roomId}/managers/{managerId}") { x ->
            val r = room(x)
            requireCreator(r, x.userId)
            removeId(r, "managers", x.param("managerId"))
            Unit
        }
        router.delete("/mario/audio-room/rooms/{roomId}/manager") { x -> removeId(room(x), "managers", x.userId); Unit }

        // POST /mario/audio-room/rooms/{roomId}/room:end : EndRoomRequest
        router.post("/mario/audio-room/rooms/{roomId}/room:end") { x ->
            val r = room(x)
            requireManager(r, x.userId)
            endRoom(x.state, r, x.body.str("endedReason") ?: "UserManual")
            Unit
        }

        // POST /mario/audio-room/room : CreateRoomRequest -> CreateRoomResponse
        router.post("/mario/audio-room/room") { x ->
            val b = x.body
            x.state.table("rooms").values.firstOrNull { it.str("creator") == x.userId && !isOver(it) }?.let { r ->
                if (b.str("dedupKey") != null && r.str("dedupKey") == b.str("dedupKey")) return@post createResponse(x, r)
                throw ApiError(409, "AlreadyExistActiveRoom", "You already have an active room")
            }
            if (createdToday(x.state, x.userId) >= dailyRoomQuota) throw ApiError(400, "QuotaNotEnough", "No rooms left for today")
            val r = createRoom(x, b.str("title") ?: "", b.str("category") ?: "", b.str("announcement"), b.str("background") ?: "", b.int("type") ?: 0)
            b.str("dedupKey")?.let { r.addProperty("dedupKey", it) }
            createResponse(x, r)
        }

        // PUT /mario/audio-room/rooms/{roomId}/room-setting : UpdateRoomInfoRequest
        router.put("/mario/audio-room/rooms/{roomId}/room-setting") { x ->
            val r = liveRoom(x)
            requireManager(r, x.userId)
            val b = x.body
            b.str("title")?.takeIf { it != r.str("title") }?.let { t ->
                val day = startOfDay(System.currentTimeMillis())
                val changes = x.state.list("roomTitleChanges").count { it.str("roomId") == r.str("id") && it.get("createdAt").asLong >= day }
                if (changes >= titleChangesPerDay) throw ApiError(400, "TitleUpdateLimited", "The title was changed too often today")
                x.state.list("roomTitleChanges").add(JsonObject().apply {
                    addProperty("roomId", r.str("id")); addProperty("userId", x.userId); addProperty("createdAt", System.currentTimeMillis())
                })
                r.addProperty("title", t)
                moderate(r)
            }
            for (f in listOf("announcement", "category", "background")) b.str(f)?.let { r.addProperty(f, it) }
            b.int("type")?.let { r.addProperty("roomType", it) }
            r.addProperty("updatedAt", System.currentTimeMillis())
            Unit
        }

        // GET|PUT /mario/audio-room/rooms/{roomId}/boost : PartyBoostInfo
        router.get("/mario/audio-room/rooms/{roomId}/boost") { x -> boostInfo(room(x)) }
        router.put("/mario/audio-room/rooms/{roomId}/boost") { x ->
            val r = liveRoom(x)
            val info = boostInfo(r)
            when (info.str("status")) {
                "LimitExceeded" -> throw ApiError(400, "ExceedMaxBoostTimes", "This room was boosted too many times")
                "Boosting" -> throw ApiError(400, "RoomBoosting", "The room is being boosted")
                "NotReady" -> throw ApiError(400, "BoostNotReady", "Send more gifts to fill the boost bar")
            }
            r.addProperty("boostPoints", 0)
            r.addProperty("boostCount", (r.int("boostCount") ?: 0) + 1)
            r.addProperty("boostedUntil", System.currentTimeMillis() + boostDurationMs)
            r.addProperty("boostedBy", x.userId)
            boostInfo(r)
        }

        // GET /mario/audio-room/rooms/{roomId}/latest-room-title : PartyTitleModeration
        router.get("/mario/audio-room/rooms/{roomId}/latest-room-title") { x ->
            val r = room(x)
            (r.obj("titleModeration") ?: moderate(r)).deepCopy()
        }

        // POST /mario/audio-room/rooms/{roomId}/room:expire : PartyExpireInfo (ends a room whose time ran out)
        router.post("/mario/audio-room/rooms/{roomId}/room:expire") { x ->
            val r = room(x)
            val expired = isOver(r)
            if (expired && r.bool("ended") != true) endRoom(x.state, r, "AutoExpire")
            JsonObject().apply { addProperty("expired", expired) }
        }

        // DELETE /mario/audio-room/rooms/{roomId}/users/{kickedUserId} : KickOffResponse
        router.delete("/mario/audio-room/rooms/{roomId}/users/{kickedUserId}") { x ->
            val r = room(x)
            val id = x.param("kickedUserId")
            requireManager(r, x.userId)
            if (id == r.str("creator") || (id in ids(r, "managers") && x.userId != r.str("creator")))
                throw ApiError(403, "PermissionDenied", "You cannot remove this user")
            leave(r, id)
            addId(r, "kicked", id)
            JsonObject().apply { addProperty("id", uidOf(id)); addProperty("status", "Kicked") }
        }

        // GET /mario/audio-room/global-leaderboard?boardType=&boardTime= and .../summary?limit= : LeaderBoardResponse
        router.get("/mario/audio-room/global-leaderboard") { x ->
            leaderboard(x, x.query("boardType") ?: "Sender", x.query("boardTime") ?: "Daily", 50)
        }
        router.get("/mario/audio-room/global-leaderboard/summary") { x -> leaderboard(x, "Sender", "Daily", x.queryInt("limit", 3)) }

        // GET /mario/audio-room/bgm-category : BGMCategoryListResponse; GET bgm-categories/{categoryId}/songs : BGMSongListResponse
        router.get("/mario/audio-room/bgm-category") { x ->
            JsonObject().apply { add("bgmCategoryList", JsonArray().apply { x.state.table("bgmCategories").values.forEach { add(it.deepCopy()) } }) }
        }
        router.get("/mario/audio-room/bgm-categories/{categoryId}/songs") { x ->
            val cat = x.state.table("bgmCategories")[x.param("categoryId")] ?: throw ApiError(404, "NotFound", "No such category")
            JsonObject().apply {
                add("songsList", JsonArray().apply {
                    x.state.table("songs").values.filter { it.str("categoryId") == cat.str("id") }.forEach { add(it.deepCopy().apply { add("category", cat.deepCopy()) }) }
                })
            }
        }
    }

    // ---- rooms ----

    private fun room(x: Exchange): JsonObject = x.state.table("rooms")[x.param("roomId")] ?: throw ApiError(404, "RoomNotFound", "No such room")
    private fun liveRoom(x: Exchange): JsonObject = room(x).also { if (isOver(it)) throw ApiError(400, "RoomEnded", "This room has ended") }

    fun isOver(r: JsonObject) = r.bool("ended") == true || (r.get("expiryTime")?.asLong ?: Long.MAX_VALUE) <= System.currentTimeMillis()

    /** Rooms that have not ended, boosted ones first, then by member count. */
    fun live(s: State): List<JsonObject> {
        val now = System.currentTimeMillis()
        return s.table("rooms").values.filter { !isOver(it) }
            .sortedWith(compareByDescending<JsonObject> { (it.get("boostedUntil")?.asLong ?: 0L) > now }.thenByDescending { ids(it, "members").size })
    }

    /** The PartyRoom JSON of a stored room. */
    fun roomJson(s: State, r: JsonObject) = JsonObject().apply {
        for (f in ROOM_FIELDS) r.get(f)?.let { add(f, it.deepCopy()) }
        r.str("schoolId")?.let { s.table("schools")[it] }?.let { add("school", it.deepCopy().apply { remove("members") }) }
    }

    /** Creates a room for the caller (quota and active-room checks are the caller's) and joins them to it; each follower gets an in-app alert. */
    fun createRoom(x: Exchange, title: String, category: String, announcement: String?, background: String, type: Int): JsonObject {
        val s = x.state
        val now = System.currentTimeMillis()
        val r = JsonObject().apply {
            addProperty("id", s.newId()); addProperty("hostId", x.userId); addProperty("creator", x.userId)
            addProperty("category", category); addProperty("title", title); addProperty("announcement", announcement)
            addProperty("background", background); addProperty("roomType", type); addProperty("expiryTime", now + roomLifetimeMs)
            addProperty("ended", false); addProperty("playingVideo", false); addProperty("createdAt", now)
            add("members", JsonArray()); add("broadcasters", JsonArray().apply { add(x.userId) })
        }
        if (category == "School") schoolOf(s, x.userId)?.let { r.addProperty("schoolId", it.str("id")) }
        moderate(r)
        s.table("rooms")[r.str("id")!!] = r
        s.table("follows").values.filter { it.str("followeeId") == x.userId }.map { it.str("followerId")!! }.forEach { f ->
            ChatApiRoutes.bumpBadge(s, f, "audioRoomFollowTabBadgeCount")
            val type = if (r.str("schoolId")?.let { it == schoolOf(s, f)?.str("id") } == true) "audioRoomFollowAlertSchool" else "audioRoomFollowAlert"
            FeedApiRoutes.notify(x, f, type, if (type == "audioRoomFollowAlert") title else "started an Audio Room at your school: $title", "lmk://$type?roomId=${r.str("id")}")
        }
        return r
    }

    fun createResponse(x: Exchange, r: JsonObject) = JsonObject().apply {
        add("room", roomJson(x.state, r))
        add("token", join(x.state, r, x.userId))
        add("abtest", abtest(x.state))
    }

    /** Puts the user in the room (leaving any other room) and returns the PartyToken. */
    fun join(s: State, r: JsonObject, userId: String): JsonObject {
        s.table("rooms").values.filter { it !== r && userId in ids(it, "members") }.forEach { leave(it, userId) }
        addId(r, "members", userId)
        val inv = s.table("roomInvites").values.firstOrNull { it.str("roomId") == r.str("id") && it.str("userId") == userId }
            ?: JsonObject().apply {
                // invite codes are "AR" and 8 more characters, the only form the app takes from a link
                addProperty("id", "AR" + s.newId().substring(0, 8)); addProperty("roomId", r.str("id")); addProperty("userId", userId)
                s.table("roomInvites")[str("id")!!] = this
            }
        val lv = levelOf(gemSpent(s, userId))
        return JsonObject().apply {
            addProperty("inviteId", inv.str("id"))
            add("level", JsonObject().apply { addProperty("id", "level-${lv.first}"); addProperty("rank", lv.first); addProperty("title", lv.third) })
            // The rtcToken and rtmToken here are just "rtc-" and "rtm-" joined to a fresh id. They
            // are not tokens built from an Agora app certificate, with a channel, uid and expiry
            // signed in, as Agora's own token builders make them.
            addProperty("rtcToken", "rtc-" + s.newId()); addProperty("rtmToken", "rtm-" + s.newId())
            addProperty("uid", uidOf(userId))
            add("partyRoom", roomJson(s, r))
            add("abtest", abtest(s))
        }
    }

    fun leave(r: JsonObject, userId: String) {
        for (f in listOf("members", "broadcasters", "managers")) removeId(r, f, userId)
    }

    fun endRoom(s: State, r: JsonObject, reason: String) {
        r.addProperty("ended", true)
        r.addProperty("endedReason", reason)
        r.addProperty("endedAt", System.currentTimeMillis())
        r.addProperty("playingVideo", false)
        r.remove("video")
        r.remove("videoVendor")
        for (f in listOf("members", "broadcasters", "managers")) r.add(f, JsonArray())
        // As the server bans the room's voice channel: its RTC members are disconnected (reason 3).
        RtcEngine.disconnectChannel(r.str("id"))
    }

    /** Stores a message (the app's PartyMessage JSON string) in a room's history, the newest 50 kept. */
    fun recordMessage(s: State, roomId: String, messageData: String) {
        val r = s.table("rooms")[roomId] ?: return
        val list = r.arr("messages") ?: JsonArray().also { r.add("messages", it) }
        list.add(messageData)
        while (list.size() > 50) list.remove(0)
    }

    private fun followeeRooms(x: Exchange) = live(x.state).filter { r ->
        val c = r.str("creator")!!
        c != x.userId && (CommonApiRoutes.isFollowing(x.state, x.userId, c) || ids(r, "members").any { CommonApiRoutes.isFollowing(x.state, x.userId, it) }) &&
            ((r.int("roomType") ?: 0) == 0 || CommonApiRoutes.isFollowing(x.state, c, x.userId))
    }

    private fun recommendList(x: Exchange, rooms: List<JsonObject>): JsonObject {
        val batch = x.state.newId()
        return JsonObject().apply {
            add("rooms", JsonArray().apply {
                rooms.forEach { r ->
                    val c = r.str("creator")!!
                    val members = ids(r, "members")
                    add(JsonObject().apply {
                        addProperty("batchId", batch)
                        addProperty("memberCount", members.size)
                        add("room", roomJson(x.state, r))
                        add("roomMember", JsonArray().apply { (listOf(c) + members.filter { it != c }).forEach { add(lmk(x.state, x.userId, it, r)) } })
                    })
                }
            })
        }
    }

    private fun createdToday(s: State, userId: String): Int {
        val day = startOfDay(System.currentTimeMillis())
        return s.table("rooms").values.count { it.str("creator") == userId && (it.get("createdAt")?.asLong ?: 0L) >= day }
    }

    /** Sets and returns the room's title moderation: Caught when the title has a banned word. */
    private fun moderate(r: JsonObject): JsonObject {
        val title = r.str("title") ?: ""
        val m = titleModeration(title).apply {
            addProperty("roomId", r.str("id")); addProperty("title", title); addProperty("createdTime", System.currentTimeMillis())
        }
        r.add("titleModeration", m)
        return m
    }

    private fun boostInfo(r: JsonObject): JsonObject {
        val cur = minOf(r.int("boostPoints") ?: 0, boostFullValue)
        val status = when {
            (r.get("boostedUntil")?.asLong ?: 0L) > System.currentTimeMillis() -> "Boosting"
            (r.int("boostCount") ?: 0) >= maxBoostsPerRoom -> "LimitExceeded"
            cur >= boostFullValue -> "Ready"
            else -> "NotReady"
        }
        return JsonObject().apply { addProperty("boostCurValue", cur); addProperty("boostFullValue", boostFullValue); addProperty("status", status) }
    }

    private fun requireCreator(r: JsonObject, userId: String) {
        if (r.str("creator") != userId) throw ApiError(403, "PermissionDenied", "Only the room creator can do this")
    }

    private fun requireManager(r: JsonObject, userId: String) {
        if (r.str("creator") != userId && userId !in ids(r, "managers")) throw ApiError(403, "PermissionDenied", "Only the creator or a manager can do this")
    }

    fun roleOf(r: JsonObject, userId: String) = when (userId) {
        r.str("creator") -> "Creator"
        in ids(r, "managers") -> "Manager"
        else -> "Audience"
    }

    /** A stable Agora uid for a user. */
    fun uidOf(userId: String) = (userId.hashCode() and 0x7fffffff) % 1_000_000_000 + 1

    /** A user as the app's LMKProfile, seen by viewer, with the role in room when given. */
    fun lmk(s: State, viewer: String?, userId: String, room: JsonObject? = null): JsonObject {
        val u = s.user(userId)
        return JsonObject().apply {
            addProperty("id", userId)
            addProperty("uid", uidOf(userId))
            if (room != null) addProperty("role", roleOf(room, userId))
            addProperty("firstName", u?.str("firstName") ?: "")
            for (f in listOf("avatarUrl", "gender", "lastName", "profileMessage", "ageSegment", "locationBucket")) u?.str(f)?.let { addProperty(f, it) }
            addProperty("premium", isPremium(u))
            activeFrame(s, userId)?.let { add("avatarFrame", it) }
            if (viewer != null && viewer != userId) {
                val following = CommonApiRoutes.isFollowing(s, viewer, userId)
                addProperty("followed", following)
                addProperty("followStatus", (if (following) 1 else 0) + if (CommonApiRoutes.isFollowing(s, userId, viewer)) 2 else 0)
            }
        }
    }

    fun isPremium(u: JsonObject?): Boolean {
        val m = u?.obj("membership") ?: return false
        val exp = m.get("expireTime")?.asLong ?: 0L
        return m.str("plan") in listOf("weekly", "monthly", "trimonthly", "sixmonthly") && (exp == 0L || exp > System.currentTimeMillis())
    }

    fun schoolOf(s: State, userId: String): JsonObject? =
        s.table("schools").values.firstOrNull { sc -> sc.arr("members")?.any { it.asString == userId } == true }

    private fun abtest(s: State) = JsonObject().apply { addProperty("FE_FT_audioRoomSnapSticker", config(s, "FE_FT_audioRoomSnapSticker")) }
    private fun config(s: State, key: String) = s.remoteConfig.firstOrNull { it.str("key") == key }?.str("value") ?: "Default"

    fun ids(o: JsonObject, name: String): List<String> = o.arr(name)?.map { it.asString } ?: emptyList()
    fun addId(o: JsonObject, name: String, id: String) {
        val a = o.arr(name) ?: JsonArray().also { o.add(name, it) }
        if (a.none { it.asString == id }) a.add(id)
    }
    fun removeId(o: JsonObject, name: String, id: String) {
        val a = o.arr(name) ?: return
        a.firstOrNull { it.asString == id }?.let { a.remove(it) }
    }

    fun startOfDay(t: Long): Long = Calendar.getInstance().apply {
        timeInMillis = t; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun startOfWeek(t: Long): Long = Calendar.getInstance().apply {
        timeInMillis = startOfDay(t); firstDayOfWeek = Calendar.MONDAY
        while (get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) add(Calendar.DAY_OF_MONTH, -1)
    }.timeInMillis

    // ---- gifts, frames, levels ----

    /** Every gift sent: {id, giftId, senderId, recipientId, roomId, value, origin, createdAt}. */
    private fun records(s: State) = s.list("giftRecords")

    private fun gift(x: Exchange, id: String?): JsonObject = x.state.table("gifts")[id] ?: throw ApiError(404, "GiftNotFound", "No such gift")

    private fun recipients(x: Exchange): List<String> =
        x.body.arr("recipientIds")?.map { it.asString }?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "BadRequest", "recipientIds")

    private fun originName(o: Int?) = when (o) { 1 -> "Profile"; 2 -> "Chat"; else -> "Profile" }

    private fun sendBag(x: Exchange, r: JsonObject?, recipientId: String?, origin: String): JsonObject {
        val s = x.state
        val item = s.table("bagItems")[x.body.str("giftBagItemId")]
        if (item == null || item.str("userId") != x.userId || (item.get("expiredTime")?.asLong ?: 0L) <= System.currentTimeMillis())
            throw ApiError(404, "BagItemNotFound", "The item is not in your bag")
        val res = send(x, r, gift(x, item.str("giftId")), listOf(recipientId ?: throw ApiError(400, "BadRequest", "recipientId")), item, origin)
        s.table("bagItems").remove(item.str("id"))
        return res
    }

    /** Sends a gift or frame (from the bag when bagItem is given) to recipients; SendGiftResponse. */
    private fun send(x: Exchange, r: JsonObject?, g: JsonObject, to: List<String>, bagItem: JsonObject?, origin: String): JsonObject {
        val s = x.state
        val me = x.userId
        if (r != null && isOver(r)) throw ApiError(400, "RoomEnded", "This room has ended")
        to.forEach { if (s.user(it) == null) throw ApiError(404, "DeletedUser", "No such user") }
        val price = g.int("gemPrice") ?: 0
        val frame = (g.int("giftType") ?: 0) == 1
        if (frame) to.forEach { id ->
            val cur = activeFrame(s, id)
            if (cur != null && (cur.int("gemPrice") ?: 0) > price) throw ApiError(400, "AvatarFramePriceLowerThanCurrent", "The recipient wears a more valuable frame")
        }
        val cost = if (bagItem != null || g.bool("free") == true) 0 else price * to.size
        val gems = s.user(me)?.obj("wallet")?.int("gems") ?: 0
        if (cost > gems) throw ApiError(400, "GemsNotEnough", "Not enough gems", mapOf("required" to cost, "gems" to gems))
        val before = gemSpent(s, me)
        if (cost > 0) { s.addGems(me, -cost, "sendGift"); addSpent(s, me, cost) }
        val now = System.currentTimeMillis()
        val details = JsonArray()
        for (id in to) {
            records(s).add(JsonObject().apply {
                addProperty("id", s.newId()); addProperty("giftId", g.str("id")); addProperty("senderId", me); addProperty("recipientId", id)
                addProperty("roomId", r?.str("id")); addProperty("value", price); addProperty("origin", origin); addProperty("createdAt", now)
            })
            if (frame) s.user(id)!!.add("avatarFrame", JsonObject().apply {
                addProperty("id", g.str("id")); addProperty("svgaUrl", g.str("svgaUrl")); addProperty("giftFormat", g.str("giftFormat"))
                addProperty("imageUrl", g.str("imageUrl")); addProperty("gemPrice", price)
                addProperty("expiryTime", now + maxOf(1, g.int("giftExpiryDays") ?: 1) * 86400000L)
            })
            details.add(JsonObject().apply { add("gift", g.deepCopy()); add("recipient", lmk(s, me, id, r)) })
        }
        if (r != null) r.addProperty("boostPoints", (r.int("boostPoints") ?: 0) + price * to.size)
        val after = gemSpent(s, me)
        return JsonObject().apply {
            add("levelUp", JsonArray().apply {
                levels.filter { it.second in (before + 1)..after }.forEach { l ->
                    add(JsonObject().apply { addProperty("id", "level-${l.first}"); addProperty("rank", l.first); addProperty("requiredGems", l.second); addProperty("title", l.third) })
                }
            })
            add("sendGiftDetails", details)
        }
    }

    private fun giftRecords(x: Exchange, userId: String, by: String): JsonObject {
        val s = x.state
        val all = records(s).filter { it.str(by) == userId }.reversed()
        val limit = x.queryInt("limit", 10)
        return JsonObject().apply {
            addProperty("giftTotalValue", all.sumOf { it.int("value") ?: 0 })
            add("giftDetails", JsonArray().apply {
                all.drop(x.queryInt("page", 0) * limit).take(limit).forEach { rec ->
                    val g = s.table("gifts")[rec.str("giftId")] ?: return@forEach
                    add(JsonObject().apply {
                        add("gift", g.deepCopy()); add("sender", lmk(s, x.userId, rec.str("senderId")!!))
                        add("recipient", lmk(s, x.userId, rec.str("recipientId")!!)); addProperty("recordId", rec.str("id"))
                    })
                }
            })
        }
    }

    /** The user's avatar frame while it has not expired. */
    fun activeFrame(s: State, userId: String): JsonObject? =
        s.user(userId)?.obj("avatarFrame")?.takeIf { (it.get("expiryTime")?.asLong ?: 0L) >= System.currentTimeMillis() }?.deepCopy()

    fun gemSpent(s: State, userId: String) = s.table("partyLevels")[userId]?.int("gemSpent") ?: 0
    private fun addSpent(s: State, userId: String, gems: Int) {
        val o = s.table("partyLevels").getOrPut(userId) { JsonObject().apply { addProperty("id", userId); addProperty("gemSpent", 0) } }
        o.addProperty("gemSpent", (o.int("gemSpent") ?: 0) + gems)
    }
    private fun levelOf(spent: Int) = levels.last { it.second <= spent }

    private fun addToBag(s: State, userId: String, g: JsonObject) {
        val days = (g.int("giftExpiryDays") ?: 0).takeIf { it > 0 } ?: bagItemDays
        val id = s.newId()
        s.table("bagItems")[id] = JsonObject().apply {
            addProperty("id", id); addProperty("userId", userId); addProperty("giftId", g.str("id"))
            addProperty("expiredTime", System.currentTimeMillis() + days * 86400000L); addProperty("createdAt", System.currentTimeMillis())
        }
    }

    /** At the user's first gem purchase (POST /user/gemPackets), puts the first-recharge gifts in their bag (once). */
    fun grantFirstRechargeGifts(s: State, userId: String) {
        val u = s.user(userId) ?: return
        if (u.bool("firstRechargeGiftsGranted") == true) return
        u.addProperty("firstRechargeGiftsGranted", true)
        s.table("firstRechargeGifts").values.forEach { f ->
            val g = s.table("gifts")[f.str("giftId")] ?: return@forEach
            repeat(f.int("quantity") ?: 1) { addToBag(s, userId, g) }
        }
    }

    // ---- lucky draw ----

    private fun drawConfig(s: State, type: String) = s.table("luckyDraws")[type] ?: throw ApiError(400, "BadRequest", "Unknown draw type $type")

    private fun drawsToday(s: State, userId: String, type: String): Int {
        val day = startOfDay(System.currentTimeMillis())
        return s.list("luckyDrawHistory").count { it.str("userId") == userId && it.str("type") == type && it.bool("dailyGift") != true && it.get("createdTime").asLong >= day }
    }

    private fun dailyGift(s: State, userId: String, c: JsonObject) = JsonObject().apply {
        add("gift", s.table("gifts")[c.str("dailyGiftId")]?.deepCopy() ?: JsonObject())
        addProperty("requiredDraws", c.int("requiredDraws") ?: 0)
        addProperty("currentDraws", minOf(drawsToday(s, userId, c.str("id")!!), c.int("requiredDraws") ?: 0))
    }

    private fun luckyDraw(s: State, userId: String, type: String): JsonObject {
        val c = drawConfig(s, type)
        return JsonObject().apply {
            add("gifts", JsonArray().apply {
                c.arr("gifts")?.forEach { e ->
                    val o = e.asJsonObject
                    val g = s.table("gifts")[o.str("giftId")] ?: return@forEach
                    add(JsonObject().apply { add("gift", g.deepCopy()); addProperty("dailyGift", false); add("percentage", o.get("percentage")) })
                }
            })
            addProperty("gemCost", c.int("gemCost") ?: 0)
            add("dailyGift", dailyGift(s, userId, c))
        }
    }

    private fun draw(x: Exchange): JsonObject {
        val s = x.state
        val me = x.userId
        val c = drawConfig(s, x.body.str("type") ?: "")
        val type = c.str("id")!!
        val count = (x.body.int("batchCount") ?: 1).coerceIn(1, 100)
        val unit = c.int("gemCost") ?: 0
        val cost = unit * count
        val gems = s.user(me)?.obj("wallet")?.int("gems") ?: 0
        if (cost > gems) throw ApiError(400, "GemsNotEnough", "Not enough gems", mapOf("required" to cost, "gems" to gems))
        s.addGems(me, -cost, "luckyDraw")
        addSpent(s, me, cost)
        val pool = c.arr("gifts")!!.map { it.asJsonObject }
        val total = pool.sumOf { it.get("percentage").asDouble }
        val required = c.int("requiredDraws") ?: 0
        val hadDaily = drawsToday(s, me, type) >= required
        val won = LinkedHashMap<String, Int>()
        val now = System.currentTimeMillis()
        repeat(count) {
            var p = random.nextDouble() * total
            val pick = pool.firstOrNull { p -= it.get("percentage").asDouble; p < 0 } ?: pool.last()
            val g = s.table("gifts")[pick.str("giftId")] ?: return@repeat
            won[g.str("id")!!] = (won[g.str("id")!!] ?: 0) + 1
            addToBag(s, me, g)
            s.list("luckyDrawHistory").add(JsonObject().apply {
                addProperty("id", s.newId()); addProperty("userId", me); addProperty("giftId", g.str("id")); addProperty("type", type)
                addProperty("createdTime", now); addProperty("gemCost", unit); addProperty("dailyGift", false)
            })
        }
        val gifts = JsonArray()
        won.forEach { (id, n) ->
            val pct = pool.first { it.str("giftId") == id }.get("percentage")
            gifts.add(JsonObject().apply { add("gift", s.table("gifts")[id]!!.deepCopy()); addProperty("dailyGift", false); add("percentage", pct); addProperty("quantity", n) })
        }
        if (!hadDaily && drawsToday(s, me, type) >= required) s.table("gifts")[c.str("dailyGiftId")]?.let { g ->
            addToBag(s, me, g)
            s.list("luckyDrawHistory").add(JsonObject().apply {
                addProperty("id", s.newId()); addProperty("userId", me); addProperty("giftId", g.str("id")); addProperty("type", type)
                addProperty("createdTime", now); addProperty("gemCost", 0); addProperty("dailyGift", true)
            })
            gifts.add(JsonObject().apply { add("gift", g.deepCopy()); addProperty("dailyGift", true); addProperty("quantity", 1) })
        }
        return JsonObject().apply { add("gifts", gifts); add("dailyGift", dailyGift(s, me, c)) }
    }

    // ---- leaderboards ----

    private fun leaderboard(x: Exchange, type: String, time: String, limit: Int): JsonObject {
        val s = x.state
        val now = System.currentTimeMillis()
        val since = if (time == "Weekly") startOfWeek(now) else startOfDay(now)
        val recs = records(s).filter { it.get("createdAt").asLong >= since }
        val key: (JsonObject) -> String? = when (type) {
            "Receiver" -> { r -> r.str("recipientId") }
            "Creator" -> { r -> r.str("roomId")?.let { s.table("rooms")[it]?.str("creator") } }
            else -> { r -> r.str("senderId") }
        }
        val sums = recs.mapNotNull { r -> key(r)?.let { it to (r.int("value") ?: 0) } }.groupBy({ it.first }, { it.second })
            .mapValues { it.value.sum() }.filter { it.value > 0 && s.user(it.key) != null }.entries.sortedByDescending { it.value }
        fun entry(userId: String, rank: Int?, spent: Int, gap: Int?): JsonElement = JsonObject().apply {
            add("user", CommonApiRoutes.profileFor(s, x.userId, s.user(userId)!!))
            add("rank", JsonObject().apply { addProperty("gemSpent", spent); addProperty("rank", rank); addProperty("almostGemSpent", gap) })
            live(s).firstOrNull { userId in ids(it, "members") }?.let { r ->
                add("room", JsonObject().apply {
                    addProperty("roomId", r.str("id")); addProperty("roomRole", roleOf(r, userId)); addProperty("roomMemberCount", ids(r, "members").size)
                })
            }
        }
        val mine = sums.indexOfFirst { it.key == x.userId }
        return JsonObject().apply {
            add("boardItems", JsonArray().apply {
                sums.take(limit).forEachIndexed { i, e -> add(entry(e.key, i + 1, e.value, if (i == 0) 0 else sums[i - 1].value - e.value)) }
            })
            if (mine >= 0) add("myself", entry(x.userId, mine + 1, sums[mine].value, if (mine == 0) 0 else sums[mine - 1].value - sums[mine].value))
            else add("myself", entry(x.userId, null, 0, (sums.getOrNull(minOf(limit, sums.size) - 1)?.value ?: 0) + 1))
        }
    }
}
