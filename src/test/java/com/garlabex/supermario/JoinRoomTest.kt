/*
 * Checks that tapping a live room in the list joins it. The server must list me as a member, the
 * room screen must be the fragment in the container, and the room must count as active. The screen
 * must also show the title and seat the creator in the first of its speaker seats.
 */
package com.garlabex.supermario

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.PartyBroadcasterAdapter
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoinRoomTest : PartyTestSupport() {
    @Test
    fun p5_clickingARoomJoinsItAndOpensTheRoomScreen() {
        val (chat, creator) = carlasLiveRoom("Join me")
        val party = enterRoom(chat, "Join me")
        assertTrue("the server put me in the room", me in room(creator.roomId).getAsJsonArray("members").map { it.asString })
        // An identity check, so the fragment that enterRoom returned must be the very one shown in
        // the container.
        assertTrue(chat.supportFragmentManager.findFragmentById(R.id.container) === party)
        assertEquals(true, PartyManager.roomActiveLive.value)
        val v = party.requireView()
        assertEquals("Join me", v.findViewById<TextView>(R.id.tv_room_name).text.toString())
        val seats = v.findViewById<RecyclerView>(R.id.rv_speaker_seats).adapter as PartyBroadcasterAdapter
        // The seat adapter is filled after the join, so the test polls until it holds 8 seats and
        // seat 0 holds the creator's user id.
        waitFor("the creator in seat 0") { seats.itemCount == 8 && seats.getItem(0)?.userId == creator.userId }
    }
}
