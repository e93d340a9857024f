/*
 * Tests the comment thread opened from a post's detail page. Each case first adds a comment on
 * every post, as Olly, through the stub server's API, then opens the first post in the feed and
 * taps its comment's replies link. One case posts a reply inside CommentDetailFragment. The other
 * writes 25 replies straight into the comments table and scrolls until the last one is paged in.
 */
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
            // The new comment's id is read from the response's comment object, so the next call
            // can reply to it through commentId.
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
        // has("commentId") tells a stored reply apart from a top-level comment with the same text.
        waitFor("reply stored in the thread") { table("comments").values.any { it["content"].asString == "Me too" && it.has("commentId") } }
    }

    @Test
    fun f4_aLongThreadLoadsItsThirdPageOfReplies() {
        val olly = server.state.createUser("Olly", fullProfile())["id"].asString
        for (p in table("posts").keys) {
            val c = JsonParser.parseString(callAs(olly, "POST", "sydney/posts/$p/comments", """{"content":"Long thread"}""")).asJsonObject["comment"].asJsonObject["id"].asString
            // Ids run "<comment>-1" to "<comment>-25" with createdAt 1 to 25, which gives the
            // replies a fixed order, so "Reply 25" shows only after further pages load.
            synchronized(server.state) { for (i in 1..25) server.state.table("comments")["$c-$i"] = JsonParser.parseString(
                """{"id":"$c-$i","postId":"$p","creatorId":"$olly","content":"Reply $i","createdAt":$i,"commentId":"$c"}""").asJsonObject }
        }
        val (home, rv) = postFeed()
        tap(rowWith(rv, R.id.layout_post_feed_content)!!)
        val comments = await<PostDetailFragment>(home).v<RecyclerView>(R.id.rv_comments)
        // isShown, not just found: the link under "Long thread" has to be on screen before it is
        // tapped.
        waitFor("the long thread's replies link") { rowOf(comments, "Long thread")?.findViewById<android.view.View>(R.id.layout_top_replies)?.isShown == true }
        tap(rowOf(comments, "Long thread")!!.findViewById(R.id.layout_top_replies))
        val replies = await<CommentDetailFragment>(home).v<RecyclerView>(R.id.rv_replies)
        // Each scroll waits for its page, so one load-more is in flight at a time.
        waitFor("the 25th reply", 30000) { shows(replies, "Reply 25") || run { replies.smoothScrollBy(0, 3000); settle(1500); false } }
    }
}
