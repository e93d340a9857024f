/*
 * Opens a post's detail page from the feed and checks its comments both ways. A comment Amy adds
 * through the API must show among the top comments with its semicolon kept. A comment typed on the
 * page must be stored on the server and then found in the comment list.
 */
package com.garlabex.feed

import android.widget.EditText
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostDetailTest : FeedTest() {
    @Test
    fun f3_commentOnAPostFromItsDetailPage() {
        val (home, rv) = postFeed()
        callAs("seed-user-amy", "POST", "sydney/posts/seed-post-3/comments", """{"content":"Sun; sand"}""")
        tap(rowWith(rv, R.id.layout_post_feed_content)!!)
        val detail = await<PostDetailFragment>(home)
        waitFor("a top comment with a semicolon kept") { shows(detail.v(R.id.ry_top_comments), "Sun; sand") }
        typeAndEnter(detail.v<EditText>(R.id.et_comment), "Nice one")
        waitFor("comment stored") { table("comments").values.any { it["content"]?.asString == "Nice one" } }
        val list = detail.v<androidx.recyclerview.widget.RecyclerView>(R.id.rv_comments)
        seek(list, "comment shown") { shows(list, "Nice one") }
    }
}
