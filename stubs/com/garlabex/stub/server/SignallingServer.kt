// Stands in for the app's call-signalling websocket (MARIO_ADDRESS + /voice-call?accessToken=...,
// spoken by mario/webrtc/OKHttpSignallingClient): JSON envelopes {destination, header, data}
// answered as {destination, header, success, error, data}. Authenticates the token, matches two
// callers for instant voice calls (profile, confirm, MATCHED), relays offers, answers and ICE
// candidates to the recipient, handles extend, follow, end and the realtime (1:1) call flow.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class SignallingServer(private val server: StandInServer) {

    /** One signalling connection; VirtualCaller stands in for a second device in tests. */
    abstract class Peer(val userId: String) {
        abstract fun sendText(text: String)
        abstract fun close()
    }

    private class WsPeer(userId: String, val ws: WebSocket) : Peer(userId) {
        override fun sendText(text: String) { ws.send(text) }
        override fun close() { ws.close(1000, null) }
    }

    /** A caller without a socket: messages the server sends are kept in received; send() acts as the client. */
    inner class VirtualCaller(userId: String) : Peer(userId) {
        val received = CopyOnWriteArrayList<JsonObject>()
        override fun sendText(text: String) { received.add(JsonParser.parseString(text).asJsonObject) }
        override fun close() { peers.remove(this) }
        fun send(destination: String, data: Any?) = onMessage(this, JsonObject().apply {
            addProperty("destination", destination); add("data", SocketIoServer.toJson(data))
        }.toString())
        fun messages(destination: String) = received.filter { it.str("destination") == destination }
    }

    /** An instant-voice match between two waiting callers. */
    class Match(val id: String, val caller: Peer, val callerRequestId: String, val callee: Peer, val calleeRequestId: String) {
        val confirms = HashMap<String, String>()
        var matched = false
        var connectedAt: Long? = null
        var ended: JsonObject? = null
        val extendedBy = HashSet<String>()
        fun other(p: Peer) = if (p.userId == caller.userId) callee else caller
        fun requestIdOf(p: Peer) = if (p.userId == caller.userId) callerRequestId else calleeRequestId
    }

    val peers = CopyOnWriteArrayList<Peer>()
    private val waiting = ArrayList<Pair<Peer, String>>()
    val matches = LinkedHashMap<String, Match>()
    /** Realtime (1:1) calls by requestId: {requestId, callerId, calleeId, status, ...}. */
    val calls = LinkedHashMap<String, JsonObject>()
    /** Call length in seconds sent with a match. */
    var matchDurationSeconds = 180

    fun connectVirtual(userId: String): VirtualCaller = VirtualCaller(userId).also { peers.add(it); authenticated(it) }

    fun closeAll() {
        peers.forEach { runCatching { it.close() } }
        peers.clear()
    }

    internal fun upgrade(request: RecordedRequest): MockResponse {
        val token = request.requestUrl?.queryParameter("accessToken")
        val userId = synchronized(server.state) { server.state.userIdForToken(token) }
        var peer: Peer? = null
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                if (userId == null) {
                    webSocket.send(envelope("/voice-call/authentication", null, error = Triple(401, "Invalid or expired access token", "Unauthorized")))
                    return
                }
                val p = WsPeer(userId, webSocket)
                peer = p
                peers.add(p)
                authenticated(p)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                peer?.let { p -> try { onMessage(p, text) } catch (e: Exception) { e.printStackTrace() } }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                peer?.let { gone(it) }
                webSocket.close(1000, null)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                peer?.let { gone(it) }
            }
        })
    }

    private fun authenticated(p: Peer) {
        p.sendText(envelope("/voice-call/authentication", JsonObject().apply { addProperty("userId", p.userId) }))
    }

    private fun gone(p: Peer) = synchronized(server.state) {
        peers.remove(p)
        waiting.removeAll { it.first === p }
    }

    private fun send(to: Peer, destination: String, data: JsonElement?) = to.sendText(envelope(destination, data))

    private fun sendToUser(userId: String?, destination: String, data: JsonElement?) {
        peers.filter { it.userId == userId }.forEach { send(it, destination, data) }
    }

    private fun onMessage(p: Peer, text: String) = synchronized(server.state) {
        val msg = JsonParser.parseString(text).asJsonObject
        val dest = msg.str("destination") ?: return@synchronized
        val data = msg.get("data")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        server.state.list("signallingMessages").add(JsonObject().apply {
            addProperty("userId", p.userId); addProperty("destination", dest); add("data", data.deepCopy())
        })
        when (dest) {
            "/voice-call/user/match" -> match(p, data.str("matchRequestId") ?: server.state.newId())
            "/voice-call/user/match/cancel" -> {
                val rid = data.str("matchRequestId")
                waiting.removeAll { it.first === p && (rid == null || it.second == rid) }
                matches.values.firstOrNull { !it.matched && it.ended == null && it.requestIdOf(p) == rid && (it.caller === p || it.callee === p) }
                    ?.let { confirm(p, it, "REJECT") }
            }
            "/voice-call/match-confirm" -> {
                val m = matches[data.str("matchId")] ?: return@synchronized
                confirm(p, m, data.str("confirm") ?: data.str("recordAgreement") ?: "ACCEPT")
            }
            "/voice-call/offer", "/voice-call/answer", "/voice-call/candidate" ->
                sendToUser(data.str("recipientId"), dest, data)
            "/voice-call/connected" -> matches[data.str("matchId")]?.let { m ->
                m.connectedAt = System.currentTimeMillis()
                data.str("connectionType")?.let { server.state.list("callConnections").add(data.deepCopy()) }
            }
            "/voice-call/end" -> matches[data.str("matchId")]?.let { m ->
                if (m.ended == null) {
                    m.ended = data.deepCopy().apply { addProperty("endedBy", p.userId) }
                    send(m.other(p), dest, data.deepCopy().apply { addProperty("matchRequestId", m.requestIdOf(m.other(p))) })
                }
            }
            "/voice-call/extend" -> matches[data.str("matchId")]?.let { m ->
                m.extendedBy.add(p.userId)
                val both = m.extendedBy.size == 2
                send(m.other(p), dest, JsonObject().apply {
                    addProperty("duration", matchDurationSeconds.toString())
                    addProperty("extendResult", if (both) "Extended" else "Requested")
                    addProperty("matchId", m.id)
                    addProperty("matchRequestId", m.requestIdOf(m.other(p)))
                })
            }
            "/voice-call/user/follow" -> {
                val followee = data.str("followeeId") ?: return@synchronized
                CommonApiRoutes.follow(server.state, p.userId, followee)
                val resp = JsonObject().apply { addProperty("followerId", p.userId); addProperty("followeeId", followee) }
                send(p, dest, resp)
                sendToUser(followee, dest, resp)
            }
            "/voice-call/realtime/request-call" -> {
                val calleeId = data.str("calleeId") ?: return@synchronized
                val rid = data.str("requestId") ?: server.state.newId()
                calls[rid] = data.deepCopy().apply { addProperty("callerId", p.userId); addProperty("status", "ringing") }
                sendToUser(calleeId, dest, JsonObject().apply {
                    addProperty("requestId", rid)
                    add("caller", profile(p.userId))
                    add("callee", profile(calleeId))
                })
            }
            "/voice-call/realtime/cancel-call", "/voice-call/realtime/call-end" -> {
                val call = calls[data.str("requestId")] ?: return@synchronized
                call.addProperty("status", if (dest.endsWith("cancel-call")) "canceled" else "ended")
                data.get("reason")?.let { call.add("reason", it) }
                val other = if (p.userId == call.str("callerId")) call.str("calleeId") else call.str("callerId")
                sendToUser(other, "/voice-call/realtime/cancel-call", voipCall(call))
            }
            "/voice-call/realtime/answer-call" -> {
                val call = calls[data.str("requestId")] ?: return@synchronized
                val event = data.str("event") ?: "Accept"
                call.addProperty("status", event)
                sendToUser(call.str("callerId"), dest, voipCall(call).apply { addProperty("event", event) })
                if (event == "Accept") {
                    val prep = voipCall(call).apply { add("turnServer", turnServer(3478)); add("stunServer", turnServer(3478)) }
                    sendToUser(call.str("callerId"), "/voice-call/realtime/prepare-call", prep)
                    sendToUser(call.str("calleeId"), "/voice-call/realtime/prepare-call", prep)
                }
            }
            "/voice-call/realtime/call-connected" -> calls[data.str("requestId")]?.let {
                it.addProperty("status", "connected"); it.addProperty("connectedAt", System.currentTimeMillis())
            }
        }
    }

    private fun match(p: Peer, requestId: String) {
        waiting.removeAll { it.first === p }
        val other = waiting.firstOrNull { it.first.userId != p.userId && it.first in peers }
        if (other == null) {
            waiting.add(p to requestId)
            return
        }
        waiting.remove(other)
        val m = Match(server.state.newId(), other.first, other.second, p, requestId)
        matches[m.id] = m
        for (side in listOf(m.caller, m.callee)) {
            send(side, "/voice-call/match-profile", JsonObject().apply {
                addProperty("matchRequestId", m.requestIdOf(side))
                addProperty("matchId", m.id)
                add("matchProfile", profile(m.other(side).userId))
            })
        }
    }

    private fun confirm(p: Peer, m: Match, confirm: String) {
        if (m.matched || m.ended != null) return
        m.confirms[p.userId] = confirm
        val other = m.other(p)
        send(other, "/voice-call/match-confirm", JsonObject().apply {
            addProperty("matchRequestId", m.requestIdOf(other)); addProperty("matchId", m.id); addProperty("confirm", confirm)
        })
        if (confirm == "REJECT") {
            m.ended = JsonObject().apply { addProperty("callEndReason", "Rejected"); addProperty("endedBy", p.userId) }
            return
        }
        if (m.confirms.size == 2 && m.confirms.values.none { it == "REJECT" }) {
            m.matched = true
            for (side in listOf(m.caller, m.callee)) {
                send(side, "/voice-call/user/match", JsonObject().apply {
                    add("match", JsonObject().apply {
                        add("caller", profile(m.caller.userId))
                        add("callee", profile(m.callee.userId))
                        addProperty("duration", matchDurationSeconds)
                        addProperty("id", m.id)
                    })
                    addProperty("matchRequestId", m.requestIdOf(side))
                    addProperty("result", "MATCHED")
                    add("turnServer", turnServer(3478))
                    add("stunServer", turnServer(3478))
                })
            }
        }
    }

    private fun voipCall(call: JsonObject) = JsonObject().apply {
        addProperty("requestId", call.str("requestId")); addProperty("callerId", call.str("callerId")); addProperty("calleeId", call.str("calleeId"))
    }

    private fun profile(userId: String): JsonObject =
        server.state.user(userId)?.let { CommonApiRoutes.profile(it, false) } ?: JsonObject().apply { addProperty("id", userId) }

    private fun turnServer(port: Int) = JsonObject().apply {
        addProperty("certificateExpired", 0)
        addProperty("host", InetAddress.getLoopbackAddress().hostAddress)
        addProperty("port", port)
        addProperty("password", "")
        addProperty("username", "")
    }

    private fun envelope(destination: String, data: JsonElement?, error: Triple<Int, String, String>? = null) = JsonObject().apply {
        addProperty("destination", destination)
        add("header", JsonObject().apply { addProperty("timestamp", System.currentTimeMillis().toString()) })
        addProperty("success", error == null)
        error?.let { add("error", JsonObject().apply { addProperty("code", it.first); addProperty("message", it.second); addProperty("status", it.third) }) }
        if (data != null) add("data", data)
    }.toString()
}
