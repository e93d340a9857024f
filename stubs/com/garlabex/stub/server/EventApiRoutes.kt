// Stands in for the backend of the app's EventAPI (com.garlabex.supermario.event.remote): scheduled
// party rooms ("events") — create, edit, cancel, start (opens a room through PartyApiRoutes), lists
// (mine, live, upcoming, school, following), reminders, per-day quotas, invites by code, title
// moderation (a caught title hides the event from others and notifies its creator), and in-app
// notifications (FeedApiRoutes.notify) of a new event to the creator's followers and of an edit or
// cancel to those reminded.
// Events live in table("events") (seed "events"); status follows the clock and the room.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.obj
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale

object EventApiRoutes : Routes {
    var eventsPerDay = 3
    var maxAheadMs = 7 * 86400000L
    /** An event not started this long after its time has expired. */
    var startGraceMs = 3600000L
    var maxEdits = 5

    override fun register(router: Router) {
        // POST /mario/audio-room/scheduled-room : CreateEventRequest -> PartyEvent
        router.post("/mario/audio-room/scheduled-room") { x ->
            val s = x.state
            val b = x.body
            val time = checkTime(b.get("scheduledTime")?.takeIf { !it.isJsonNull }?.asLong)
            checkQuota(s, x.userId, time, null)
            val title = checkTitle(b.str("title"))
            val e = JsonObject().apply {
                addProperty("id", s.newId()); addProperty("creatorId", x.userId); addProperty("scheduledTime", time)
                addProperty("title", title); addProperty("category", b.str("category") ?: ""); addProperty("announcement", b.str("announcement"))
                addProperty("background", b.str("background") ?: ""); addProperty("createdAt", System.currentTimeMillis())
                add("reminders", JsonArray().apply { add(x.userId) })
            }
            if (e.str("category") == "School") {
                val school = PartyApiRoutes.schoolOf(s, x.userId) ?: throw ApiError(403, "SchoolNotVerified", "Join your school first")
                e.addProperty("schoolId", school.str("id"))
            }
            e.add("moderation", moderate(x, e))
            events(s)[e.str("id")!!] = e
            s.table("follows").values.filter { it.str("followeeId") == x.userId }.forEach { ChatApiRoutes.bumpBadge(s, it.str("followerId")!!, "scheduledRoomBadgeCount"); followAlert(x, e, it.str("followerId")!!) }
            eventJson(s, x.userId, e)
        }

        // GET /mario/audio-room/scheduled-rooms : EventListResponse {mine, live, upcoming}
        router.get("/mario/audio-room/scheduled-rooms") { x ->
            val s = x.state
            val all = events(s).values.sortedBy { it.get("scheduledTime").asLong }
            fun list(f: (JsonObject) -> Boolean) = JsonArray().apply { all.filter(f).forEach { add(eventJson(s, x.userId, it)) } }
            JsonObject().apply {
                add("mine", list { it.str("creatorId") == x.userId && status(s, it) in listOf("Upcoming", "Live") })
                add("live", list { it.str("creatorId") != x.userId && status(s, it) == "Live" && visible(s, x.userId, it) })
                add("upcoming", list { it.str("creatorId") != x.userId && status(s, it) == "Upcoming" && visible(s, x.userId, it) })
            }
        }

        // GET /mario/audio-room/upcoming-{school|following}-scheduled-rooms : DiscoverEventListResponse
        router.get("/mario/audio-room/upcoming-school-scheduled-rooms") { x ->
            val school = PartyApiRoutes.schoolOf(x.state, x.userId)?.str("id")
            upcoming(x) { e -> school != null && (e.str("schoolId") == school || PartyApiRoutes.schoolOf(x.state, e.str("creatorId")!!)?.str("id") == school) }
        }
        router.get("/mario/audio-room/upcoming-following-scheduled-rooms") { x ->
            upcoming(x) { e -> CommonApiRoutes.isFollowing(x.state, x.userId, e.str("creatorId")!!) }
        }

        // GET|PUT|DELETE /mario/audio-room/scheduled-rooms/{scheduledRoomId}
        router.get("/mario/audio-room/scheduled-rooms/{scheduledRoomId}") { x -> eventJson(x.state, x.userId, event(x)) }
        router.put("/mario/audio-room/scheduled-rooms/{scheduledRoomId}") { x ->
            val s = x.state
            val e = mine(x)
            if (status(s, e) != "Upcoming") throw ApiError(400, "ScheduledRoomExpired", "The event can no longer be changed")
            val edits = (e.get("edits")?.asInt ?: 0) + 1
            if (edits > maxEdits) throw ApiError(400, "ScheduledRoomUpdateLimited", "The event was changed too often")
            val b = x.body
            b.get("scheduledTime")?.takeIf { !it.isJsonNull }?.asLong?.takeIf { it != e.get("scheduledTime").asLong }?.let { t ->
                checkTime(t)
                checkQuota(s, x.userId, t, e.str("id"))
                e.addProperty("scheduledTime", t)
            }
            b.str("title")?.let { e.addProperty("title", checkTitle(it)); e.add("moderation", moderate(x, e)) }
            for (f in listOf("category", "announcement", "background")) b.str(f)?.let { e.addProperty(f, it) }
            e.addProperty("edits", edits)
            tellReminders(x, e, "eventChange", "changed the event")
            eventJson(s, x.userId, e)
        }
        router.delete("/mario/audio-room/scheduled-rooms/{scheduledRoomId}") { x ->
            val e = mine(x)
            if (status(x.state, e) == "Upcoming") e.addProperty("canceled", true)
            else throw ApiError(400, "ScheduledRoomExpired", "The event can no longer be canceled")
            tellReminders(x, e, "eventCancel", "canceled the event")
            Unit
        }

        // POST /mario/audio-room/scheduled-rooms/{scheduledRoomId}/operation:start : CreateRoomResponse
        router.post("/mario/audio-room/scheduled-rooms/{scheduledRoomId}/operation:start") { x ->
            val s = x.state
            val e = mine(x)
            when (status(s, e)) {
                "Live" -> return@post PartyApiRoutes.createResponse(x, s.table("rooms")[e.str("roomId")]!!)
                "Expired", "Ended" -> throw ApiError(400, "ScheduledRoomExpired", "The event has expired")
                "Canceled" -> throw ApiError(400, "ScheduledRoomCanceled", "The event was canceled")
            }
            if (s.table("rooms").values.any { it.str("creator") == x.userId && !PartyApiRoutes.isOver(it) })
                throw ApiError(409, "AlreadyExistActiveRoom", "You already have an active room")
            val r = PartyApiRoutes.createRoom(x, e.str("title") ?: "", e.str("category") ?: "", e.str("announcement"), e.str("background") ?: "", 0)
            e.str("schoolId")?.let { r.addProperty("schoolId", it) }
            r.addProperty("scheduledRoomId", e.str("id"))
            e.addProperty("roomId", r.str("id"))
            PartyApiRoutes.createResponse(x, r)
        }

        // GET /mario/audio-room/user/scheduled-room-quota : EventQuotaResponse (today and the next 7 days)
        router.get("/mario/audio-room/user/scheduled-room-quota") { x ->
            val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val today = PartyApiRoutes.startOfDay(System.currentTimeMillis())
            JsonObject().apply {
                add("quotas", JsonArray().apply {
                    for (d in 0..7) {
                        val day = PartyApiRoutes.startOfDay(today + d * 86400000L + 3600000L * 12)
                        add(JsonObject().apply { addProperty("date", fmt.format(day)); addProperty("quota", maxOf(0, eventsPerDay - onDay(x.state, x.userId, day, null))) })
                    }
                })
            }
        }

        // POST /mario/audio-room/scheduled-room-reminder/turn-{on|off} : RemindRequest
        router.post("/mario/audio-room/scheduled-room-reminder/turn-on") { x ->
            val e = events(x.state)[x.body.str("scheduledRoomId")] ?: throw ApiError(404, "ScheduledRoomNotFound", "No such event")
            if (status(x.state, e) !in listOf("Upcoming", "Live")) throw ApiError(400, "ScheduledRoomExpired", "The event has expired")
            PartyApiRoutes.addId(e, "reminders", x.userId)
            eventJson(x.state, x.userId, e)
        }
        router.post("/mario/audio-room/scheduled-room-reminder/turn-off") { x ->
            val e = events(x.state)[x.body.str("scheduledRoomId")] ?: throw ApiError(404, "ScheduledRoomNotFound", "No such event")
            PartyApiRoutes.removeId(e, "reminders", x.userId)
            Unit
        }

        // GET /mario/audio-room/scheduled-room-invites/{inviteId} : InvitedEventResponse
        router.get("/mario/audio-room/scheduled-room-invites/{inviteId}") { x ->
            val s = x.state
            val inv = s.table("eventInvites")[x.param("inviteId")] ?: throw ApiError(404, "InviteNotFound", "No such invite")
            val e = events(s)[inv.str("eventId")] ?: throw ApiError(404, "ScheduledRoomNotFound", "No such event")
            JsonObject().apply {
                add("inviter", PartyApiRoutes.lmk(s, x.userId, inv.str("userId")!!))
                add("scheduledRoom", eventJson(s, x.userId, e))
            }
        }
    }

