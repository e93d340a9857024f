/*
 * Walks the paywall from My Premium for a free user; it first waits for 3 plans in rv_memberships.
 * Continuing without a payment gives a toast, and the plan stays free on the server and in the
 * view model. A purchase sent with verified = false must be refused. Only a normal pay(home,
 * "membership007") makes the plan monthly and isPremium true.
 */
package com.garlabex.me

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.MyPremiumFragment
import com.garlabex.chat.ui.premium.PremiumFragment
import com.garlabex.test.MeTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** M1: the premium paywall lists the store's plans; billing answers unpaid; a purchase the store never confirmed is refused; a paid one makes me premium. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest : MeTest() {
    @Test
    fun m1_unpaidPaywallStaysFreeAndAPaidPlanMakesMePremium() {
        val (home, id) = home()
        tap(openMe(home).v(R.id.layout_my_premium))
        tap(await<MyPremiumFragment>(home).v(R.id.btn_go_premium))
        val paywall = await<PremiumFragment>(home)
        waitFor("the store's plans") { paywall.v<RecyclerView>(R.id.rv_memberships).adapter?.itemCount == 3 }
        tap(paywall.v(R.id.btn_continue))
        waitFor("a failure toast") { toast() != null }
        assertEquals("free", user(id).getAsJsonObject("membership")["plan"].asString)
        assertEquals(false, home.viewModel.isPremium)
        // The toast count is taken before the forged purchase, so the wait below needs a new toast
        // and can't pass on the earlier failure toast.
        val toasts = ShadowToast.shownToastCount()
        pay(home, "membership007", "forged", verified = false)
        waitFor("the unconfirmed purchase refused") { ShadowToast.shownToastCount() > toasts }
        assertEquals("free", user(id).getAsJsonObject("membership")["plan"].asString)

        pay(home, "membership007")
        waitFor("premium on the server") { user(id).getAsJsonObject("membership")["plan"].asString == "monthly" }
        waitFor("premium in the app") { home.viewModel.isPremium }
    }
}
