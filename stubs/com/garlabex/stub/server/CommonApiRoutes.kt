// Stands in for the backend of the app's CommonApi (com.garlabex.common.remote): profile read and
// update, token refresh, remote config, phone and external-account binding, phonebook upload,
// friend requests, invitation codes, reports and logout.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.bool
import com.garlabex.stub.server.State.Companion.int
import com.garlabex.stub.server.State.Companion.obj
import com.garlabex.stub.server.State.Companion.orNull
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Calendar

object CommonApiRoutes : Routes {
    /** Gems for redeeming someone's invitation code, and for the code's owner (RemoteConfig's defaults). */
    var codeRedeemAmount = 10
    var inviteFriendAmount = 10

    override fun register(router: Router) {
        // POST /spam-reports : ReportRequest
        router.post("/spam-reports") { x ->
            val r = x.body.deepCopy()
            if (r.str("reporterId") == null) r.addProperty("reporterId", x.userId)
            r.addProperty("id", x.state.newId())
            r.addProperty("createdAt", System.currentTimeMillis())
            x.state.list("reports").add(r)
            Unit
        }

        // PATCH /user/phone-number {countryCode, phone, verificationToken}
        router.patch("/user/phone-number") { x ->
            val s = x.state
            val b = x.body
            OnboardingApiRoutes.useSmsCode(s, b.str("countryCode"), b.str("phone"), b.str("verificationToken"))
            val key = OnboardingApiRoutes.phoneKey(b.str("countryCode"), b.str("phone"))
            val owner = s.phoneAccounts[key]
            if (owner != null && owner != x.userId) throw ApiError(409, "PhoneExists", "The phone number belongs to another account")
            x.user.str("phone")?.let { s.phoneAccounts.remove(it) }
            x.user.addProperty("phone", key)
            s.phoneAccounts[key] = x.userId
            Unit
        }

        // PUT /user : UpdateProfileRequest -> UserProfile
        router.put("/user") { x -> updateProfile(x, x.user, x.body); followCounts(x.state, profile(x.user, true)) }

        // GET /user?withExtra= : UserProfile, with the caller's follow counts
        router.get("/user") { x -> followCounts(x.state, profile(x.user, x.query("withExtra") != "false")) }

        // POST /authentication/tokens:refresh {refreshToken} : UserSessionResponse
        router.post("/authentication/tokens:refresh", auth = false) { x ->
            val s = x.state
            val old = x.body.str("refreshToken")?.let { s.refreshTokens[it] }
            if (old == null || old.refreshTokenExpiresAt <= System.currentTimeMillis() || s.user(old.userId) == null)
                throw ApiError(401, "InvalidRefreshToken", "The refresh token is unknown or expired")
            s.refreshTokens.remove(old.refreshToken)
            s.sessions.remove(old.accessToken)
            JsonObject().apply { add("session", s.sessionJson(s.issueSession(old.userId))) }
        }

        // GET /wonderland/router/remote-config : RemoteConfigResponse (CommonApi and ChatAPI; ChatAPI may filter by testNames)
        router.get("/wonderland/router/remote-config", auth = false) { x ->
            val names = x.query("testNames")?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
            val list = JsonArray()
            x.state.remoteConfig.filter { names == null || it.str("key") in names }.forEach { list.add(it.deepCopy()) }
            JsonObject().apply { add("remoteConfig", list) }
        }

        // PUT /user/external-accounts {externalUserId, provider}
        router.put("/user/external-accounts") { x ->
            val s = x.state
            val provider = x.body.str("provider") ?: throw ApiError(400, "BadRequest", "provider")
            val extId = x.body.str("externalUserId") ?: throw ApiError(400, "BadRequest", "externalUserId")
            val key = "$provider:$extId"
            val owner = s.externalAccounts[key]
            if (owner != null && owner != x.userId) throw ApiError(409, "ExternalAccountExists", "Bound to another account")
            s.externalAccounts.entries.removeIf { it.value == x.userId && it.key.startsWith("$provider:") }
            s.externalAccounts[key] = x.userId
            if (provider == "snapchat") x.user.addProperty("hasSnapchatUserId", true)
            Unit
        }

        // POST /user/phonebook:batchUpload[?match=] : UploadContactsRequest
        router.post("/user/phonebook:batchUpload") { x ->
            val book = x.state.table("phonebooks").getOrPut(x.userId) {
                JsonObject().apply { addProperty("id", x.userId); add("contacts", JsonArray()) }
            }
            val contacts = book.arr("contacts")!!
            val known = contacts.map { it.asJsonObject.str("phone") }.toHashSet()
            x.body.arr("contacts")?.forEach { c ->
                val o = c.asJsonObject
                if (known.add(o.str("phone"))) contacts.add(o.deepCopy())
            }
            x.query("match")?.let { book.addProperty("match", it.toBoolean()) }
            book.addProperty("uploadedAt", System.currentTimeMillis())
            Unit
        }

        // POST /friend-requests {userId | handle}
        router.post("/friend-requests") { x ->
            val s = x.state
            val target = x.body.str("userId")?.let { s.user(it) } ?: x.body.str("handle")?.let { s.findUserByHandle(it) }
            ?: throw ApiError(404, "UserNotFound", "No such user")
            val to = target.str("id")!!
            if (to == x.userId) throw ApiError(400, "BadRequest", "Cannot add yourself")
            sendFriendRequest(s, x.userId, to)
            Unit
        }

        // POST /user/invitationRewards {invitationCode} : RedeemCodeResponse
        router.post("/user/invitationRewards") { x ->
            val s = x.state
            val code = x.body.str("invitationCode")?.trim() ?: throw ApiError(400, "BadRequest", "invitationCode")
            val owner = s.users.values.firstOrNull { it.str("invitationCode").equals(code, ignoreCase = true) }
                ?: throw ApiError(404, "InvalidInvitationCode", "No such invitation code")
            val ownerId = owner.str("id")!!
            if (ownerId == x.userId) throw ApiError(400, "OwnInvitationCode", "That is your own code")
            if (x.user.bool("invitationRedeemed") == true) throw ApiError(409, "InvitationRedeemed", "A code was already redeemed")
            x.user.addProperty("invitationRedeemed", true)
            x.user.addProperty("invitedBy", ownerId)
            val wallet = s.addGems(x.userId, codeRedeemAmount, "redeemCode")
            s.addGems(ownerId, inviteFriendAmount, "inviteFriend")
            JsonObject().apply {
                add("wallet", wallet.deepCopy())
                add("codeOwner", profile(owner, false))
            }
        }

        // POST /user/logout : ends the session of the token sent
        router.post("/user/logout") { x ->
            val token = x.header("Authorization")?.removePrefix("Bearer ")?.trim()
            x.state.sessions.remove(token)?.let { x.state.refreshTokens.remove(it.refreshToken) }
            Unit
        }
    }