    /** The events; a seed event's "scheduledInHours" becomes a scheduledTime that many hours after first use. */
    fun events(s: State): MutableMap<String, JsonObject> = s.table("events").also { m ->
        m.values.forEach { e -> e.remove("scheduledInHours")?.let { e.addProperty("scheduledTime", System.currentTimeMillis() + (it.asDouble * 3600000).toLong()) } }
    }

    private fun event(x: Exchange) = events(x.state)[x.param("scheduledRoomId")] ?: throw ApiError(404, "ScheduledRoomNotFound", "No such event")
    private fun mine(x: Exchange) = event(x).also { if (it.str("creatorId") != x.userId) throw ApiError(403, "PermissionDenied", "Not your event") }

    /** A follower's alert of the new event [e], the School kind when the follower is of its school; none if its title was caught. */
    private fun followAlert(x: Exchange, e: JsonObject, follower: String) {
        if (e.obj("moderation")?.str("status") == "Caught") return
        val type = if (e.str("schoolId") != null && PartyApiRoutes.schoolOf(x.state, follower)?.str("id") == e.str("schoolId")) "eventFollowAlertSchool" else "eventFollowAlert"
        FeedApiRoutes.notify(x, follower, type, "scheduled an event: ${e.str("title")}", "lmk://$type?scheduledRoomId=${e.str("id")}")
    }

