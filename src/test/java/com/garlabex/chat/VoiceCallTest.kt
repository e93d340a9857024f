/*
 * Covers starting a voice call from a chat. callOllyWhoRejects makes Olly and this user follow
 * each other and grants voice-call permission in both directions. It then connects Olly to the
 * signalling server as a virtual phone and places the call from the chat screen, and Olly's reject
 * answer must close the call screen. It runs on a fresh home and on a home relaunched after the
 * first was finished. A third test, with no follows set up, checks that a home showing the mutual
 * follow notice can be restored.
 */
package com.garlabex.chat

import com.garlabex.chat.ui.message.ChatVoiceCallMutualFollowDialog
import com.garlabex.chat.ui.message.ConversationMessageFragment
import com.garlabex.chat.ui.voip.ChatVoiceCallFragment
import com.garlabex.common.CommonModule
import com.garlabex.stub.server.CommonApiRoutes
import com.garlabex.test.ChatTest
import com.google.gson.JsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoiceCallTest : ChatTest() {
    @Test
    fun c10_callingAMutualFollowerRingsThemAndTheirRejectClosesTheCall() {
        callOllyWhoRejects(chatHome())
    }

    @Test
    fun c10_aReopenedHomeStillHearsTheCalleesAnswer() {
        chatHome().finish()
        // The first home is finished and the app relaunched, so the call runs on the activity that
        // followStartedActivity returns, with a 30000 limit on the wait.
        callOllyWhoRejects(followStartedActivity(launchApp(), 30000) as ChatActivity)
    }

    /** Calls Olly, a mutual follower, from a chat; Olly rejects and the call screen closes. */
    private fun callOllyWhoRejects(home: ChatActivity) {
        val me = CommonModule.userId!!
        val olly = otherUser("Olly")
        synchronized(server.state) {
            CommonApiRoutes.follow(server.state, me, olly); CommonApiRoutes.follow(server.state, olly, me)
            for (k in listOf("$me|$olly", "$olly|$me")) server.state.table("voiceCallPermissions")[k] = JsonObject().apply { addProperty("id", k) }
        }
        val ollyPhone = server.signalling.connectVirtual(olly)
        sendText(olly, me, "call me")
        click(openChatTabRow(home, "call me"))
        waitFor("chat screen") { fragment<ConversationMessageFragment>(home)?.isVisible == true }
        click(fragment<ConversationMessageFragment>(home)!!.requireView().findViewById(R.id.iv_call_icon))
        waitFor("call screen") { fragment<ChatVoiceCallFragment>(home)?.isVisible == true }
        waitFor("Olly's phone rings") { ollyPhone.messages("/voice-call/realtime/request-call").isNotEmpty() }
        // The requestId of the latest request-call message is sent back in the answer, which ties
        // the Reject to this call.
        val requestId = ollyPhone.messages("/voice-call/realtime/request-call").last().getAsJsonObject("data")["requestId"].asString
        ollyPhone.send("/voice-call/realtime/answer-call", JsonObject().apply { addProperty("requestId", requestId); addProperty("event", "Reject") })
        waitFor("call screen closed") { fragment<ChatVoiceCallFragment>(home) == null }
    }

    @Test
    fun c10_aHomeShowingTheMutualFollowNoticeCanBeRestored() {
        val home = chatHome()
        sendText(otherUser("Olly"), CommonModule.userId!!, "call me")
        click(openChatTabRow(home, "call me"))
        waitFor("chat screen") { fragment<ConversationMessageFragment>(home)?.isVisible == true }
        click(fragment<ConversationMessageFragment>(home)!!.requireView().findViewById(R.id.iv_call_icon))
        // Without the follow setup, the call icon shows the mutual follow dialog instead of the
        // call screen.
        waitFor("mutual follow notice") { fragment<ChatVoiceCallMutualFollowDialog>(home)?.dialog?.isShowing == true }
        val restored = restored(home)
        waitFor("restored home") { fragment<ConversationMessageFragment>(restored) != null }
    }
}
