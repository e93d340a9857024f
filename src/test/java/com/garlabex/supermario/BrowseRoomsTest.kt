/*
 * A Robolectric test that the discover screen is visible when home opens, has more than two
 * category tabs, and lists both a room made live by the test and a seeded room.
 */
package com.garlabex.supermario

import android.view.View
import com.garlabex.chat.R
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrowseRoomsTest : PartyTestSupport() {
    @Test
    fun p1_flashTabListsTheLiveRoomsOfTheServer() {
        // Made live before home() runs, so the first load of the room list already includes it.
        liveRoom("Tess test jam")
        val chat = home()
        val flash = fragment<FlashDiscoverFragment>(chat)!!
        assertTrue(flash.isVisible)
        assertTrue("category tabs", flash.requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.toolbar_tab).tabCount > 2)
        // The lambda fetches the room list anew on every try, so rowOf sees the list as rebuilt.
        val row = rowOf({ roomList(chat) }, "Tess test jam")
        // The row must show the fixed creator name that liveRoom is expected to give the room.
        assertEquals("Carla", row.findViewById<android.widget.TextView>(R.id.tv_creator_name).text.toString())
        rowOf({ roomList(chat) }, "Sing along")   // a seeded room of the stand-in
        assertEquals(View.VISIBLE, row.visibility)
    }
}
