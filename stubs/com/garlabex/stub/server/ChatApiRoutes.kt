// Stands in for the backend of the app's ChatAPI (com.garlabex.chat.remote): other users' profiles
// and visits, settings and location, the caller's Q&A questions and their answers, interests,
// blocks and feedback, wallet, store, memberships (purchases verified against State only), badges,
// uploads, web image search, journeys and contests. Remote config is in CommonApiRoutes.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.bool
import com.garlabex.stub.server.State.Companion.int
import com.garlabex.stub.server.State.Companion.obj
import com.garlabex.stub.server.State.Companion.orNull
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Calendar
import okhttp3.MultipartReader

object ChatApiRoutes : Routes {
    /** Badge counter names of SyncBadgeRequest and the InAppBadge field each one sets. */
    private val BADGES = linkedMapOf(
        "questionAnswer" to "questionAnswerCount", "profileView" to "profileViewCount",
        "followFeedBadgeCount" to "followFeedBadgeCount", "followingNotification" to "followingNotificationCount",
        "audioRoomFollowTabBadgeCount" to "audioRoomFollowTabBadgeCount", "audioRoomSchoolTabBadgeCount" to "audioRoomSchoolTabBadgeCount",
        "schoolActivateBadgeCount" to "schoolActivateBadgeCount", "inviteFriendReminder" to "inviteFriendReminder",
        "specialQuestionReminder" to "specialQuestionReminder", "wvmpBadgeCount" to "wvmpBadgeCount",
        "inviteFriendBadgeCount" to "inviteFriendBadgeCount", "scheduledRoomBadgeCount" to "scheduledRoomBadgeCount",
    )

    /** Daily check-in rewards by consecutive day (the app's RemoteConfig.checkinAmount is 5). */
    var dailyRewards = listOf(5, 5, 10, 10, 15, 15, 20)
    var journeyReward = 5

