// Stands in for the anonymous chat and party-room events of the app's Socket.IO server
// (chat/repository/Repository.kt, supermario/ui/PartyViewModel.kt): "createAnonymousChat" (the caller
// chats with a user under a nickname), "joinAnonymousChat" (the caller joins a question owner's
// anonymous chat by the question's web code), "revealIdentity", and "recordRoomMessages" (a party
// room's message history). An anonymous chat is a group of type "conversation" in table("groups"),
// whose "nicknames" map hides its anonymous members; ChatSocketEvents carries its messages.
// The instant chat match events are in MeSocketEvents.
package com.garlabex.stub.server

import com.garlabex.stub.server.State.Companion.arr
import com.garlabex.stub.server.State.Companion.obj
import com.garlabex.stub.server.State.Companion.str
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object OtherSocketEvents : SocketIoServer.Events {
    private val ADJECTIVES = listOf("Blue", "Happy", "Sneaky", "Sunny", "Quiet", "Lucky", "Fuzzy", "Brave", "Silly", "Cosmic")
    private val ANIMALS = listOf("Fox", "Panda", "Otter", "Koala", "Tiger", "Owl", "Bunny", "Penguin", "Dolphin", "Llama")

    override fun register(io: SocketIoServer) {
        val s = io.server.state

        // {origin, recipientId, originConversationId} -> ack {conversationId}; the caller is anonymous.
        io.on("createAnonymousChat") { c, args, ack ->
            val me = c.userId!!
            val d = args.firstOrNull() as? JsonObject ?: JsonObject()
            val to = d.str("recipientId") ?: throw ApiError(400, "BadRequest", "recipientId")
            if (to == me || s.user(to) == null) throw ApiError(404, "DeletedUser", "No such user")
            if (s.table("blocks").containsKey("$to|$me") || s.table("blocks").containsKey("$me|$to")) throw ApiError(403, "userBlocked", "Blocked")
            val g = s.table("groups").values.firstOrNull {
                it.str("type") == "conversation" && members(it) == listOf(me, to) && it.obj("nicknames")?.has(me) == true && it.str("webCode") == null
            } ?: newChat(s, me, to, d.str("origin")).also { g ->
                d.str("originConversationId")?.let { g.addProperty("originConversationId", it) }
                io.emitToUser(to, "chatRoomStarted", JsonObject().apply { addProperty("conversationId", g.str("id")) })
            }
            ack?.send(JsonObject().apply { addProperty("conversationId", g.str("id")) })
        }

        // {webCode} -> JoinAnonymouseReponse {id, webCode, participants, messages}; the caller is anonymous
        // to the owner of the question whose web code it is (as GET /conversations?webCode= tells).
        io.on("joinAnonymousChat") { c, args, ack ->
            val me = c.userId!!
            val code = (args.firstOrNull() as? JsonObject)?.str("webCode")?.trim() ?: throw ApiError(400, "BadRequest", "webCode")
            val q = s.table("questions").values.firstOrNull { it.str("webCode").equals(code, ignoreCase = true) }
                ?: throw ApiError(404, "InvalidWebCode", "Invalid code")
            val owner = q.str("userId")!!
            if (owner == me) throw ApiError(400, "InvalidWebCode", "This is your own code")
            if (s.user(owner) == null) throw ApiError(404, "DeletedUser", "No such user")
            val g = s.table("groups").values.firstOrNull { it.str("webCode") == q.str("webCode") && members(it) == listOf(me, owner) }
                ?: newChat(s, me, owner, "webCode").also { g ->
                    g.addProperty("webCode", q.str("webCode")); g.addProperty("questionId", q.str("id"))
                    g.addProperty("originTitle", q.str("title")); g.addProperty("title", q.str("title"))
                    ChatSocketEvents.sendMessage(io, me, JsonObject().apply {
                        addProperty("recipientType", "conversation"); addProperty("recipientId", g.str("id"))
                        addProperty("event", "userJoinedConversation"); addProperty("contentType", "text")
                        addProperty("content", "${nickname(g, me)} is now on the app and can see your messages.")
                    })
                }
            ack?.send(JsonObject().apply {
                addProperty("id", g.str("id")); addProperty("webCode", g.str("webCode"))
                add("participants", participants(s, me, g))
                add("messages", JsonArray().apply { ChatSocketEvents.messagesOf(s, me, g.str("id")!!).forEach { add(ChatSocketEvents.view(it, me)) } })
            })
        }

        // {conversationId, recipientId} -> the conversation (ConversationEntity) with the caller shown by name.
        io.on("revealIdentity") { c, args, ack ->
            val me = c.userId!!
            val id = (args.firstOrNull() as? JsonObject)?.str("conversationId") ?: throw ApiError(400, "BadRequest", "conversationId")
            val g = s.table("groups")[id]?.takeIf { me in members(it) } ?: throw ApiError(404, "NotFound", "No such conversation")
            if (g.obj("nicknames")?.remove(me) != null) {
                ChatSocketEvents.sendMessage(io, me, JsonObject().apply {
                    addProperty("recipientType", "conversation"); addProperty("recipientId", id)
                    addProperty("event", "identityRevealed"); addProperty("contentType", "text")
                    addProperty("content", "${s.user(me)?.str("firstName") ?: ""} revealed identity.")
                })
            }
            ack?.send(conversation(s, me, g))
        }

        // MessageRecordRequest {roomId, messageData} -> the room's history (GET .../last-messages).
        io.on("recordRoomMessages") { _, args, ack ->
            val d = args.firstOrNull() as? JsonObject ?: JsonObject()
            val roomId = d.str("roomId") ?: throw ApiError(400, "BadRequest", "roomId")
            if (s.table("rooms")[roomId] == null) throw ApiError(404, "RoomNotFound", "No such room")
            PartyApiRoutes.recordMessage(s, roomId, d.str("messageData") ?: throw ApiError(400, "BadRequest", "messageData"))
            ack?.send(JsonObject().apply { addProperty("code", "OK") })
        }
    }

    private fun members(g: JsonObject) = g.arr("participants")?.map { it.asString } ?: emptyList()

    private fun nickname(g: JsonObject, userId: String) = g.obj("nicknames")?.str(userId)

    /** A new anonymous chat of anon (under a fresh nickname) with other. */
    private fun newChat(s: State, anon: String, other: String, origin: String?): JsonObject {
        val id = s.newId()
        val g = JsonObject().apply {
            addProperty("id", id); addProperty("type", "conversation"); addProperty("origin", origin)
            addProperty("chatId", id); addProperty("createdAt", System.currentTimeMillis()); addProperty("participantCount", 2)
            add("participants", JsonArray().apply { add(anon); add(other) })
            add("nicknames", JsonObject().apply { addProperty(anon, ADJECTIVES.random() + " " + ANIMALS.random()) })
        }
        s.table("groups")[id] = g
        return g
    }

    /** A member of a group as viewer sees them: an anonymous member only by nickname, to everyone. */
    fun participant(s: State, viewer: String, g: JsonObject, u: JsonObject): JsonObject {
        val id = u.str("id")!!
        val nick = nickname(g, id) ?: return CommonApiRoutes.profileFor(s, viewer, u)
        return JsonObject().apply { addProperty("id", id); addProperty("firstName", nick); addProperty("lastName", ""); addProperty("isAnonymous", true) }
    }

    private fun participants(s: State, viewer: String, g: JsonObject) =
        JsonArray().apply { members(g).mapNotNull { s.user(it) }.forEach { add(participant(s, viewer, g, it)) } }

    /** A group as the app's ConversationEntity (getConversation answers groups with it too). */
    fun conversation(s: State, viewer: String, g: JsonObject) = g.deepCopy().apply {
        remove("nicknames")
        add("participants", participants(s, viewer, g))
    }
}
