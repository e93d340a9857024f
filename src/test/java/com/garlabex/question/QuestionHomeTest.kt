/*
 * A Robolectric test that an answer to the user's own question shows on the Q&A home and can be
 * replied to from there. The question and its answer are created on the stub server before the
 * home opens. The tap goes through the nested answer list to the reply screen, and the result is
 * checked on the server.
 */
package com.garlabex.question

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.adult.AdultQAFragment
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuestionHomeTest : FeedTest() {
    @Test
    fun q1_q3_anAnswerToMyQuestionShowsOnTheQAHomeAndIReplyToIt() {
        val home = qaHome {
            val url = JsonParser.parseString(callAs(me, "POST", "user/questions", """{"title":"Ask me anything"}""")).asJsonObject["webUrl"].asString
            // The answer is posted to the web route using the last path segment of the question's
            // webUrl.
            callAs(me, "POST", "web/q/${url.substringAfterLast('/')}/answers", """{"message":"You are great"}""")
        }
        val qa = await<AdultQAFragment>(home)
        val list = qa.v<RecyclerView>(R.id.list)
        seek(list, "my question with its answer") { shows(list, "Ask me anything") && shows(list, "You are great") }
        // Answers sit in a nested RecyclerView inside the question's row. rowWith finds that row
        // by the inner list's id, and rowOf then finds the answer inside it.
        tap(rowOf(rowWith(list, R.id.list_answers) as RecyclerView, "You are great")!!)
        val reply = await<ReplyPostQuestionFragment>(home)
        reply.v<EditText>(R.id.et_reply).setText("Thanks!")
        tap(reply.v(R.id.ry_reply))
        // Waits on the server row's status becoming 2, rather than on anything on screen.
        waitFor("answer replied on the server") { table("answers").values.any { it["message"].asString == "You are great" && it["status"].asInt == 2 } }
    }
}