    private fun tellReminders(x: Exchange, e: JsonObject, type: String, what: String) = PartyApiRoutes.ids(e, "reminders").forEach {
        FeedApiRoutes.notify(x, it, type, "$what ${e.str("title")}", "lmk://$type?scheduledRoomId=${e.str("id")}")
    }

    private fun checkTime(t: Long?): Long {
        val now = System.currentTimeMillis()
        if (t == null || t <= now) throw ApiError(400, "ScheduledTimeHasPast", "The time has passed")
        if (t > now + maxAheadMs) throw ApiError(400, "ScheduledTimeOutOfRange", "Pick a time within 7 days")
        return t
    }

    private fun checkTitle(t: String?) = t?.trim() ?: ""

    /** The moderation of [e]'s title as the app's EventModeration (Caught with the banned word's subcategory, or Pass); a caught creator is notified. */
    private fun moderate(x: Exchange, e: JsonObject): JsonObject {
        val m = PartyApiRoutes.titleModeration(e.str("title")!!).apply { addProperty("type", "ScheduledRoomTitle") }
        if (m.str("status") == "Caught") FeedApiRoutes.notify(x, x.userId, "eventFailModeration", "Your event \"${e.str("title")}\" was not approved: its name goes against our guidelines",
            "lmk://eventFailModeration?scheduledRoomId=${e.str("id")}", toSelf = true)
        return m
    }

