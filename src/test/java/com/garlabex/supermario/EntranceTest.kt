/*
 * A Robolectric test that a joinRoom userStatus event for a level 5 user, broadcast by the live
 * room's creator, shows that user's name on the entrance banner.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.model.PartyUser
import com.garlabex.test.PartyTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EntranceTest : PartyTestSupport() {
    @Test
    fun p11_aLevelFiveGuestsEntranceIsAnnounced() {
        val (chat, creator) = carlasLiveRoom("VIP")
        // The banner view is fetched once, right after entering, and then polled.
        val banner = enterRoom(chat, "VIP").requireView().findViewById<View>(R.id.layout_level_enter)
        // The uid 77 matches the message's senderId below.
        val vic = PartyUser().also { it.userId = "vic"; it.uid = 77; it.firstName = "Vic"; it.level = 5 }
        creator.broadcast(PartyMessage(roomId = creator.roomId, senderId = 77, event = "userStatus", eventSubtype = "joinRoom", content = "Vic joined", sender = vic))
        waitFor("Vic's entrance") { banner.findViewById<TextView>(R.id.tv_enter_name).text.toString() == "Vic" }
    }
}
