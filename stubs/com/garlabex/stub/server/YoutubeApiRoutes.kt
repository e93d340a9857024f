// Stands in for the YouTube Data API calls of the app's YoutubeAPI (com.garlabex.supermario.remote):
// GET /youtube/v3/videos (chart=mostPopular or id=...) and GET /youtube/v3/search?q=, answered from
// the seed "youtubeVideos" in the shapes of YoutubeTrendingResponse and YoutubeSearchResponse.
// Page tokens are offsets; the last page has no nextPageToken. Rooms that play a video raise its views.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Answers the two YouTube Data API reads from the seed table, but unlike the real API it needs no
 * key, ignores part (every video carries snippet, contentDetails and statistics), treats pageToken
 * as a plain offset (pageToken 5 with maxResults 5 gives items 5 to 9, with nextPageToken "10"
 * only while 10 is below the total), gives every thumbnail size the same URL, returns nothing for
 * an empty q, and ranks search results by viewCount rather than relevance.
 */
object YoutubeApiRoutes : Routes {
    override fun register(router: Router) {
        // GET /youtube/v3/videos?part=&chart=&maxResults=&pageToken= | ?part=&id= : YoutubeTrendingResponse
        router.get("/youtube/v3/videos", auth = false) { x ->
            val all = x.state.table("youtubeVideos").values.toList()
            val ids = x.url.queryParameterValues("id").filterNotNull().flatMap { it.split(',') }.filter { it.isNotBlank() }
            val list = when {
                ids.isNotEmpty() -> ids.mapNotNull { x.state.table("youtubeVideos")[it] }
                x.query("chart") == "mostPopular" -> all.sortedByDescending { it.str("viewCount")?.toLongOrNull() ?: 0L }
                else -> throw ApiError(400, "badRequest", "No filter selected. Expected one of: chart, id")
            }
            page(x, list, "youtube#videoListResponse") { v -> video(v) }
        }

        // GET /youtube/v3/search?q=&part=&type=&maxResults=&pageToken= : YoutubeSearchResponse
        router.get("/youtube/v3/search", auth = false) { x ->
            val words = (x.query("q") ?: "").lowercase().split(' ').filter { it.isNotBlank() }
            val list = x.state.table("youtubeVideos").values.filter { v ->
                val text = listOfNotNull(v.str("title"), v.str("description"), v.str("channelTitle"), v.arr("tags")?.joinToString(" ") { it.asString })
                    .joinToString(" ").lowercase()
                words.isNotEmpty() && words.all { text.contains(it) }
            }.sortedByDescending { it.str("viewCount")?.toLongOrNull() ?: 0L }
            page(x, list, "youtube#searchListResponse") { v ->
                JsonObject().apply {
                    addProperty("kind", "youtube#searchResult"); addProperty("etag", "etag-s-" + v.str("id"))
                    add("id", JsonObject().apply { addProperty("kind", "youtube#video"); addProperty("videoId", v.str("id")) })
                }
            }.apply { addProperty("regionCode", "US") }
        }
    }

    private fun page(x: Exchange, list: List<JsonObject>, kind: String, item: (JsonObject) -> JsonObject): JsonObject {
        val size = x.queryInt("maxResults", 5).coerceIn(1, 50)
        val from = x.query("pageToken")?.toIntOrNull() ?: 0
        return JsonObject().apply {
            addProperty("kind", kind)
            addProperty("etag", "etag-${list.size}-$from")
            add("items", JsonArray().apply { list.drop(from).take(size).forEach { add(item(it)) } })
            if (from + size < list.size) addProperty("nextPageToken", (from + size).toString())
            add("pageInfo", JsonObject().apply { addProperty("resultsPerPage", size); addProperty("totalResults", list.size) })
        }
    }

    /** A seed video as the app's TrendingItem. */
    private fun video(v: JsonObject) = JsonObject().apply {
        addProperty("kind", "youtube#video"); addProperty("etag", "etag-v-" + v.str("id")); addProperty("id", v.str("id"))
        val thumb = v.str("thumbnailUrl") ?: ""
        fun cover(w: Int, h: Int) = JsonObject().apply { addProperty("url", thumb); addProperty("width", w); addProperty("height", h) }
        add("snippet", JsonObject().apply {
            for (f in listOf("categoryId", "channelId", "channelTitle", "description", "publishedAt", "title")) addProperty(f, v.str(f) ?: "")
            addProperty("defaultAudioLanguage", "en"); addProperty("defaultLanguage", "en"); addProperty("liveBroadcastContent", "none")
            add("localized", JsonObject().apply { addProperty("title", v.str("title") ?: ""); addProperty("description", v.str("description") ?: "") })
            add("tags", v.arr("tags")?.deepCopy() ?: JsonArray())
            add("thumbnails", JsonObject().apply {
                add("default", cover(120, 90)); add("medium", cover(320, 180)); add("high", cover(480, 360))
                add("standard", cover(640, 480)); add("maxres", cover(1280, 720))
            })
        })
        add("contentDetails", JsonObject().apply {
            addProperty("caption", "false"); addProperty("definition", "hd"); addProperty("dimension", "2d")
            addProperty("duration", v.str("duration") ?: "PT0S"); addProperty("licensedContent", true); addProperty("projection", "rectangular")
            add("regionRestriction", JsonObject().apply { add("blocked", JsonArray()) })
        })
        add("statistics", JsonObject().apply {
            for (f in listOf("commentCount", "likeCount", "viewCount")) addProperty(f, v.str(f) ?: "0")
            addProperty("dislikeCount", "0"); addProperty("favoriteCount", "0")
        })
    }

    /** Seconds of an ISO 8601 duration such as PT1H2M3S. */
    fun seconds(iso: String?): Int {
        val m = Regex("P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matchEntire(iso ?: return 0) ?: return 0
        val (d, h, mi, s) = m.destructured
        return (d.toIntOrNull() ?: 0) * 86400 + (h.toIntOrNull() ?: 0) * 3600 + (mi.toIntOrNull() ?: 0) * 60 + (s.toIntOrNull() ?: 0)
    }
}
