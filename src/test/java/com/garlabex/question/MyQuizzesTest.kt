/*
 * Robolectric tests of the quiz screens reached from the Q&A home. Each test seeds the stub server
 * inside the qaHome block, then drives the real fragments by tapping views and waiting on their
 * text. The first test follows one quiz from the home card through its list, its responses, the
 * shared text and its questions. The second rewrites the stored creation time to check how the
 * list formats minutes.
 */
package com.garlabex.question

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.adult.AdultQAFragment
import com.garlabex.chat.R
import com.garlabex.question.quiz.MyQuizDetailsFragment
import com.garlabex.question.quiz.MyQuizResponsesFragment
import com.garlabex.question.quiz.MyQuizzesFragment
import com.garlabex.test.FeedTest
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import java.util.Calendar
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyQuizzesTest : FeedTest() {
    @Test
    fun k1_k5_k3_k4_myQuizShowsItsResponsesShareAndQuestions() {
        val home = qaHome {
            // Creates a one-question quiz as the current user and keeps the quizId from the JSON
            // reply, so the response below can be posted to that quiz.
            val quiz = JsonParser.parseString(callAs(me, "POST", "quiz", """{"questions":[{"title":"Best season?",
                "answers":[{"content":"Summer","correctAnswer":true},{"content":"Winter","correctAnswer":false}]}]}""")).asJsonObject["quizId"].asString
            // Posts a response with an empty answers array through the web route, so on this
            // one-question quiz the shared ranking line is expected to read 0/1.
            callAs(me, "POST", "web/quiz/$quiz/responses", """{"playerName":"Olly","answers":[]}""")
        }
        val qaList = await<AdultQAFragment>(home).v<RecyclerView>(R.id.list)
        // The card is added asynchronously, and rowWith returns null until it is bound, so the
        // test waits before tapping it.
        waitFor("your quizzes card") { rowWith(qaList, R.id.layout_your_quizzes) != null }
        tap(rowWith(qaList, R.id.layout_your_quizzes)!!)
        val list = await<MyQuizzesFragment>(home).v<RecyclerView>(R.id.recycle_view)
        waitFor("my quiz listed") { shows(list, "How well do you know Tess?") }
        tap(rowWith(list, R.id.layout_quiz_response)!!)
        val responses = await<MyQuizResponsesFragment>(home)
        waitFor("Olly's response") { shows(responses.v(R.id.recycle_view), "Olly") }
        tap(responses.v(R.id.tv_share_link))
        // Sharing starts a chooser, so the started intent carries the actual send intent under
        // EXTRA_INTENT, and the text is read from that inner intent.
        val text = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The assertion message is the whole shared text, so a failure shows what was actually
        // sent.
        assertTrue(text, text.contains("1. Olly 0/1"))
        tap(responses.v(R.id.tv_details))
        waitFor("the quiz's question") { fragment<MyQuizDetailsFragment>(home)?.view?.let { shows(it, "Best season?") } == true }
    }

    @Test
    fun k1_aQuizMadeAtFivePastShowsTwoDigitMinutes() {
        val home = qaHome {
            val quiz = JsonParser.parseString(callAs(me, "POST", "quiz", """{"questions":[{"title":"Tea?","answers":[{"content":"Yes","correctAnswer":true}]}]}""")).asJsonObject["quizId"].asString
            // Holds the server state's lock while setting createdTime to the current hour at
            // minute 5. The list must then pad the minute to two digits, showing :05 rather than
            // :5.
            synchronized(server.state) { server.state.table("quizzes")[quiz]!!.addProperty("createdTime", Calendar.getInstance().apply { set(Calendar.MINUTE, 5) }.timeInMillis) }
        }
        val qaList = await<AdultQAFragment>(home).v<RecyclerView>(R.id.list)
        waitFor("your quizzes card") { rowWith(qaList, R.id.layout_your_quizzes) != null }
        tap(rowWith(qaList, R.id.layout_your_quizzes)!!)
        val list = await<MyQuizzesFragment>(home).v<RecyclerView>(R.id.recycle_view)
        waitFor("the quiz created at five past") { shows(list, ":05") }
    }
}
