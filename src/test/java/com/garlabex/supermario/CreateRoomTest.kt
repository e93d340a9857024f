package com.garlabex.supermario

import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateRoomTest : PartyTestSupport() {
    @Test
    fun p22_creatingARoomOpensItWithMeOnTheFirstSeat() {
        val party = createRoom(home(), "My new room")
        val room = synchronized(server.state) { server.state.table("rooms").values.single { it["creator"]?.asString == me } }
        assertEquals("My new room", room["title"].asString)
        assertEquals("My new room", party.requireView().findViewById<TextView>(R.id.tv_room_name).text.toString())
        waitFor("me on seat 0") { PartyManager.partyData.getUserBySeat(0)?.userId == me }
    }
}