    /** Records a friend request from -> to; a request back from the other side makes them friends. */
    fun sendFriendRequest(s: State, from: String, to: String): JsonObject {
        val requests = s.table("friendRequests")
        val back = requests.values.firstOrNull { it.str("senderId") == to && it.str("recipientId") == from && it.str("status") == "pending" }
        if (back != null) {
            back.addProperty("status", "accepted")
            makeFriends(s, from, to)
            return back
        }
        requests.values.firstOrNull { it.str("senderId") == from && it.str("recipientId") == to }?.let { return it }
        val r = JsonObject().apply {
            addProperty("id", s.newId()); addProperty("senderId", from); addProperty("recipientId", to)
            addProperty("status", if (areFriends(s, from, to)) "accepted" else "pending")
            addProperty("createdAt", System.currentTimeMillis())
        }
        requests[r.str("id")!!] = r
        return r
    }

    fun friendKey(a: String, b: String) = if (a < b) "$a|$b" else "$b|$a"
    fun areFriends(s: State, a: String, b: String) = s.table("friends").containsKey(friendKey(a, b))
    fun makeFriends(s: State, a: String, b: String) {
        s.table("friends")[friendKey(a, b)] = JsonObject().apply {
            addProperty("id", friendKey(a, b)); addProperty("userA", a); addProperty("userB", b)
            addProperty("createdAt", System.currentTimeMillis())
        }
    }

    /** Follows as table("follows"): key "followerId|followeeId" -> {followerId, followeeId, createdAt}. */
    fun isFollowing(s: State, follower: String, followee: String) = s.table("follows").containsKey("$follower|$followee")

    fun follow(s: State, follower: String, followee: String) {
        s.table("follows").getOrPut("$follower|$followee") {
            JsonObject().apply {
                addProperty("id", "$follower|$followee"); addProperty("followerId", follower); addProperty("followeeId", followee)
                addProperty("createdAt", System.currentTimeMillis())
            }
        }
    }

    /** Profile [p] with its user's follower, following and mutual-follow counts. */
    fun followCounts(s: State, p: JsonObject): JsonObject = p.apply {
        val id = str("id")!!
        val follows = s.table("follows").values
        addProperty("followerCount", follows.count { it.str("followeeId") == id })
        addProperty("followingCount", follows.count { it.str("followerId") == id })
        addProperty("mutualFollowCount", follows.count { it.str("followerId") == id && isFollowing(s, it.str("followeeId")!!, id) })
    }

