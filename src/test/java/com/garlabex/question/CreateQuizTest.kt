/*
 * A friend's web answer to a seed quiz is posted straight to the test server. Its response id is
 * put on the clipboard as a createQuiz link, so launching home opens the score screen with a score
 * of 1. From there the test creates a quiz, edits the first question's title and first answer,
 * taps an answer on each of the 8 questions, and checks what the server stored.
 */
package com.garlabex.question

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.question.quiz.MyQuizzesFragment
import com.garlabex.question.quiz.MyRespondedQuizFragment
import com.garlabex.question.quiz.QuizCreationFragment
import com.garlabex.question.quiz.QuizQuestionEditFragment
import com.garlabex.question.quiz.QuizShareFragment
import com.garlabex.test.FeedTest
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CreateQuizTest : FeedTest() {
    @Test
    fun k6_k2_quizLinkShowsMyScoreThenICreateMyOwnQuizWithAnEditedQuestion() {
        // A friend answers seed-quiz-1 on the web page (first question right) and copies the app link it offers.
        val right = synchronized(server.state) { server.state.table("quizzes")["seed-quiz-1"]!!["questions"].asJsonArray[0].asJsonObject }
            .getAsJsonArray("answers").map { it.asJsonObject }.first { it["correctAnswer"].asBoolean }["id"].asString
        val body = """{"playerName":"Tess","answers":["$right"]}""".toRequestBody("application/json".toMediaType())
        // The answer is posted with OkHttp, outside the app, the way the web page would post it.
        // The server replies with the responseId that goes into the link.
        val reply = OkHttpClient().newCall(Request.Builder().url("${server.state.baseUrl}/web/quiz/seed-quiz-1/responses").post(body).build()).execute()
        val responseId = JsonParser.parseString(reply.body!!.string()).asJsonObject["responseId"].asString
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("link", "https://deeplink.example/?action=createQuiz&responseId=$responseId"))

        // At launch the app reads the clipboard link and opens the friend's score screen.
        val (home, me) = home()
        val scoreScreen = await<MyRespondedQuizFragment>(home)
        // One answer was sent and it was the correct one, so the score shows "1".
        waitFor("my score") { scoreScreen.view?.findViewById<TextView>(R.id.tv_score)?.text?.toString() == "1" }
        tap(scoreScreen.v(R.id.tv_create))
        val list = await<MyQuizzesFragment>(home).v<RecyclerView>(R.id.recycle_view)
        // The wait's failure is replaced with the list's item count, laid-out row count and size,
        // to show why the create card never appeared.
        try { waitFor("create card") { rowWith(list, R.id.layout_create_quiz) != null } }
        catch (e: AssertionError) { throw AssertionError("no create card: ${list.adapter?.itemCount} items, ${list.childCount} laid out, ${list.width}x${list.height}") }
        tap(rowWith(list, R.id.layout_create_quiz)!!)
        val creation = await<QuizCreationFragment>(home)
        val rows = creation.v<RecyclerView>(R.id.recycle_view)
        // The creation screen starts with 8 questions, and the checks that follow depend on that
        // count.
        waitFor("8 questions") { rows.adapter?.itemCount == 8 }
        // findViewHolderForAdapterPosition only finds rows that are bound to views, so the row is
        // scrolled into view and the loop allowed to settle first.
        rows.scrollToPosition(0); settle(200)
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_edit))
        val edit = await<QuizQuestionEditFragment>(home)
        edit.v<EditText>(R.id.et_title).setText("My own question?")
        edit.v<EditText>(R.id.et_answer_1).setText("My own answer")
        tap(edit.v(R.id.btn_actionbar_right))
        // The edit screen must be gone and the creation screen resumed before its rows are tapped.
        waitFor("the edit screen closed") { fragment<QuizQuestionEditFragment>(home) == null && creation.isResumed }
        // Scrolls each of the 8 rows into view before tapping its first answer; otherwise the view
        // holder lookup would return null.
        for (i in 0 until 8) {
            rows.scrollToPosition(i); settle(200)
            tap(rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.tv_answer_1))
        }
        tap(creation.v(R.id.btn_actionbar_right))
        // The new quiz is found by its creator id, which sets it apart from the seed quizzes.
        waitFor("quiz on the server") { table("quizzes").values.any { it["creatorId"]?.asString == me } }
        await<QuizShareFragment>(home)
        val questions = table("quizzes").values.first { it["creatorId"]?.asString == me }["questions"].asJsonArray
        assertEquals(8, questions.size())
        assertEquals("My own question?", questions[0].asJsonObject["title"].asString)
        // The edit must have replaced the first answer's content of the first question.
        assertEquals("My own answer", questions[0].asJsonObject["answers"].asJsonArray[0].asJsonObject["content"].asString)
    }
}
