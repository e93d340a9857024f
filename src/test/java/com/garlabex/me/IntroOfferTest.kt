/*
 * Checks the intro offer on the Me tab for a user with gemPackPurchased false. The remote config's
 * firstPurchase is set to variantA, and a ConditionalFirstSubscription promotion is seeded whose
 * monthly plan drops from 9.99 to 4.99 under product membership007. Continuing from
 * PremiumIntroOfferFragment without a payment must end in a toast with the plan still free. Only
 * pay(home, "membership007") moves the server plan to monthly.
 */
package com.garlabex.me

import android.view.View
import com.garlabex.chat.R
import com.garlabex.chat.ui.premium.IntroOfferLayout
import com.garlabex.chat.ui.premium.PremiumIntroOfferFragment
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.test.MeTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M2: a first-time buyer in the first-purchase test sees the intro offer on Me; billing answers unpaid; a paid offer makes them premium. */
@RunWith(RobolectricTestRunner::class)
class IntroOfferTest : MeTest() {
    @Test
    fun m2_introOfferStaysUnpaidAndAPaidOfferMakesMePremium() {
        // Set before home() is called, so it is already in place when the Me screen is built.
        WonderlandRemoteConfig.firstPurchase = WonderlandRemoteConfig.variantA
        synchronized(server.state) {
            server.state.table("membershipPromotions")["p1"] = JsonParser.parseString("""{"type":"ConditionalFirstSubscription","remainingTime":3600,
                "memberships":[{"id":"o1","plan":"monthly","price":9.99,"discountedPrice":4.99,"storeProductId":"membership007"}]}""").asJsonObject
        }
        val (home, id) = home(fields = fullProfile().apply { add("extra", JsonParser.parseString("""{"gemPackPurchased":false}""")) })
        val me = openMe(home)
        val offer = me.v<IntroOfferLayout>(R.id.layout_my_premium_intro)
        waitFor("the intro offer on Me") { offer.isShown }
        tap(offer.findViewById<View>(R.id.layout_btn))
        tap(await<PremiumIntroOfferFragment>(home).v(R.id.btn_continue))
        waitFor("a failure toast") { toast() != null }
        assertEquals("free", user(id).getAsJsonObject("membership")["plan"].asString)

        pay(home, "membership007")
        waitFor("premium on the server") { user(id).getAsJsonObject("membership")["plan"].asString == "monthly" }
    }
}
