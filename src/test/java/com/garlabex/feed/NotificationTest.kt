/*
 * Tests the notifications screen opened from the post feed's bell. Kofi acts through the stub
 * server's API before the screen opens, and each action is expected to give one row. Rows are
 * matched by their title cut at " · ". One case checks the set of titles and that the follow row
 * opens my followers. The other checks that a followed user's scheduled event shows and opens the
 * event dialog.
 */
package com.garlabex.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.supermario.event.ui.EventDialogFragment
import com.garlabex.test.FeedTest
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationTest : FeedTest() {
    @Test
    fun f7_notificationRowsReadAndANewFollowerOpensMyFollowers() {
        val (home, _) = postFeed()
        val kofi = server.state.createUser("Kofi", fullProfile())["id"].asString
        val post = JsonParser.parseString(callAs(me, "POST", "sydney/posts", """{"description":"Bike for sale"}""")).asJsonObject["post"].asJsonObject["id"].asString
        callAs(kofi, "POST", "sydney/posts/$post/comments", """{"content":"How much for the bike?"}""")
        callAs(kofi, "POST", "sydney/posts/$post/likes", "{}")
        callAs(kofi, "POST", "users/$kofi/following", """{"followeeId":"$me"}""")
        callAs(kofi, "POST", "mario/like/$me", "{}")
        callAs(me, "POST", "users/$me/following", """{"followeeId":"$kofi"}""")
        callAs(kofi, "POST", "mario/audio-room/room", """{"title":"Late talk","category":"Music"}""")
        tap(fragment<PostFeedFragment>(home)!!.v(R.id.iv_notifications))
        val list = await<NotificationFragment>(home).v<RecyclerView>(R.id.rv_notifications)
        // Maps each visible row's title, cut before " · ", to its title view; "A · B" keys as "A".
        // Rows without tv_title are skipped.
        val rows = { (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.tv_title) }.associateBy { it.text.toString().substringBefore(" · ") } }
        val expected = setOf("Kofi commented on your post: How much for the bike?", "Kofi liked your post", "Kofi followed you",
            "Kofi sent a thumbs up for Voice Call", "Kofi started an Audio Room: Late talk")
        // Set equality: any missing or unexpected title keeps the wait going until it fails.
        waitFor("notification rows $expected") { rows().keys == expected }
        // Taps the row that holds the title, its parent view.
        tap(rows()["Kofi followed you"]!!.parent as View)
        await<MyFollowFragment>(home)
        waitFor("Kofi among my followers") { fragment<FollowerFragment>(home)?.view?.let { shows(it, "Kofi") } == true }
    }

    @Test
    fun f7_aFollowedUsersNewEventShowsInMyNotificationsAndOpensTheEvent() {
        val (home, _) = postFeed()
        val kofi = server.state.createUser("Kofi", fullProfile())["id"].asString
        callAs(me, "POST", "users/$me/following", """{"followeeId":"$kofi"}""")
        // Scheduled 7,200,000 ms (two hours) after now, so the event lies in the future.
        callAs(kofi, "POST", "mario/audio-room/scheduled-room", """{"scheduledTime":${System.currentTimeMillis() + 7200000},"title":"Bike swap meet"}""")
        tap(fragment<PostFeedFragment>(home)!!.v(R.id.iv_notifications))
        val list = await<NotificationFragment>(home).v<RecyclerView>(R.id.rv_notifications)
        waitFor("the event's notification row") { rowOf(list, "Kofi scheduled an event: Bike swap meet") != null }
        tap(rowOf(list, "Kofi scheduled an event: Bike swap meet")!!)
        waitFor("the event") { fragment<EventDialogFragment>(home)?.view?.findViewById<TextView>(R.id.tv_event_name)?.text?.toString() == "Bike swap meet" }
    }
}