    override fun register(router: Router) {
        // GET /conversations?webCode= : WebCodeInfo of a question's web code
        router.get("/conversations") { x ->
            val code = x.query("webCode") ?: return@get Router.PASS
            val q = x.state.table("questions").values.firstOrNull { it.str("webCode").equals(code.trim(), ignoreCase = true) }
                ?: throw ApiError(404, "NotFound", "No such code")
            val owner = x.state.user(q.str("userId")) ?: throw ApiError(404, "DeletedUser", "Owner is gone")
            JsonObject().apply {
                addProperty("avatarUrl", owner.str("avatarUrl")); addProperty("conversationId", owner.str("id"))
                addProperty("firstName", owner.str("firstName")); addProperty("lastName", owner.str("lastName"))
                addProperty("iconUrl", q.str("iconImageUrl")); addProperty("memberCount", 2)
                addProperty("title", q.str("title")); addProperty("type", "user")
                addProperty("userId", owner.str("id")); addProperty("webCode", q.str("webCode"))
            }
        }

        // GET /users/{id}?trackView=&origin= : UserProfile as the caller sees it; trackView records a visit
        router.get("/users/{id}") { x ->
            val s = x.state
            val id = x.param("id")
            val u = s.user(id) ?: throw ApiError(404, "DeletedUser", "No such user")
            if (id == x.userId) return@get CommonApiRoutes.profile(u, true)
            if (x.query("trackView") == "true") {
                val key = "$id|${x.userId}"
                val v = s.table("visits").getOrPut(key) {
                    JsonObject().apply { addProperty("id", key); addProperty("userId", id); addProperty("visitorId", x.userId); addProperty("count", 0) }
                }
                v.addProperty("count", (v.int("count") ?: 0) + 1)
                v.addProperty("lastVisitAt", System.currentTimeMillis())
                x.query("origin")?.let { v.addProperty("origin", it) }
                bumpBadge(s, id, "profileView")
                bumpBadge(s, id, "wvmpBadgeCount")
            }
            CommonApiRoutes.profileFor(s, x.userId, u)
        }

        // GET /users/{id}/match : UserMatchConfig
        router.get("/users/{id}/match") { x -> matchConfig(x.state, x.param("id")) }

        // GET|PUT /user/settings : UserSetting
        router.get("/user/settings") { x -> settings(x.state, x.userId) }
        router.put("/user/settings") { x ->
            val st = settings(x.state, x.userId)
            for ((k, v) in x.body.entrySet()) if (!v.isJsonNull) st.add(k, v.deepCopy())
            st.str("targetGender")?.let { x.user.addProperty("targetGender", it) }
            st.bool("showPost")?.let { x.user.addProperty("showPost", it) }
            st
        }

        // POST /user/location : UserLocation -> UserSetting
        router.post("/user/location") { x ->
            val st = settings(x.state, x.userId)
            x.body.str("country")?.let { st.addProperty("country", it); x.user.addProperty("country", it) }
            x.body.str("isoCountryCode")?.let { st.addProperty("isoCountryCode", it); x.user.addProperty("isoCountryCode", it) }
            x.user.add("location", x.body.deepCopy())
            st
        }

        // PATCH /questions/answer:markRead {questionIds}
        router.patch("/questions/answer:markRead") { x ->
            val ids = (x.json?.takeIf { it.isJsonArray }?.asJsonArray ?: x.body.arr("questionIds") ?: JsonArray()).map { it.asString }
            x.state.table("answers").values.filter { it.str("questionId") in ids && it.int("status") == 0 && ownsQuestion(x, it.str("questionId")) }
                .forEach { it.addProperty("status", 1) }
            recountAnswerBadge(x.state, x.userId)
            Unit
        }

        // PUT /user/push-notification-tokens : PushTokenRequest
        router.put("/user/push-notification-tokens") { x ->
            x.state.table("pushTokens")[x.userId] = x.body.deepCopy().apply { addProperty("id", x.userId) }
            Unit
        }

        // DELETE|PUT /user/questions/{questionId}/answers/{answerId}
        router.delete("/user/questions/{questionId}/answers/{answerId}") { x ->
            val a = answerOf(x)
            a.addProperty("status", -1)
            recountAnswerBadge(x.state, x.userId)
            Unit
        }
        router.put("/user/questions/{questionId}/answers/{answerId}") { x ->
            val a = answerOf(x)
            a.addProperty("status", x.body.int("status") ?: 2)
            x.body.str("message")?.let { a.addProperty("reply", it) }
            recountAnswerBadge(x.state, x.userId)
            Unit
        }

        // GET /user/questions/{questionId}/answers?offset=&limit= : AnswerListResponse
        router.get("/user/questions/{questionId}/answers") { x ->
            if (!ownsQuestion(x, x.param("questionId"))) throw ApiError(404, "NotFound", "No such question")
            val list = answers(x.state, x.param("questionId"))
            JsonObject().apply { add("answers", page(list, x.queryInt("offset", 0), x.queryInt("limit", 20))) }
        }

        // GET /user/questions/v2?lastUpdateTime=&limit= : MyQuestionListResponse
        router.get("/user/questions/v2") { x ->
            val since = x.query("lastUpdateTime")?.toLongOrNull() ?: 0
            val list = x.state.table("questions").values.filter { it.str("userId") == x.userId && (it.get("updatedAt")?.asLong ?: 0L) > since }
                .sortedBy { it.get("updatedAt").asLong }.take(x.queryInt("limit", 20))
            JsonObject().apply {
                add("questions", JsonArray().apply { list.forEach { add(myQuestion(x.state, it)) } })
                addProperty("gems", x.user.obj("wallet")?.int("gems") ?: 0)
            }
        }

        // POST /user/questions : CreatePostQuestionRequest -> {webUrl}
        router.post("/user/questions") { x -> JsonObject().apply { addProperty("webUrl", createQuestion(x).str("webUrl")) } }

        // GET /questions/recommended?times= : RecommendQuestionResponse (seed "recommendedQuestions", rotated by times)
        router.get("/questions/recommended") { x ->
            val all = x.state.table("recommendedQuestions").values.toList()
            val shift = if (all.isEmpty()) 0 else x.queryInt("times", 0) % all.size
            val rotated = all.drop(shift) + all.take(shift)
            fun pick(f: (JsonObject) -> Boolean) = JsonArray().apply { rotated.filter(f).forEach { add(it.deepCopy()) } }
            JsonObject().apply {
                add("recommendedQuestions", pick { it.int("questionType") == 0 && it.bool("isSpecial") != true })
                add("specialRecommendedQuestions", pick { it.bool("isSpecial") == true })
                addProperty("specialRecommendedQuestionsExpiredAt", endOfDay())
                rotated.firstOrNull { it.bool("isFeature") == true }?.let { add("featuredContent", it.deepCopy()) }
                add("pollQuestions", pick { it.int("questionType") == 1 })
                add("imagePollQuestions", pick { it.int("questionType") == 2 })
                add("gameQuestions", pick { it.int("questionType") == 3 })
            }
        }

        // POST /tracker/recommended-questions/{questionId} : ImpressionQuestionTrackRequest
        router.post("/tracker/recommended-questions/{questionId}") { x ->
            x.state.list("trackerEvents").add(JsonObject().apply {
                addProperty("kind", "recommendedQuestion"); addProperty("questionId", x.param("questionId"))
                addProperty("callerId", x.userId); add("body", x.body.deepCopy())
            })
            Unit
        }

        // GET /user/visitors : VisitorsResponse
        router.get("/user/visitors") { x ->
            val s = x.state
            val visitors = JsonArray()
            s.table("visits").values.filter { it.str("userId") == x.userId }.sortedByDescending { it.get("lastVisitAt")?.asLong ?: 0L }
                .forEach { v ->
                    val u = s.user(v.str("visitorId")) ?: return@forEach
                    visitors.add(JsonObject().apply {
                        addProperty("avatarUrl", u.str("avatarUrl") ?: ""); addProperty("count", v.int("count") ?: 1)
                        addProperty("firstName", u.str("firstName") ?: ""); addProperty("id", u.str("id"))
                        addProperty("lastName", u.str("lastName") ?: ""); addProperty("lastVisitAt", v.get("lastVisitAt")?.asLong ?: 0L)
                        add("membership", u.obj("membership") ?: JsonObject().apply { addProperty("plan", "free"); addProperty("expireTime", 0) })
                        u.obj("avatarFrame")?.let { add("avatarFrame", it) }
                    })
                }
            badges(s, x.userId).addProperty("wvmpBadgeCount", 0)
            JsonObject().apply { add("visitors", visitors) }
        }

        // GET /interests/v2 : InterestsResponse (seed "interestCategories")
        router.get("/interests/v2") { x -> JsonObject().apply { add("interests", values(x.state, "interestCategories")) } }

        // POST /users/{myUserId}/blacklist : BlockRequest
        router.post("/users/{myUserId}/blacklist") { x ->
            val blocked = x.body.str("blockedUserId") ?: x.body.str("conversationId") ?: throw ApiError(400, "BadRequest", "blockedUserId")
            val key = "${x.userId}|$blocked"
            x.state.table("blocks")[key] = x.body.deepCopy().apply {
                addProperty("id", key); addProperty("userId", x.userId); addProperty("blockedUserId", blocked)
                addProperty("createdAt", System.currentTimeMillis())
            }
            x.state.table("follows").remove("${x.userId}|$blocked")
            x.state.table("follows").remove("$blocked|${x.userId}")
            Unit
        }

        // POST /users/{myUserId}/feedback {message}; POST /feedback/contact, /feedback/deletion : ContactFeedbackRequest
        for ((path, kind) in listOf("/users/{myUserId}/feedback" to "user", "/feedback/contact" to "contact", "/feedback/deletion" to "deletion")) {
            router.post(path) { x ->
                x.state.list("feedback").add(x.body.deepCopy().apply {
                    addProperty("kind", kind); addProperty("userId", x.userId); addProperty("createdAt", System.currentTimeMillis())
                })
                Unit
            }
        }

        // PUT /user/profileImages : UpdateProfileImagesRequest -> UserProfile
        router.put("/user/profileImages") { x ->
            x.body.arr("images")?.let { x.user.add("images", it.deepCopy()) }
            x.body.bool("didUploadSwipeImage")?.let { d ->
                (x.user.obj("extra") ?: JsonObject().also { x.user.add("extra", it) }).addProperty("didUploadSwipeImage", d)
            }
            CommonApiRoutes.profile(x.user, true)
        }

        // POST /influencer/invitation-rewards {invitationCode} : {gem} (seed "influencerCodes")
        router.post("/influencer/invitation-rewards") { x ->
            val s = x.state
            val code = x.body.str("invitationCode")?.trim()?.lowercase() ?: throw ApiError(400, "BadRequest", "invitationCode")
            val c = s.table("influencerCodes")[code] ?: throw ApiError(404, "InvalidInvitationCode", "No such code")
            if (x.user.str("influencerCode") != null) throw ApiError(409, "AlreadyRedeemed", "Already redeemed")
            x.user.addProperty("influencerCode", code)
            val gems = c.int("gems") ?: 0
            s.addGems(x.userId, gems, "influencerInvitation")
            JsonObject().apply { addProperty("gem", gems) }
        }

        // GET|POST /user/membership : MembershipResponse / MembershipRequest
        router.get("/user/membership") { x ->
            JsonObject().apply { add("membership", x.user.obj("membership") ?: JsonObject().apply { addProperty("plan", "free"); addProperty("expireTime", 0) }) }
        }
        router.post("/user/membership") { x ->
            val product = x.state.table("storeMemberships").values.firstOrNull { it.str("storeProductId") == x.body.str("storeProductId") }
                ?: throw ApiError(404, "ProductNotFound", "No such product")
            usePurchase(x.state, x.body.str("token"), x.userId)
            val days = mapOf("weekly" to 7, "monthly" to 30, "trimonthly" to 91, "sixmonthly" to 182)[product.str("plan")] ?: 30
            x.user.add("membership", JsonObject().apply {
                addProperty("plan", product.str("plan")); addProperty("expireTime", System.currentTimeMillis() + days * 86400000L)
            })
            x.user.addProperty("premium", true)
            Unit
        }

        // GET /user/wallet : WalletResponse
        router.get("/user/wallet") { x -> JsonObject().apply { add("wallet", x.user.obj("wallet")?.deepCopy() ?: JsonObject().apply { addProperty("gems", 0) }) } }

        // GET /store/gemPackets/v2, /store/memberships, /store/membership-promotions (?countryCode=)
        router.get("/store/gemPackets/v2") { x -> JsonObject().apply { add("gemPackets", forCountry(x, "gemPackets")) } }
        router.get("/store/memberships") { x -> JsonObject().apply { add("memberships", forCountry(x, "storeMemberships")) } }
        router.get("/store/membership-promotions") { x -> JsonObject().apply { add("promotions", values(x.state, "membershipPromotions")) } }

        // GET /user/restriction : UserRestriction; PATCH /user/restrictions/{punishmentId}:start
        router.get("/user/restriction") { x ->
            JsonObject().apply {
                addProperty("forcePhoneVerification", x.state.table("restrictions")[x.userId]?.bool("forcePhoneVerification") ?: false)
                x.state.table("restrictions")[x.userId]?.obj("globalRestriction")?.let { add("globalRestriction", it.deepCopy()) }
            }
        }
        router.patch("/user/restrictions/{punishmentId}:start") { x ->
            val g = x.state.table("restrictions")[x.userId]?.obj("globalRestriction")
            if (g == null || g.get("punishmentId")?.asString != x.param("punishmentId")) throw ApiError(404, "NotFound", "No such punishment")
            g.addProperty("started", true)
            Unit
        }

        // GET /user/walletTransactions?page=&limit= : GemTransactionListResponse (pages count from 0)
        router.get("/user/walletTransactions") { x ->
            val limit = x.queryInt("limit", 20)
            val list = x.state.list("walletTransactions").filter { it.str("userId") == x.userId }.reversed().map { t ->
                JsonObject().apply {
                    addProperty("transactionType", t.str("type")); addProperty("gems", t.int("amount"))
                    addProperty("createdTime", t.get("createdAt").asLong); t.str("description")?.let { addProperty("description", it) }
                }
            }
            JsonObject().apply { add("walletTransactions", page(list, x.queryInt("page", 0) * limit, limit)) }
        }

        // POST /user/gemPackets : ConsumeGemPacketRequest -> ConsumeGemPacketResponse
        router.post("/user/gemPackets") { x ->
            val packet = x.state.table("gemPackets").values.firstOrNull { it.str("storeProductId") == x.body.str("storeProductId") }
                ?: throw ApiError(404, "ProductNotFound", "No such product")
            usePurchase(x.state, x.body.str("token"), x.userId)
            val wallet = x.state.addGems(x.userId, packet.int("gems") ?: 0, "purchase")
            PartyApiRoutes.grantFirstRechargeGifts(x.state, x.userId)
            (x.user.obj("extra") ?: JsonObject().also { x.user.add("extra", it) }).addProperty("gemPackPurchased", true)
            JsonObject().apply { add("wallet", wallet.deepCopy()) }
        }

        // POST /files/chat-image, /files/image, /files/video (multipart "file") : UploadFileResponse
        for (path in listOf("/files/chat-image", "/files/image", "/files/video")) {
            router.post(path) { x -> JsonObject().apply { addProperty("fileUrl", storeUpload(x)) } }
        }

        // PUT /user/badge-count : SyncBadgeRequest; GET /user/badge-counts : AppBadgeCountsResponse
        router.put("/user/badge-count") { x ->
            val b = badges(x.state, x.userId)
            for ((name, field) in BADGES) x.body.int(name)?.let { b.addProperty(field, it) }
            Unit
        }
        router.get("/user/badge-counts") { x ->
            val b = badges(x.state, x.userId).deepCopy()
            b.remove("id")
            JsonObject().apply {
                addProperty("appIconBadge", b.entrySet().sumOf { it.value.asInt })
                add("inAppBadge", b)
            }
        }

        // PATCH /user/poll-game/answers:markRead
        router.patch("/user/poll-game/answers:markRead") { x ->
            val mine = x.state.table("questions").values.filter { it.str("userId") == x.userId && (it.int("questionType") ?: 0) != 0 }.map { it.str("id") }
            x.state.table("answers").values.filter { it.str("questionId") in mine && it.int("status") == 0 }.forEach { it.addProperty("status", 1) }
            recountAnswerBadge(x.state, x.userId)
            Unit
        }

        // GET /web-images?keyword= : ImageSearchResponse (seed "webImages" by keyword)
        router.get("/web-images") { x ->
            val k = x.query("keyword")?.trim()?.lowercase() ?: ""
            val images = JsonArray()
            x.state.table("webImages").values.filter { k.isEmpty() || (it.str("keywords") ?: "").lowercase().contains(k) }
                .forEach { images.add(JsonObject().apply { addProperty("originUrl", it.str("originUrl")); addProperty("thumbnailUrl", it.str("thumbnailUrl")) }) }
            JsonObject().apply { add("images", images) }
        }

        // POST /contest/competition : ContestRequest; GET /contest/winners : ContestWinnerResponse
        router.post("/contest/competition") { x ->
            x.state.list("contestEntries").add(x.body.deepCopy().apply { addProperty("userId", x.userId); addProperty("createdAt", System.currentTimeMillis()) })
            Unit
        }
        router.get("/contest/winners") { x ->
            val type = x.query("contestType") ?: "Weekly"
            val channel = x.query("contestChannel") ?: "TikTok"
            val list = x.state.table("contestWinners").values.filter { (it.str("contestType") ?: type) == type && (it.str("contestChannel") ?: channel) == channel }
            JsonObject().apply { add("winners", page(list, 0, x.queryInt("limit", 4))) }
        }

        // GET /user/journey, POST /user/journey:markCompleted {journey} : UserJourneyResponse
        router.get("/user/journey") { x -> journeyResponse(x) }
        router.post("/user/journey:markCompleted") { x ->
            val s = x.state
            val kind = x.body.int("journey") ?: 0
            val j = journeys(s, x.userId)
            if (kind == 0) {
                val daily = j.obj("daily")!!
                val now = dailyNow(daily)
                val streak = now.int("currentRewardDay")!!
                if (streak == now.int("consecutiveDays")) throw ApiError(409, "AlreadyCompleted", "Already checked in today")
                val reward = dailyRewards[streak - 1]
                daily.addProperty("consecutiveDays", streak); daily.addProperty("currentRewardDay", streak)
                daily.addProperty("completedAt", System.currentTimeMillis()); daily.addProperty("reward", reward)
                s.addGems(x.userId, reward, "checkin")
            } else {
                val done = j.arr("completed")!!
                if (done.any { it.asInt == kind }) throw ApiError(409, "AlreadyCompleted", "Journey already completed")
                done.add(kind)
                s.addGems(x.userId, journeyReward, "journey$kind")
            }
            journeyResponse(x)
        }

        // The question page of WEB_SERVER_URL: an anonymous visitor answers a question by its web code.
        router.post("/web/q/{webCode}/answers", auth = false) { x ->
            val s = x.state
            val q = s.table("questions").values.firstOrNull { it.str("webCode") == x.param("webCode") } ?: throw ApiError(404, "NotFound", "No such question")
            addAnswer(s, q, x.body.str("message") ?: "", x.body.str("webSessionId") ?: s.newId())
        }
    }

