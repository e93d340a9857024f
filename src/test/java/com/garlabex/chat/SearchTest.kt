package com.garlabex.chat

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ui.ChatSearchFragment
import com.garlabex.chat.ui.message.ConversationMessageFragment
import com.garlabex.common.CommonModule
import com.garlabex.test.ChatTest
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
        openChatTabRow(home, "pizza tonight?")
        click(home.v(R.id.layout_search_bar))
        waitFor("search screen") { fragment<ChatSearchFragment>(home)?.isVisible == true }
        val screen = fragment<ChatSearchFragment>(home)!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.list)
        screen.findViewById<EditText>(R.id.et_search_bar).setText("PIZZA")
        waitFor("message match") { list.adapter?.itemCount == 1 && viewWithText(list, "Ann") != null }
        screen.findViewById<EditText>(R.id.et_search_bar).setText("oll")
        waitFor("name match") { list.adapter?.itemCount == 1 && viewWithText(list, "Olly") != null }
        assertNull(viewWithText(list, "Ann"))
        click(list.getChildAt(0).findViewById(R.id.content_layout))
        waitFor("chat opened") { fragment<ConversationMessageFragment>(home)?.isVisible == true }
    }
}
