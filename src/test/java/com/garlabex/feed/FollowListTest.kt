/*
 * Tests the follower and following lists reached from the follower counter on my profile. Other
 * users set up their follows through the stub server's API before the screens load. One case
 * follows a follower back from the followers list. The other checks Me's counters and the
 * following tab. A follow is stored in the follows table under "<follower>|<followee>".
 */
package com.garlabex.feed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Assert.assertFalse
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
        // A missing name would print as the text "null" in the row.
        assertFalse("a name printed with null", shows(list, "null"))
        tap(rowWith(list, R.id.btn_follow)!!)
        waitFor("followed back on the server") { table("follows").containsKey("$me|$olly") }
    }

    @Test
    fun f8_myFollowingTabListsWhomIFollowAndMeCountsThem() {
        val me = signIn("Tess", fullProfile())
        val (kofi, lena) = listOf("Kofi", "Lena").map { server.state.createUser(it, fullProfile())["id"].asString }
        for (u in listOf(kofi, lena)) callAs(me, "POST", "users/$me/following", """{"followeeId":"$u"}""")
        callAs(kofi, "POST", "users/$kofi/following", """{"followeeId":"$me"}""")
        val home = followStartedActivity(launchApp(), 30000)
        val profile = openMe(home)
        fun count(id: Int) = profile.view?.findViewById<TextView>(id)?.text?.toString()
        waitFor("Me counts 1 follower, 2 following") { count(R.id.tv_follower_count) == "1" && count(R.id.tv_following_count) == "2" }
        tap(profile.v(R.id.layout_follower_count))
        // Tab 1 opens FollowingFragment; the followers list is the one shown first.
        tap(await<MyFollowFragment>(home).v<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view)
        val list = await<FollowingFragment>(home).v<RecyclerView>(R.id.recycleview)
        waitFor("Kofi and Lena listed") { shows(list, "Kofi") && shows(list, "Lena") }
    }
}
