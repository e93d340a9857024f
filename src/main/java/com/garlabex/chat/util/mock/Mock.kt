/*
 * Builds sample feed posts and chat messages from hard-coded JSON and passes them to the app's
 * feed model and chat repository. mockData holds a feed response. The two feed methods parse it
 * and save its first post: addPostFeedData saves it unchanged, while addNewPostFeedData first
 * stamps it with the current time. onNewMesssage is gated by the mock flag. When the flag is on,
 * it parses a fixed series of chat messages and hands each one to Repository.onNewMessage in
 * source order. Nothing is cached, so every call parses the JSON again and produces new objects.
 */
package com.garlabex.chat.util.mock

import com.garlabex.chat.repository.Repository
import com.garlabex.common.Constants
import com.garlabex.common.MyGson
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.feed.PostFeedModel
import com.garlabex.feed.remote.PostFeedsResponse

/**
 * A Kotlin object, so there is one shared instance and mock and mockData are process-wide state
 * seen by every caller.
 */
object Mock {
    /**
     * This is a var, so callers can swap in other JSON, and both feed methods read it only at call
     * time. As written it holds one post object with image and video entries, a creator, and one
     * comment that carries one reply.
     */
    var mockData = "" +
            "{\n" +
            "   \"feeds\":[\n" +
            "      {\n" +
            "  \"id\": \"000aef17-f2d3-43f5-bd5b-c2e43bf05446\",\n" +
            "  \"content\": \" The first222222222222222222hao  hasdfjadklsjfldsajf jkldjfl kjdlkafjdlajfldsjflkdsjfldjflkdajfladsjklfj kldhsfdsklafjdklsajfldsjflj dlskafjdklsjfkldsjfkldjslfhdasghadsl;jfldkjafl;adjfldkasjfkldsajfkldasjfkldhgkljadsklgfjdklgjdklajfkldsjfkldasjfsdacndadfj;ajDS;FJ NFKDLAJFLDKASJFLDSJFDL;SAFJOWEFNLN JN LKJAFLKDJLAKJF  hmuPost\",\n" +
            "  \"imageContents\": [\n" +
            "    {\n" +
            "      \"fileUrl\": \"https://files.dev.example/question-image/original/f0bd78d4-e3ef-4dab-9d5c-e9a8e0148eaf.png\",\n" +
            "      \"h\": 720,\n" +
            "      \"w\": 1200\n" +
            "    }\n" +
            "  ],\n" +
            "  \"videoContents\": [\n" +
            "    {\n" +
            "      \"fileUrl\": \"https://files.dev.example/question-image/original/f0bd78d4-e3ef-4dab-9d5c-e9a8e0148eaf.png\",\n" +
            "      \"duration\": 30\n" +
            "    }\n" +
            "  ],\n" +
            "  \"communityId\": \"02493644-2dec-4238-bb85-1e7b37c41489\",\n" +
            "  \"upVoted\": true,\n" +
            "  \"downVoted\": true,\n" +
            "  \"followed\": true,\n" +
            "  \"upVoteCount\": 10,\n" +
            "  \"downVoteCount\": 10,\n" +
            "  \"commentCount\": 10,\n" +
            "  \"createdAt\": 1570586430649,\n" +
            "  \"creator\": {\n" +
            "    \"nickname\": \"123123123\",\n" +
            "    \"id\": \"12321321321321313\",\n" +
            "    \"avatarPath\": \"https://images.files.example/poll-images/recommended/MendesorBieber2\"\n" +
            "  },\n" +
            "  \"comments\": [\n" +
            "    {\n" +
            "      \"postId\": \"000aef17-f2d3-43f5-bd5b-c2e43bf05446\",\n" +
            "      \"comment\": \"Thanks\",\n" +
            "      \"createdAt\": 1570586430649,\n" +
            "      \"upVoted\": true,\n" +
            "      \"replyCount\": 1,\n" +
            "      \"downVoted\": true,\n" +
            "      \"upVoteCount\": 1,\n" +
            "      \"downVoteCount\": 0,\n" +
            "      \"replyId\": \"000f464e-8fb8-4084-83c2-3dd91fdb0fc3\",\n" +
            "      \"id\": \"000cecac-2022-4d04-91b5-215f70010949\",\n" +
            "      \"creator\": {\n" +
            "        \"nickname\": \"fdajjdhaf ljfdklajf\",\n" +
            "        \"id\": \"132323\",\n" +
            "        \"avatarPath\": \"https://images.files.example/poll-images/recommended/MendesorBieber2\"\n" +
            "      },\n" +
            "      \"replies\": [\n" +
            "        {\n" +
            "          \"content\": \"Thanks 1\",\n" +
            "      \"commentId\": \"000cecac-2022-4d04-91b5-215f70010949\",\n" +
            "          \"upVoted\": true,\n" +
            "          \"downVoted\": true,\n" +
            "          \"createdAt\": 1570586430649,\n" +
            "          \"creatorId\": \"000aef17-f2d3-43f5-bd5b-c2e43bf05446\",\n" +
            "          \"creator\": {\n" +
            "            \"nickname\": \"hahahhahhahahhahah\",\n" +
            "            \"id\": \"\",\n" +
            "            \"avatarPath\": \"\"\n" +
            "          },\n" +
            "          \"nickname\": \"Jack\",\n" +
            "          \"commentatorNickname\": \"Jack1\",\n" +
            "          \"id\": \"000f464e-8fb8-4084-83c2-3dd91fdb0fc3\"\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ]\n" +
            "}\n" +
            "   ]\n" +
            "}"
    /**
     * Saves the first parsed post with the createdAt value stored in the JSON (1570586430649 ms),
     * so repeated calls hand over posts with identical fields.
     */
    fun addPostFeedData() {
        val gson = MyGson.gson
        // Gson has to yield a non-empty posts list here, because indexing element 0 of an empty
        // list throws IndexOutOfBoundsException.
        val post = gson.fromJson(mockData, PostFeedsResponse::class.java).posts[0]
        PostFeedModel.saveMockDataPost(post)
    }