    /** Adds an answer to a question (as the web page does), bumps the owner's badge and tells the owner's sockets. */
    fun addAnswer(s: State, q: JsonObject, message: String, webSessionId: String): JsonObject {
        val a = JsonObject().apply {
            addProperty("id", s.newId()); addProperty("webSessionId", webSessionId); addProperty("message", message)
            addProperty("status", 0); addProperty("createdAt", System.currentTimeMillis()); addProperty("questionId", q.str("id"))
        }
        s.table("answers")[a.str("id")!!] = a
        q.addProperty("updatedAt", System.currentTimeMillis())
        recountAnswerBadge(s, q.str("userId")!!)
        return a
    }

    fun createQuestion(x: Exchange): JsonObject {
        val s = x.state
        val b = x.body
        val id = s.newId()
        val webCode = generateSequence { (1..6).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("") }
            .first { c -> s.table("questions").values.none { it.str("webCode") == c } }
        val q = JsonObject()
        q.addProperty("id", id); q.addProperty("userId", x.userId); q.addProperty("webCode", webCode)
        q.addProperty("webUrl", "${s.baseUrl}/web/q/$webCode")
        for (f in listOf("title", "font", "color", "backgroundImageUrl", "iconImageUrl", "snapShareStyleId", "backgroundVideoUrl", "recommendedQuestionId", "imageWidth", "imageHeight")) {
            b.get(f).orNull()?.let { q.add(f, it.deepCopy()) }
        }
        b.str("questionImage")?.let { q.addProperty("backgroundImageUrl", if (it.startsWith("http")) it else CoreRoutes.storeBase64(s, it)) }
        q.addProperty("questionType", b.int("questionType") ?: 0)
        q.addProperty("subType", 103)
        val options = JsonArray()
        b.arr("options")?.forEachIndexed { i, o ->
            val po = o.asJsonObject
            options.add(JsonObject().apply {
                addProperty("id", s.newId()); addProperty("questionId", id); addProperty("title", po.str("title"))
                addProperty("position", po.int("position") ?: i); addProperty("imageUrl", po.str("imageUrl") ?: "")
                addProperty("createdAt", System.currentTimeMillis()); addProperty("votes", 0)
            })
        }
        q.add("options", options)
        q.addProperty("createdAt", System.currentTimeMillis())
        q.addProperty("updatedAt", System.currentTimeMillis())
        s.table("questions")[id] = q
        return q
    }

