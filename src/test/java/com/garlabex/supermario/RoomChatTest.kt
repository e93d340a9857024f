/*
 * Checks room chat. A message typed in the room's input and sent with the enter key must reach the
 * creator through the channel, add exactly one row to the message list and clear the input.
 */
package com.garlabex.supermario

import android.view.KeyEvent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomChatTest : PartyTestSupport() {
    @Test
    fun p7_aTypedMessageShowsInTheRoomAndReachesTheChannel() {
        val (chat, creator) = carlasLiveRoom("Chatty")
        val v = enterRoom(chat, "Chatty").requireView()
        val rows = v.findViewById<RecyclerView>(R.id.rv_messages).adapter!!
        settle(1500)   // the joined-the-room status message goes out a second after the join
        val before = rows.itemCount
        // Tapping the comment field opens the message input; et_message is typed into afterwards.
        v.findViewById<android.view.View>(R.id.tv_comment).performClick()
        val et = v.findViewById<EditText>(R.id.et_message)
        et.setText("hello room")
        // A full key press, down then up, of enter is what sends the text.
        et.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        et.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitFor("the creator got the message") { creator.channelMessages.any { it.content == "hello room" } }
        // The row count was taken after the join status message, so the only new row is the typed
        // one.
        assertEquals(before + 1, rows.itemCount)
        assertEquals("", et.text.toString())
    }
}
