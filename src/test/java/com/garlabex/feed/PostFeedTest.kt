/*
 * Checks the post tab. Seeded posts appear, and the new user's tip row can be found and closed
 * with its close icon. The follow tab then brings PostFeedFollowFragment to the resumed state.
 */
package com.garlabex.feed

import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostFeedTest : FeedTest() {
    @Test
    fun f1_postTabShowsTheServersPostsAndTheFollowFeed() {
        val (home, rv) = postFeed()
        waitFor("seed posts shown") { shows(rv, "Who is up for the beach this weekend?") }
        seek(rv, "the new user's tip row") { rowWith(rv, R.id.iv_x_tip) != null }
        tap(rowWith(rv, R.id.iv_x_tip)!!)
        waitFor("the tip closed") { rowWith(rv, R.id.iv_x_tip) == null }
        tap(fragment<PostFeedFragment>(home)!!.v(R.id.tab_follow))
        waitFor("follow feed shown") { fragment<PostFeedFollowFragment>(home)?.isResumed == true }
    }
}
