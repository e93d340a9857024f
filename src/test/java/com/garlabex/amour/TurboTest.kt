/*
 * Checks that tapping the turbo icon on the card stack sends POST /amour/user:boostProfile and
 * then shows the turbo progress layout. Location is granted, and the swipe profile is given a
 * wallet holding 200 gems, before the home is built.
 */
package com.garlabex.amour

import android.view.View
import com.garlabex.chat.R
import com.garlabex.test.AmourTest
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A8: the turbo button of the card stack boosts my profile on the server. */
@RunWith(RobolectricTestRunner::class)
class TurboTest : AmourTest() {
    @Test
    fun a8_turboButtonBoostsMyProfile() {
        grantLocation()
        val (home, _) = swipeHome(swipeProfile().apply { add("wallet", JsonParser.parseString("""{"gems":200}""")) })
        openSwipeTab(home)
        val swipe = swipeCards(home)
        tap(swipe.v<View>(R.id.turboLayout).findViewById(R.id.iv_turbo))
        waitFor("profile boosted") { sawRequest("POST", "/amour/user:boostProfile") }
        waitFor("turbo running") { swipe.v<View>(R.id.turboLayout).findViewById<View>(R.id.layout_turbo_progress).isShown }
    }
}
