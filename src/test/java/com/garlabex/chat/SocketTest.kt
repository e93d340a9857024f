/*
 * Checks the socket login. An authenticate event carrying a token must already be recorded when
 * the home is returned, and a clientReady event from this user must follow. A message pushed from
 * Olly must then produce exactly one row in the chat tab's list, showing its text.
 */
package com.garlabex.chat

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ui.ChatFragment
import com.garlabex.common.CommonModule
import com.garlabex.test.ChatTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocketTest : ChatTest() {
    @Test
    fun c2_socketLogsInAndAPushedMessageShowsItsConversation() {
        val home = chatHome()
        val me = CommonModule.userId!!
        assertTrue(socketEvents("authenticate").any { it.has("token") })
        waitFor("clientReady") { socketEvents("clientReady", me).isNotEmpty() }
        click(home.v(R.id.nav_4))
        val list = fragment<ChatFragment>(home)!!.requireView().findViewById<RecyclerView>(R.id.list)
        sendText(otherUser("Olly"), me, "hello Tess")
        waitFor("conversation row") { list.adapter?.itemCount == 1 && viewWithText(list, "hello Tess") != null }
    }
}