    private fun myQuestion(s: State, q: JsonObject) = JsonObject().apply {
        val answers = answers(s, q.str("id")!!)
        add("answers", answers)
        addProperty("backgroundImageUrl", q.str("backgroundImageUrl") ?: ""); addProperty("color", q.str("color") ?: "")
        addProperty("font", q.str("font") ?: ""); addProperty("iconImageUrl", q.str("iconImageUrl") ?: "")
        addProperty("id", q.str("id")); addProperty("title", q.str("title") ?: ""); addProperty("updatedAt", q.get("updatedAt").asLong)
        addProperty("webUrl", q.str("webUrl")); addProperty("questionType", q.int("questionType") ?: 0)
        addProperty("badgeCount", answers.count { it.asJsonObject.int("status") == 0 })
        val opts = q.arr("options") ?: JsonArray()
        val votes = opts.sumOf { it.asJsonObject.int("votes") ?: 0 }
        addProperty("voteCount", votes)
        add("options", JsonArray().apply {
            opts.forEach { o ->
                val c = o.asJsonObject.deepCopy()
                c.addProperty("percent", if (votes == 0) 0 else (c.int("votes") ?: 0) * 100 / votes)
                add(c)
            }
        })
        addProperty("subType", q.int("subType") ?: 103)
        q.str("lensId")?.let { addProperty("lensId", it) }
    }

