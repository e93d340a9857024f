/*
 * Sends a message from an offline Sarah with the feedSarah event, opens it, and taps the Share a
 * post button inside the message list. The CreatePostFragment must then be visible.
 */
package com.garlabex.chat

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ui.message.ConversationMessageFragment
import com.garlabex.common.CommonModule
import com.garlabex.feed.CreatePostFragment
import com.garlabex.test.ChatTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemMessageTest : ChatTest() {
    @Test
    fun c9_aSarahMessageButtonGoesToThePostTabAndOpensCreatePost() {
        val home = chatHome()
        sendText(otherUser("Sarah", online = false), CommonModule.userId!!, "Share what you are up to!", event = "feedSarah")
        click(openChatTabRow(home, "Share what you are up to!"))
        waitFor("chat screen") { fragment<ConversationMessageFragment>(home)?.isVisible == true }
        val list = fragment<ConversationMessageFragment>(home)!!.requireView().findViewById<RecyclerView>(R.id.list)
        waitFor("button") { viewWithText(list, home.getString(R.string.Share_a_post)) != null }
        click(viewWithText(list, home.getString(R.string.Share_a_post))!!)
        waitFor("create post") { fragment<CreatePostFragment>(home)?.isVisible == true }
        // curTabPosition counts from zero, so 2 means the button also moved the home to its third
        // tab.
        assertEquals(2, home.curTabPosition)
    }
}
