package com.garlabex.feed

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationTest : FeedTest() {
    @Test
    fun f7_aNewFollowerNotificationOpensMyFollowers() {
        val (home, _) = postFeed()
        val olly = server.state.createUser("Olly", fullProfile())["id"].asString
        callAs(olly, "POST", "users/$olly/following", """{"followeeId":"$me"}""")
        tap(fragment<PostFeedFragment>(home)!!.v(R.id.iv_notifications))
        val list = await<NotificationFragment>(home).v<RecyclerView>(R.id.rv_notifications)
        waitFor("follow notification") { shows(list, "started following you.") }
        tap(rowWith(list, R.id.layout_notification)!!)
        await<MyFollowFragment>(home)
        waitFor("Olly among my followers") { fragment<FollowerFragment>(home)?.view?.let { shows(it, "Olly") } == true }
    }
}
