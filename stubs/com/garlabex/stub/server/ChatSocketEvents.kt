// Stands in for the chat events of the app's Socket.IO server (chat/repository/ChatEvent.kt):
// one-to-one messages pushed to the other user's sockets (or kept for fetchLastMessages/syncMessages
// while they are offline), typing, read receipts, conversations, mute, delete, badges, streaks and
// chat restore. A user conversation's id is the other user's id, as the app keeps it.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.obj
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Registers Socket.IO handlers that keep chat state in the server's in-memory State tables.
 * sendMessage stores each message under the sorted pair key from chatKey, then emits a per-viewer
 * copy to each online recipient or appends the message id to a "recipient|conversation" row in
 * chatPending. For one-to-one chats it then pushes a recomputed streak to both users. Mutes and
 * deletes are rows keyed "user|other", and read marks are keyed by the reader plus the chat key.
 * messagesOf hides messages created at or before the user's chatDeleted time.
 */
object ChatSocketEvents : SocketIoServer.Events {
    private val ok get() = JsonObject().apply { addProperty("code", "OK") }
    /** Gems a profile message costs beyond the free ones (the app's RemoteConfig default). */
    var profileMessagePrice = 10

    override fun register(io: SocketIoServer) {
        val s = io.server.state

        io.on("sendMessage") { c, args, ack ->
            val m = sendMessage(io, c.userId!!, args.firstOrNull() as? JsonObject ?: JsonObject())
            ack?.send(JsonObject().apply {
                addProperty("messageId", m.str("id")); addProperty("createdAt", m.get("createdAt").asLong); addProperty("chatId", m.str("chatId"))
            })
        }

        for (event in listOf("typingStarted", "typingEnded")) {
            io.on(event) { c, args, ack ->
                val d = args.firstOrNull() as? JsonObject ?: JsonObject()
                val me = c.userId!!
                val to = d.str("conversationId") ?: throw ApiError(400, "BadRequest", "conversationId")
                val push = JsonObject().apply {
                    addProperty("recipientType", d.str("recipientType") ?: "user"); addProperty("senderId", me)
                    addProperty("conversationId", me); addProperty("recipientId", to); addProperty("createdAt", System.currentTimeMillis())
                }
                if ((d.str("recipientType") ?: "user") == "user") io.emitToUser(to, event, push)
                else groupMembers(s, to).filter { it != me }.forEach { io.emitToUser(it, event, push.deepCopy().apply { addProperty("conversationId", to) }) }
                ack?.send(ok)
            }
        }

        io.on("readMessage") { c, args, ack ->
            val me = c.userId!!
            (args.firstOrNull() as? JsonObject)?.arr("conversations")?.forEach { e ->
                val d = e.asJsonObject
                val other = d.str("conversationId") ?: return@forEach
                val last = d.str("lastMessageId") ?: return@forEach
                s.table("chatReads")["$me|${chatKey(me, other)}"] = JsonObject().apply {
                    addProperty("id", "$me|${chatKey(me, other)}"); addProperty("lastMessageId", last); addProperty("readAt", System.currentTimeMillis())
                }
                io.emitToUser(other, "messageRead", JsonObject().apply { addProperty("conversationId", me); addProperty("lastMessageId", last) })
            }
            ack?.send(ok)
        }

        io.on("getLastReadMessage") { c, args, ack ->
            val me = c.userId!!
            val other = (args.firstOrNull() as? JsonObject)?.obj("conversation")?.str("id") ?: throw ApiError(400, "BadRequest", "conversation.id")
            val id = s.table("chatReads")["$other|${chatKey(me, other)}"]?.str("lastMessageId")
            val m = id?.let { s.table("messages")[it] } ?: throw ApiError(404, "NotFound", "Nothing read yet")
            ack?.send(JsonObject().apply { add("message", view(m, me)) })
        }

        io.on("fetchLastMessages") { c, _, ack ->
            val me = c.userId!!
            val messages = JsonArray()
            s.table("chatPending").values.filter { it.str("userId") == me }.forEach { p ->
                p.arr("messageIds")?.firstOrNull()?.let { s.table("messages")[it.asString] }?.let { messages.add(view(it, me)) }
            }
            ack?.send(JsonObject().apply { add("messages", messages) })
        }

        io.on("syncMessages") { c, args, ack ->
            val me = c.userId!!
            val d = args.firstOrNull() as? JsonObject ?: JsonObject()
            val other = d.str("conversationId") ?: throw ApiError(400, "BadRequest", "conversationId")
            val from = d.get("lowerBoundTime")?.takeIf { !it.isJsonNull }?.asLong ?: 0L
            val list = JsonArray()
            messagesOf(s, me, other).filter { it.get("createdAt").asLong >= from }.forEach { list.add(view(it, me)) }
            ack?.send(JsonObject().apply { add("messages", list) })
        }

        io.on("deleteLastMessage") { c, args, ack ->
            val other = (args.firstOrNull() as? JsonObject)?.obj("conversation")?.str("id")
            s.table("chatPending").remove("${c.userId}|$other")
            ack?.send(ok)
        }

        io.on("getConversation") { c, args, ack ->
            val me = c.userId!!
            val id = (args.firstOrNull() as? JsonObject)?.str("conversationId") ?: throw ApiError(400, "BadRequest", "conversationId")
            ack?.send(JsonObject().apply { add("conversation", conversation(s, me, id)) })
        }

        io.on("deleteConversation") { c, args, ack ->
            val me = c.userId!!
            val other = (args.firstOrNull() as? JsonObject)?.str("conversationId") ?: throw ApiError(400, "BadRequest", "conversationId")
            s.table("chatDeleted")["$me|$other"] = JsonObject().apply { addProperty("id", "$me|$other"); addProperty("deletedAt", System.currentTimeMillis()) }
            s.table("chatPending").remove("$me|$other")
            ack?.send(ok)
        }

        for ((event, muted) in listOf("muteConversation" to true, "unmuteConversation" to false)) {
            io.on(event) { c, args, ack ->
                val other = (args.firstOrNull() as? JsonObject)?.str("conversationId") ?: throw ApiError(400, "BadRequest", "conversationId")
                if (muted) s.table("chatMutes")["${c.userId}|$other"] = JsonObject().apply { addProperty("id", "${c.userId}|$other") }
                else s.table("chatMutes").remove("${c.userId}|$other")
                ack?.send(ok)
            }
        }

        io.on("syncMessageBadge") { c, args, ack ->
            (args.firstOrNull() as? JsonObject)?.get("badge")?.let { ChatApiRoutes.badges(s, c.userId!!).add("messageBadge", it) }
            ack?.send(ok)
        }

        io.on("syncStreak") { c, args, ack ->
            val streaks = JsonArray()
            (args.firstOrNull() as? JsonObject)?.arr("chats")?.forEach { e ->
                val chatId = e.asJsonObject.str("id") ?: return@forEach
                val chat = s.table("chats")[chatId] ?: return@forEach
                if (c.userId in (chat.arr("participants")?.map { it.asString } ?: emptyList())) streaks.add(streak(s, chat))
            }
            ack?.send(JsonObject().apply { add("streaks", streaks) })
        }

        io.on("recoverChats") { c, _, ack ->
            val me = c.userId!!
            val chats = JsonArray()
            s.table("chats").values.filter { me in (it.arr("participants")?.map { p -> p.asString } ?: emptyList()) }.forEach { chat ->
                val other = chat.arr("participants")!!.map { it.asString }.firstOrNull { it != me } ?: return@forEach
                val u = s.user(other) ?: return@forEach
                chats.add(JsonObject().apply {
                    add("profile", CommonApiRoutes.profileFor(s, me, u))
                    addProperty("recipientType", "user")
                    add("messages", JsonArray().apply { messagesOf(s, me, other).forEach { add(view(it, me)) } })
                })
            }
            ack?.send(JsonObject().apply { add("chats", chats) })
        }
    }

