/*
 * Seeds 200 gems and a match with one hour left, opens that match's chat from the strip, and
 * follows the expiry tip to the extend screen. It then checks on the server that the expiry moved
 * forward by at least a day and that the wallet fell to 150.
 */
package com.garlabex.amour

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.match.ExtendMatchFragment
import com.garlabex.chat.R
import com.garlabex.chat.ui.message.TemporaryChatMessageFragment
import com.garlabex.test.AmourTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A6: the expiry tip in a new match's chat opens "extend"; extending pays gems and adds a day on the server. */
@RunWith(RobolectricTestRunner::class)
class ExtendMatchTest : AmourTest() {
    @Test
    fun a6_extendAnExpiringMatchWithGems() {
        var olly = ""
        // 3600000 ms is one hour, so the match is still live and its expiry tip can show.
        val (home, me) = swipeHome(swipeProfile().apply { add("wallet", JsonParser.parseString("""{"gems":200}""")) }) { olly = matchWithOlly(it, 3600000L) }
        // The expiry is read before extending so the later check can compare against it.
        val expiry = match(me, olly)["expiryTime"].asLong
        tapMatchInStrip(home)
        val chat = await<TemporaryChatMessageFragment>(home)
        var tip: View? = null
        waitFor("expiry tip") { tip = chat.view?.findViewById(R.id.tv_match_expire_hours); tip?.isShown == true }
        // Climbs from the tip's text view to the row that is a direct child of the RecyclerView,
        // and the tap goes to that row.
        while (tip!!.parent !is RecyclerView) tip = tip!!.parent as View
        tap(tip!!)
        tap(await<ExtendMatchFragment>(home).v<View>(R.id.btn_extend))
        // 86400000 ms is 24 hours; the check is at least, not equal, to the old expiry plus a day.
        waitFor("match extended") { match(me, olly)["expiryTime"].asLong >= expiry + 86400000L }
        // 200 minus 150 means the extension charged 50 gems.
        assertEquals(150, gems(me))
    }
}
