package com.garlabex.supermario

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.stub.server.CommonApiRoutes
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.supermario.ui.discover.FolloweePartyListFragment
import com.google.android.material.tabs.TabLayout
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowedRoomsTest : PartyTestSupport() {
    @Test
    fun p2_theFollowingTabShowsOnlyRoomsOfCreatorsIFollow() {
        val carla = server.state.createUser("Carla")["id"].asString
        liveRoom("Carla's room", carla)
        liveRoom("Dan's room")
        // The follow is written into the server state inside the lock, within home's block, so it
        // is in place when the app first loads its lists.
        val chat = home { synchronized(server.state) { CommonApiRoutes.follow(server.state, me, carla) } }
        val tabs = fragment<FlashDiscoverFragment>(chat)!!.requireView().findViewById<TabLayout>(R.id.toolbar_tab)
        // Tab 0 of the discover toolbar is taken to be the following list that
        // FolloweePartyListFragment shows.
        tabs.getTabAt(0)!!.select()
        // A lambda rather than a value, so each poll finds the list again even if the fragment or
        // its view is not there yet.
        val list = { fragment<FolloweePartyListFragment>(chat)?.view?.findViewById<RecyclerView>(R.id.recycleview) }
        rowOf(list, "Carla's room")
        assertNull(viewWithText(list(), R.id.tv_room_name, "Dan's room"))
    }
}
