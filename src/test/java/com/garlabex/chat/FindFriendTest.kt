/*
 * Opens the friend finder from the chat tab (nav_4, then btn_find_friend), waits until the
 * FindFriendDialog shows "5 free left today", and taps instant chat. Passing requires a visible
 * InstantMatchingFragment and a recorded matchUser socket event from this user.
 */
package com.garlabex.chat

import android.widget.TextView
import com.garlabex.chat.ui.dialog.FindFriendDialog
import com.garlabex.common.CommonModule
import com.garlabex.flash.ui.InstantMatchingFragment
import com.garlabex.test.ChatTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindFriendTest : ChatTest() {
    @Test
    fun c14_instantChatFromThePickerStartsMatching() {
        val home = chatHome()
        val me = CommonModule.userId!!
        click(home.v(R.id.nav_4))
        click(home.v(R.id.btn_find_friend))
        waitFor("picker") { home.supportFragmentManager.fragments.any { it is FindFriendDialog } }
        // single() fails if more than one FindFriendDialog is attached.
        val picker = home.supportFragmentManager.fragments.filterIsInstance<FindFriendDialog>().single().requireView()
        waitFor("free matches shown") { picker.findViewById<TextView>(R.id.tv_instant_chat_free).text.toString() == "5 free left today" }
        click(picker.findViewById(R.id.layout_instant_chat))
        waitFor("matching screen") { fragment<InstantMatchingFragment>(home)?.isVisible == true }
        waitFor("matchUser sent") { socketEvents("matchUser", me).isNotEmpty() }
    }
}
