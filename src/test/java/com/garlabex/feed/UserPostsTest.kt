/*
 * Taps the creator name on a feed row and checks that the creator's profile lists one of their
 * posts. The expected post is the first one in the server's table whose creator's first name
 * begins the tapped text.
 */
package com.garlabex.feed

import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserPostsTest : FeedTest() {
    @Test
    fun f10_aCreatorsProfileShowsTheirPosts() {
        val (home, rv) = postFeed()
        val name = rowWith(rv, R.id.tv_creator_name) as TextView
        val post = table("posts").values.first { name.text.startsWith(user(it["creatorId"].asString)["firstName"].asString) }["description"].asString
        tap(name)
        val profile = await<UserProfileFragment>(home)
        val list = profile.v<androidx.recyclerview.widget.RecyclerView>(R.id.rv_post_feed)
        seek(list, "their post on their profile") { shows(list, post) }
    }
}