    private fun answers(s: State, questionId: String) = JsonArray().apply {
        s.table("answers").values.filter { it.str("questionId") == questionId && it.int("status") != -1 }
            .sortedByDescending { it.get("createdAt").asLong }.forEach { add(it.deepCopy()) }
    }

    private fun ownsQuestion(x: Exchange, questionId: String?) = x.state.table("questions")[questionId]?.str("userId") == x.userId

    private fun answerOf(x: Exchange): JsonObject {
        if (!ownsQuestion(x, x.param("questionId"))) throw ApiError(404, "NotFound", "No such question")
        return x.state.table("answers")[x.param("answerId")]?.takeIf { it.str("questionId") == x.param("questionId") }
            ?: throw ApiError(404, "NotFound", "No such answer")
    }

    private fun recountAnswerBadge(s: State, userId: String) {
        val mine = s.table("questions").values.filter { it.str("userId") == userId }.map { it.str("id") }.toHashSet()
        badges(s, userId).addProperty("questionAnswerCount", s.table("answers").values.count { it.str("questionId") in mine && it.int("status") == 0 })
    }

    fun badges(s: State, userId: String): JsonObject = s.table("badges").getOrPut(userId) {
        JsonObject().apply { addProperty("id", userId); BADGES.values.forEach { addProperty(it, 0) }; addProperty("quizReminder", 0); addProperty("feedCount", 0) }
    }

