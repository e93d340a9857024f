package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.supermario.ui.gift.PartyGiftPanelDialogFragment
import com.garlabex.test.PartyTestSupport
import com.garlabex.test.RoomCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P10: a gift from the room's gift panel. */
abstract class GiftPanelTest : PartyTestSupport() {
    lateinit var carla: String

    fun myGifts() = synchronized(server.state) { server.state.list("giftRecords").filter { it["senderId"].asString == me } }

    /** In a room of Carla's, opens the gift panel, picks the Star (10 gems) for Carla and taps send. */
    fun sendStarToCreator(gems: Int): PartyGiftPanelDialogFragment {
        carla = server.state.createUser("Carla")["id"].asString
        val roomId = liveRoom("Gifts", carla)
        val chat = home(gems)
        RoomCreator(carla, roomId, "Carla").enter(this)
        enterRoom(chat, "Gifts").requireView().findViewById<View>(R.id.icon_gift).performClick()
        var panel: PartyGiftPanelDialogFragment? = null
        waitFor("the gift panel") { panel = fragment(chat); panel?.view != null }
        val root = panel!!.requireView()
        assertEquals(gems.toString(), root.findViewById<TextView>(R.id.tv_my_gems).text.toString())
        waitFor("the Star gift") { layOut(root); viewWithText(root.findViewById(R.id.viewpager2), R.id.tv_name, "Star") != null }
        viewWithText(root.findViewById(R.id.viewpager2), R.id.tv_name, "Star")!!.performClick()
        waitFor("Carla as a recipient") { layOut(root); viewWithText(root.findViewById(R.id.rv_gift_user), R.id.tv_name, "Carla") != null }
        viewWithText(root.findViewById(R.id.rv_gift_user), R.id.tv_name, "Carla")!!.performClick()
        root.findViewById<View>(R.id.btn_send).performClick()
        return panel!!
    }
}

@RunWith(RobolectricTestRunner::class)
class RoomGiftTest : GiftPanelTest() {
    @Test
    fun p10_aGiftSentFromThePanelReachesTheServerAndCostsGems() {
        val panel = sendStarToCreator(100)
        val chat = panel.requireActivity()
        waitFor("the gift on the server") { myGifts().any { it["recipientId"].asString == carla && it["giftId"].asString == "seed-gift-star" } }
        assertEquals(90, synchronized(server.state) { server.state.user(me)!!.getAsJsonObject("wallet")["gems"].asInt })
        waitFor("the panel closed") { !panel.isAdded }
        settle(1000)   // the new balance reaches the screen through the local database
        fragment<com.garlabex.supermario.ui.PartyFragment>(chat)!!.requireView().findViewById<View>(R.id.icon_gift).performClick()
        waitFor("the panel again") { fragment<PartyGiftPanelDialogFragment>(chat)?.view != null }
        assertEquals("90", fragment<PartyGiftPanelDialogFragment>(chat)!!.requireView().findViewById<TextView>(R.id.tv_my_gems).text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class RoomGiftWithoutGemsTest : GiftPanelTest() {
    @Test
    fun p10_tooFewGemsOpensThePayWallAndSendsNothing() {
        val panel = sendStarToCreator(5)
        waitFor("the pay wall") { fragment<GemPayWallDialogFragment>(panel.requireActivity()) != null }
        assertEquals("You don't have enough gems", lastToast())
        settle(500)
        assertEquals(0, myGifts().size)
    }
}
