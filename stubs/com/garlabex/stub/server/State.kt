// Stands in for the app's backend: the in-memory data of the loopback server (users, accounts,
// sessions, SMS codes, reports, ...). Tests read and change it directly; every handler runs while
// holding this object's monitor, so tests that touch it from another thread synchronize on it too.
package com.garlabex.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class State {
    var baseUrl: String = ""
        internal set

    /** Profiles in the JSON shape of the app's UserProfile, by user id. */
    val users = LinkedHashMap<String, JsonObject>()
    /** deviceId -> user id (provider "device"). */
    val deviceAccounts = HashMap<String, String>()
    /** "+<countryCode><number>" -> user id. */
    val phoneAccounts = HashMap<String, String>()
    /** "<provider>:<externalUserId>" -> user id (facebook, snapchat). */
    val externalAccounts = HashMap<String, String>()

    class Session(val userId: String, val accessToken: String, val refreshToken: String,
                  var expiresAt: Long, val refreshTokenExpiresAt: Long)

    /** By access token. */
    val sessions = HashMap<String, Session>()
    /** By refresh token. */
    val refreshTokens = HashMap<String, Session>()
    /** Lifetime of a new access token; set it low (or call expireAccessTokens) to make the app refresh. */
    var accessTokenTtlMs = 24 * 3600 * 1000L
    var refreshTokenTtlMs = 30L * 24 * 3600 * 1000

    data class SmsCode(val countryCode: String, val phone: String, val code: String, val issuedAt: Long, var used: Boolean = false)

    /** Every SMS code issued by GET /verification-tokens, oldest first. */
    val smsCodes = ArrayList<SmsCode>()

    /** Remote config entries ({key,value,group}) answered by /wonderland/router/remote-config. */
    val remoteConfig = ArrayList<JsonObject>()

    /** The A/B test groups authentication hands out (the app's UserABTest). */
    val abtest = JsonObject().apply {
        addProperty("FE_FT_SignupPhoneRequest", "Default")
        addProperty("FE_FT_surveyNewUsers", "Default")
    }

    /** Users that authentication refuses with PermanentBanned. */
    val bannedUsers = HashSet<String>()

    /** For account recovery: the users each user has chatted with, and the device each user signed up on. */
    val chatPartners = HashMap<String, MutableSet<String>>()
    val recoveryDevices = HashMap<String, JsonObject>()
    val recoveryAttempts = HashMap<String, Int>()

    /** Uploaded files by id: content type and bytes, served at GET /files/{id}. */
    val files = HashMap<String, Pair<String, ByteArray>>()

    private val tables = HashMap<String, MutableMap<String, JsonObject>>()
    private val lists = HashMap<String, MutableList<JsonObject>>()

    /** A keyed collection ("schools", "gifts", "rooms", "friendRequests", ...), created on first use. */
    fun table(name: String): MutableMap<String, JsonObject> = synchronized(this) { tables.getOrPut(name) { LinkedHashMap() } }

    /** An append-only log ("reports", "feedback", "trackerEvents", ...), created on first use. */
    fun list(name: String): MutableList<JsonObject> = synchronized(this) { lists.getOrPut(name) { ArrayList() } }

    fun newId(): String = UUID.randomUUID().toString()

    fun user(id: String?): JsonObject? = id?.let { users[it] }

    /** The last code issued for a phone number (digits as typed; the country code is optional). */
    fun lastSmsCode(phone: String, countryCode: String? = null): String? = synchronized(this) {
        smsCodes.lastOrNull { it.phone == digits(phone) && (countryCode == null || it.countryCode == digits(countryCode)) }?.code
    }

    /** Creates a user with an empty lastName, a wallet, an invitation code and the given profile fields. */
    fun createUser(firstName: String? = null, fields: JsonObject? = null): JsonObject = synchronized(this) {
        val id = newId()
        val u = JsonObject()
        u.addProperty("id", id)
        if (firstName != null) u.addProperty("firstName", firstName)
        u.addProperty("lastName", "")
        u.add("wallet", JsonObject().apply { addProperty("gems", 0) })
        u.add("membership", JsonObject().apply { addProperty("plan", "free"); addProperty("expireTime", 0) })
        u.addProperty("invitationCode", newInvitationCode())
        u.addProperty("invitationRedeemed", false)
        u.add("interests", JsonArray())
        u.addProperty("createdAt", System.currentTimeMillis())
        fields?.entrySet()?.forEach { (k, v) -> u.add(k, v.deepCopy()) }
        users[id] = u
        u
    }

    /** Issues a new access and refresh token pair for a user. */
    fun issueSession(userId: String): Session = synchronized(this) {
        val now = System.currentTimeMillis()
        val s = Session(userId, "at-" + newId(), "rt-" + newId(), now + accessTokenTtlMs, now + refreshTokenTtlMs)
        sessions[s.accessToken] = s
        refreshTokens[s.refreshToken] = s
        s
    }

    /** Makes the access tokens of one user (or of everyone) expired, so the next call answers 401. */
    fun expireAccessTokens(userId: String? = null) = synchronized(this) {
        sessions.values.filter { userId == null || it.userId == userId }.forEach { it.expiresAt = 0 }
    }

    /** The caller behind a bearer token, or null when the token is unknown, expired or of a deleted user. */
    fun userIdForToken(token: String?): String? = synchronized(this) {
        val s = token?.let { sessions[it] } ?: return null
        if (s.expiresAt <= System.currentTimeMillis() || users[s.userId] == null) null else s.userId
    }

    fun sessionJson(s: Session) = JsonObject().apply {
        addProperty("accessToken", s.accessToken)
        addProperty("refreshToken", s.refreshToken)
        addProperty("expiresAt", s.expiresAt)
        addProperty("refreshTokenExpiresAt", s.refreshTokenExpiresAt)
    }

    /** The app's UserInfoResponse for a user with a new session. */
    fun userInfo(userId: String, accountCreated: Boolean): JsonObject {
        val u = users.getValue(userId)
        val created = u.get("createdAt")?.asLong ?: System.currentTimeMillis()
        return JsonObject().apply {
            addProperty("id", userId)
            u.get("phone")?.let { add("phone", it) }
            add("session", sessionJson(issueSession(userId)))
            addProperty("createdAt", isoDate(created))
            addProperty("updatedAt", isoDate(System.currentTimeMillis()))
            add("user", u.deepCopy())
            addProperty("accountCreated", accountCreated)
            add("abtest", abtest.deepCopy())
        }
    }

    /** Adds gems to a user's wallet and logs a transaction in list("walletTransactions"). */
    fun addGems(userId: String, amount: Int, type: String): JsonObject = synchronized(this) {
        val u = users.getValue(userId)
        val wallet = u.getAsJsonObject("wallet") ?: JsonObject().also { u.add("wallet", it) }
        val gems = (wallet.get("gems")?.asInt ?: 0) + amount
        wallet.addProperty("gems", gems)
        list("walletTransactions").add(JsonObject().apply {
            addProperty("id", newId()); addProperty("userId", userId); addProperty("amount", amount)
            addProperty("type", type); addProperty("createdAt", System.currentTimeMillis()); addProperty("balance", gems)
        })
        wallet
    }

    fun findUserByHandle(handle: String): JsonObject? =
        users.values.firstOrNull { it.get("handle")?.takeIf { h -> !h.isJsonNull }?.asString.equals(handle, ignoreCase = true) }

    internal fun newInvitationCode(): String {
        val first = "abcdefghijklm"
        val rest = "abcdefghijklmnopqrstuvwxyz0123456789"
        while (true) {
            val code = first.random().toString() + (1..5).map { rest.random() }.joinToString("")
            if (users.values.none { it.get("invitationCode")?.asString == code }) return code
        }
    }

    /**
     * Loads seed.json (beside this class): users (with optional deviceId, deviceModel and
     * chatPartners), remoteConfig, and every other top-level array into table(name) by "id".
     * "{base}" in any string is replaced with the server's base URL; the seed's images and gift animations
     * ({base}/files/...) are stored as placeholders (seed-image.png, gift.svga).
     */
    fun loadSeed(baseUrl: String) = synchronized(this) {
        this.baseUrl = baseUrl
        val text = State::class.java.getResourceAsStream("seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) } ?: return@synchronized
        val root = JsonParser.parseString(text.replace("{base}", baseUrl)).asJsonObject
        // Seed art at {base}/files/...: one plain placeholder each kind, beside this class.
        val image = "image/png" to State::class.java.getResourceAsStream("seed-image.png")!!.use { it.readBytes() }
        val animation = "application/octet-stream" to State::class.java.getResourceAsStream("gift.svga")!!.use { it.readBytes() }
        for (m in Regex("""\{base}/files/([^"]+\.(png|jpg|svga))""").findAll(text))
            files[m.groupValues[1]] = if (m.groupValues[2] == "svga") animation else image
        for ((name, value) in root.entrySet()) {
            if (!value.isJsonArray) continue
            for (e in value.asJsonArray) {
                val o = e.asJsonObject
                when (name) {
                    "users" -> {
                        val id = o.get("id").asString
                        o.remove("deviceId")?.let { deviceAccounts[it.asString] = id }
                        o.remove("deviceModel")?.let { recoveryDevices[id] = it.asJsonObject }
                        o.remove("chatPartners")?.asJsonArray?.forEach { p ->
                            chatPartners.getOrPut(id) { LinkedHashSet() }.add(p.asString)
                            chatPartners.getOrPut(p.asString) { LinkedHashSet() }.add(id)
                        }
                        o.get("phone")?.let { phoneAccounts[it.asString] = id }
                        if (!o.has("lastName")) o.addProperty("lastName", "")
                        if (!o.has("wallet")) o.add("wallet", JsonObject().apply { addProperty("gems", 0) })
                        if (!o.has("invitationCode")) o.addProperty("invitationCode", newInvitationCode())
                        if (!o.has("interests")) o.add("interests", JsonArray())
                        users[id] = o
                    }
                    "remoteConfig" -> remoteConfig.add(o)
                    else -> table(name)[o.get("id").asString] = o
                }
            }
        }
    }

    companion object {
        fun digits(s: String) = s.filter { it.isDigit() }

        fun isoDate(millis: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

        /** A string member, or null when absent or JSON null. */
        fun JsonObject.str(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
        fun JsonObject.obj(name: String): JsonObject? = get(name)?.takeIf { it.isJsonObject }?.asJsonObject
        fun JsonObject.arr(name: String): JsonArray? = get(name)?.takeIf { it.isJsonArray }?.asJsonArray
        fun JsonObject.int(name: String): Int? = get(name)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asInt
        fun JsonObject.bool(name: String): Boolean? = get(name)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asBoolean
        fun JsonElement?.orNull(): JsonElement? = this?.takeIf { !it.isJsonNull }
    }
}