    /** Adds one to a badge (a SyncBadgeRequest name or an InAppBadge field). */
    fun bumpBadge(s: State, userId: String, name: String) {
        val field = BADGES[name] ?: name
        val b = badges(s, userId)
        b.addProperty(field, (b.int(field) ?: 0) + 1)
    }

    fun settings(s: State, userId: String): JsonObject = s.table("settings").getOrPut(userId) {
        val u = s.user(userId)
        JsonObject().apply {
            addProperty("id", userId)
            addProperty("ageLowerBound", 13); addProperty("ageUpperBound", 99)
            addProperty("country", u?.str("country")); addProperty("isoCountryCode", u?.str("isoCountryCode"))
            addProperty("matchWorldWide", true); addProperty("showProfile", true)
            addProperty("targetGender", u?.str("targetGender") ?: "both"); addProperty("showPost", true); addProperty("showCountry", true)
        }
    }

    /** Remaining instant matches, voice calls and profile messages of a user (areas decrement them). */
    fun matchConfig(s: State, userId: String): JsonObject = s.table("matchConfig").getOrPut(userId) {
        JsonObject().apply {
            addProperty("id", userId)
            add("instant", JsonObject().apply { addProperty("matchRemainCount", 5) })
            add("voiceCall", JsonObject().apply { addProperty("matchRemainCount", 5) })
            add("profile", JsonObject().apply { addProperty("messageRemainCount", 3) })
        }
    }

