// Stands in for the app's Socket.IO chat server (CHAT_SERVER_URL, path /socket.io/): Engine.IO 3 /
// Socket.IO 2 framing over a websocket, as io.socket:socket.io-client 1.0.2 speaks it with
// transports = ["websocket"]. Open, namespace connect, ping/pong, events with and without acks,
// server-initiated events to every socket of a user. Areas add events with on(...).
package com.garlabex.stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class SocketIoServer(val server: StandInServer) {

    /** Answers an event the client sent with an ack id; args are written as JSON. */
    fun interface Ack {
        fun send(vararg args: Any?)
    }

    /** An event handler; ack is null when the client asked for none. Runs holding the State monitor. */
    fun interface EventHandler {
        fun handle(client: Client, args: List<JsonElement>, ack: Ack?)
    }

    /** One connected socket (a real websocket or a VirtualClient). userId is set by "authenticate". */
    abstract class Client(val sid: String) {
        @Volatile
        var userId: String? = null
        internal val pendingAcks = ConcurrentHashMap<Int, (List<JsonElement>) -> Unit>()
        private val nextAck = AtomicInteger()

        /** Delivers an event to this socket; with onAck the client is asked to acknowledge it. */
        fun emit(event: String, vararg args: Any?, onAck: ((List<JsonElement>) -> Unit)? = null) {
            val arr = JsonArray()
            arr.add(event)
            args.forEach { arr.add(toJson(it)) }
            val id = onAck?.let { nextAck.incrementAndGet().also { n -> pendingAcks[n] = it } }
            deliver(arr, id)
        }

        /** arr = [event, args...]; ackId when the server wants an ack back. */
        protected abstract fun deliver(arr: JsonArray, ackId: Int?)
        abstract fun close()
    }

    private inner class WsClient(sid: String, val ws: WebSocket) : Client(sid) {
        override fun deliver(arr: JsonArray, ackId: Int?) {
            ws.send("42" + (ackId?.toString() ?: "") + arr.toString())
        }

        override fun close() {
            ws.send("41")
            ws.close(1000, null)
        }
    }

    /**
     * A socket with no network behind it, for tests: a second user that receives what the server
     * pushes (received) and sends events as if from its own socket (send).
     */
    inner class VirtualClient(userId: String) : Client("virtual-" + server.state.newId()) {
        /** Events received, each as [event, args...]. */
        val received = CopyOnWriteArrayList<JsonArray>()

        init {
            this.userId = userId
        }

        override fun deliver(arr: JsonArray, ackId: Int?) {
            received.add(arr)
        }

        override fun close() {
            clients.remove(this)
        }

        /** Sends an event to the server; onAck gets the server's ack arguments. */
        fun send(event: String, vararg args: Any?, onAck: ((List<JsonElement>) -> Unit)? = null) {
            dispatch(this, event, args.map { toJson(it) }, onAck?.let { cb -> Ack { a -> cb(a.map { toJson(it) }) } })
        }

        /** The first argument of each received event with that name. */
        fun events(event: String): List<JsonElement> = received.filter { it[0].asString == event }.map { if (it.size() > 1) it[1] else JsonNull.INSTANCE }
    }

    private val handlers = ConcurrentHashMap<String, EventHandler>()
    val clients = CopyOnWriteArrayList<Client>()

    init {
        on("authenticate") { client, args, ack ->
            val token = (args.firstOrNull() as? JsonObject)?.get("token")?.takeIf { !it.isJsonNull }?.asString
            val uid = server.state.userIdForToken(token)
            if (uid == null) {
                val known = token != null && server.state.sessions.containsKey(token)
                val err = JsonObject().apply { addProperty("message", if (known) "jwt expired" else "invalid token"); addProperty("code", 401) }
                client.emit("unauthorized", err)
                ack?.send(JsonObject().apply { add("error", err) })
            } else {
                client.userId = uid
                val ok = JsonObject().apply { addProperty("userId", uid) }
                client.emit("authenticated", ok)
                ack?.send(ok)
            }
        }
        on("clientReady") { client, _, ack ->
            ack?.send(JsonObject().apply { addProperty("userId", client.userId); addProperty("serverTime", System.currentTimeMillis()) })
        }
        for (e in StandInServer.SOCKET_EVENTS) e.register(this)
    }

    /** One area's socket events. */
    interface Events {
        fun register(io: SocketIoServer)
    }

    /** Registers (or replaces) the handler of an event. */
    fun on(event: String, handler: EventHandler) {
        handlers[event] = handler
    }

    /** Emits to every connected socket of a user. */
    fun emitToUser(userId: String, event: String, vararg args: Any?) {
        clients.filter { it.userId == userId }.forEach { it.emit(event, *args) }
    }

    fun isOnline(userId: String) = clients.any { it.userId == userId }

    /** Adds a virtual socket for a user (no token needed) and returns it. */
    fun connectVirtual(userId: String): VirtualClient = VirtualClient(userId).also { clients.add(it) }

    fun closeAll() {
        clients.forEach { runCatching { it.close() } }
        clients.clear()
    }

    internal fun upgrade(request: RecordedRequest): MockResponse {
        val sid = server.state.newId().replace("-", "").take(20)
        var client: WsClient? = null
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                val c = WsClient(sid, webSocket)
                client = c
                clients.add(c)
                val hs = JsonObject().apply {
                    addProperty("sid", sid)
                    add("upgrades", JsonArray())
                    addProperty("pingInterval", PING_INTERVAL)
                    addProperty("pingTimeout", PING_TIMEOUT)
                }
                webSocket.send("0$hs")
                webSocket.send("40")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val c = client ?: return
                try {
                    onFrame(c, webSocket, text)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                client?.let { clients.remove(it) }
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                client?.let { clients.remove(it) }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                client?.let { clients.remove(it) }
            }
        })
    }

    private fun onFrame(c: WsClient, ws: WebSocket, text: String) {
        if (text.isEmpty()) return
        when (text[0]) {
            '2' -> ws.send("3" + text.substring(1)) // ping (or "2probe") -> pong
            '1' -> { clients.remove(c); ws.close(1000, null) }
            '4' -> onPacket(c, ws, text.substring(1))
        }
    }

    /** A Socket.IO packet: type digit, optional "/nsp,", optional ack id, optional JSON. */
    private fun onPacket(c: WsClient, ws: WebSocket, p: String) {
        if (p.isEmpty()) return
        val type = p[0]
        var i = 1
        var nsp = "/"
        if (i < p.length && p[i] == '/') {
            val comma = p.indexOf(',', i)
            val end = if (comma < 0) p.length else comma
            nsp = p.substring(i, end)
            i = if (comma < 0) p.length else comma + 1
        }
        val idStart = i
        while (i < p.length && p[i].isDigit()) i++
        val id = p.substring(idStart, i).toIntOrNull()
        val data = p.substring(i).takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it) }
        val prefix = if (nsp == "/") "" else "$nsp,"
        when (type) {
            '0' -> if (nsp != "/") ws.send("40$prefix")
            '1' -> clients.remove(c)
            '2' -> {
                val arr = data?.takeIf { it.isJsonArray }?.asJsonArray ?: return
                val event = arr[0].asString
                val args = (1 until arr.size()).map { arr[it] }
                val ack = id?.let { n -> Ack { a -> ws.send("43$prefix$n" + JsonArray().apply { a.forEach { add(toJson(it)) } }.toString()) } }
                dispatch(c, event, args, ack)
            }
            '3' -> {
                val arr = data?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
                id?.let { c.pendingAcks.remove(it) }?.invoke(arr.toList())
            }
        }
    }

    private fun dispatch(c: Client, event: String, args: List<JsonElement>, ack: Ack?) {
        val state = server.state
        synchronized(state) {
            state.list("socketEvents").add(JsonObject().apply {
                addProperty("event", event); addProperty("userId", c.userId)
                add("args", JsonArray().apply { args.forEach { add(it) } })
            })
            val h = handlers[event]
            when {
                h == null -> ack?.send(errorAck(404, "UnknownEvent", "No handler for $event"))
                event != "authenticate" && c.userId == null -> {
                    c.emit("unauthorized", JsonObject().apply { addProperty("message", "not authenticated"); addProperty("code", 401) })
                    ack?.send(errorAck(401, "Unauthorized", "Authenticate first"))
                }
                else -> try {
                    h.handle(c, args, ack)
                } catch (e: ApiError) {
                    ack?.send(errorAck(e.status, e.error, e.message))
                }
            }
        }
    }

    companion object {
        var PING_INTERVAL = 25000
        var PING_TIMEOUT = 60000

        fun toJson(v: Any?): JsonElement = when (v) {
            null -> JsonNull.INSTANCE
            is JsonElement -> v
            else -> StandInServer.gson.toJsonTree(v)
        }

        /** The ack the app's JsonAck reads as a failure: {"error": {name,error,message,code}}. */
        fun errorAck(code: Int, error: String, message: String?) = JsonObject().apply {
            add("error", JsonObject().apply {
                addProperty("name", error); addProperty("error", error)
                addProperty("message", message); addProperty("code", code)
            })
        }
    }
}
