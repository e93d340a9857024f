// Stands in for the instant chat matching of the app's Socket.IO server (flash/FlashRemote.kt,
// chat/remote/SocketIORemote.kt): "matchUser"/"retryMatchUser" queue the user and pair two waiting
// users ("matchProfile" {code 200, profile} to each); "matchConfirm" ACCEPT/TIMEUP_ACCEPT from both
// ends the match with "matchEnd" {code 200}, a REJECT ends it for the other user with a retryable
// code; "cancelInstantMatch" leaves the queue. The REST endpoints of the profile, premium and gem
// screens are served by ChatApiRoutes and CommonApiRoutes.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonObject

object MeSocketEvents : SocketIoServer.Events {
    private class Match(val a: String, val b: String) {
        val confirms = HashMap<String, String>()
        fun other(userId: String) = if (userId == a) b else a
    }

    /** userId → matchRequestId of the users waiting for a partner, in arrival order. */
    private val waiting = LinkedHashMap<String, String>()
    private val matches = HashMap<String, Match>()
    private val ok get() = JsonObject().apply { addProperty("code", "OK") }

    override fun register(io: SocketIoServer) {
        val s = io.server.state
        synchronized(this) { waiting.clear(); matches.clear() }
        for (event in listOf("matchUser", "retryMatchUser")) {
            io.on(event) { c, args, ack ->
                val me = c.userId!!
                val requestId = (args.firstOrNull() as? JsonObject)?.str("matchRequestId") ?: throw ApiError(400, "BadRequest", "matchRequestId")
                synchronized(this) {
                    matches.remove(me)?.let { matches.remove(it.other(me)) }
                    waiting.remove(me)
                    val other = waiting.keys.firstOrNull { it != me && io.isOnline(it) }
                    if (other == null) waiting[me] = requestId
                    else {
                        waiting.remove(other)
                        val m = Match(other, me)
                        matches[other] = m; matches[me] = m
                        for (u in listOf(other, me)) io.emitToUser(u, "matchProfile", JsonObject().apply {
                            addProperty("code", 200); addProperty("bucket", 0); addProperty("retry", false)
                            add("profile", s.user(m.other(u))?.let { CommonApiRoutes.profileFor(s, u, it) } ?: JsonObject().apply { addProperty("id", m.other(u)) })
                        })
                    }
                }
                ack?.send(ok)
            }
        }
        io.on("matchConfirm") { c, args, ack ->
            val me = c.userId!!
            val confirm = (args.firstOrNull() as? JsonObject)?.str("confirm") ?: "ACCEPT"
            synchronized(this) {
                val m = matches[me] ?: throw ApiError(404, "MatchNotFound", "No match to confirm")
                m.confirms[me] = confirm
                if (confirm == "REJECT") {
                    matches.remove(m.a); matches.remove(m.b)
                    io.emitToUser(m.other(me), "matchEnd", JsonObject().apply { addProperty("code", 410); addProperty("retry", true) })
                } else if (m.confirms.size == 2) {
                    matches.remove(m.a); matches.remove(m.b)
                    for (u in listOf(m.a, m.b)) io.emitToUser(u, "matchEnd", JsonObject().apply { addProperty("code", 200); addProperty("quoteCount", 1) })
                }
            }
            ack?.send(ok)
        }
        io.on("cancelInstantMatch") { c, _, ack ->
            synchronized(this) { waiting.remove(c.userId!!) }
            ack?.send(ok)
        }
    }
}
