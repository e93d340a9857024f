/*
 * Checks room moderation. A user restricted from audio rooms who taps a room sees a countdown and
 * is never made a member. A room creator renames the room through menu and settings: a clean title
 * reaches a guest through the channel attributes, and a flagged title shows the moderation dialog
 * while the guest keeps the old title.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.PartyViewModel
import com.garlabex.supermario.ui.menu.PartyMenuFragment
import com.garlabex.supermario.ui.menu.PartySettingFragment
import com.garlabex.supermario.ui.moderation.AudioRoomNameModerationDialog
import com.garlabex.supermario.ui.moderation.AudioRoomPunishmentDialog
import com.garlabex.supermario.ui.moderation.AudioRoomRulesDialog
import com.garlabex.test.PartyTestSupport
import com.google.gson.JsonObject
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannelAttribute
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PunishmentTest : PartyTestSupport() {
    @Test
    fun p23_aUserRestrictedFromRoomsSeesTheTimeLeftAndStaysOut() {
        val roomId = liveRoom("Strict")
        val chat = home {
            // The restriction ends one hour (3600_000 ms) from now, so the timer must start at
            // 00:59.
            synchronized(server.state) { server.state.table("restrictions")[me] = JsonObject().apply { addProperty("audioRoomUntil", System.currentTimeMillis() + 3600_000) } }
        }
        rowOf({ roomList(chat) }, "Strict").performClick()
        // The rules dialog may come first or be skipped, so either dialog ends the wait.
        waitFor("the rules") { fragment<AudioRoomRulesDialog>(chat)?.view != null || fragment<AudioRoomPunishmentDialog>(chat) != null }
        // Safe calls let this step do nothing when the rules dialog was not shown.
        fragment<AudioRoomRulesDialog>(chat)?.requireView()?.findViewById<View>(R.id.btn_got_it)?.performClick()
        val timer = { fragment<AudioRoomPunishmentDialog>(chat)?.view?.findViewById<TextView>(R.id.tv_timer)?.text?.toString() }
        // Only the prefix is checked, since the seconds keep counting down while the test polls.
        waitFor("the punishment with the time left") { timer()?.startsWith("00:59:") == true }
        assertFalse(me in room(roomId).getAsJsonArray("members").map { it.asString })
    }

    @Test
    fun p23_aCleanNewTitleReachesTheRoomAndACaughtOneShowsItsModeration() {
        val chat = home()
        val (party, roomId, guest) = createRoomWithGuest(chat, "Old name")
        var guestTitle: String? = null
        // Each call asks the guest's client for the channel attributes and returns the last title
        // the callback stored. The answer comes back later, so waitFor calls this again until the
        // value matches.
        val seeTitle = { guest.client.getChannelAttributes(roomId, object : ResultCallback<List<RtmChannelAttribute>> {
            override fun onSuccess(list: List<RtmChannelAttribute>) { guestTitle = list.firstOrNull { it.key == "title" }?.value }
            override fun onFailure(e: ErrorInfo) {}
        }); guestTitle }
        // Opens the menu, then settings, enters the title, saves with the action bar's right
        // button, and waits until the server's room record has the new title.
        val rename = { title: String ->
            party.requireView().findViewById<View>(R.id.btn_menu).performClick()
            waitFor("the menu") { fragment<PartyMenuFragment>(chat)?.view != null }
            fragment<PartyMenuFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_settings).performClick()
            waitFor("the settings") { fragment<PartySettingFragment>(chat)?.view != null }
            val settings = fragment<PartySettingFragment>(chat)!!.requireView()
            settings.findViewById<EditText>(R.id.et_room_name).setText(title)
            settings.findViewById<CommonActionBar>(R.id.actionbar).getRightButton().performClick()
            waitFor("the title saved") { room(roomId)["title"].asString == title }
        }
        rename("Sunday songs")
        waitFor("the guest sees the new title") { seeTitle() == "Sunday songs" }
        // Zeroes the last settings edit time kept in the room data of the activity's
        // PartyViewModel after the first rename and before the second. The same view model is kept
        // to leave the room at the end.
        val vm = ViewModelProvider(chat).get(PartyViewModel::class.java).apply { partyData.lastRoomSettingEditTime = 0 }
        rename("Nude party")
        waitFor("the title moderation") { fragment<AudioRoomNameModerationDialog>(chat)?.view != null }
        val dialog = fragment<AudioRoomNameModerationDialog>(chat)!!.requireView()
        assertEquals(chat.getString(R.string.Violation_of_guidelines), dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(chat.getString(R.string.Inappropriate_content_s, "Nudity"), dialog.findViewById<TextView>(R.id.tv_message2).text.toString())
        // After the flagged rename the guest must still read the first title.
        assertEquals("Sunday songs", seeTitle())
        // Leaving here, and waiting for it, means the room is no longer active when the test ends.
        vm.leaveRoom(chat)
        waitFor("the room left") { PartyManager.roomActiveLive.value == false }
    }
}
