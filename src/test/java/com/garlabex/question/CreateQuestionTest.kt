/*
 * Covers question creation from the QA home. The first test shares a post question, then switches
 * to the Poll tab and shares the template poll, checking both on the server. The second test turns
 * off every featured recommended question and checks that only the post tab is shown, then turns
 * those flags back on.
 */
package com.garlabex.question

import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.adult.AdultQAFragment
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateQuestionTest : FeedTest() {
    @Test
    fun q5_createAQuestionAndAPollFromTheQAHome() {
        installSnapchat() // the question is created as it is shared
        val home = qaHome()
        val qaList = await<AdultQAFragment>(home).v<RecyclerView>(R.id.list)
        // The + button is a row inside the QA list, so the test waits until some row contains it.
        waitFor("the + button") { rowWith(qaList, R.id.btn_add) != null }
        tap(rowWith(qaList, R.id.btn_add)!!)
        val create = await<CreatePostQuestionFragment>(home)
        tap(create.v(R.id.btn_share))
        // Sharing the post creates the question; it must belong to this user and have a non-empty
        // title.
        waitFor("question on the server") { table("questions").values.any { it["userId"].asString == me && it["title"].asString.isNotEmpty() } }
        // the Poll tab's template comes with its two options
        tap(await<CreateQuestionTabFragment>(home).v(R.id.tv_poll))
        val poll = await<CreatePollQuestionFragment>(home)
        val rows = poll.v<LinearLayout>(R.id.options_layout)
        // Each child of the options layout is cast to EditText. The template must fill exactly two
        // rows, in order.
        waitFor("the template's two option rows") { rows.children.map { (it as EditText).text.toString() }.toList() == listOf("Pizza", "Burgers") }
        tap(poll.v(R.id.btn_share))
        waitFor("poll with its two options on the server") {
            // A poll is stored with questionType 1 and its options in the order they were shown.
            table("questions").values.any { it["questionType"].asInt == 1 && it["options"].asJsonArray.map { o -> o.asJsonObject["title"].asString } == listOf("Pizza", "Burgers") }
        }
    }

    @Test
    fun q5_withNoFeaturedQuestionTheCreateScreenShowsOnlyThePostTab() {
        // Server state is shared, so the test keeps the questions it changed in order to put their
        // flags back afterwards.
        val featured = synchronized(server.state) {
            server.state.table("recommendedQuestions").values.filter { it["isFeature"]?.asBoolean == true }.onEach { it.addProperty("isFeature", false) } }
        try {
            val home = qaHome()
            val qaList = await<AdultQAFragment>(home).v<RecyclerView>(R.id.list)
            waitFor("the + button") { rowWith(qaList, R.id.btn_add) != null }
            tap(rowWith(qaList, R.id.btn_add)!!)
            val tabs = await<CreateQuestionTabFragment>(home).childFragmentManager.fragments
            assertEquals(listOf(CreatePostQuestionFragment::class.java), tabs.filter { !it.isHidden }.map { it.javaClass })
        } finally {
            synchronized(server.state) { featured.forEach { it.addProperty("isFeature", true) } }
        }
    }
}
