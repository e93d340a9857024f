/*
 * Exercises a chat screen end to end over the socket, and checks that saving a preview image whose
 * file is missing is not reported as saved. In the first test Olly is offline but holds a virtual
 * socket, so the message this user types can be seen arriving as a newMessage event. Olly's reply
 * must then appear in the list, followed by a readMessage event.
 */
package com.garlabex.chat

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ui.message.ConversationMessageFragment
import com.garlabex.chat.ui.message.ImagePreviewFragment
import com.garlabex.common.CommonModule
import com.garlabex.test.ChatTest
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MessagesTest : ChatTest() {
    @Test
    fun c6_sendTextMessageReachesTheOtherUserAndTheReplyShows() {
        val home = chatHome()
        val me = CommonModule.userId!!
        val olly = otherUser("Olly", online = false)
        // The virtual connection records what the server pushes to Olly, and the newMessage wait
        // reads those records.
        val ollySocket = server.socketIo.connectVirtual(olly)
        sendText(olly, me, "hi Tess")
        val chat = openChatTabRow(home, "hi Tess")
        click(chat)
        waitFor("chat screen") { fragment<ConversationMessageFragment>(home)?.isVisible == true }
        val screen = fragment<ConversationMessageFragment>(home)!!.requireView()
        screen.findViewById<EditText>(R.id.et_message).setText("hello Olly")
        click(screen.findViewById(R.id.ry_send))
        waitFor("Olly receives it") { ollySocket.events("newMessage").any { it.asJsonObject["content"]?.asString == "hello Olly" } }
        waitFor("sendMessage acked") { socketEvents("sendMessage", me).any { it["content"]?.asString == "hello Olly" } }
        sendText(olly, me, "nice to meet you")
        val list = screen.findViewById<RecyclerView>(R.id.list)
        waitFor("reply shown") { viewWithText(list, "nice to meet you") != null }
        waitFor("read receipt") { socketEvents("readMessage", me).isNotEmpty() }
    }

    @Test
    fun c6_savingAPhotoThatIsGoneIsNotReportedAsSaved() {
        val home = chatHome()
        // Points the preview at files/gone.png under the server's base URL.
        home.addFragment(R.id.container, ImagePreviewFragment.newInstance("${server.baseUrl}/files/gone.png"))
        waitFor("preview shown") { fragment<ImagePreviewFragment>(home)?.isVisible == true }
        click(fragment<ImagePreviewFragment>(home)!!.requireView().findViewById(R.id.iv_save))
        fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.text)?.text?.toString()
        // Waits until the toast moves past the download-start text, then requires that the final
        // toast is not the success text.
        waitFor("save answered") { toast() != "Start downloading image..." }
        assertNotEquals("Save success", toast())
    }
}
