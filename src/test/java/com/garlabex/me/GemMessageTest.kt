/*
 * Drives sending a profile message after the day's free ones are used up. The user starts with 30
 * gems, and the server's profile messageRemainCount is set to 0, so sending from the chat opened
 * on seed-user-amy's profile brings up GemMessageDialog. Confirming the dialog must store the
 * message on the server and leave 20 gems, so the send cost 30 − 20 = 10 gems.
 */
package com.garlabex.me

import android.view.View
import android.widget.EditText
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.message.TemporaryChatMessageFragment
import com.garlabex.flash.ui.GemMessageDialog
import com.garlabex.stub.server.ChatApiRoutes
import com.garlabex.test.MeTest
import com.google.gson.JsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M17: with no free profile messages left today, I pay gems to send one from another user's profile. */
@RunWith(RobolectricTestRunner::class)
class GemMessageTest : MeTest() {
    @Test
    fun m17_payGemsToSendAProfileMessageOverTheDailyLimit() {
        val (home, id) = home(fields = fullProfile().apply { add("wallet", JsonObject().apply { addProperty("gems", 30) }) })
        // Server state is changed under its own lock, like every server read in this file. Zero
        // remaining messages is the condition this test covers.
        synchronized(server.state) { ChatApiRoutes.matchConfig(server.state, id).getAsJsonObject("profile").addProperty("messageRemainCount", 0) }
        home.addFragment(R.id.container, UserProfileFragment.newInstance("seed-user-amy"))
        val profile = await<UserProfileFragment>(home)
        waitFor("message button") { profile.v<View>(R.id.btn_message).isShown }
        tap(profile.v(R.id.btn_message))
        val chat = await<TemporaryChatMessageFragment>(home)
        chat.v<EditText>(R.id.et_message).setText("Hi Amy")
        tap(chat.v(R.id.ry_send))
        // Tapping the dialog's action button is the payment step; without it the message is not
        // expected to reach the server.
        tap(await<GemMessageDialog>(home).v(R.id.btn_action))
        waitFor("the message on the server") {
            synchronized(server.state) { server.state.table("messages").values.any { it["senderId"].asString == id && it["content"]?.asString == "Hi Amy" } }
        }
        waitFor("the gems paid") { gems(id) == 20 }
    }
}
