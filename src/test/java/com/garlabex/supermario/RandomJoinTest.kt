/*
 * Checks that the random button of the discover screen joins a live room. Every room already on
 * the server is marked ended first, so Carla's new room is the only live one, and the random join
 * must land there with me as a member.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RandomJoinTest : PartyTestSupport() {
    @Test
    fun p4_theRandomButtonJoinsALiveRoom() {
        // Ending every existing room under the lock leaves the room made next as the only live one
        // the random join can pick.
        synchronized(server.state) { server.state.table("rooms").values.forEach { it.addProperty("ended", true) } }
        val (chat, creator) = carlasLiveRoom("Lucky room")
        // Waiting for the row means the list has loaded before the random button is checked.
        rowOf({ roomList(chat) }, "Lucky room")
        val random = fragment<FlashDiscoverFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_random)
        // The random button starts out hidden and is shown later, so the test waits for it to be
        // visible.
        waitFor("the random button") { random.visibility == View.VISIBLE }
        val party = openRoom(chat) { random.performClick() }
        assertEquals("Lucky room", party.requireView().findViewById<TextView>(R.id.tv_room_name).text.toString())
        assertTrue(me in room(creator.roomId).getAsJsonArray("members").map { it.asString })
    }
}
