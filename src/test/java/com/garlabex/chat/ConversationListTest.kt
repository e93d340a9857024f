/*
 * Covers the conversation list in two tests. The first long-presses a row to mute it and then to
 * delete it, checking the mute icon, the chatMutes entry keyed me|olly and the deleteConversation
 * socket event. The second checks that StringUtils.convertUpdateTime formats 12:05 today as "12:05
 * PM".
 */
package com.garlabex.chat

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ui.ChatFragment
import com.garlabex.common.CommonModule
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.util.StringUtils
import com.garlabex.test.ChatTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ConversationListTest : ChatTest() {
    @Test
    fun c3_longPressMutesThenDeletesAConversation() {
        val home = chatHome()
        val me = CommonModule.userId!!
        val olly = otherUser("Olly")
        sendText(olly, me, "hey")
        openChatTabRow(home, "hey")
        // Long-presses the row, waits for the newest ItemSelectorDialog to show and clicks the
        // list item at the given position. The checks after each call show that item 0 mutes and
        // item 1 deletes.
        fun choose(item: Int) {
            chatRow(home, "hey")!!.performLongClick()
            var dialog: ItemSelectorDialog? = null
            waitFor("action dialog") { dialog = home.supportFragmentManager.fragments.filterIsInstance<ItemSelectorDialog>().lastOrNull(); dialog?.dialog?.isShowing == true }
            (dialog!!.dialog as AlertDialog).listView.performItemClick(null, item, item.toLong())
            settle(300)
        }
        choose(0)
        waitFor("mute icon") { chatRow(home, "hey")?.findViewById<android.view.View>(R.id.iv_mute)?.isShown == true }
        assertTrue(synchronized(server.state) { server.state.table("chatMutes").containsKey("$me|$olly") })
        choose(1)
        waitFor("row gone") { fragment<ChatFragment>(home)!!.requireView().findViewById<RecyclerView>(R.id.list).adapter?.itemCount == 0 }
        assertTrue(socketEvents("deleteConversation", me).any { it["conversationId"]?.asString == olly })
    }

    @Test
    fun c3_aRowUpdatedAtNoonTodayShowsPm() {
        // Seconds and milliseconds keep their current values, which the minute-level format does
        // not show.
        val noon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12); set(Calendar.MINUTE, 5) }.timeInMillis
        assertEquals("12:05 PM", StringUtils.convertUpdateTime(RuntimeEnvironment.getApplication(), noon, false))
    }
}
