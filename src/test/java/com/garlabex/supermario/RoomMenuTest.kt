/*
 * Drives the in-room menu from two sides. A guest in someone else's live room finds no end-room
 * button but can leave after confirming. A creator with a guest picks a trending YouTube video,
 * and the server's room record and the guest's channel must both reflect it.
 */
package com.garlabex.supermario

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.PartyBaseDialog
import com.garlabex.supermario.ui.PartyFragment
import com.garlabex.supermario.ui.menu.PartyMenuFragment
import com.garlabex.supermario.ui.menu.YoutubeTrendingFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomMenuTest : PartyTestSupport() {
    @Test
    fun p16_aGuestsMenuHasNoEndButOffersLeave() {
        val chat = carlasLiveRoom("Menus").first
        enterRoom(chat, "Menus").requireView().findViewById<View>(R.id.btn_menu).performClick()
        waitFor("the menu") { fragment<PartyMenuFragment>(chat)?.view != null }
        val menu = fragment<PartyMenuFragment>(chat)!!.requireView()
        // A guest's menu must not contain the end-room control: findViewById returns null when the
        // inflated layout has no view with that id.
        assertNull(menu.findViewById(R.id.btn_end_room))
        menu.findViewById<View>(R.id.btn_leave).performClick()
        waitFor("the confirmation") { fragment<PartyBaseDialog>(chat)?.view != null }
        fragment<PartyBaseDialog>(chat)!!.requireView().findViewById<View>(R.id.btn_right).performClick()
        // Leaving counts as done only when both hold: the live-room flag is false and no
        // PartyFragment is left in the activity.
        waitFor("the room left") { PartyManager.roomActiveLive.value == false && fragment<PartyFragment>(chat) == null }
    }

    @Test
    fun p18_theCreatorPlaysATrendingYouTubeVideoAndTheRoomSeesIt() {
        val chat = home()
        val (party, roomId, guest) = createRoomWithGuest(chat, "Watch party")
        party.requireView().findViewById<View>(R.id.btn_menu).performClick()
        waitFor("the creator's menu") { fragment<PartyMenuFragment>(chat)?.view != null }
        fragment<PartyMenuFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_youtube).performClick()
        waitFor("the trending list") { fragment<YoutubeTrendingFragment>(chat)?.view != null }
        val list = fragment<YoutubeTrendingFragment>(chat)!!.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        // Each poll runs layOut on the list first, because findViewHolderForAdapterPosition finds
        // no holder for a row that has not been laid out yet.
        waitFor("trending videos") { layOut(list); list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<View>(R.id.tv_name) != null }
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("back in the room") { fragment<YoutubeTrendingFragment>(chat) == null && fragment<PartyFragment>(chat)?.isResumed == true }
        // The expected id is read from the server's room after the click, so the guest's videoPlay
        // message is matched against whichever video position 1 held, not a fixed id.
        val video = room(roomId).getAsJsonObject("video")
        assertEquals(true, room(roomId)["playingVideo"].asBoolean)
        waitFor("the room told") { guest.channelMessages.any { it.eventSubtype == "videoPlay" && it.video?.videoId == video["videoId"].asString } }
    }
}
