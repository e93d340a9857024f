/*
 * A Robolectric test that sharing the user's own poll from the Q&A home starts an activity with
 * the SNAP_SHARE action.
 */
package com.garlabex.question

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.adult.AdultQAFragment
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharePollTest : FeedTest() {
    @Test
    fun q4_shareMyPollsResultToSnapchat() {
        // Runs before qaHome, so the package is already present when the home screen loads.
        installSnapchat()
        // The question is posted with a questionType and two options. The test then seeks the row
        // carrying the share button.
        val home = qaHome { callAs(me, "POST", "user/questions", """{"title":"Pizza or pasta?","questionType":1,"options":[{"title":"Pizza"},{"title":"Pasta"}]}""") }
        val qaList = await<AdultQAFragment>(home).v<RecyclerView>(R.id.list)
        seek(qaList, "my poll") { rowWith(qaList, R.id.btn_share_question) != null }
        tap(rowWith(qaList, R.id.btn_share_question)!!)
        waitFor("the poll's result handed to the companion app") {
            (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(home).nextStartedActivity)?.action == SNAP_SHARE
        }
    }
}
