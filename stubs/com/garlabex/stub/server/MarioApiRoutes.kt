// Stands in for the backend of the app's MarioAPI (com.garlabex.mario.remote): likes after an instant
// voice (or instant chat) match (each notifies the liked user) — two likes make the users follow each
// other — the per-pair chat voice call permission (each side enables it; 1 = I enabled, 2 = the other did,
// 3 = both), and the caller's latest 1:1 call record from the signalling server.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.int
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonObject

object MarioApiRoutes : Routes {
    override fun register(router: Router) {
        // POST /mario/like/{userId} : MatchRequest {matchRequestId, matchId, origin} (also FlashAPI.marioLikeUser)
        router.post("/mario/like/{userId}") { x -> like(x); Unit }

        // GET /mario/voice-call/permission/{inviterId}/{inviteeId} : ChatVoiceCallPermissionResponse
        router.get("/mario/voice-call/permission/{inviterId}/{inviteeId}") { x ->
            val inviter = x.param("inviterId")
            val invitee = x.param("inviteeId")
            if (x.userId != inviter && x.userId != invitee) throw ApiError(403, "PermissionDenied", "Not your conversation")
            permission(x.state, inviter, invitee)
        }

        // POST /mario/voice-call/realtime/invite : ChatVoiceCallPermissionRequest {inviterId, inviteeId, event} -> ChatVoiceCallPermissionResponse
        router.post("/mario/voice-call/realtime/invite") { x ->
            val s = x.state
            val invitee = x.body.str("inviteeId") ?: throw ApiError(400, "BadRequest", "inviteeId")
            if ((x.body.str("inviterId") ?: x.userId) != x.userId) throw ApiError(403, "PermissionDenied", "inviterId must be the caller")
            if (s.user(invitee) == null) throw ApiError(404, "DeletedUser", "No such user")
            when (x.body.int("event") ?: 1) {
                1 -> s.table("voiceCallPermissions")["${x.userId}|$invitee"] = JsonObject().apply {
                    addProperty("id", "${x.userId}|$invitee"); addProperty("userId", x.userId); addProperty("otherId", invitee)
                    addProperty("createdAt", System.currentTimeMillis())
                }
                else -> s.list("voiceCallInvites").add(JsonObject().apply {
                    addProperty("inviterId", x.userId); addProperty("inviteeId", invitee); addProperty("createdAt", System.currentTimeMillis())
                })
            }
            permission(s, x.userId, invitee)
        }

        // GET /mario/voice-call/record : VoipRecordResponse (the caller's latest 1:1 call)
        router.get("/mario/voice-call/record") { x ->
            val s = x.state
            val call = x.server.signalling.calls.values.lastOrNull { it.str("callerId") == x.userId || it.str("calleeId") == x.userId }
                ?: throw ApiError(404, "VoiceCallNotFound", "No call")
            val status = when (call.str("status")) { "ringing" -> 0; "Accept" -> 1; "connected" -> 2; else -> 3 }
            fun p(id: String?) = s.user(id)?.let { CommonApiRoutes.profileFor(s, x.userId, it) } ?: JsonObject().apply { addProperty("id", id) }
            JsonObject().apply {
                add("record", JsonObject().apply {
                    addProperty("requestId", call.str("requestId")); add("caller", p(call.str("callerId"))); add("callee", p(call.str("calleeId")))
                    addProperty("status", status)
                })
            }
        }
    }

    /** Records the caller's like of a matched user and notifies them; when the like is mutual both follow each other. */
    fun like(x: Exchange) {
        val s = x.state
        val to = x.param("userId")
        if (s.user(to) == null) throw ApiError(404, "DeletedUser", "No such user")
        if (to == x.userId) throw ApiError(400, "BadRequest", "Cannot like yourself")
        x.body.str("matchId")?.let { x.server.signalling.matches[it] }?.let { m ->
            if (setOf(m.caller.userId, m.callee.userId) != setOf(x.userId, to)) throw ApiError(400, "NotInMatch", "The user is not in this match")
        }
        s.table("voiceLikes")["${x.userId}|$to"] = x.body.deepCopy().apply {
            addProperty("id", "${x.userId}|$to"); addProperty("userId", x.userId); addProperty("likedUserId", to)
            addProperty("createdAt", System.currentTimeMillis())
        }
        FeedApiRoutes.notify(x, to, "voiceMatchLike", "", "")
        if (s.table("voiceLikes").containsKey("$to|${x.userId}")) {
            CommonApiRoutes.follow(s, x.userId, to)
            CommonApiRoutes.follow(s, to, x.userId)
        }
    }

    private fun permission(s: State, a: String, b: String) = JsonObject().apply {
        val p = s.table("voiceCallPermissions")
        addProperty("permissionStatus", (if (p.containsKey("$a|$b")) 1 else 0) + (if (p.containsKey("$b|$a")) 2 else 0))
    }
}
