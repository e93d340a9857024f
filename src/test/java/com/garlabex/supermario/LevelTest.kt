/*
 * Checks that my own level page shows my level and the gems left to the next one. The server gives
 * me 150 gems spent, and the page must show Lv.2 and 350 more gems. The way there runs from
 * Carla's room through my row among the guests, my user card and its level help icon.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.ui.user.PartyUserDialogFragment
import com.garlabex.supermario.ui.user.PartyUserLevelFragment
import com.garlabex.test.PartyTestSupport
import com.garlabex.test.RoomCreator
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelTest : PartyTestSupport() {
    @Test
    fun p25_myLevelPageShowsMyRankAndTheGemsToTheNext() {
        val carla = server.state.createUser("Carla")["id"].asString
        val roomId = liveRoom("Levels", carla)
        val chat = home {
            // The level record is keyed by my id and written under the server lock before the app
            // opens, so the first fetch sees 150 spent.
            synchronized(server.state) { server.state.table("partyLevels")[me] = JsonObject().apply { addProperty("id", me); addProperty("gemSpent", 150) } }
        }
        RoomCreator(carla, roomId, "Carla").enter(this)
        val guests = enterRoom(chat, "Levels").requireView().findViewById<RecyclerView>(R.id.rv_guests)
        var mine: View? = null
        waitFor("me among the guests") {
            // Each guest row carries its PartyUser in the tag_param2 tag, and the test finds my
            // row by the user id in that tag. The list is laid out on each poll so its rows exist.
            layOut(guests); mine = (0 until guests.childCount).map { guests.getChildAt(it) }.firstOrNull { (it.getTag(R.id.tag_param2) as? PartyUser)?.userId == me }; mine != null
        }
        mine!!.performClick()
        waitFor("my card") { fragment<PartyUserDialogFragment>(chat)?.view != null }
        // The level page is reached from the help icon on my card, not from the card itself.
        fragment<PartyUserDialogFragment>(chat)!!.requireView().findViewById<View>(R.id.iv_level_help).performClick()
        val level = { fragment<PartyUserLevelFragment>(chat)?.view?.findViewById<TextView>(R.id.tv_level_up_gems)?.text?.toString() }
        // The text is polled because the level page loads its numbers after it opens.
        waitFor("my level") { level() == "350 more gems" }
        assertEquals("Lv.2", fragment<PartyUserLevelFragment>(chat)!!.requireView().findViewById<TextView>(R.id.tv_level_start).text.toString())
    }
}