    /** Another user's profile as a viewer sees it: follow status and counts, friend flags, no phone. */
    fun profileFor(s: State, viewerId: String?, u: JsonObject): JsonObject {
        val p = followCounts(s, profile(u, false))
        val id = u.str("id")!!
        val follows = s.table("follows").values
        if (viewerId != null && viewerId != id) {
            p.remove("phone")
            p.remove("email")
            val following = isFollowing(s, viewerId, id)
            val follower = isFollowing(s, id, viewerId)
            p.addProperty("followStatus", (if (following) 1 else 0) + (if (follower) 2 else 0))
            p.addProperty("followed", following)
            p.addProperty("isFriend", areFriends(s, viewerId, id))
            p.addProperty("isSent", s.table("friendRequests").values.any { it.str("senderId") == viewerId && it.str("recipientId") == id && it.str("status") == "pending" })
            p.addProperty("mutualFollowCount", follows.count { f ->
                f.str("followerId") == id && isFollowing(s, viewerId, f.str("followeeId")!!)
            })
        }
        return p
    }

    /** A copy of a stored profile as the app's UserProfile; without extra unless asked. */
    fun profile(u: JsonObject, withExtra: Boolean): JsonObject = u.deepCopy().also { if (!withExtra) it.remove("extra") }

    /** Sets birthday {day,month,year}, age and ageSegment on a stored profile. */
    fun applyBirthday(u: JsonObject, b: JsonObject) {
        val day = b.int("day") ?: return
        val month = b.int("month") ?: return
        val year = b.int("year") ?: return
        u.add("birthday", JsonObject().apply {
            addProperty("day", day); addProperty("month", month); addProperty("year", year)
            b.bool("locked")?.let { addProperty("locked", it) }
        })
        val now = Calendar.getInstance()
        val m = now.get(Calendar.MONTH) + 1
        val had = m > month || (m == month && now.get(Calendar.DAY_OF_MONTH) >= day)
        val age = now.get(Calendar.YEAR) - year - if (had) 0 else 1
        u.addProperty("age", age)
        u.addProperty("ageSegment", if (age < 13) "child" else if (age < 18) "teen" else "adult")
    }

    /** Applies an UpdateProfileRequest to a stored profile; fields left null stay as they are. */
    fun updateProfile(x: Exchange, u: JsonObject, b: JsonObject) {
        val s = x.state
        b.str("handle")?.let { h ->
            val other = s.findUserByHandle(h)
            if (other != null && other !== u) throw ApiError(409, "HandleExists", "The handle is taken")
            u.addProperty("handle", h)
        }
        b.str("avatarFile")?.let { u.addProperty("avatarUrl", CoreRoutes.storeBase64(s, it)) }
        b.str("profileBackgroundImage")?.let {
            val url = CoreRoutes.storeBase64(s, it)
            u.addProperty("backgroundImage", url)
            u.addProperty("backgroundImageUrl", url)
        }
        for (f in listOf("firstName", "lastName", "profileMessage", "job", "school", "company")) {
            b.get(f).orNull()?.let { u.add(f, it.deepCopy()) }
        }
        b.str("gender")?.let { g ->
            u.addProperty("gender", g)
            u.add("genderInfo", JsonObject().apply { addProperty("gender", g); addProperty("locked", false) })
        }
        b.obj("externalProfile")?.let { e ->
            e.str("bitmojiAvatarUrl")?.let { u.addProperty("avatarUrl", it) }
            e.str("externalUserId")?.let { s.externalAccounts["snapchat:$it"] = u.str("id")!!; u.addProperty("hasSnapchatUserId", true) }
        }
        b.arr("interests")?.let { u.add("interests", it.deepCopy()) }
        b.obj("avatarConfig")?.let { u.add("avatarConfig", it.deepCopy()) }
        b.obj("birthday")?.let { applyBirthday(u, it) }
        b.int("age")?.let { if (u.obj("birthday") == null) u.addProperty("age", it) }
        b.bool("miniOnboarding")?.let { done ->
            val extra = u.obj("extra") ?: JsonObject().also { u.add("extra", it) }
            if (done) extra.addProperty("onboardingTimeMillis", System.currentTimeMillis())
            u.addProperty("miniOnboarding", done)
        }
        u.addProperty("updatedAt", System.currentTimeMillis())
    }
}
