package com.garlabex.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowListTest : FeedTest() {
    @Test
    fun f8_followBackAFollowerFromMyFollowersList() {
        val (home, me) = home()
        val olly = server.state.createUser("Olly", fullProfile())["id"].asString
        callAs(olly, "POST", "users/$olly/following", """{"followeeId":"$me"}""")
        val profile = openMe(home)
        waitFor("followers counter") { profile.view?.findViewById<View>(R.id.layout_follower_count)?.isShown == true }
        tap(profile.v(R.id.layout_follower_count))
        await<MyFollowFragment>(home)
        val followers = await<FollowerFragment>(home)
        val list = followers.v<RecyclerView>(R.id.recycleview)
        waitFor("Olly listed") { shows(list, "Olly") }
        tap(rowWith(list, R.id.btn_follow)!!)
        waitFor("followed back on the server") { table("follows").containsKey("$me|$olly") }
    }
}
