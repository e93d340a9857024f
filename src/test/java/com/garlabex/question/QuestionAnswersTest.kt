/*
 * Robolectric tests of the answers screen for a question the current user posted. Each test
 * creates the question and its answers on the stub server before the Q&A home opens. It then opens
 * the answers screen from the question row and acts on answers through the long-press menu. The
 * checks read both the screen and the server's tables. The second test replaces the block route
 * with one that throws until a flag is cleared, so the same flow runs once against a failure and
 * once against success.
 */
package com.garlabex.question

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.adult.AdultQAFragment
import com.garlabex.chat.R
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.stub.server.ApiError
import com.garlabex.stub.server.Router
import com.garlabex.test.FeedTest
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class QuestionAnswersTest : FeedTest() {
    @Test
    fun q2_allAnswersOfMyQuestionAndDeleteOne() {
        val home = qaHome {
            // The reply's webUrl ends in the question's code. substringAfterLast('/') keeps only
            // that last segment, so a url ending in /abc gives abc, which the web answer route
            // takes.
            val code = JsonParser.parseString(callAs(me, "POST", "user/questions", """{"title":"Rate my style"}""")).asJsonObject["webUrl"].asString.substringAfterLast('/')
            // Two answers are posted so the first deletion leaves one row, and the end of the test
            // can check the case where the last row goes.
            for (m in listOf("Ten out of ten", "Pretty cool")) callAs(me, "POST", "web/q/$code/answers", """{"message":"$m"}""")
        }
        val qaList = await<AdultQAFragment>(home).v<RecyclerView>(R.id.list)
        seek(qaList, "my question") { rowWith(qaList, R.id.layout_question_header) != null }
        tap(rowWith(qaList, R.id.layout_question_header)!!)
        val list = await<PostAnswersFragment>(home).v<RecyclerView>(R.id.list)
        waitFor("both answers") { shows(list, "Ten out of ten") && shows(list, "Pretty cool") }
        // A long press opens the answer's item menu, and settle(300) lets the UI process it before
        // the wait starts.
        rowOf(list, "Pretty cool")!!.performLongClick(); settle(300)
        waitFor("the answer menu") { fragment<ItemSelectorDialog>(home)?.dialog?.isShowing == true }
        (fragment<ItemSelectorDialog>(home)!!.dialog as AlertDialog).listView.performItemClick(null, 0, 0); settle(300)
        // Checks the server row, not the screen: the answer must still exist and have status -1.
        waitFor("answer deleted on the server") { table("answers").values.any { it["message"].asString == "Pretty cool" && it["status"].asInt == -1 } }
        // Deleting the last answer empties the list too.
        rowOf(list, "Ten out of ten")!!.performLongClick(); settle(300)
        waitFor("the answer menu again") { fragment<ItemSelectorDialog>(home)?.dialog?.isShowing == true }
        (fragment<ItemSelectorDialog>(home)!!.dialog as AlertDialog).listView.performItemClick(null, 0, 0); settle(300)
        // Both texts must be gone, so the list cannot still be showing a stale row once the last
        // answer is deleted.
        waitFor("no answer left on screen") { !shows(list, "Ten out of ten") && !shows(list, "Pretty cool") }
    }

    @Test
    fun q2_aRefusedBlockKeepsTheAnswerAndAnAcceptedOneRemovesIt() {
        // The route lambda reads this local on every request, so clearing it later changes the
        // outcome without registering the route again.
        var refuse = true
        val home = qaHome {
            val code = JsonParser.parseString(callAs(me, "POST", "user/questions", """{"title":"Rate my style"}""")).asJsonObject["webUrl"].asString.substringAfterLast('/')
            callAs(me, "POST", "web/q/$code/answers", """{"message":"Pretty cool"}""")
            // While refuse is true, every block request fails with a 500 ApiError. Otherwise the
            // handler returns Router.PASS.
            server.router.post("/users/$me/blacklist") { if (refuse) throw ApiError(500, "InternalError") else Router.PASS }
        }
        val qaList = await<AdultQAFragment>(home).v<RecyclerView>(R.id.list)
        seek(qaList, "my question") { rowWith(qaList, R.id.layout_question_header) != null }
        tap(rowWith(qaList, R.id.layout_question_header)!!)
        val list = await<PostAnswersFragment>(home).v<RecyclerView>(R.id.list)
        // Returns the latest alert dialog only when it is showing and its title starts with the
        // given prefix, and null otherwise, so an older dialog with another title never matches.
        fun alert(title: String) = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && shadowOf(it).title?.startsWith(title) == true }
        // Waits for the answer row each time, because the second call runs after the failed
        // attempt and has to find the row again.
        fun block() {
            waitFor("the answer") { rowOf(list, "Pretty cool") != null }
            rowOf(list, "Pretty cool")!!.performLongClick(); settle(300)
            waitFor("the answer menu") { fragment<ItemSelectorDialog>(home)?.dialog?.isShowing == true }
            (fragment<ItemSelectorDialog>(home)!!.dialog as AlertDialog).listView.performItemClick(null, 2, 2); settle(300)
            waitFor("the block question") { alert("Block this user?") != null }
            // The test confirms the block through the dialog's negative button.
            alert("Block this user?")!!.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        }
        block()
        // The failure shows only a toast. The settle gives any late success dialog time to appear
        // before the assertion.
        waitFor("a failure toast") { toast() != null }
        settle(300)
        // After a refused block there is no success dialog and the answer is still listed.
        assertTrue(alert("You won") == null && shows(list, "Pretty cool"))
        refuse = false
        block()
        waitFor("the block's confirmation") { alert("You won") != null }
        waitFor("the answer gone") { !shows(list, "Pretty cool") }
        // The stored block row has the current user as its userId.
        assertTrue(table("blocks").values.any { it["userId"].asString == me })
    }
}