    private fun caught(e: JsonObject) = e.obj("moderation")?.str("status") == "Caught"

    private fun onDay(s: State, userId: String, dayStart: Long, except: String?) = events(s).values.count {
        it.str("creatorId") == userId && it.str("id") != except && it.get("canceled")?.asBoolean != true &&
            PartyApiRoutes.startOfDay(it.get("scheduledTime").asLong) == dayStart
    }

    private fun checkQuota(s: State, userId: String, time: Long, except: String?) {
        if (onDay(s, userId, PartyApiRoutes.startOfDay(time), except) >= eventsPerDay) throw ApiError(400, "QuotaNotEnough", "No events left for that day")
    }

    /** Upcoming, Live, Ended, Canceled or Expired. */
    fun status(s: State, e: JsonObject): String {
        if (e.get("canceled")?.asBoolean == true) return "Canceled"
        e.str("roomId")?.let { id -> return if (s.table("rooms")[id]?.let { PartyApiRoutes.isOver(it) } != false) "Ended" else "Live" }
        return if (e.get("scheduledTime").asLong + startGraceMs < System.currentTimeMillis()) "Expired" else "Upcoming"
    }

    /** Whether another user may see [e] in lists: not caught, and of the viewer's school if it is a school event. */
    private fun visible(s: State, viewer: String, e: JsonObject): Boolean {
        if (caught(e)) return false
        val school = e.str("schoolId") ?: return true
        return PartyApiRoutes.schoolOf(s, viewer)?.str("id") == school
    }

    private fun upcoming(x: Exchange, f: (JsonObject) -> Boolean) = JsonObject().apply {
        add("upcoming", JsonArray().apply {
            events(x.state).values.filter { it.str("creatorId") != x.userId && status(x.state, it) == "Upcoming" && !caught(it) && f(it) }
                .sortedBy { it.get("scheduledTime").asLong }.forEach { add(eventJson(x.state, x.userId, it)) }
        })
    }

    /** The app's PartyEvent as the viewer sees it, with the viewer's own invite id. */
    fun eventJson(s: State, viewer: String, e: JsonObject): JsonObject {
        val id = e.str("id")!!
        val inv = s.table("eventInvites").values.firstOrNull { it.str("eventId") == id && it.str("userId") == viewer }
            ?: JsonObject().apply {
                addProperty("id", s.newId().substring(0, 8)); addProperty("eventId", id); addProperty("userId", viewer)
                s.table("eventInvites")[str("id")!!] = this
            }
        val reminders = PartyApiRoutes.ids(e, "reminders").filter { s.user(it) != null }
        val creator = e.str("creatorId")!!
        return JsonObject().apply {
            addProperty("id", id); addProperty("inviteId", inv.str("id")); add("scheduledTime", e.get("scheduledTime"))
            addProperty("memberCount", reminders.size)
            addProperty("followingCount", reminders.count { it != viewer && CommonApiRoutes.isFollowing(s, viewer, it) })
            addProperty("status", status(s, e))
            addProperty("remind", viewer in reminders)
            add("moderations", JsonArray().apply {
                add(e.obj("moderation")?.deepCopy() ?: JsonObject().apply { addProperty("type", "ScheduledRoomTitle"); addProperty("status", "Pass") })
            })
            add("members", JsonArray().apply { reminders.take(10).forEach { add(PartyApiRoutes.lmk(s, viewer, it)) } })
            add("creator", PartyApiRoutes.lmk(s, viewer, creator))
            addProperty("roomId", e.str("roomId"))
            for (f in listOf("category", "title", "background")) addProperty(f, e.str(f) ?: "")
            addProperty("announcement", e.str("announcement"))
            e.str("schoolId")?.let { s.table("schools")[it] }?.let { add("school", it.deepCopy().apply { remove("members") }) }
        }
    }
}
