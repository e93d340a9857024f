package com.garlabex.feed

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentThreadTest : FeedTest() {
    @Test
    fun f4_replyInsideACommentsThread() {
        val olly = server.state.createUser("Olly", fullProfile())["id"].asString
        for (p in table("posts").keys) {
            val c = JsonParser.parseString(callAs(olly, "POST", "sydney/posts/$p/comments", """{"content":"Count me in"}""")).asJsonObject["comment"].asJsonObject["id"].asString
            callAs(olly, "POST", "sydney/posts/$p/comments", """{"content":"Bring snacks","commentId":"$c"}""")
        }
        val (home, rv) = postFeed()
        tap(rowWith(rv, R.id.layout_post_feed_content)!!)
        val comments = await<PostDetailFragment>(home).v<RecyclerView>(R.id.rv_comments)
        waitFor("the comment's replies link") { rowWith(comments, R.id.layout_top_replies) != null }
        tap(rowWith(comments, R.id.layout_top_replies)!!)
        val thread = await<CommentDetailFragment>(home)
        waitFor("Olly's reply in the thread") { shows(thread.requireView(), "Bring snacks") }
        typeAndEnter(thread.v(R.id.et_reply), "Me too")
        waitFor("reply stored in the thread") { table("comments").values.any { it["content"].asString == "Me too" && it.has("commentId") } }
    }
}
