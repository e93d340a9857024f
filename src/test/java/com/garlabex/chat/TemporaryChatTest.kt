/*
 * Starts an instant match from the friend finder and has a virtual socket for seed-user-amy send
 * matchUser to complete it. The test then presses back in the resulting instant chat and answers
 * the leave warning with its negative button. After that the chat must close, and no row for Amy
 * may remain in the chat list.
 */
package com.garlabex.chat

import android.content.DialogInterface
import android.widget.TextView
import com.garlabex.chat.ui.dialog.FindFriendDialog
import com.garlabex.flash.ui.InstantChatMessageFragment
import com.google.gson.JsonObject
import com.garlabex.test.ChatTest
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemporaryChatTest : ChatTest() {
    @Test
    fun c7_leavingAnUnansweredInstantMatchChatWarnsThenDropsIt() {
        val home = chatHome()
        click(home.v(R.id.nav_4))
        click(home.v(R.id.btn_find_friend))
        waitFor("picker") { home.supportFragmentManager.fragments.any { it is FindFriendDialog } }
        val picker = home.supportFragmentManager.fragments.filterIsInstance<FindFriendDialog>().single().requireView()
        // Waits only until the free-count text is filled in, without checking its value.
        waitFor("free matches") { picker.findViewById<TextView>(R.id.tv_instant_chat_free).text.isNotEmpty() }
        click(picker.findViewById(R.id.layout_instant_chat))
        server.socketIo.connectVirtual("seed-user-amy").send("matchUser", JsonObject().apply { addProperty("matchRequestId", "amy-1") })
        waitFor("instant chat") { fragment<InstantChatMessageFragment>(home)?.isVisible == true }
        // settle gives the back press time to open the alert before latestAlert() is read.
        home.onBackPressed(); settle(300)
        val warning = latestAlert()!!
        waitFor("leave warning") { warning.isShowing }
        click(warning.getButton(DialogInterface.BUTTON_NEGATIVE))
        waitFor("chat closed") { fragment<InstantChatMessageFragment>(home) == null }
        assertNull(chatRow(home, "Amy"))
    }
}
