/*
 * Signs in a full-profile user whose badges hold feedCount 3 before the app launches. It then taps
 * four nav items in turn, each time waiting for the matching adult fragment to be visible.
 */
package com.garlabex.me

import android.view.View
import android.widget.TextView
import com.garlabex.adult.AdultAmourFragment
import com.garlabex.adult.AdultChatFragment
import com.garlabex.adult.AdultMyProfileFragment
import com.garlabex.adult.AdultPostFeedFragment
import com.garlabex.chat.R
import com.garlabex.stub.server.ChatApiRoutes
import com.garlabex.test.MeTest
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M18: the adult home's tabs open the adult fragments; its feed tab shows the server's feed badge instead of the avatar. */
@RunWith(RobolectricTestRunner::class)
class AdultTabsTest : MeTest() {
    @Test
    fun m18_adultTabsOpenAndTheFeedTabShowsMyFeedBadge() {
        val id = signIn("Tess", fullProfile())
        // The badge object is changed under the state's lock, before launch, so the first badge
        // load already sees 3.
        synchronized(server.state) { ChatApiRoutes.badges(server.state, id).addProperty("feedCount", 3) }
        val home = followStartedActivity(launchApp(), 30000)
        // The feed tab comes last, so its fragment is the one on screen when the badge is checked.
        for ((nav, tab) in listOf(R.id.nav_2 to AdultAmourFragment::class.java, R.id.nav_4 to AdultChatFragment::class.java,
                R.id.nav_5 to AdultMyProfileFragment::class.java, R.id.nav_3 to AdultPostFeedFragment::class.java)) {
            tap(home.findViewById(nav))
            waitFor(tab.simpleName) { fragments(home).any { tab.isInstance(it) && it.isVisible } }
        }
        val feed = fragment<AdultPostFeedFragment>(home)!!
        waitFor("the feed badge") { feed.v<TextView>(R.id.tv_notification_count).run { isShown && text.toString() == "3" } }
        // Where the badge shows, the header avatar must be hidden.
        assertFalse(feed.v<View>(R.id.iv_header).isShown)
    }
}
