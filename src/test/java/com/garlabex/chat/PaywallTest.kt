/*
 * Checks that tapping the likes card at the head of the Chat tab's matches strip opens a paywall
 * screen.
 */
package com.garlabex.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ui.premium.PremiumFragment
import com.garlabex.chat.ui.premium.PremiumIntroOfferFragment
import com.garlabex.test.ChatTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PaywallTest : ChatTest() {
    @Test
    fun c18_aFreeUserTappingTheLikesCardOnTheChatTabGetsThePaywall() {
        val home = chatHome()
        click(home.v(R.id.nav_4))
        val strip = home.v<RecyclerView>(R.id.rv_matches)
        // The strip fills in asynchronously, so the click waits until its first row holds the
        // likes cover.
        waitFor("likes card") { strip.getChildAt(0)?.findViewById<View>(R.id.iv_likes_cover) != null }
        click(strip.getChildAt(0))
        // Either paywall fragment passes, as long as it is visible.
        waitFor("paywall") { fragments(home).any { (it is PremiumFragment || it is PremiumIntroOfferFragment) && it.isVisible } }
    }
}
