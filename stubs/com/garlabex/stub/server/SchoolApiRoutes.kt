// Stands in for the backend of the app's SchoolAPI (com.garlabex.school.remote): school search,
// joining a high school by location or a college by an emailed code, invitations by phone number,
// the caller's school and schoolmates.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object SchoolApiRoutes : Routes {
    /** How far (km) from a school's coordinates a high school can be joined, and invites per member. */
    var joinRangeKm = 50.0
    var invitesPerMember = 10

    override fun register(router: Router) {
        // GET /school/schools?name=&type= : SchoolListResponse
        router.get("/school/schools") { x ->
            val name = x.query("name")?.trim() ?: ""
            val type = x.query("type")
            schools(x.state.table("schools").values.filter {
                it.str("name")!!.contains(name, ignoreCase = true) && (type.isNullOrEmpty() || it.str("type") == type)
            })
        }

        // GET /school/user : SchoolInfo of the caller
        router.get("/school/user") { x -> schoolInfo(x) }

        // POST /school/schools/{school_id}/join : JoinHighSchoolRequest -> SchoolInfo
        router.post("/school/schools/{school_id}/join") { x ->
            val s = schoolOf(x)
            val lat = s.get("latitude")?.asDouble
            val lng = s.get("longitude")?.asDouble
            val city = x.body.str("city")
            val near = when {
                lat != null && lng != null -> distanceKm(lat, lng, x.body.get("latitude")?.asDouble ?: 0.0, x.body.get("longitude")?.asDouble ?: 0.0) <= joinRangeKm
                city != null && s.str("city") != null -> city.equals(s.str("city"), ignoreCase = true)
                else -> true
            }
            if (!near) throw ApiError(400, "SchoolRangeNotMatch", "You are located too far from the school.")
            join(x, s)
        }

        // POST /school/schools/{school_id}/email-verification:create {email}
        router.post("/school/schools/{school_id}/email-verification:create") { x ->
            val s = schoolOf(x)
            val email = x.body.str("email")?.trim() ?: throw ApiError(400, "BadRequest", "email")
            val domain = s.str("emailDomain")
            if (domain != null && !email.endsWith("@$domain", ignoreCase = true)) throw ApiError(400, "EmailDomainNotMatch", "Use your @$domain email")
            if (x.state.table("schoolMembers").values.any { it.str("id") != x.userId && it.str("email").equals(email, ignoreCase = true) })
                throw ApiError(409, "EmailExists", "This email address is associated with another user")
            val key = "${s.str("id")}|${x.userId}"
            x.state.table("schoolEmailCodes")[key] = JsonObject().apply {
                // The code is only stored under the school id and caller id, not emailed as a real
                // email-verification step must deliver it; tests read it back through
                // lastEmailCode.
                addProperty("id", key); addProperty("email", email); addProperty("code", (1000..9999).random().toString())
            }
            Unit
        }

        // POST /school/schools/{school_id}/email-verification:verify : JoinCollegeRequest -> SchoolInfo
        router.post("/school/schools/{school_id}/email-verification:verify") { x ->
            val s = schoolOf(x)
            val sent = x.state.table("schoolEmailCodes")["${s.str("id")}|${x.userId}"]
            if (sent == null || sent.str("code") != x.body.str("code")?.trim() || !sent.str("email").equals(x.body.str("email")?.trim(), ignoreCase = true))
                throw ApiError(400, "EmailTokenNotMatch", "The code is not correct")
            x.state.table("schoolEmailCodes").remove(sent.str("id"))
            join(x, s).also { membership(x)?.addProperty("email", sent.str("email")) }
        }

        // POST /school/schools/{school_id}/invitation:create : InviteUserRequest
        router.post("/school/schools/{school_id}/invitation:create") { x ->
            val s = schoolOf(x)
            val info = membership(x)
            if (info?.str("schoolId") != s.str("id")) throw ApiError(403, "NotSchoolMember", "Join the school first")
            val left = info!!.get("invitesLeft")?.asInt ?: 0
            if (left <= 0) throw ApiError(400, "NoInvitesLeft", "No invites left")
            val phone = x.body.str("inviteePhone")?.takeIf { State.digits(it).isNotEmpty() } ?: throw ApiError(400, "BadRequest", "inviteePhone")
            val id = x.state.newId()
            x.state.table("schoolInvites")[id] = JsonObject().apply {
                addProperty("id", id); addProperty("schoolId", s.str("id")); addProperty("inviterId", x.userId)
                addProperty("inviteePhone", phone); addProperty("inviteeName", x.body.str("inviteeName")); addProperty("accepted", false)
            }
            info.addProperty("invitesLeft", left - 1)
            x.user.add("schoolInfo", schoolInfo(x))
            Unit
        }

        // GET /school/user/sent-school-invitations : PendingInviteListResponse
        router.get("/school/user/sent-school-invitations") { x ->
            val list = JsonArray()
            x.state.table("schoolInvites").values.filter { it.str("inviterId") == x.userId }.forEach { i ->
                list.add(i.deepCopy().apply { remove("id"); remove("inviterId") })
            }
            JsonObject().apply { add("invitations", list) }
        }

        // GET /school/user/received-school-invitations : SchoolListResponse of schools inviting the caller's phone
        router.get("/school/user/received-school-invitations") { x ->
            schools(received(x).mapNotNull { x.state.table("schools")[it.str("schoolId")] }.distinct())
        }

        // POST /school/schools/{school_id}/invitation:accept -> SchoolInfo
        router.post("/school/schools/{school_id}/invitation:accept") { x ->
            val s = schoolOf(x)
            val invites = received(x).filter { it.str("schoolId") == s.str("id") }
            if (invites.isEmpty()) throw ApiError(404, "InvitationNotFound", "No invitation to this school")
            invites.forEach { it.addProperty("accepted", true) }
            join(x, s)
        }

        // GET /school/user/schoolmates | room-invite-schoolmates ?page=&limit= : SchoolMateListResponse
        for (path in listOf("/school/user/schoolmates", "/school/user/room-invite-schoolmates")) {
            router.get(path) { x ->
                val schoolId = membership(x)?.str("schoolId")
                val mates = x.state.table("schools")[schoolId]?.arr("members")?.map { it.asString }?.filter { it != x.userId } ?: emptyList()
                val limit = x.queryInt("limit", 20)
                val list = JsonArray()
                mates.drop(x.queryInt("page", 0) * limit).take(limit).mapNotNull { x.state.user(it) }
                    .forEach { list.add(CommonApiRoutes.profileFor(x.state, x.userId, it)) }
                JsonObject().apply { add("schoolmates", list) }
            }
        }
    }

    /** The code last sent to an email by email-verification:create and not yet used (for tests). */
    fun lastEmailCode(state: State, email: String): String? = synchronized(state) {
        state.table("schoolEmailCodes").values.lastOrNull { it.str("email").equals(email.trim(), ignoreCase = true) }?.str("code")
    }

    private fun schoolOf(x: Exchange) = x.state.table("schools")[x.param("school_id")] ?: throw ApiError(404, "SchoolNotFound", "No such school")

    /** A school as the app's School (without its member list). */
    fun school(s: JsonObject): JsonObject = s.deepCopy().apply {
        remove("members"); remove("latitude"); remove("longitude")
        addProperty("memberCount", s.arr("members")?.size() ?: 0)
    }

    private fun schools(list: List<JsonObject>) = JsonObject().apply { add("schools", JsonArray().also { a -> list.forEach { a.add(school(it)) } }) }

    /** Invitations sent to the caller's phone number (matched on its last ten digits). */
    private fun received(x: Exchange): List<JsonObject> {
        val mine = State.digits(x.user.str("phone") ?: "").takeLast(10)
        if (mine.isEmpty()) return emptyList()
        return x.state.table("schoolInvites").values.filter { State.digits(it.str("inviteePhone") ?: "").takeLast(10) == mine }
    }

    /** Moves the caller into school s (out of any other) and answers the new SchoolInfo. */
    private fun join(x: Exchange, s: JsonObject): JsonObject {
        val id = s.str("id")!!
        x.state.table("schools").values.forEach { other ->
            other.arr("members")?.let { m -> m.remove(com.google.gson.JsonPrimitive(x.userId)) }
        }
        val members = s.arr("members") ?: JsonArray().also { s.add("members", it) }
        members.add(x.userId)
        s.addProperty("memberCount", members.size())
        if (members.size() >= (s.get("activeThreshold")?.asInt ?: 0)) s.addProperty("active", true)
        x.user.addProperty("school", s.str("name"))
        x.state.table("schoolMembers")[x.userId] = JsonObject().apply {
            addProperty("id", x.userId); addProperty("schoolId", id); addProperty("joinSchoolTime", System.currentTimeMillis())
            addProperty("invitesLeft", invitesPerMember)
        }
        return schoolInfo(x).also { x.user.add("schoolInfo", it) }
    }

    /** The caller's membership record {schoolId, joinSchoolTime, invitesLeft}, if any. */
    private fun membership(x: Exchange): JsonObject? = x.state.table("schoolMembers")[x.userId]
        ?: x.state.table("schools").values.firstOrNull { s -> s.arr("members")?.any { it.asString == x.userId } == true }?.let { s ->
            JsonObject().apply {
                addProperty("id", x.userId); addProperty("schoolId", s.str("id")); addProperty("joinSchoolTime", s.get("createdAt")?.asLong ?: 0L)
                addProperty("invitesLeft", invitesPerMember)
            }.also { x.state.table("schoolMembers")[x.userId] = it }
        }

    /** The caller's SchoolInfo {enableSchool, school, joinSchoolTime, inviteId, invitesLeft}. */
    private fun schoolInfo(x: Exchange): JsonObject {
        val info = membership(x)
        return JsonObject().apply {
            addProperty("enableSchool", true)
            val s = info?.str("schoolId")?.let { x.state.table("schools")[it] } ?: return@apply
            add("school", school(s))
            add("joinSchoolTime", info.get("joinSchoolTime")); addProperty("inviteId", x.userId)
            add("invitesLeft", info.get("invitesLeft"))
        }
    }

    private fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = 6371.0
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return r * 2 * atan2(sqrt(a), sqrt(1 - a))
    }
}
