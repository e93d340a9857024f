// Stands in for the backend of the app's OnboardingAPI (com.garlabex.onboarding.remote): SMS codes,
// authentication by device, phone, Facebook and Snap, contact feedback and account recovery.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.digits
import com.garlabex.stub.server.State.Companion.int
import com.garlabex.stub.server.State.Companion.obj
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object OnboardingApiRoutes : Routes {
    /** How long an SMS code stays good. */
    var smsCodeTtlMs = 10 * 60 * 1000L
    const val MAX_RECOVERY_ATTEMPTS = 5

    override fun register(router: Router) {
        // GET /verification-tokens?countryCode=&phoneNumber= : issues a 4-digit code (read it with State.lastSmsCode).
        router.get("/verification-tokens", auth = false) { x ->
            val cc = digits(x.query("countryCode") ?: "")
            val phone = digits(x.query("phoneNumber") ?: "")
            if (cc.isEmpty() || phone.length < 4) throw ApiError(400, "ForbbidenPhone", "Invalid phone number")
            val code = (1000 + (Math.random() * 9000).toInt()).toString()
            x.state.smsCodes.add(State.SmsCode(cc, phone, code, System.currentTimeMillis()))
            Unit
        }

        // POST /authentication?provider=device|phone|facebook|snapchat : UserInfoResponse
        router.post("/authentication", auth = false) { x -> authenticate(x) }

        // POST /feedback/users/{userId} : ContactFeedbackRequest
        router.post("/feedback/users/{userId}", auth = false) { x ->
            x.state.list("feedback").add(x.body.deepCopy().apply {
                addProperty("userId", x.param("userId"))
                addProperty("createdAt", System.currentTimeMillis())
            })
            Unit
        }

        // POST /account-recover/matched-users {name, birthday} : RecoveryUserListResponse
        router.post("/account-recover/matched-users", auth = false) { x ->
            val name = x.body.str("name")?.trim() ?: throw ApiError(400, "BadRequest", "name")
            val b = x.body.obj("birthday") ?: throw ApiError(400, "BadRequest", "birthday")
            val users = JsonArray()
            x.state.users.values.filter { u ->
                val ub = u.obj("birthday")
                u.str("firstName")?.trim().equals(name, ignoreCase = true) && ub != null &&
                        ub.int("day") == b.int("day") && ub.int("month") == b.int("month") && ub.int("year") == b.int("year")
            }.forEach { users.add(recoveryUser(it)) }
            JsonObject().apply { add("users", users) }
        }

        // GET /account-recover/questions?userId= : RecoveryQuestionListResponse
        router.get("/account-recover/questions", auth = false) { x ->
            val s = x.state
            val userId = x.query("userId") ?: throw ApiError(400, "BadRequest", "userId")
            val u = s.user(userId) ?: throw ApiError(404, "UserNotFound", "No such user")
            checkRecoverable(s, userId, u)
            val partners = partners(s, userId)
            val decoys = s.users.keys.filter { it != userId && it !in partners }
            val o = JsonObject()
            val devices = JsonArray()
            s.recoveryDevices[userId]?.let { d ->
                val list = (DECOY_DEVICES.map { JsonObject().apply { addProperty("brand", it.first); addProperty("model", it.second) } }
                        .filter { it.str("model") != d.str("model") }.take(3) + d).shuffled()
                list.forEach { devices.add(it) }
            }
            o.add("deviceModels", devices)
            for (i in 0..2) {
                val ids = (listOfNotNull(partners.getOrNull(i)) + decoys.shuffled().take(3)).shuffled()
                o.add("chatObjects${i + 1}", JsonArray().apply { ids.forEach { add(recoveryUser(s.users.getValue(it))) } })
            }
            o
        }

        // POST /account-recover/verification : RecoveryAccountResponse
        router.post("/account-recover/verification", auth = false) { x ->
            val s = x.state
            val userId = x.body.str("userId") ?: throw ApiError(400, "BadRequest", "userId")
            val u = s.user(userId) ?: throw ApiError(404, "UserNotFound", "No such user")
            checkRecoverable(s, userId, u)
            s.recoveryAttempts[userId] = (s.recoveryAttempts[userId] ?: 0) + 1
            val partners = partners(s, userId)
            val device = s.recoveryDevices[userId]
            val given = x.body.obj("deviceModel")
            val deviceOk = device == null || (given?.str("model") == device.str("model") && given?.str("brand") == device.str("brand"))
            val chatsOk = (0..2).all { i -> x.body.str("chatObject${i + 1}") == partners.getOrNull(i) }
            val o = JsonObject()
            if (deviceOk && chatsOk) {
                s.recoveryAttempts.remove(userId)
                x.header("x-deviceId")?.let { s.deviceAccounts[it] = userId }
                o.addProperty("success", true)
                o.add("userInfo", s.userInfo(userId, false))
            } else {
                o.addProperty("success", false)
            }
            o
        }
    }

    private val DECOY_DEVICES = listOf("samsung" to "SM-G991B", "Xiaomi" to "M2101K6G", "Google" to "Pixel 6", "OnePlus" to "LE2113")

    private fun recoveryUser(u: JsonObject) = JsonObject().apply {
        addProperty("userId", u.str("id"))
        addProperty("firstName", u.str("firstName") ?: "")
        addProperty("avatar", u.str("avatarUrl") ?: "")
    }

    private fun partners(s: State, userId: String) = s.chatPartners[userId].orEmpty().filter { s.users.containsKey(it) }

    private fun checkRecoverable(s: State, userId: String, u: JsonObject) {
        if (!u.str("phone").isNullOrEmpty()) throw ApiError(400, "PhoneExists", "The account has a phone number")
        if ((s.recoveryAttempts[userId] ?: 0) >= MAX_RECOVERY_ATTEMPTS) throw ApiError(429, "ExceedVerifyAttempts", "Too many attempts")
        if (partners(s, userId).isEmpty()) throw ApiError(400, "LackChatObjects", "Not enough chats to verify")
    }

    /** Checks and uses up an SMS code; throws invalidVerificationCode when it does not match the last one issued. */
    fun useSmsCode(s: State, countryCode: String?, phone: String?, code: String?) {
        val cc = digits(countryCode ?: "")
        val number = digits(phone ?: "")
        val issued = s.smsCodes.lastOrNull { it.countryCode == cc && it.phone == number }
        if (issued == null || issued.used || issued.code != code?.trim() ||
            System.currentTimeMillis() - issued.issuedAt > smsCodeTtlMs
        ) throw ApiError(400, "invalidVerificationCode", "The verification code is wrong or expired")
        issued.used = true
    }

    fun phoneKey(countryCode: String?, phone: String?) = "+" + digits(countryCode ?: "") + digits(phone ?: "")

    private fun authenticate(x: Exchange): Any {
        val s = x.state
        val b = x.body
        val provider = x.query("provider") ?: b.str("provider") ?: b.str("clientId") ?: b.str("type")
            ?: throw ApiError(400, "BadRequest", "provider")
        // The account a signed-in caller (e.g. after the device login) already has; a new credential is added to it.
        val current = x.callerId?.let { s.user(it) }
        var created = false
        fun newUser(): JsonObject = s.createUser().also { created = true }
        val u: JsonObject = when (provider) {
            "device" -> {
                val deviceId = b.obj("device")?.str("deviceId") ?: x.header("x-deviceId")
                    ?: throw ApiError(400, "BadRequest", "device.deviceId")
                s.user(s.deviceAccounts[deviceId]) ?: newUser().also { s.deviceAccounts[deviceId] = it.str("id")!! }
            }
            "phone" -> {
                val p = b.obj("phone") ?: throw ApiError(400, "BadRequest", "phone")
                useSmsCode(s, p.str("countryCode"), p.str("number"), p.str("verificationCode"))
                val key = phoneKey(p.str("countryCode"), p.str("number"))
                (s.user(s.phoneAccounts[key]) ?: current?.takeIf { it.str("phone").isNullOrEmpty() } ?: newUser()).also {
                    it.addProperty("phone", key)
                    s.phoneAccounts[key] = it.str("id")!!
                    if (it.str("accountSegment") == null) it.addProperty("accountSegment", "phone")
                }
            }
            "facebook", "snapchat" -> {
                val ext = b.obj(provider) ?: throw ApiError(400, "BadRequest", provider)
                val extId = ext.str("externalUserId") ?: throw ApiError(400, "BadRequest", "externalUserId")
                val key = "$provider:$extId"
                val owned = current?.let { c -> s.externalAccounts.any { it.value == c.str("id") && it.key.startsWith("$provider:") } } ?: true
                (s.user(s.externalAccounts[key]) ?: current?.takeIf { !owned } ?: newUser()).also { u ->
                    s.externalAccounts[key] = u.str("id")!!
                    if (u.str("accountSegment") == null) u.addProperty("accountSegment", provider)
                    if (u.str("firstName") == null) ext.str("firstName")?.let { u.addProperty("firstName", it) }
                    if (u.str("gender") == null) ext.str("gender")?.let { u.addProperty("gender", it) }
                    if (provider == "facebook") {
                        if (u.obj("birthday") == null) ext.obj("birthday")?.let { CommonApiRoutes.applyBirthday(u, it) }
                        ext.str("email")?.let { u.addProperty("email", it) }
                    } else {
                        u.addProperty("hasSnapchatUserId", true)
                        if (u.str("avatarUrl") == null) ext.str("bitmojiAvatarUrl")?.let { u.addProperty("avatarUrl", it) }
                    }
                }
            }
            else -> throw ApiError(400, "UnsupportedProvider", "Unknown provider $provider")
        }
        val userId = u.str("id")!!
        if (userId in s.bannedUsers) throw ApiError(403, "PermanentBanned", "The account is banned", mapOf("userId" to userId))
        if (created) {
            u.addProperty("acquisitionChannel", b.str("acquisitionChannel") ?: "Null")
            b.str("connectKey")?.let { u.addProperty("connectKey", it); u.addProperty("connectKeyType", b.int("connectKeyType")) }
        }
        if (provider != "device") x.header("x-deviceId")?.let { s.deviceAccounts[it] = userId }
        // A device account that never finished sign-up counts as created when it gets its first real credential.
        val accountCreated = created || (provider != "device" && u.str("firstName") == null)
        return s.userInfo(userId, accountCreated)
    }
}
