package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.supermario.ui.gift.GIftBoardFragment
import com.garlabex.test.PartyTestSupport
import com.garlabex.test.RoomCreator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GiftBoardTest : PartyTestSupport() {
    @Test
    fun p12_theGiftBoardRanksTheRoomsReceivers() {
        val carla = server.state.createUser("Carla")["id"].asString
        val dan = server.state.createUser("Dan")["id"].asString
        val roomId = liveRoom("Board", carla)
        // The record names Dan as sender, Carla as recipient and this room, so the board has one
        // receiver to rank.
        giftRecord(dan, carla, roomId)
        val chat = home()
        RoomCreator(carla, roomId, "Carla").enter(this)
        enterRoom(chat, "Board").requireView().findViewById<View>(R.id.layout_gift_board).performClick()
        var row: View? = null
        // Each poll lays out the board's view so its list binds rows, then looks for Carla's name.
        // The row found is kept for the gem check below.
        waitFor("Carla on the board") { fragment<GIftBoardFragment>(chat)?.view?.let { layOut(it) }; row = viewWithText(fragment<GIftBoardFragment>(chat)?.view, R.id.tv_name, "Carla"); row != null }
        // The expected text is the gem count 10 followed by the escaped symbol exactly as written
        // here.
        assertEquals("10 \uD83D\uDC8E", row!!.findViewById<TextView>(R.id.tv_gems).text.toString())
    }
}
