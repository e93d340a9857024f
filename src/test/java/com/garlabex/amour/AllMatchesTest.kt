/*
 * Walks one user from granting location through a right swipe, back to the Chat tab and into the
 * all-matches grid. Each step waits on a condition it can observe, such as a request the server
 * saw or a view being shown, with short settles in between.
 */
package com.garlabex.amour

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.match.AllMatchesFragment
import com.garlabex.amour.view.cardstackview.CardStackView
import com.garlabex.amour.view.cardstackview.Direction
import com.garlabex.amour.view.cardstackview.SwipeAnimationSetting
import com.garlabex.chat.R
import com.garlabex.test.AmourTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A5: after a match on the Swipe tab, the Chat tab's "all matches" grid lists it. */
@RunWith(RobolectricTestRunner::class)
class AllMatchesTest : AmourTest() {
    @Test
    fun a5_allMatchesGridListsANewMatch() {
        grantLocation()
        val (home, _) = home("Tess", swipeProfile())
        openSwipeTab(home)
        val swipe = swipeCards(home)
        // Setting the direction to Right before swipe() makes the automatic swipe a like.
        swipe.manager.setSwipeAnimationSetting(SwipeAnimationSetting.Builder().setDirection(Direction.Right).build())
        swipe.v<CardStackView>(R.id.card_stack_view).swipe()
        // Matches any POST under /amour/profiles/, not one particular profile id.
        waitFor("matched on the server") { sawRequest("POST", "/amour/profiles/") }
        settle(2000)
        // The back press leaves the swipe screen so that nav_4 can be tapped.
        home.onBackPressed(); settle(500)
        tap(home.findViewById(R.id.nav_4))
        waitFor("all matches entry") { home.findViewById<View>(R.id.tv_all_matches)?.isShown == true }
        tap(home.findViewById(R.id.tv_all_matches))
        val grid = await<AllMatchesFragment>(home).v<RecyclerView>(R.id.list)
        waitFor("matches fetched") { sawRequest("GET", "/amour/user/matches?page") }
        // Needs both an adapter item, meaning data arrived, and a child view, meaning a row was
        // laid out.
        waitFor("the match listed") { (grid.adapter?.itemCount ?: 0) >= 1 && grid.childCount >= 1 }
    }
}
