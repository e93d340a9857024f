/*
 * Opens the swipe filter menu, picks men and my country, applies, and checks both the saved
 * settings row and the next card fetch query. It then picks women and closes the menu with the X,
 * and reopening it must still show men selected, because only Apply saves.
 */
package com.garlabex.amour

import android.view.View
import com.garlabex.amour.swipe.SwipeFilterMenuDialogFragment
import com.garlabex.chat.R
import com.garlabex.test.AmourTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A9: the filter menu saves "men, my country" and the cards are fetched again with that filter; a choice closed unsaved is not kept. */
@RunWith(RobolectricTestRunner::class)
class SwipeFilterTest : AmourTest() {
    @Test
    fun a9_filterMenuSavesGenderAndCountryAndRefetchesCards() {
        grantLocation()
        val (home, id) = swipeHome()
        val amour = openSwipeTab(home)
        swipeCards(home)
        tap(amour.v<View>(R.id.iv_filter))
        val menu = await<SwipeFilterMenuDialogFragment>(home)
        settle(500)
        // tv_country is checked later as matchWorldWide false and isoCountryCode=US in the fetch.
        tap(menu.v(R.id.tv_male)); tap(menu.v(R.id.tv_country))
        tap(menu.v(R.id.btn_apply_filters))
        waitFor("settings saved") { sawRequest("PUT", "/user/settings") }
        // The row is deep-copied under the server lock, so the asserts read a fixed snapshot.
        val st = synchronized(server.state) { server.state.table("settings")[id]!!.deepCopy() }
        assertEquals("male", st["targetGender"].asString)
        assertFalse(st["matchWorldWide"].asBoolean)
        // The refetch counts only when both filter values appear in the same GET
        // /amour/matchProfiles request.
        waitFor("cards refetched with the filter") { requests().any { it.startsWith("GET /amour/matchProfiles") && "targetGender=male" in it && "isoCountryCode=US" in it } }
        tap(amour.v<View>(R.id.iv_filter))
        // Women is chosen, but the menu is closed with the X instead of Apply.
        tap(await<SwipeFilterMenuDialogFragment>(home).v(R.id.tv_female)); tap(await<SwipeFilterMenuDialogFragment>(home).v(R.id.iv_x))
        tap(amour.v<View>(R.id.iv_filter))
        assertTrue("the saved gender shown again", await<SwipeFilterMenuDialogFragment>(home).v<View>(R.id.tv_male).isSelected)
    }
}
