// Stands in for the backend of the app's AmourAPI (com.garlabex.amour.remote): swipe cards from the
// other users (filtered by age, gender and country), like, pass and super like with daily limits and
// gem prices, rewind, who liked me, matches (id = the other user's id, as the app reads it) that expire
// unless extended with gems, turbo, badge counts. Seed "amourSeedLikes" lists users who like everyone.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.int
import com.garlabex.stub.server.State.Companion.obj
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object AmourApiRoutes : Routes {
    var pageSize = 10
    var freeRightSwipesPerDay = 50
    var swipesPerDay = 300
    var freeSuperLikesPerDay = 1
    var premiumSuperLikesPerDay = 5
    var premiumTurbosPerDay = 1
    /** Gem prices (the app's RemoteConfig defaults). */
    var superLikePrice = 50
    var turboPrice = 200
    var extendMatchPrice = 50
    var turboSeconds = 1800
    var matchLifetimeMs = 86400000L

    override fun register(router: Router) {
        // GET amour/user/context : AmourContext
        router.get("/amour/user/context") { x ->
            val c = context(x.state, x.userId)
            JsonObject().apply {
                addProperty("superLikeCount", c.int("superLikeCount") ?: 0)
                addProperty("likeCountResetTime", PartyApiRoutes.startOfDay(System.currentTimeMillis()) + 86400000L)
                add("boostContext", boost(c))
            }
        }

        // GET amour/matchProfiles?ageLowerBound=&ageUpperBound=&targetGender=&gender=&isoCountryCode=&seededProfiles= : SwipeProfileListResponse
        router.get("/amour/matchProfiles") { x ->
            val s = x.state
            val me = x.userId
            seedLikes(s, me)
            val lo = x.query("ageLowerBound")?.toIntOrNull()
            val hi = x.query("ageUpperBound")?.toIntOrNull()
            val target = x.query("targetGender")?.takeIf { it != "both" && it.isNotEmpty() }
            val myGender = x.query("gender")
            val country = x.query("isoCountryCode")
            val batch = s.newId()
            val now = System.currentTimeMillis()
            val cards = s.users.values.filter { u ->
                val id = u.str("id")!!
                val age = u.int("age")
                val theirTarget = u.str("targetGender")?.takeIf { it != "both" }
                id != me && u.str("firstName") != null && !s.table("swipes").containsKey("$me|$id") && !blocked(s, me, id) &&
                    (lo == null || (age != null && age >= lo)) && (hi == null || (age != null && age <= hi)) &&
                    (target == null || u.str("gender") == target) && (theirTarget == null || myGender == null || theirTarget == myGender) &&
                    (country == null || u.str("isoCountryCode") == country)
            }.sortedWith(compareByDescending<JsonObject> { (context(s, it.str("id")!!).get("boostExpiry")?.asLong ?: 0L) > now }
                .thenByDescending { likeOf(s, it.str("id")!!, me) != null }
                .thenByDescending { it.get("popularityScore")?.asLong ?: 0L })
            JsonObject().apply {
                add("matchProfiles", JsonArray().apply { cards.take(pageSize).forEach { add(card(s, me, it, batch)) } })
            }
        }

        // POST amour/profiles/{profileId}/{swipeType} : SwipeRequest -> SwipeResponse
        router.post("/amour/profiles/{profileId}/{swipeType}") { x -> swipe(x) }

        // POST /amour/user/likesBadge:read, amour/user/matchLikes:read
        router.post("/amour/user/likesBadge:read") { x -> context(x.state, x.userId).addProperty("likeBadge", 0); Unit }
        router.post("/amour/user/matchLikes:read") { x ->
            x.state.table("swipes").values.filter { it.str("to") == x.userId }.forEach { it.addProperty("read", true) }
            context(x.state, x.userId).addProperty("likeBadge", 0)
            Unit
        }

        // GET amour/user/matches?page=&limit= | ?ids= : SwipeMatchListResponse
        router.get("/amour/user/matches") { x ->
            val s = x.state
            val ids = x.query("ids")?.split(',')?.filter { it.isNotBlank() }
            val mine = matches(s, x.userId)
            val list = if (ids != null) ids.mapNotNull { id -> mine.firstOrNull { other(it, x.userId) == id } }
            else mine.sortedByDescending { sortTime(it) }.let { all -> val l = x.queryInt("limit", 10); all.drop(x.queryInt("page", 0) * l).take(l) }
            JsonObject().apply { add("matches", JsonArray().apply { list.forEach { add(matchJson(s, x.userId, it)) } }) }
        }

        // GET amour/user/matchLikes?page=&limit= : SwipeLikesResponse
        router.get("/amour/user/matchLikes") { x ->
            val s = x.state
            val me = x.userId
            seedLikes(s, me)
            val likes = s.table("swipes").values.filter { l ->
                l.str("to") == me && l.str("type") != "pass" && !s.table("swipes").containsKey("$me|${l.str("from")}") && s.user(l.str("from")) != null &&
                    !blocked(s, me, l.str("from")!!)
            }.sortedByDescending { it.get("createdAt").asLong }
            val limit = x.queryInt("limit", 10)
            val now = System.currentTimeMillis()
            JsonObject().apply {
                addProperty("likeTotal", likes.size)
                add("matchLikes", JsonArray().apply {
                    likes.drop(x.queryInt("page", 0) * limit).take(limit).forEach { l ->
                        val from = l.str("from")!!
                        add(JsonObject().apply {
                            addProperty("likeType", if (l.str("type") == "superLikes") "superLike" else "like")
                            add("profile", CommonApiRoutes.profileFor(s, me, s.user(from)!!))
                            addProperty("tier", "tier1"); addProperty("batchId", l.str("batchId") ?: l.str("id"))
                            addProperty("read", l.get("read")?.asBoolean ?: false)
                            addProperty("boosted", (context(s, from).get("boostExpiry")?.asLong ?: 0L) > now)
                        })
                    }
                })
            }
        }

        // GET|DELETE amour/user/matches/{matchId}; POST amour/user/matches/{matchId}:read; PATCH ...:extend?chatId=
        router.get("/amour/user/matches/{matchId}") { x -> matchJson(x.state, x.userId, match(x)) }
        router.delete("/amour/user/matches/{matchId}") { x ->
            val m = match(x)
            x.state.table("amourMatches").remove(m.str("id"))
            Unit
        }
        router.post("/amour/user/matches/{matchId}:read") { x ->
            match(x).addProperty("read_${x.userId}", true)
            Unit
        }
        router.patch("/amour/user/matches/{matchId}:extend") { x ->
            val s = x.state
            val m = match(x)
            pay(s, x.userId, extendMatchPrice, "extendMatch")
            val now = System.currentTimeMillis()
            m.addProperty("expiryTime", maxOf(now, m.get("expiryTime").asLong) + matchLifetimeMs)
            m.addProperty("extendedAt", now)
            x.query("chatId")?.let { m.addProperty("chatId", it) }
            matchJson(s, x.userId, m)
        }

        // POST amour/user/rewinds {subjectId} : RewindResponse
        router.post("/amour/user/rewinds") { x ->
            val s = x.state
            val me = x.userId
            val subject = x.body.str("subjectId") ?: throw ApiError(400, "BadRequest", "subjectId")
            val sw = s.table("swipes").remove("$me|$subject") ?: throw ApiError(404, "SwipeNotFound", "Nothing to rewind")
            val c = context(s, me)
            if (sw.get("usedFreeSuperLike")?.asBoolean == true) c.addProperty("superLikeCount", (c.int("superLikeCount") ?: 0) + 1)
            if (sw.str("type") != "pass") c.addProperty("rightSwipes", maxOf(0, (c.int("rightSwipes") ?: 0) - 1))
            c.addProperty("swipes", maxOf(0, (c.int("swipes") ?: 0) - 1))
            s.table("amourMatches").remove(pairKey(me, subject))
            JsonObject().apply { addProperty("superLikeCount", c.int("superLikeCount") ?: 0); add("wallet", wallet(s, me)) }
        }

        // POST amour/user:boostProfile : TurboResponse
        router.post("/amour/user:boostProfile") { x ->
            val s = x.state
            val c = context(s, x.userId)
            val left = c.int("turbos") ?: 0
            if (left > 0) c.addProperty("turbos", left - 1) else pay(s, x.userId, turboPrice, "turbo")
            val now = System.currentTimeMillis()
            c.addProperty("boostExpiry", maxOf(now, c.get("boostExpiry")?.asLong ?: 0L) + turboSeconds * 1000L)
            JsonObject().apply { add("wallet", wallet(s, x.userId)); add("boostContext", boost(c)) }
        }

        // GET amour/user/badge-counts : SwipeBadgeResponse; PUT amour/user/badge-count : SwipeBadgeRequest
        router.get("/amour/user/badge-counts") { x ->
            val c = context(x.state, x.userId)
            JsonObject().apply {
                addProperty("swipeLikeCount", c.int("likeBadge") ?: 0); addProperty("swipeLikeBadgeCount", c.int("likeBadge") ?: 0)
                addProperty("swipeMatchCount", matches(x.state, x.userId).count { it.get("read_${x.userId}")?.asBoolean != true })
                addProperty("swipeTabBadgeCount", c.int("tabBadge") ?: 0)
            }
        }
        router.put("/amour/user/badge-count") { x ->
            val c = context(x.state, x.userId)
            x.body.int("swipeTabBadgeCount")?.let { c.addProperty("tabBadge", it) }
            x.body.int("swipeLikeBadgeCount")?.let { c.addProperty("likeBadge", it) }
            Unit
        }
    }

    private fun swipe(x: Exchange): JsonObject {
        val s = x.state
        val me = x.userId
        val id = x.param("profileId")
        val type = x.param("swipeType")
        if (type !in listOf("likes", "pass", "superLikes")) throw ApiError(400, "BadRequest", "Unknown swipe type $type")
        val other = s.user(id) ?: throw ApiError(404, "DeletedUser", "No such user")
        if (id == me) throw ApiError(400, "BadRequest", "Cannot swipe yourself")
        val c = context(s, me)
        val premium = PartyApiRoutes.isPremium(x.user)
        if ((c.int("swipes") ?: 0) >= swipesPerDay) throw ApiError(429, "SwipeLimitExceeded", "Too many swipes today")
        if (type == "likes" && !premium && (c.int("rightSwipes") ?: 0) >= freeRightSwipesPerDay)
            throw ApiError(429, "SwipeRightLimitExceeded", "Too many likes today")
        var usedFree = false
        if (type == "superLikes") {
            val free = c.int("superLikeCount") ?: 0
            if (free > 0) { c.addProperty("superLikeCount", free - 1); usedFree = true }
            else if ((x.user.obj("wallet")?.int("gems") ?: 0) < superLikePrice) throw ApiError(400, "SuperLikeLimitExceeded", "No super likes left")
            else s.addGems(me, -superLikePrice, "superLike")
        }
        val b = x.body
        val now = System.currentTimeMillis()
        s.table("swipes")["$me|$id"] = JsonObject().apply {
            addProperty("id", "$me|$id"); addProperty("from", me); addProperty("to", id); addProperty("type", type)
            addProperty("tier", b.str("tier")); addProperty("swipeOrigin", b.str("swipeOrigin")); addProperty("batchId", b.str("batchId"))
            addProperty("usedFreeSuperLike", usedFree); addProperty("read", false); addProperty("createdAt", now)
        }
        c.addProperty("swipes", (c.int("swipes") ?: 0) + 1)
        if (type != "pass") c.addProperty("rightSwipes", (c.int("rightSwipes") ?: 0) + 1)
        val back = likeOf(s, id, me)
        var result = "pending"
        var match: JsonObject? = null
        if (type != "pass") {
            if (back != null) {
                val superLiked = type == "superLikes" || back.str("type") == "superLikes"
                result = if (superLiked) "superMatched" else "matched"
                match = s.table("amourMatches").getOrPut(pairKey(me, id)) {
                    JsonObject().apply {
                        addProperty("id", pairKey(me, id)); add("users", JsonArray().apply { add(me); add(id) })
                        addProperty("superLiked", superLiked); addProperty("matchTime", now); addProperty("expiryTime", now + matchLifetimeMs)
                    }
                }
            } else {
                val oc = context(s, id)
                oc.addProperty("likeBadge", (oc.int("likeBadge") ?: 0) + 1)
                x.server.socketIo.emitToUser(id, "likeCountUpdated", JsonObject().apply { addProperty("swipeLikeBadgeCount", oc.int("likeBadge")) })
            }
        }
        return JsonObject().apply {
            add("swipeProfile", card(s, me, other, b.str("batchId")))
            addProperty("swipeResult", result)
            addProperty("superLikeCount", c.int("superLikeCount") ?: 0)
            add("wallet", wallet(s, me))
            match?.let { add("match", matchJson(s, me, it)) }
            addProperty("swipeLikeBadgeCount", c.int("likeBadge") ?: 0)
        }
    }

    /** Per-user swipe state; the daily counters reset at local midnight. */
    private fun context(s: State, userId: String): JsonObject {
        val c = s.table("amourContext").getOrPut(userId) { JsonObject().apply { addProperty("id", userId) } }
        val day = PartyApiRoutes.startOfDay(System.currentTimeMillis())
        if (c.get("day")?.asLong != day) {
            val premium = PartyApiRoutes.isPremium(s.user(userId))
            c.addProperty("day", day)
            c.addProperty("swipes", 0); c.addProperty("rightSwipes", 0)
            c.addProperty("superLikeCount", if (premium) premiumSuperLikesPerDay else freeSuperLikesPerDay)
            c.addProperty("turbos", if (premium) premiumTurbosPerDay else 0)
        }
        return c
    }

    private fun boost(c: JsonObject) = JsonObject().apply {
        addProperty("duration", turboSeconds); addProperty("expiryTime", c.get("boostExpiry")?.asLong ?: 0L); addProperty("remainingCount", c.int("turbos") ?: 0)
    }

    private fun pay(s: State, userId: String, gems: Int, type: String) {
        if ((s.user(userId)?.obj("wallet")?.int("gems") ?: 0) < gems) throw ApiError(400, "GemsNotEnough", "Not enough gems", mapOf("required" to gems))
        s.addGems(userId, -gems, type)
    }

    private fun wallet(s: State, userId: String) = s.user(userId)?.obj("wallet")?.deepCopy() ?: JsonObject().apply { addProperty("gems", 0) }

    private fun blocked(s: State, a: String, b: String) = s.table("blocks").containsKey("$a|$b") || s.table("blocks").containsKey("$b|$a")

    /** from's like or super like on to, or null. */
    private fun likeOf(s: State, from: String, to: String) = s.table("swipes")["$from|$to"]?.takeIf { it.str("type") != "pass" }

    /** Users listed in seed "amourSeedLikes" like each user once, with the seed's likeType. */
    private fun seedLikes(s: State, me: String) {
        for (l in s.table("amourSeedLikes").values) {
            val from = l.str("id")!!
            if (from == me || s.user(from) == null || s.table("swipes").containsKey("$from|$me")) continue
            s.table("swipes")["$from|$me"] = JsonObject().apply {
                addProperty("id", "$from|$me"); addProperty("from", from); addProperty("to", me); addProperty("type", l.str("likeType") ?: "likes")
                addProperty("read", false); addProperty("createdAt", System.currentTimeMillis())
            }
            val c = context(s, me)
            c.addProperty("likeBadge", (c.int("likeBadge") ?: 0) + 1)
        }
    }

    private fun card(s: State, me: String, u: JsonObject, batch: String?) = JsonObject().apply {
        val id = u.str("id")!!
        val like = likeOf(s, id, me)
        addProperty("likeType", when { like == null -> ""; like.str("type") == "superLikes" -> "superLike"; else -> "like" })
        add("profile", CommonApiRoutes.profileFor(s, me, u))
        addProperty("tier", if (like != null) "tier1" else "tier3")
        addProperty("batchId", batch)
    }

    private fun pairKey(a: String, b: String) = if (a < b) "$a|$b" else "$b|$a"
    private fun other(m: JsonObject, me: String) = m.get("users").asJsonArray.map { it.asString }.first { it != me }
    private fun matches(s: State, me: String) = s.table("amourMatches").values.filter { m ->
        m.get("users").asJsonArray.any { it.asString == me } && s.user(other(m, me)) != null
    }

    private fun match(x: Exchange): JsonObject =
        x.state.table("amourMatches")[pairKey(x.userId, x.param("matchId"))] ?: throw ApiError(404, "MatchNotFound", "No such match")

    /** Messages each side sent the other since the match. */
    private fun sent(s: State, from: String, to: String, since: Long) = s.table("messages").values.count {
        it.str("senderId") == from && it.str("recipientId") == to && (it.get("createdAt")?.asLong ?: 0L) >= since
    }

    private fun sortTime(m: JsonObject) = maxOf(m.get("matchTime").asLong, m.get("extendedAt")?.asLong ?: 0L)

    /** A match as the app's SwipeMatch seen by me: id and profile are the other user's. */
    private fun matchJson(s: State, me: String, m: JsonObject): JsonObject {
        val o = other(m, me)
        val since = m.get("matchTime").asLong
        val mine = sent(s, me, o, since) > 0
        val theirs = sent(s, o, me, since) > 0
        val stage = if (mine && theirs) "completed" else if (mine || theirs) "messaged" else "matched"
        val superLiked = m.get("superLiked")?.asBoolean ?: false
        return JsonObject().apply {
            addProperty("id", o)
            addProperty("boosted", (context(s, o).get("boostExpiry")?.asLong ?: 0L) > System.currentTimeMillis())
            addProperty("matchType", if (superLiked) "superMatched" else "matched")
            addProperty("read", m.get("read_$me")?.asBoolean ?: false)
            add("profile", CommonApiRoutes.profileFor(s, me, s.user(o)!!))
            addProperty("superLikedMatch", superLiked)
            addProperty("expiryTime", if (stage == "completed") 0L else m.get("expiryTime").asLong)
            addProperty("expiryDuration", matchLifetimeMs)
            addProperty("matchTime", since)
            addProperty("sortTime", sortTime(m))
            addProperty("stage", stage)
        }
    }
}