    private fun journeys(s: State, userId: String): JsonObject = s.table("journeys").getOrPut(userId) {
        JsonObject().apply {
            addProperty("id", userId)
            add("daily", JsonObject().apply {
                addProperty("completedAt", 0); addProperty("reward", dailyRewards[0]); addProperty("consecutiveDays", 0)
                addProperty("currentRewardDay", 0); add("rewards", JsonArray().apply { dailyRewards.forEach { add(it) } })
            })
            add("completed", JsonArray())
        }
    }

    /**
     * The daily check-in as of today: consecutiveDays claimed in the running cycle and currentRewardDay the day to
     * claim (equal once today is claimed). A missed day or a finished cycle starts again at day 1.
     */
    private fun dailyNow(stored: JsonObject): JsonObject = stored.deepCopy().apply {
        val last = get("completedAt").asLong
        val gap = if (last > 0) dayOf(System.currentTimeMillis()) - dayOf(last) else -1L
        val streak = int("consecutiveDays")!!
        if (gap == 0L) addProperty("currentRewardDay", streak)
        else if (gap == 1L && streak < dailyRewards.size) addProperty("currentRewardDay", streak + 1)
        else { addProperty("consecutiveDays", 0); addProperty("currentRewardDay", 1) }
    }

    private fun journeyResponse(x: Exchange) = JsonObject().apply {
        add("daily", dailyNow(journeys(x.state, x.userId).obj("daily")!!))
        addProperty("gems", x.user.obj("wallet")?.int("gems") ?: 0)
    }

