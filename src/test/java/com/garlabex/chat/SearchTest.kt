/*
 * Checks chat search across three kinds of match. Message text typed in another case matches
 * ("PIZZA" finds Ann's "pizza tonight?"). So does a message in a chat whose other member "gone"
 * has no profile, and part of a display name ("oll" finds Olly). Each query waits for exactly one
 * result, and the last result opens its conversation.
 */
package com.garlabex.chat

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.ChatSearchFragment
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.message.ConversationMessageFragment
import com.garlabex.common.CommonModule
import com.garlabex.stub.server.ChatSocketEvents
import com.garlabex.test.ChatTest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest : ChatTest() {
    @Test
    fun c5_searchFindsConversationsByNameOrMessageAndOpensOne() {
        val home = chatHome()
        val me = CommonModule.userId!!
        sendText(otherUser("Olly"), me, "see you at noon")
        sendText(otherUser("Ann"), me, "pizza tonight?")
        // an anonymous chat whose other member has left the app, so it has no other profile
        synchronized(server.state) {
            server.state.table("groups")["left"] = JsonObject().apply {
                addProperty("id", "left"); addProperty("type", "conversation"); addProperty("createdAt", System.currentTimeMillis())
                add("participants", JsonArray().apply { add(me); add("gone") })
            }
            // The message is sent as "gone" into the "left" group, whose participants are me and
            // "gone", so it reaches a chat this user belongs to.
            ChatSocketEvents.sendMessage(server.socketIo, "gone", JsonObject().apply {
                addProperty("recipientType", "conversation"); addProperty("recipientId", "left")
                addProperty("contentType", "text"); addProperty("content", "movie night")
            })
        }
        openChatTabRow(home, "pizza tonight?")
        // Before searching, confirms through Repository.getLastMatchedMessage that "movie" already
        // matches the left chat in the local store.
        waitFor("the left chat stored") { Repository.getLastMatchedMessage("left", "movie") != null }
        click(home.v(R.id.layout_search_bar))
        waitFor("search screen") { fragment<ChatSearchFragment>(home)?.isVisible == true }
        val screen = fragment<ChatSearchFragment>(home)!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.list)
        screen.findViewById<EditText>(R.id.et_search_bar).setText("PIZZA")
        waitFor("message match") { list.adapter?.itemCount == 1 && viewWithText(list, "Ann") != null }
        // Ann's row is reused for the left chat; its avatar then opens no one's profile
        screen.findViewById<EditText>(R.id.et_search_bar).setText("movie")
        waitFor("left chat match") { list.adapter?.itemCount == 1 && viewWithText(list, "movie night") != null }
        click(list.getChildAt(0).findViewById(R.id.iv_header))
        assertNull(fragment<UserProfileFragment>(home))
        screen.findViewById<EditText>(R.id.et_search_bar).setText("oll")
        waitFor("name match") { list.adapter?.itemCount == 1 && viewWithText(list, "Olly") != null }
        // The name query must drop Ann, so the single result is Olly alone.
        assertNull(viewWithText(list, "Ann"))
        // content_layout is the part of the row that opens the conversation, unlike the avatar
        // tapped earlier.
        click(list.getChildAt(0).findViewById(R.id.content_layout))
        waitFor("chat opened") { fragment<ConversationMessageFragment>(home)?.isVisible == true }
    }
}