    /** The id both users' messages share. */
    fun chatKey(a: String, b: String) = if (a < b) "${a}_$b" else "${b}_$a"

    private fun groupMembers(s: State, groupId: String) = s.table("groups")[groupId]?.arr("participants")?.map { it.asString } ?: emptyList()

    /**
     * Stores a message from sender (the app's sendMessage data) and pushes "newMessage" to the
     * recipient's sockets, or keeps it pending for them; returns the stored message. Tests and other
     * areas may call it to make a user send.
     */
    fun sendMessage(io: SocketIoServer, sender: String, d: JsonObject): JsonObject {
        val s = io.server.state
        val type = d.str("recipientType") ?: "user"
        val to = d.str("recipientId") ?: d.str("conversationId") ?: throw ApiError(400, "BadRequest", "recipientId")
        val m = JsonObject()
        for (f in listOf("contentType", "content", "event", "extraParams", "match", "quotedContent")) d.get(f)?.takeIf { !it.isJsonNull }?.let { m.add(f, it.deepCopy()) }
        if (m.str("event") == null) m.addProperty("event", "newMessage")
        m.addProperty("id", s.newId())
        m.addProperty("senderId", sender)
        m.addProperty("recipientId", to)
        m.addProperty("recipientType", type)
        m.addProperty("createdAt", System.currentTimeMillis())
        val recipients: List<String>
        if (type == "user") {
            if (s.user(to) == null) throw ApiError(404, "DeletedUser", "No such user")
            if (s.table("blocks").containsKey("$to|$sender") || s.table("blocks").containsKey("$sender|$to")) throw ApiError(403, "userBlocked", "Blocked")
            // A message from a profile (temporary chat) uses a free one of the day, else costs profileMessagePrice gems.
            if (m.str("event") == "profileMessage") {
                val free = ChatApiRoutes.matchConfig(s, sender).obj("profile")!!
                val left = free.get("messageRemainCount").asInt
                if (left > 0) free.addProperty("messageRemainCount", left - 1)
                else if ((s.user(sender)?.obj("wallet")?.get("gems")?.asInt ?: 0) < profileMessagePrice) throw ApiError(402, "GemsNotEnough", "Not enough gems")
                else s.addGems(sender, -profileMessagePrice, "profileMessage")
            }
            val chatId = chatKey(sender, to)
            m.addProperty("chatId", chatId)
            val chat = s.table("chats").getOrPut(chatId) {
                JsonObject().apply {
                    addProperty("id", chatId); addProperty("type", "user"); addProperty("createdAt", System.currentTimeMillis())
                    add("participants", JsonArray().apply { add(sender); add(to) })
                }
            }
            chat.addProperty("lastMessageAt", m.get("createdAt").asLong)
            s.chatPartners.getOrPut(sender) { LinkedHashSet() }.add(to)
            s.chatPartners.getOrPut(to) { LinkedHashSet() }.add(sender)
            recipients = listOf(to)
        } else {
            val members = groupMembers(s, to)
            if (sender !in members) throw ApiError(404, "NotFound", "No such conversation")
            m.addProperty("chatId", to)
            recipients = members.filter { it != sender }
        }
        s.table("messages")[m.str("id")!!] = m
        for (r in recipients) {
            val v = view(m, r)
            if (io.isOnline(r)) io.emitToUser(r, "newMessage", v)
            else {
                val key = "$r|${v.str("conversationId")}"
                val p = s.table("chatPending").getOrPut(key) {
                    JsonObject().apply { addProperty("id", key); addProperty("userId", r); add("messageIds", JsonArray()) }
                }
                p.arr("messageIds")!!.add(m.str("id"))
            }
        }
        if (type == "user") {
            val st = streak(s, s.table("chats")[m.str("chatId")]!!)
            io.emitToUser(sender, "updateStreak", JsonObject().apply { add("streak", st) })
            io.emitToUser(to, "updateStreak", JsonObject().apply { add("streak", st.deepCopy()) })
        }
        return m
    }

