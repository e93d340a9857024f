/*
 * Robolectric tests of creating a party room, each in its own class. They cover a successful
 * create that seats the creator, a create refused because the user already has a live room, and
 * the dice button with no title suggestions stored.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateRoomTest : PartyTestSupport() {
    @Test
    fun p22_creatingARoomOpensItWithMeOnTheFirstSeat() {
        val party = createRoom(home(), "My new room")
        // single fails the test if the current user created no room or more than one.
        val room = synchronized(server.state) { server.state.table("rooms").values.single { it["creator"]?.asString == me } }
        assertEquals("My new room", room["title"].asString)
        assertEquals("My new room", party.requireView().findViewById<TextView>(R.id.tv_room_name).text.toString())
        // Read from PartyManager's shared room data, which fills in after the room screen opens.
        waitFor("me on seat 0") { PartyManager.partyData.getUserBySeat(0)?.userId == me }
    }
}

@RunWith(RobolectricTestRunner::class)
class CreateRoomRefusedTest : PartyTestSupport() {
    @Test
    fun p22_aRefusedCreateCanBeTriedAgain() {
        val chat = home()
        // Made live after home() but before the create screen is opened, so the server refuses the
        // new room.
        liveRoom("Left open on my other phone", me)
        val create = fillCreateScreen(openCreateScreen(chat), "My new room")
        create.performClick()
        waitFor("the refusal") { lastToast() == chat.getString(R.string.You_are_already_in_a_Room) }
        // After the refusal the create button must be enabled again, so the user can retry.
        assertTrue("Create enabled again", create.isEnabled)
    }
}

@RunWith(RobolectricTestRunner::class)
class CreateRoomDiceTest : PartyTestSupport() {
    @Test
    fun p22_theDiceWithNoSuggestedTitlesLeavesTheNameEmpty() {
        // Clears the suggestions inside the home setup block, before any screen can load them.
        val chat = home { synchronized(server.state) { server.state.table("roomTitleSuggestions").clear() } }
        val v = openCreateScreen(chat)
        v.findViewById<View>(R.id.iv_random).performClick()
        // Pressing the dice with nothing to pick from must leave the name empty.
        assertEquals("", v.findViewById<EditText>(R.id.et_room_name).text.toString())
    }
}
