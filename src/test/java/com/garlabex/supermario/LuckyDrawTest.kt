package com.garlabex.supermario

import android.view.View
import com.garlabex.chat.R
import com.garlabex.supermario.ui.gift.lucky.LuckyDrawEconomyFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LuckyDrawTest : PartyTestSupport() {
    @Test
    fun p15_oneEconomyDrawCostsTenGemsAndPutsTheWonGiftInMyBag() {
        // The 100 is my starting gem balance on the server.
        val chat = carlasLiveRoom("Draws", 100).first
        enterRoom(chat, "Draws").requireView().findViewById<View>(R.id.icon_lucky_draw).performClick()
        waitFor("the draw panel") { fragment<LuckyDrawEconomyFragment>(chat)?.view != null }
        fragment<LuckyDrawEconomyFragment>(chat)!!.requireView().findViewById<View>(R.id.layout_draw1).performClick()
        // Reads the server's bag items under its lock on each call and keeps only mine.
        val bag = { synchronized(server.state) { server.state.table("bagItems").values.filter { it["userId"].asString == me } } }
        waitFor("a gift in my bag") { bag().isNotEmpty() }
        // 100 gems at the start less 10 for one draw leaves 90.
        assertEquals(90, synchronized(server.state) { server.state.user(me)!!.getAsJsonObject("wallet")["gems"].asInt })
        assertEquals(1, bag().size)
    }
}