    /** A stored message as one user receives it (conversationId = the other user, or the group). */
    fun view(m: JsonObject, viewer: String): JsonObject = m.deepCopy().apply {
        val other = if (m.str("senderId") == viewer) m.str("recipientId") else m.str("senderId")
        addProperty("conversationId", if (m.str("recipientType") == "user") other else m.str("recipientId"))
        remove("recipientId")
    }

    /** Messages between me and a conversation, oldest first, after my last delete of it. */
    fun messagesOf(s: State, me: String, conversationId: String): List<JsonObject> {
        val deletedAt = s.table("chatDeleted")["$me|$conversationId"]?.get("deletedAt")?.asLong ?: 0L
        val chatId = if (s.table("groups").containsKey(conversationId)) conversationId else chatKey(me, conversationId)
        return s.table("messages").values.filter { it.str("chatId") == chatId && it.get("createdAt").asLong > deletedAt }
            .sortedBy { it.get("createdAt").asLong }
    }

    private fun conversation(s: State, me: String, id: String): JsonElement {
        s.table("groups")[id]?.let { return OtherSocketEvents.conversation(s, me, it) }
        val other = s.user(id) ?: throw ApiError(404, "NotFound", "No such conversation")
        val chat = s.table("chats")[chatKey(me, id)]
        return JsonObject().apply {
            addProperty("id", id); addProperty("type", "user"); addProperty("origin", "newMessage")
            addProperty("chatId", chatKey(me, id)); addProperty("createdAt", chat?.get("createdAt")?.asLong ?: System.currentTimeMillis())
            addProperty("isMuted", s.table("chatMutes").containsKey("$me|$id"))
            chat?.let { add("streak", streak(s, it)) }
            add("participants", JsonArray().apply {
                s.user(me)?.let { add(CommonApiRoutes.profile(it, false)) }
                add(CommonApiRoutes.profileFor(s, me, other))
            })
        }
    }

    /**
     * A chat's streak: level = days on which both users sent messages; heartFill = 100 when both
     * have sent today, 50 when one has, else 0.
     */
    fun streak(s: State, chat: JsonObject): JsonObject {
        val chatId = chat.str("id")!!
        val users = chat.arr("participants")!!.map { it.asString }
        val days = users.map { u ->
            s.table("messages").values.filter { it.str("chatId") == chatId && it.str("senderId") == u }.map { day(it.get("createdAt").asLong) }.toSet()
        }
        val both = days.reduce { a, b -> a intersect b }
        val today = day(System.currentTimeMillis())
        return JsonObject().apply {
            addProperty("chatId", chatId); addProperty("gems", 0); addProperty("level", both.size)
            addProperty("heartFill", days.count { today in it } * 50)
        }
    }

    private fun day(millis: Long) = (millis + java.util.TimeZone.getDefault().getOffset(millis)) / 86400000L
}
