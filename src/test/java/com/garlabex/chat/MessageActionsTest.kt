/*
 * Walks the report-then-block path from a chat's overflow menu. The user chooses Report, picks the
 * first reason, types a description and submits, then taps Block on the reported screen and
 * confirms the alert. Along the way the test checks for one stored report with Olly as violator,
 * reason "Sexual" and the typed text. It also checks that POST /users/{me}/blacklist was sent,
 * that the blocks table holds me|olly, and that the chat closes after confirmation.
 */
package com.garlabex.chat

import android.content.DialogInterface
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.moderation.ReportContentFragment
import com.garlabex.chat.moderation.ReportReasonFragment
import com.garlabex.chat.ui.message.ConversationMessageFragment
import com.garlabex.chat.ui.message.UserReportedFragment
import com.garlabex.common.CommonModule
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.test.ChatTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageActionsTest : ChatTest() {
    @Test
    fun c8_reportThenBlockTheOtherUserFromTheChatMenu() {
        val home = chatHome()
        val me = CommonModule.userId!!
        val olly = otherUser("Olly")
        sendText(olly, me, "rude words")
        click(openChatTabRow(home, "rude words"))
        waitFor("chat screen") { fragment<ConversationMessageFragment>(home)?.isVisible == true }
        click(fragment<ConversationMessageFragment>(home)!!.requireView().findViewById(R.id.iv_more))
        clickPopupItem("Report")
        waitFor("reasons") { fragment<ReportReasonFragment>(home)?.view?.findViewById<RecyclerView>(R.id.recycle_view)?.childCount ?: 0 > 0 }
        // Takes the first row of the reason list, which the later check expects to be the "Sexual"
        // reason.
        click(fragment<ReportReasonFragment>(home)!!.requireView().findViewById<RecyclerView>(R.id.recycle_view).getChildAt(0))
        waitFor("description screen") { fragment<ReportContentFragment>(home)?.isVisible == true }
        val content = fragment<ReportContentFragment>(home)!!.requireView()
        content.findViewById<EditText>(R.id.et_content).setText("He insulted me")
        // The action bar's right button submits the description.
        click(content.findViewById<CommonActionBar>(R.id.common_actionbar).rightButton)
        waitFor("reported screen") { fragment<UserReportedFragment>(home)?.isVisible == true }
        // single() fails unless exactly one report is stored.
        val report = synchronized(server.state) { server.state.list("reports").single() }
        assertEquals(olly, report["violatorId"].asString)
        assertEquals("Sexual", report["reason"].asString)
        assertEquals("He insulted me", report["description"].asString)
        click(viewWithText(fragment<UserReportedFragment>(home)!!.requireView(), "Block")!!)
        waitFor("block posted") { sawRequest("POST", "/users/$me/blacklist") }
        assertTrue(synchronized(server.state) { server.state.table("blocks").containsKey("$me|$olly") })
        waitFor("block confirmed") { latestAlert()?.isShowing == true }
        // The positive button confirms the block alert, and the chat screen is expected to close
        // only after that.
        click(latestAlert()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        waitFor("chat closed") { fragment<ConversationMessageFragment>(home) == null }
    }
}
