/*
 * Drives the gem paywall from the gem screen on my profile. The first case continues without
 * paying and expects a failure toast and no gems. It then pays for gems_330 through the pay helper
 * and waits for 330 gems on the server and in the home view model. The second case sets the
 * first-purchase remote config to variantA and uses a profile with gemPackPurchased false, so the
 * first-purchase gifts dialog opens instead. It checks that the success dialog names the first
 * offered gift.
 */
package com.garlabex.me

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.ui.journey.GemFirstPurchaseGiftsDialog
import com.garlabex.chat.ui.journey.GemFirstPurchaseSuccessDialog
import com.garlabex.chat.ui.journey.GemFragment
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.test.MeTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M4: the gem paywall lists the store's packets; billing answers unpaid; a paid packet adds its gems. */
@RunWith(RobolectricTestRunner::class)
class BuyGemsTest : MeTest() {
    @Test
    fun m4_unpaidGemPaywallAddsNothingAndAPaidPacketAddsGems() {
        val (home, id) = home()
        tap(openMe(home).v(R.id.layout_my_gems))
        tap(await<GemFragment>(home).v(R.id.btn_recharge))
        val paywall = await<GemPayWallDialogFragment>(home)
        // The stub store offers 3 packets; waiting on the count waits for the list to load.
        waitFor("the store's packets") { paywall.v<RecyclerView>(R.id.rv_memberships).adapter?.itemCount == 3 }
        tap(paywall.v(R.id.btn_continue))
        waitFor("a failure toast") { toast() != null }
        assertEquals(0, gems(id))

        pay(home, "gems_330")
        waitFor("the packet's gems on the server") { gems(id) == 330 }
        waitFor("the packet's gems in the app") { home.viewModel.me?.wallet?.gems == 330 }
    }

    @Test
    fun m4_aPaidFirstPurchaseShowsItsBonusGifts() {
        WonderlandRemoteConfig.firstPurchase = WonderlandRemoteConfig.variantA
        val (home, _) = home(fields = fullProfile().apply { add("extra", JsonParser.parseString("""{"gemPackPurchased":false}""")) })
        tap(openMe(home).v(R.id.layout_my_gems))
        tap(await<GemFragment>(home).v(R.id.btn_recharge))
        await<GemFirstPurchaseGiftsDialog>(home)
        // The gift's name is read before paying, so the success dialog can be compared with it.
        val gift = home.partyViewModel.firstRechargeGifts.first().gift.name
        pay(home, "gems_330")
        val success = await<GemFirstPurchaseSuccessDialog>(home)
        waitFor("the first gift in the success dialog") { success.v<TextView>(R.id.tv_1).text.startsWith(gift) }
    }
}