    /**
     * A store purchase token counts only when the store has confirmed it: State.table("verifiedPurchases")
     * holds such tokens (none by default, as the billing client answers unpaid). Each is used once.
     */
    private fun usePurchase(s: State, token: String?, userId: String) {
        val p = token?.let { s.table("verifiedPurchases")[it] }
        if (p == null || p.bool("consumed") == true) throw ApiError(402, "PurchaseNotVerified", "The purchase could not be verified")
        p.addProperty("consumed", true)
        p.addProperty("userId", userId)
    }

    private fun storeUpload(x: Exchange): String {
        val type = x.header("Content-Type") ?: ""
        val boundary = type.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw ApiError(400, "BadRequest", "multipart body expected")
        val reader = MultipartReader(x.request.body.clone(), boundary)
        while (true) {
            val part = reader.nextPart() ?: break
            val disposition = part.headers["Content-Disposition"] ?: ""
            if ("filename=" in disposition || "name=\"file\"" in disposition) {
                val bytes = part.body.readByteArray()
                return CoreRoutes.storeBytes(x.state, bytes, part.headers["Content-Type"] ?: if (x.path.endsWith("video")) "video/mp4" else "image/jpeg")
            }
        }
        throw ApiError(400, "BadRequest", "No file part")
    }

    private fun forCountry(x: Exchange, table: String): JsonArray {
        val cc = x.query("countryCode")
        val all = x.state.table(table).values
        val local = all.filter { it.str("availableCountry") != null && it.str("availableCountry") == cc }
        return JsonArray().apply { (local.ifEmpty { all.filter { it.str("availableCountry") == null } }).forEach { add(it.deepCopy()) } }
    }

    private fun values(s: State, table: String) = JsonArray().apply { s.table(table).values.forEach { add(it.deepCopy()) } }

    fun page(list: List<JsonElement>, offset: Int, limit: Int) = JsonArray().apply { list.drop(maxOf(offset, 0)).take(maxOf(limit, 0)).forEach { add(it) } }
    private fun page(list: JsonArray, offset: Int, limit: Int) = page(list.toList(), offset, limit)

    private fun dayOf(millis: Long) = (millis + java.util.TimeZone.getDefault().getOffset(millis)) / 86400000L

    private fun endOfDay(): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59)
    }.timeInMillis
}
