/*
 * Checks searching rooms by title. Two live rooms exist, one hosted by Carla. Typing "jazz" and
 * Enter in the search bar must show a result named "Jazz night", and tapping it must add the user
 * to that room's members on the server.
 */
package com.garlabex.supermario

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.supermario.ui.discover.PartySearchFragment
import com.garlabex.test.PartyTestSupport
import com.garlabex.test.RoomCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchRoomTest : PartyTestSupport() {
    @Test
    fun p3_aSearchFindsTheRoomByTitleAndJoinsIt() {
        val carla = server.state.createUser("Carla")["id"].asString
        val roomId = liveRoom("Jazz night", carla)
        liveRoom("Poker club")
        val chat = home()
        // Carla enters her own room as its creator before the search runs.
        RoomCreator(carla, roomId, "Carla").enter(this)
        fragment<FlashDiscoverFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_search).performClick()
        waitFor("the search screen") { fragment<PartySearchFragment>(chat)?.view != null }
        val v = fragment<PartySearchFragment>(chat)!!.requireView()
        // The query is lowercase while the title is "Jazz night", so the search must match
        // regardless of case; only an ACTION_UP Enter key event is dispatched, not a full press.
        v.findViewById<EditText>(R.id.et_search_bar).apply { setText("jazz") }.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitFor("a result") { v.findViewById<View>(R.id.result_layout).visibility == View.VISIBLE }
        assertEquals("Jazz night", v.findViewById<TextView>(R.id.tv_room_name).text.toString())
        openRoom(chat) { v.findViewById<View>(R.id.result_layout).performClick() }
        // Membership is checked in the server's room record rather than in the UI.
        assertTrue(me in room(roomId).getAsJsonArray("members").map { it.asString })
    }
}
