// Stands in for the app's backend: the routing layer of the loopback server that replaces the REST,
// tracker and YouTube hosts. Each *ApiRoutes file plugs its endpoints in through Router.
package com.garlabex.stub.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.RecordedRequest

/** What a handler gets: the request, its path parameters, and the caller resolved from the token. */
class Exchange(
    val server: StandInServer,
    val request: RecordedRequest,
    val params: Map<String, String>,
    /** The caller's user id when a valid, unexpired access token came with the request. */
    val callerId: String?,
) {
    val state: State get() = server.state
    val method: String get() = request.method ?: "GET"
    val url = request.requestUrl ?: (server.baseUrl + (request.path ?: "/")).toHttpUrl()
    val path: String get() = url.encodedPath

    /** The raw body as text, read once. */
    val text: String by lazy { request.body.clone().readUtf8() }

    /** The body as a JSON object; an empty or non-object body gives an empty object. */
    val body: JsonObject by lazy {
        try {
            val e = JsonParser.parseString(text)
            if (e.isJsonObject) e.asJsonObject else JsonObject()
        } catch (e: Exception) {
            JsonObject()
        }
    }

    /** The body as any JSON value (arrays included), or null when there is none. */
    val json: JsonElement? by lazy { try { JsonParser.parseString(text).takeUnless { it.isJsonNull } } catch (e: Exception) { null } }

    fun param(name: String): String = params[name] ?: throw ApiError(400, "BadRequest", "missing $name")
    fun query(name: String): String? = url.queryParameter(name)
    fun queryInt(name: String, def: Int): Int = query(name)?.toIntOrNull() ?: def
    fun header(name: String): String? = request.getHeader(name)

    /** The caller's id; a route that needs a signed-in caller already checked it. */
    val userId: String get() = callerId ?: throw ApiError(401, "Unauthorized", "No valid access token")

    /** The caller's stored profile. */
    val user: JsonObject get() = state.user(userId) ?: throw ApiError(401, "DeletedUser", "User not found")
}

/** A failure answered as the app's ErrorBody JSON ({timestamp,status,error,message,extra}). */
class ApiError(
    val status: Int,
    val error: String,
    message: String? = null,
    val extra: Map<String, Any?>? = null,
) : RuntimeException(message ?: error)

/** An answer with an explicit status, content type or raw bytes. */
class Reply(val code: Int = 200, val body: Any? = null, val contentType: String = "application/json; charset=utf-8")

/**
 * A handler returns a JsonElement, a Map/List/any object (written with Gson), a String (sent as is),
 * a ByteArray, a Reply, Unit/null (200 with an empty body, what a Call<Void> expects), or
 * Router.PASS to let a less specific route with the same method try the request.
 */
fun interface Handler {
    fun handle(x: Exchange): Any?
}

interface Router {
    /**
     * Registers METHOD + pattern. Patterns are paths from the host root ("/user", "amour/user/matches");
     * "{name}" matches one path segment or part of one ("/rooms/{roomId}/video:{action}").
     * When several patterns match, the one with the most literal characters goes first.
     * auth = true answers 401 unless the Authorization header carries a valid, unexpired token.
     */
    fun route(method: String, pattern: String, auth: Boolean = true, handler: Handler)

    fun get(pattern: String, auth: Boolean = true, handler: Handler) = route("GET", pattern, auth, handler)
    fun post(pattern: String, auth: Boolean = true, handler: Handler) = route("POST", pattern, auth, handler)
    fun put(pattern: String, auth: Boolean = true, handler: Handler) = route("PUT", pattern, auth, handler)
    fun patch(pattern: String, auth: Boolean = true, handler: Handler) = route("PATCH", pattern, auth, handler)
    fun delete(pattern: String, auth: Boolean = true, handler: Handler) = route("DELETE", pattern, auth, handler)

    companion object {
        /** Returned by a handler that does not take this request. */
        val PASS = Any()
    }
}

/** One API interface's endpoints. */
interface Routes {
    fun register(router: Router)
}

internal class Route(val method: String, pattern: String, val auth: Boolean, val handler: Handler) {
    val names = ArrayList<String>()
    val regex: Regex
    val literal: Int

    init {
        val p = if (pattern.startsWith("/")) pattern else "/$pattern"
        val sb = StringBuilder("^")
        var lit = 0
        var i = 0
        while (i < p.length) {
            val c = p[i]
            if (c == '{') {
                val end = p.indexOf('}', i)
                names.add(p.substring(i + 1, end))
                sb.append("([^/]+?)")
                i = end + 1
            } else {
                sb.append(Regex.escape(c.toString()))
                lit++
                i++
            }
        }
        sb.append("/?$")
        regex = Regex(sb.toString())
        literal = lit
    }
}

internal class RouteTable : Router {
    val routes = ArrayList<Route>()

    override fun route(method: String, pattern: String, auth: Boolean, handler: Handler) {
        synchronized(routes) { routes.add(Route(method.uppercase(), pattern, auth, handler)) }
    }

    /** Matching routes for method and encoded path, best first, with their decoded parameters. */
    fun match(method: String, encodedPath: String): List<Pair<Route, Map<String, String>>> {
        val list = synchronized(routes) { routes.filter { it.method == method } }
        return list.mapNotNull { r ->
            r.regex.find(encodedPath)?.let { m ->
                r to r.names.mapIndexed { i, n -> n to percentDecode(m.groupValues[i + 1]) }.toMap()
            }
        }.sortedByDescending { it.first.literal }
    }

    private fun percentDecode(s: String): String = try {
        java.net.URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
    } catch (e: Exception) {
        s
    }
}
