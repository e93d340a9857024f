/*
 * Drives the chat home's add-code dialog against the stub server. A question owned by Olly, with
 * web code ABC234, is first written straight into the server's state. The test then enters a code
 * that matches nothing and one that differs only in case. The wrong code must show the dialog's
 * error tip. The right one must close the dialog, look the conversation up by web code over HTTP
 * and join the anonymous chat over the socket.
 */
package com.garlabex.chat

import android.view.View
import android.widget.EditText
import com.garlabex.chat.ui.conversation.AddCodeDialog
import com.garlabex.common.CommonModule
import com.garlabex.test.ChatTest
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebCodeTest : ChatTest() {
    @Test
    fun c11_typedWebCodeJoinsTheAnonymousChatAndAWrongOneIsRejected() {
        val home = chatHome()
        val me = CommonModule.userId!!
        val owner = otherUser("Olly")
        synchronized(server.state) {
            server.state.table("questions")["q1"] = JsonObject().apply {
                addProperty("id", "q1"); addProperty("userId", owner); addProperty("webCode", "ABC234"); addProperty("title", "Ask me")
            }
        }
        click(home.v(R.id.nav_4))
        click(home.v(R.id.tv_add_code))
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<AddCodeDialog>().single()
        val view = dialog.requireView()
        // Both attempts use the same dialog view, so the second entry replaces the first text.
        fun enter(code: String) {
            view.findViewById<EditText>(R.id.et_code).setText(code)
            click(view.findViewById(R.id.btn_add))
        }
        enter("ZZZ999")
        waitFor("error tip") { view.findViewById<View>(R.id.error_tip).visibility == View.VISIBLE }
        // Lower case on purpose: the socket event checked below must carry "ABC234", so the code
        // reaches the server upper-cased.
        enter("abc234")
        waitFor("dialog dismissed") { !dialog.isAdded }
        assertTrue(sawRequest("GET", "/conversations?webCode="))
        assertTrue(socketEvents("joinAnonymousChat", me).any { it["webCode"]?.asString == "ABC234" })
    }
}
