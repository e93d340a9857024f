/*
 * Covers the gem wallet, reached from the Me tab's layout_my_gems row. The tests cover claiming
 * the daily bonus, redeeming a code, refusing a wrong or repeated code, paging the transaction
 * history, and building the invite link under a Turkish locale. Each test starts from home() and
 * opens the wallet. It then checks gem totals through gems(id) on the stub server, or the text the
 * dialogs show.
 */
package com.garlabex.me

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.ui.journey.GemDailyDialog
import com.garlabex.chat.ui.journey.GemFragment
import com.garlabex.chat.ui.journey.GemInviteFriendDialog
import com.garlabex.chat.ui.journey.GemRedeemCodeDialog
import com.garlabex.chat.ui.journey.GemTransactionsFragment
import com.garlabex.chat.ui.journey.RedeemSuccessDialog
import com.garlabex.test.MeTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** M5: the gem wallet's daily bonus and redeem code add gems on the server. */
@RunWith(RobolectricTestRunner::class)
class GemWalletTest : MeTest() {
    @Test
    fun m5_dailyBonusAndRedeemCodeAddGems() {
        val (home, id) = home()
        tap(openMe(home).v(R.id.layout_my_gems))
        val wallet = await<GemFragment>(home)
        waitFor("daily bonus claimable") { wallet.v<View>(R.id.btn_get_daily).isEnabled }
        tap(wallet.v(R.id.btn_get_daily))
        tap(await<GemDailyDialog>(home).v(R.id.iv_x))
        // The daily amount isn't fixed by the test, so it is read back and used as the base for
        // the redeem check. If the bonus paid 5, the total after the code must be 55.
        val afterDaily = gems(id)
        assertTrue("daily bonus paid", afterDaily > 0)
        assertFalse("claimed once a day", wallet.v<View>(R.id.btn_get_daily).isEnabled)

        tap(wallet.v(R.id.btn_redeem))
        val redeem = await<GemRedeemCodeDialog>(home)
        redeem.v<EditText>(R.id.et_code).setText("starcode")
        tap(redeem.v(R.id.btn_add))
        await<RedeemSuccessDialog>(home)
        assertEquals(afterDaily + 50, gems(id))
    }

    @Test
    fun m5_wrongOrRepeatedRedeemCodeIsRefused() {
        // The profile already carries influencerCode "starcode". The same code that adds 50 gems
        // in the first test must be refused here as already redeemed.
        val (home, id) = home(fields = fullProfile().apply { addProperty("influencerCode", "starcode") })
        tap(openMe(home).v(R.id.layout_my_gems))
        tap(await<GemFragment>(home).v(R.id.btn_redeem))
        val redeem = await<GemRedeemCodeDialog>(home)
        val tip = redeem.v<TextView>(R.id.error_tip)
        redeem.v<EditText>(R.id.et_code).setText("nosuchcode")
        tap(redeem.v(R.id.btn_add))
        waitFor("invalid code") { tip.isShown && tip.text.toString() == redeem.getString(R.string.Invalid_code) }
        redeem.v<EditText>(R.id.et_code).setText("starcode")
        tap(redeem.v(R.id.btn_add))
        waitFor("already redeemed") { tip.text.toString() == redeem.getString(R.string.You_have_redeemed_a_code) }
        // Neither refused attempt may pay anything, so the balance must still read 0.
        assertEquals(0, gems(id))
    }

    @Test
    fun m5_historyListsEachEntryOnceAcrossPages() {
        val (home, id) = home()
        // Writes twelve dailyBonus entries worth 1 through 12 gems (it + 1 for it = 0..11)
        // straight into server state before the history opens, enough for the list to need a
        // second page.
        repeat(12) { server.state.addGems(id, it + 1, "dailyBonus") }
        tap(openMe(home).v(R.id.layout_my_gems))
        tap(await<GemFragment>(home).v(R.id.tv_transaction))
        val list = await<GemTransactionsFragment>(home).v<RecyclerView>(R.id.rv_transactions)
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // Lays the list out at phone size and scrolls to its end, as a user reading on does; returns its rows.
        fun rows(): Int = list.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920); scrollToPosition(adapter!!.itemCount - 1); adapter!!.itemCount }
        waitFor("the second page") { rows() >= 12 }
        // Once the count first reaches 12, a pause and a second count catch a page that was
        // fetched or appended twice, which would push the count past 12.
        settle(1000)
        assertEquals("12 entries, each once", 12, rows())
    }

    @Test
    fun m5_inviteLinkKeepsTheCodeOnATurkishPhone() {
        val (home, _) = home(fields = fullProfile().apply { addProperty("invitationCode", "kit123") })
        val locale = Locale.getDefault()
        // Under tr-TR, a locale-sensitive uppercase turns "kit123" into "KİT123" with a dotted
        // capital I. The expected "KIT123" holds only if the code is uppercased without the
        // default locale. The old locale is restored in finally, so later tests don't run in
        // Turkish.
        Locale.setDefault(Locale("tr", "TR"))
        try {
            tap(openMe(home).v(R.id.layout_my_gems))
            tap(await<GemFragment>(home).v(R.id.btn_get_invite_friend))
            val link = await<GemInviteFriendDialog>(home).v<TextView>(R.id.tv_link).text.toString()
            assertTrue(link, link.endsWith("invitations?code=KIT123"))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
