// Stands in for the backend of the app's RecommendAPI (com.garlabex.chat.remote.recommend):
// recommended users per entry (phonebook contacts, schoolmates, friends of follows, popular users),
// following several users at once, and crossing a recommendation out.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object RecommendApiRoutes : Routes {
    var pageSize = 10

    override fun register(router: Router) {
        // POST /users/{userId}/multiple-following : MultipleFollowRequest
        router.post("/users/{userId}/multiple-following") { x ->
            val s = x.state
            x.body.arr("followees")?.forEach { f ->
                val id = f.asJsonObject.str("followeeId") ?: return@forEach
                if (id != x.userId && s.user(id) != null) CommonApiRoutes.follow(s, x.userId, id)
            }
            x.body.arr("deselectedFollowees")?.forEach { f ->
                f.asJsonObject.str("followeeId")?.let { crossOut(s, x.userId, it, x.body.str("origin") ?: "", f.asJsonObject.str("tier")) }
            }
            Unit
        }

        // GET /recommended-profile/{entry}?seeAll=&offset=&recommendedUserId=&recommendedReason= : RecommendedUsersResponse
        router.get("/recommended-profile/{entry}") { x ->
            val s = x.state
            val me = x.userId
            val entry = x.param("entry")
            val crossed = s.table("crossedOut").values.filter { it.str("userId") == me }.map { it.str("subjectId") }.toHashSet()
            val blocked = s.table("blocks").values.filter { it.str("userId") == me || it.str("blockedUserId") == me }
                .flatMap { listOf(it.str("userId"), it.str("blockedUserId")) }.toHashSet()
            val contacts = s.table("phonebooks")[me]?.arr("contacts")?.mapNotNull { State.digits(it.asJsonObject.str("phone") ?: "").takeLast(10).ifEmpty { null } }?.toHashSet() ?: hashSetOf()
            val mySchool = x.user.str("school")
            val batchId = s.newId()
            val candidates = s.users.values.filter { u ->
                val id = u.str("id")!!
                id != me && id !in crossed && id !in blocked && !CommonApiRoutes.isFollowing(s, me, id) && u.str("firstName") != null &&
                        id != x.query("recommendedUserId")
            }.mapNotNull { u ->
                val id = u.str("id")!!
                val phone = State.digits(u.str("phone") ?: "").takeLast(10)
                val mutual = s.table("follows").values.count { f -> f.str("followeeId") == id && CommonApiRoutes.isFollowing(s, me, f.str("followerId")!!) }
                val reason = when {
                    phone.isNotEmpty() && phone in contacts -> "In your contacts" to "contact"
                    mySchool != null && u.str("school") == mySchool -> "Goes to $mySchool" to "school"
                    CommonApiRoutes.isFollowing(s, id, me) -> "Follows you" to "follower"
                    mutual > 0 -> "$mutual mutual follows" to "mutual"
                    entry == "contact" -> null
                    else -> "Popular on the app" to "popular"
                } ?: return@mapNotNull null
                val rank = when (reason.second) { "contact" -> 0; "school" -> 1; "follower" -> 2; "mutual" -> 3; else -> 4 }
                Triple(u, reason, rank)
            }.sortedWith(compareBy<Triple<JsonObject, Pair<String, String>, Int>> { it.third }
                .thenByDescending { it.first.get("popularityScore")?.asLong ?: 0L })
            val size = if (x.query("seeAll") == "true") pageSize else minOf(pageSize, 5)
            val list = JsonArray()
            candidates.drop(x.queryInt("offset", 0)).take(size).forEach { (u, reason, _) ->
                list.add(JsonObject().apply {
                    add("user", CommonApiRoutes.profileFor(s, me, u))
                    add("reason", JsonObject().apply { addProperty("copy", reason.first); addProperty("tier", reason.second) })
                    addProperty("batchId", batchId)
                })
            }
            JsonObject().apply { add("recommendedUsers", list) }
        }

        // POST /dislike-recommended-profile/crossed-out : DeselectUserRequest
        router.post("/dislike-recommended-profile/crossed-out") { x ->
            val subject = x.body.str("subjectId") ?: throw ApiError(400, "BadRequest", "subjectId")
            crossOut(x.state, x.userId, subject, x.body.str("entry") ?: "", x.body.str("tier"))
            Unit
        }
    }

    private fun crossOut(s: State, userId: String, subjectId: String, entry: String, tier: String?) {
        val key = "$userId|$subjectId"
        s.table("crossedOut")[key] = JsonObject().apply {
            addProperty("id", key); addProperty("userId", userId); addProperty("subjectId", subjectId)
            addProperty("entry", entry); addProperty("tier", tier); addProperty("createdAt", System.currentTimeMillis())
        }
    }
}
