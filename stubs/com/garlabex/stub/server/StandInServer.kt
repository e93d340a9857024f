// Stands in for the app's servers (REST, tracker, YouTube Data API, Socket.IO chat, call signalling):
// one OkHttp MockWebServer on loopback with a dispatcher that routes by method and path, keeps its
// data in State, and upgrades /socket.io/ and /voice-call to websockets.
package com.garlabex.stub.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * Start with StandInServer().start() (port 0 picks a free port); it sets the system property
 * "garlabex.server" to its base URL, which the app's Constants read.
 */
class StandInServer(val state: State = State()) {
    private var mws: MockWebServer? = null
    private val table = RouteTable()
    val router: Router get() = table
    val socketIo = SocketIoServer(this)
    val signalling = SignallingServer(this)

    var baseUrl: String = ""
        private set

    init {
        for (r in ROUTES) r.register(table)
    }

    /** Starts on loopback; returns the base URL (no trailing slash) and sets System property garlabex.server. */
    fun start(port: Int = 0): String {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        val loopback = InetAddress.getLoopbackAddress()
        mwsLogger.level = java.util.logging.Level.WARNING
        server.start(loopback, port)
        mws = server
        baseUrl = "http://${loopback.hostAddress}:${server.port}"
        if (state.baseUrl.isEmpty()) state.loadSeed(baseUrl)
        System.setProperty(PROPERTY, baseUrl)
        current = this
        return baseUrl
    }

    fun stop() {
        socketIo.closeAll()
        signalling.closeAll()
        mws?.shutdown()
        mws = null
        if (current === this) current = null
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val path = url?.encodedPath ?: request.path?.substringBefore('?') ?: "/"
        val method = request.method ?: "GET"
        return try {
            if (method == "GET" && request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
                when {
                    path.startsWith("/socket.io") -> return socketIo.upgrade(request)
                    path.startsWith("/voice-call") -> return signalling.upgrade(request)
                }
            }
            if (path.startsWith("/socket.io")) throw ApiError(400, "TransportUnknown", "Only the websocket transport is served")
            val token = request.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
            val matches = table.match(method, path)
            if (matches.isEmpty()) throw ApiError(404, "NotFound", "No route for $method $path")
            synchronized(state) {
                val callerId = state.userIdForToken(token)
                for ((route, params) in matches) {
                    if (route.auth && callerId == null) {
                        val known = token != null && state.sessions.containsKey(token)
                        throw ApiError(401, if (known) "TokenExpired" else "Unauthorized", if (known) "jwt expired" else "No valid access token")
                    }
                    val result = route.handler.handle(Exchange(this, request, params, callerId))
                    if (result !== Router.PASS) return toResponse(result)
                }
            }
            throw ApiError(404, "NotFound", "No route for $method $path")
        } catch (e: ApiError) {
            errorResponse(e)
        } catch (e: Exception) {
            e.printStackTrace()
            errorResponse(ApiError(500, "InternalError", e.toString()))
        }
    }

    private fun toResponse(result: Any?): MockResponse = when (result) {
        null, Unit -> MockResponse().setResponseCode(200)
        is Reply -> toResponse(result.body).setResponseCode(result.code).setHeader("Content-Type", result.contentType)
        is ByteArray -> MockResponse().setBody(okio.Buffer().write(result))
        is String -> MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(result)
        is JsonElement -> json(result)
        else -> json(gson.toJsonTree(result))
    }

    private fun json(e: JsonElement) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(e))

    private fun errorResponse(e: ApiError): MockResponse {
        val o = JsonObject()
        o.addProperty("timestamp", State.isoDate(System.currentTimeMillis()))
        o.addProperty("status", e.status)
        o.addProperty("error", e.error)
        o.addProperty("message", e.message)
        e.extra?.let { o.add("extra", gson.toJsonTree(it)) }
        return json(o).setResponseCode(e.status)
    }

    companion object {
        const val PROPERTY = "garlabex.server"

        /** Every API interface's routes; an area adds its object here. */
        val ROUTES: List<Routes> = listOf(
            CoreRoutes, CommonApiRoutes, OnboardingApiRoutes, TrackerApiRoutes, ChatApiRoutes, RecommendApiRoutes,
            PartyApiRoutes, EventApiRoutes, YoutubeApiRoutes, AmourApiRoutes, MarioApiRoutes, FlashApiRoutes,
            FeedApiRoutes, QuizApiRoutes, SchoolApiRoutes,
        )

        /** Every area's Socket.IO events; an area adds its object here. */
        val SOCKET_EVENTS: List<SocketIoServer.Events> = listOf(ChatSocketEvents, MeSocketEvents, OtherSocketEvents)

        val gson: Gson = GsonBuilder().create()

        /** Held so the quieter level of MockWebServer's per-request log stays set. */
        private val mwsLogger = java.util.logging.Logger.getLogger(MockWebServer::class.java.name)

        /** The most recently started server, for code that has no reference to it. */
        @Volatile
        var current: StandInServer? = null
            private set
    }
}

/** Files the server stores (uploaded avatars, images, the seed's art): GET /files/{id}. */
object CoreRoutes : Routes {
    override fun register(router: Router) {
        router.get("/files/{id}", auth = false) { x ->
            val f = x.state.files[x.param("id")] ?: throw ApiError(404, "NotFound", "No such file")
            Reply(200, f.second, f.first)
        }
    }

    /** Stores base64 image data (as the app sends avatars and backgrounds) and returns its URL. */
    fun storeBase64(state: State, base64: String, contentType: String = "image/png"): String {
        val bytes = try {
            java.util.Base64.getMimeDecoder().decode(base64.substringAfter("base64,"))
        } catch (e: IllegalArgumentException) {
            throw ApiError(400, "InvalidImage", "Image data is not base64")
        }
        return storeBytes(state, bytes, contentType)
    }

    fun storeBytes(state: State, bytes: ByteArray, contentType: String): String {
        val id = state.newId() + if (contentType.startsWith("video")) ".mp4" else ".png"
        state.files[id] = contentType to bytes
        return "${state.baseUrl}/files/$id"
    }
}