    /**
     * Same parse as addPostFeedData, but the post is re-timed before it is saved.
     */
    fun addNewPostFeedData() {
        val gson = MyGson.gson
        val post = gson.fromJson(mockData, PostFeedsResponse::class.java).posts[0]
        // Replaces the fixed JSON timestamp with the wall-clock time in milliseconds. Two calls
        // therefore give two posts with the same id but different createdAt values.
        post.createdAt = System.currentTimeMillis()
        PostFeedModel.saveMockDataPost(post)
    }

    /**
     * The flag is read from Constants.isDebugMode() once, when the object is first accessed.
     * Because it is a var, it can be switched later at runtime, and onNewMesssage checks it on
     * every call.
     */
    public var mock = Constants.isDebugMode()
    /**
     * When mock is false this returns at once and delivers nothing. Otherwise it delivers ten
     * messages one after another. All ten share the same senderId, recipientId, conversationId and
     * createdAt, and differ in id, content and event.
     */
    public fun onNewMesssage() {
        if (!mock) {
            return
        }
        // Each run block keeps its JSON string and parsed message local, which lets the later
        // blocks reuse the names commonMatch and commonMessage.
        run {
            val systemMatch =
                "{\"id\":\"e1ce72fe-20b1-4f2d-8a92-fac82352300e\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"system John I am looking\",\"event\":\"instantMatchMessage\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"
            val systemMatchMessage = MyGson.gson.fromJson<ChatMessage>(systemMatch, ChatMessage::class.java)

            // The JSON has no source field, so the source is set after parsing. Only this first
            // message is marked "system"; the other nine keep whatever default ChatMessage gives
            // them. The !! throws NullPointerException if fromJson returns null, as Gson does for
            // empty input.
            systemMatchMessage!!.source = "system"
            Repository.onNewMessage(systemMatchMessage!!)
        }
        run {
            // From here on, each block parses a message and passes it on as is. The event string
            // is the main thing that changes from block to block, so each delivery exercises a
            // different event value in Repository.onNewMessage.
            val commonMatch = "" +
                    "{\"id\":\"1111\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"Having fun making new friends with Instant Match?\",\"event\":\"hmuSarah\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"

            val commonMessage = MyGson.gson.fromJson<ChatMessage>(commonMatch, ChatMessage::class.java)
            Repository.onNewMessage(commonMessage!!)
        }
        run {
            // Its content text matches the previous message, but its id (3333) and event differ.
            // This lets the repository see two messages in the same conversation with identical
            // text.
            val commonMatch = "" +
                    "{\"id\":\"3333\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"Having fun making new friends with Instant Match?\",\"event\":\"feedSarah\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"

            val commonMessage = MyGson.gson.fromJson<ChatMessage>(commonMatch, ChatMessage::class.java)
            Repository.onNewMessage(commonMessage!!)
        }

        run {
            val commonMatch = "" +
                    "{\"id\":\"4444\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"Having fun making new friends with Instant Match?\",\"event\":\"instantmatchSarah\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"

            val commonMessage = MyGson.gson.fromJson<ChatMessage>(commonMatch, ChatMessage::class.java)
            Repository.onNewMessage(commonMessage!!)
        }

        // The id sequence runs 1111, then 3333 onward, so there is no message with id 2222. Each
        // id here is still unique within this call.
        run {
            val commonMatch = "" +
                    "{\"id\":\"5555\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"Having fun making new friends with Instant Match?\",\"event\":\"gemSarah\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"

            val commonMessage = MyGson.gson.fromJson<ChatMessage>(commonMatch, ChatMessage::class.java)
            Repository.onNewMessage(commonMessage!!)

        }

        run {
            val commonMatch = "" +
                    "{\"id\":\"6666\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"Having fun making new friends with Instant Match?\",\"event\":\"subscriptionSarah\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"

            val commonMessage = MyGson.gson.fromJson<ChatMessage>(commonMatch, ChatMessage::class.java)
            Repository.onNewMessage(commonMessage!!)

        }

        run {
            val commonMatch = "" +
                    "{\"id\":\"7777\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"Having fun making new friends with Instant Match?\",\"event\":\"subscriptionProfileviewSarah\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"

            val commonMessage = MyGson.gson.fromJson<ChatMessage>(commonMatch, ChatMessage::class.java)
            Repository.onNewMessage(commonMessage!!)

        }

        // This message and the next share the reward text but carry different events. This shows
        // that the event value, not the content, separates them.
        run {
            val commonMatch = "" +
                    "{\"id\":\"8888\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"You both got rewarded 💎x1\",\"event\":\"gemReward\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"

            val commonMessage = MyGson.gson.fromJson<ChatMessage>(commonMatch, ChatMessage::class.java)
            Repository.onNewMessage(commonMessage!!)

        }

        run {
            val commonMatch = "" +
                    "{\"id\":\"9999\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"You both got rewarded 💎x1\",\"event\":\"swipeSarah\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"

            val commonMessage = MyGson.gson.fromJson<ChatMessage>(commonMatch, ChatMessage::class.java)
            Repository.onNewMessage(commonMessage!!)

        }

        // This is the last message delivered. Because the messages are handed over in source
        // order, its id 1010 arrives after 9999 even though it sorts lower as a string.
        run {
            val commonMatch = "" +
                    "{\"id\":\"1010\",\"recipientType\":\"user\",\"contentType\":\"text\",\"content\":\"Now, let's go and make some new friends!\",\"event\":\"makeFriendSarah\",\"createdAt\":1575891647142,\"senderId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\",\"recipientId\":\"e35aefb3-42d4-4036-a597-bd2e46d4fa8d\",\"conversationId\":\"4600e31e-ee90-440f-bde5-c49a35eeba8f\"}"

            val commonMessage = MyGson.gson.fromJson<ChatMessage>(commonMatch, ChatMessage::class.java)
            Repository.onNewMessage(commonMessage!!)
        }
    }
}
