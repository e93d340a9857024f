// Stands in for the backend of the app's FeedAPI (com.garlabex.feed.remote): posts with images and
// videos, the For You and following feeds, likes, comments and replies, in-app notifications and
// follows (followers, following, mutual follows, follow status).
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.bool
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object FeedApiRoutes : Routes {
    /** How many posts, post likes and comments one user may make per minute before the ...LimitedExceeded errors. */
    var postsPerMinute = 10
    var likesPerMinute = 60
    var commentsPerMinute = 20

    override fun register(router: Router) {
        // POST sydney/posts : CreatePostRequest -> CreatePostResponse
        router.post("sydney/posts") { x ->
            val b = x.body
            val images = b.arr("images") ?: JsonArray()
            val videos = b.arr("videos") ?: JsonArray()
            if (b.str("description").isNullOrBlank() && images.size() == 0 && videos.size() == 0)
                throw ApiError(400, "EmptyPost", "A post needs text, an image or a video")
            limit(x, "posts", postsPerMinute, "CreatePostLimitedExceeded")
            val id = x.state.newId()
            x.state.table("posts")[id] = JsonObject().apply {
                addProperty("id", id); addProperty("creatorId", x.userId); addProperty("createdAt", System.currentTimeMillis())
                addProperty("description", b.str("description")); add("images", images); add("videos", videos)
            }
            // Followers see a new-post dot on their Follow tab.
            x.state.table("follows").values.filter { it.str("followeeId") == x.userId }
                .forEach { ChatApiRoutes.bumpBadge(x.state, it.str("followerId")!!, "followingNotification") }
            JsonObject().apply { add("post", post(x, x.state.table("posts")[id]!!)) }
        }

        // GET|DELETE sydney/posts/{postId}
        router.get("sydney/posts/{postId}") { x -> JsonObject().apply { add("post", post(x, postOf(x))) } }
        router.delete("sydney/posts/{postId}") { x ->
            val p = postOf(x)
            if (p.str("creatorId") != x.userId) throw ApiError(403, "Forbidden", "Not your post")
            val s = x.state
            s.table("posts").remove(p.str("id"))
            s.table("comments").values.removeIf { it.str("postId") == p.str("id") }
            Unit
        }

        // GET sydney/user-feed?limit= : PostFeedsResponse, posts the caller has not been served yet, newest first
        router.get("sydney/user-feed") { x ->
            val served = x.state.table("feedServed").getOrPut(x.userId) { JsonObject().apply { addProperty("id", x.userId); add("ids", JsonArray()) } }
            val ids = served.arr("ids")!!
            val seen = ids.map { it.asString }.toHashSet()
            val all = x.state.table("posts").values.filter { it.str("creatorId") != x.userId }.sortedByDescending { it.get("createdAt").asLong }
            var next = all.filter { it.str("id") !in seen }
            if (next.isEmpty()) { while (ids.size() > 0) ids.remove(0); next = all }
            val page = next.take(x.queryInt("limit", 10))
            page.forEach { ids.add(it.str("id")) }
            posts(x, page)
        }

        // GET sydney/following-feed?lastTime=&limit= : PostFeedsResponse, followees' posts older than lastTime
        router.get("sydney/following-feed") { x ->
            val before = x.query("lastTime")?.toLongOrNull() ?: Long.MAX_VALUE
            posts(x, x.state.table("posts").values.filter {
                CommonApiRoutes.isFollowing(x.state, x.userId, it.str("creatorId")!!) && it.get("createdAt").asLong < before
            }.sortedByDescending { it.get("createdAt").asLong }.take(x.queryInt("limit", 10)))
        }

        // GET sydney/users/{userId}/posts?page=&limit= : UserPostResponse
        router.get("sydney/users/{userId}/posts") { x ->
            posts(x, page(x, x.state.table("posts").values.filter { it.str("creatorId") == x.param("userId") }
                .sortedByDescending { it.get("createdAt").asLong }))
        }

        // POST|DELETE sydney/posts/{postId}/likes
        router.post("sydney/posts/{postId}/likes") { x ->
            val p = postOf(x)
            val key = "${p.str("id")}|${x.userId}"
            limit(x, "postLikes", likesPerMinute, "LikePostLimitedExceeded")
            if (x.state.table("postLikes").put(key, JsonObject().apply {
                    addProperty("id", key); addProperty("creatorId", x.userId); addProperty("createdAt", System.currentTimeMillis())
                }) == null)
                notify(x, p.str("creatorId")!!, "feedPostLike", "", "lmk://feedPostDetail?postId=${p.str("id")}")
            Unit
        }
        router.delete("sydney/posts/{postId}/likes") { x -> x.state.table("postLikes").remove("${postOf(x).str("id")}|${x.userId}"); Unit }

        // GET|POST sydney/posts/{postId}/comments : CommentFeedsResponse / CommentRequest -> CommentResponse
        router.get("sydney/posts/{postId}/comments") { x ->
            val id = postOf(x).str("id")
            comments(x, page(x, x.state.table("comments").values.filter { it.str("postId") == id && it.str("commentId") == null }
                .sortedByDescending { it.get("createdAt").asLong }))
        }
        router.post("sydney/posts/{postId}/comments") { x ->
            val p = postOf(x)
            val content = x.body.str("content")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "EmptyComment", "content")
            limit(x, "comments", commentsPerMinute, "CommentPostLimitedExceeded")
            val s = x.state
            val parent = x.body.str("commentId")?.let { s.table("comments")[it] ?: throw ApiError(404, "NotFound", "No such comment") }
            val target = (x.body.str("replyId")?.let { s.table("comments")[it] } ?: parent)
            val id = s.newId()
            val c = JsonObject().apply {
                addProperty("id", id); addProperty("postId", p.str("id")); addProperty("creatorId", x.userId)
                addProperty("content", content); addProperty("createdAt", System.currentTimeMillis())
                parent?.let { addProperty("commentId", it.str("id")) }
                x.body.str("replyId")?.let { addProperty("replyId", it) }
                target?.let { t -> s.user(t.str("creatorId"))?.str("firstName")?.let { addProperty("targetUsername", it) } }
            }
            s.table("comments")[id] = c
            val url = "lmk://feedPostDetail?postId=${p.str("id")}"
            if (target != null) notify(x, target.str("creatorId")!!, "feedNewReply", content, url)
            else notify(x, p.str("creatorId")!!, "feedNewComment", content, url)
            JsonObject().apply { add("comment", comment(x, c)) }
        }

        // GET|DELETE sydney/posts/{postId}/comments/{commentId} (GET lists the comment's replies, oldest first)
        router.get("sydney/posts/{postId}/comments/{commentId}") { x ->
            val id = commentOf(x).str("id")
            comments(x, page(x, x.state.table("comments").values.filter { it.str("commentId") == id }.sortedBy { it.get("createdAt").asLong }))
        }
        router.delete("sydney/posts/{postId}/comments/{commentId}") { x ->
            val c = commentOf(x)
            if (c.str("creatorId") != x.userId && postOf(x).str("creatorId") != x.userId) throw ApiError(403, "Forbidden", "Not your comment")
            x.state.table("comments").values.removeIf { it.str("id") == c.str("id") || it.str("commentId") == c.str("id") }
            Unit
        }

        // POST|DELETE sydney/posts/{postId}/comments/{commentId}/likes
        router.post("sydney/posts/{postId}/comments/{commentId}/likes") { x ->
            val c = commentOf(x)
            val key = "${c.str("id")}|${x.userId}"
            if (x.state.table("commentLikes").put(key, JsonObject().apply { addProperty("id", key) }) == null)
                notify(x, c.str("creatorId")!!, "feedCommentLike", "", "lmk://feedPostDetail?postId=${c.str("postId")}")
            Unit
        }
        router.delete("sydney/posts/{postId}/comments/{commentId}/likes") { x -> x.state.table("commentLikes").remove("${commentOf(x).str("id")}|${x.userId}"); Unit }

        // PUT sydney/users/{userId}/userSettings:reset {notificationType}
        router.put("sydney/users/{userId}/userSettings:reset") { x ->
            x.user.add("notificationSettings", JsonObject().apply { addProperty(x.body.str("notificationType") ?: "all", "reset") })
            Unit
        }

        // GET sydney/users/{userId}/notifications?page=&limit= : NotificationResponse ; PUT ...:readAll
        router.get("sydney/users/{userId}/notifications") { x ->
            val mine = x.state.table("notifications").values.filter { it.str("recipientId") == x.userId }.sortedByDescending { it.get("createdAt").asLong }
            val list = JsonArray()
            page(x, mine).forEach { n ->
                val o = n.deepCopy()
                o.remove("recipientId")
                o.add("creator", creator(x, x.state.user(o.remove("creatorId").asString)))
                list.add(o)
            }
            JsonObject().apply { addProperty("lastKey", list.lastOrNull()?.asJsonObject?.str("id") ?: ""); add("notifications", list) }
        }
        router.put("sydney/users/{userId}/notifications:readAll") { x ->
            x.state.table("notifications").values.filter { it.str("recipientId") == x.userId }.forEach { it.addProperty("read", true) }
            ChatApiRoutes.badges(x.state, x.userId).addProperty("feedCount", 0)
            Unit
        }

        // Follow lists: GET users/{userId}/following | followers | mutual-follows ?page=&limit=
        router.get("users/{userId}/following") { x ->
            val u = x.param("userId")
            JsonObject().apply { add("following", followers(x, x.state.table("follows").values.filter { it.str("followerId") == u }.map { it.str("followeeId")!! })) }
        }
        router.get("users/{userId}/followers") { x ->
            val u = x.param("userId")
            JsonObject().apply { add("followers", followers(x, x.state.table("follows").values.filter { it.str("followeeId") == u }.map { it.str("followerId")!! })) }
        }
        router.get("users/{userId}/mutual-follows") { x ->
            val u = x.param("userId")
            JsonObject().apply {
                add("mutualFollows", followers(x, x.state.table("follows").values.filter { it.str("followerId") == u }
                    .map { it.str("followeeId")!! }.filter { CommonApiRoutes.isFollowing(x.state, it, u) }))
            }
        }

        // GET users/{userId}/follow-status?userIds=a,b : FollowStatusResponse {users: {id: status}}
        router.get("users/{userId}/follow-status") { x ->
            val users = JsonObject()
            (x.query("userIds") ?: "").split(",").map { it.trim() }.filter { it.isNotEmpty() }.forEach { users.addProperty(it, status(x, it)) }
            JsonObject().apply { add("users", users) }
        }

        // GET users/{userId}/followee/{followeeId}/mutual-follow-relation : MutualFollow
        router.get("users/{userId}/followee/{followeeId}/mutual-follow-relation") { x ->
            val other = x.param("followeeId")
            JsonObject().apply {
                addProperty("following", CommonApiRoutes.isFollowing(x.state, x.userId, other))
                addProperty("follower", CommonApiRoutes.isFollowing(x.state, other, x.userId))
            }
        }

        // POST users/{userId}/following : FollowUserRequest ; DELETE users/{userId}/following/{followeeId}
        router.post("users/{userId}/following") { x ->
            val other = x.body.str("followeeId") ?: throw ApiError(400, "BadRequest", "followeeId")
            if (other == x.userId || x.state.user(other) == null) throw ApiError(404, "NotFound", "No such user")
            if (!CommonApiRoutes.isFollowing(x.state, x.userId, other)) {
                CommonApiRoutes.follow(x.state, x.userId, other)
                notify(x, other, "userNewFollow", "", "lmk://followers")
            }
            Unit
        }
        router.delete("users/{userId}/following/{followeeId}") { x -> x.state.table("follows").remove("${x.userId}|${x.param("followeeId")}"); Unit }
    }

    private fun postOf(x: Exchange) = x.state.table("posts")[x.param("postId")] ?: throw ApiError(404, "PostNotFound", "This content has been removed")
    private fun commentOf(x: Exchange) = x.state.table("comments")[x.param("commentId")] ?: throw ApiError(404, "CommentNotFound", "This comment has been removed")

    /** Refuses with error when the caller made max or more items of table in the last minute. */
    private fun limit(x: Exchange, table: String, max: Int, error: String) {
        val since = System.currentTimeMillis() - 60_000
        if (x.state.table(table).values.count { it.str("creatorId") == x.userId && (it.get("createdAt")?.asLong ?: 0L) > since } >= max)
            throw ApiError(429, error, "Too many requests, please try again later")
    }

    /** The page'th slice (0-based) of limit items. */
    private fun <T> page(x: Exchange, list: List<T>): List<T> {
        val limit = x.queryInt("limit", 10)
        return list.drop(x.queryInt("page", 0) * limit).take(limit)
    }

    /** 0 none, 1 the caller follows them, 2 they follow the caller, 3 both. */
    private fun status(x: Exchange, other: String) =
        (if (CommonApiRoutes.isFollowing(x.state, x.userId, other)) 1 else 0) + (if (CommonApiRoutes.isFollowing(x.state, other, x.userId)) 2 else 0)

    private fun creator(x: Exchange, u: JsonObject?): JsonObject = JsonObject().apply {
        val id = u?.str("id") ?: ""
        addProperty("id", id); addProperty("firstName", u?.str("firstName") ?: ""); addProperty("lastName", u?.str("lastName") ?: "")
        addProperty("avatarUrl", u?.str("avatarUrl"))
        u?.get("membership")?.let { add("membership", it) }
        u?.get("avatarFrame")?.let { add("avatarFrame", it) }
        val st = status(x, id)
        addProperty("followStatus", st); addProperty("followed", st == 1 || st == 3)
    }

    private fun comment(x: Exchange, c: JsonObject): JsonObject = c.deepCopy().apply {
        val id = c.str("id")
        add("creator", creator(x, x.state.user(remove("creatorId").asString)))
        val likes = x.state.table("commentLikes").keys
        addProperty("likeCount", likes.count { it.startsWith("$id|") })
        addProperty("liked", "$id|${x.userId}" in likes)
        val replies = x.state.table("comments").values.filter { it.str("commentId") == id }.sortedBy { it.get("createdAt").asLong }
        addProperty("replyCount", replies.size)
        if (c.str("commentId") == null) add("replies", JsonArray().also { a -> replies.take(2).forEach { a.add(comment(x, it)) } })
    }

    private fun comments(x: Exchange, list: List<JsonObject>) = JsonObject().apply { add("comments", JsonArray().also { a -> list.forEach { a.add(comment(x, it)) } }) }

    private fun post(x: Exchange, p: JsonObject): JsonObject = p.deepCopy().apply {
        val id = p.str("id")
        val creator = creator(x, x.state.user(remove("creatorId").asString))
        add("creator", creator)
        addProperty("followed", creator.bool("followed") == true)
        val likes = x.state.table("postLikes").keys
        addProperty("likeCount", likes.count { it.startsWith("$id|") })
        addProperty("liked", "$id|${x.userId}" in likes)
        val top = x.state.table("comments").values.filter { it.str("postId") == id && it.str("commentId") == null }
        addProperty("commentCount", x.state.table("comments").values.count { it.str("postId") == id })
        add("topComments", JsonArray().also { a -> top.sortedByDescending { it.get("createdAt").asLong }.take(2).forEach { a.add(comment(x, it)) } })
        addProperty("webUrl", "${x.state.baseUrl}/p/$id")
    }

    private fun posts(x: Exchange, list: List<JsonObject>) = JsonObject().apply { add("posts", JsonArray().also { a -> list.forEach { a.add(post(x, it)) } }) }

    private fun followers(x: Exchange, ids: List<String>): JsonArray = JsonArray().also { a ->
        page(x, ids).mapNotNull { x.state.user(it) }.forEach { a.add(creator(x, it)) }
    }

    /** An in-app notification for recipient from the caller (none for the caller's own actions unless [toSelf]); type is one the app's NotificationAdapter knows, description the comment's text or "". */
    fun notify(x: Exchange, recipient: String, type: String, description: String, url: String, toSelf: Boolean = false) {
        if (recipient == x.userId && !toSelf) return
        val id = x.state.newId()
        x.state.table("notifications")[id] = JsonObject().apply {
            addProperty("id", id); addProperty("recipientId", recipient); addProperty("creatorId", x.userId)
            addProperty("type", type); addProperty("description", description); addProperty("createdAt", System.currentTimeMillis())
            addProperty("read", false); addProperty("originUrl", url); addProperty("profileId", x.userId)
        }
        ChatApiRoutes.bumpBadge(x.state, recipient, "feedCount")
    }
}
