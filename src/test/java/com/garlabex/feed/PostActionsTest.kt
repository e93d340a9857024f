/*
 * Taps the like icon on the first feed row that has one and checks that the stub server's
 * postLikes table grows by exactly one, counted from its size before the tap.
 */
package com.garlabex.feed

import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostActionsTest : FeedTest() {
    @Test
    fun f2_likingAPostInTheFeedLikesItOnTheServer() {
        val (_, rv) = postFeed()
        val before = table("postLikes").size
        tap(rowWith(rv, R.id.icon_post_like)!!)
        waitFor("like stored") { table("postLikes").size == before + 1 }
    }
}
