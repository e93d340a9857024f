/*
 * Checks how the app handles an invite link to a room. invitePopup makes Carla's invite on the
 * server, opens the app by a link carrying its id, and waits for the invite popup. In a live room,
 * join must put me among the room's members. In an ended room, join must open a second popup that
 * offers to follow the creator.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.stub.server.PartyApiRoutes
import com.garlabex.supermario.ui.share.PartyInviteDialog
import com.garlabex.supermario.ui.share.PartyInviteEndDialog
import com.garlabex.test.PartyTestSupport
import com.garlabex.test.RoomCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InviteLinkTest : PartyTestSupport() {
    @Test
    fun p21_anInviteLinkOffersTheRoomItNamesAndJoinOpensIt() {
        val carla = server.state.createUser("Carla")["id"].asString
        val roomId = liveRoom("Invited", carla)
        RoomCreator(carla, roomId, "Carla").enter(this)
        val popup = invitePopup(carla, roomId)
        assertEquals("\"Invited\"", popup.findViewById<TextView>(R.id.tv_room_name).text.toString())
        // openRoom runs the tap on join and hands back once the room screen is open; the member
        // check then reads the server's room record.
        openRoom(chat) { popup.findViewById<View>(R.id.btn_add).performClick() }
        assertTrue(me in room(roomId).getAsJsonArray("members").map { it.asString })
    }

    @Test
    fun p21_anEndedRoomsInviteOffersFollowingItsCreator() {
        val carla = server.state.createUser("Carla")["id"].asString
        val roomId = liveRoom("Over", carla)
        // The room is marked ended after Carla created it but before the link is opened, so the
        // popup still names it while join finds it over.
        synchronized(server.state) { room(roomId).addProperty("ended", true) }
        // Pressing join on an ended room does not enter it; the test expects the room-ended popup
        // instead.
        invitePopup(carla, roomId).findViewById<View>(R.id.btn_add).performClick()
        waitFor("the room-ended popup") { fragment<PartyInviteEndDialog>(chat)?.view != null }
        val end = fragment<PartyInviteEndDialog>(chat)!!.requireView()
        assertEquals("\"Over\"", end.findViewById<TextView>(R.id.tv_room_name).text.toString())
        // The follow button's label must equal the app's own follow string, so the check follows
        // any translation of it.
        assertEquals(chat.getString(R.string.follow), end.findViewById<TextView>(R.id.btn_follow).text.toString())
    }

    /**
     * Set by invitePopup; every test must call invitePopup before it reads chat.
     */
    private lateinit var chat: ChatActivity

    /** Opens the app by [inviter]'s invite link to [roomId] and returns the invite popup's view. */
    private fun invitePopup(inviter: String, roomId: String): View {
        // join on the server returns a record whose inviteId is the id the link carries; the
        // server lock is held while the route runs.
        val invite = synchronized(server.state) { PartyApiRoutes.join(server.state, room(roomId), inviter)["inviteId"].asString }
        chat = home(link = "https://deeplink.example/open?action=roomInvite&roomInviteId=$invite")
        waitFor("the invite popup") { fragment<PartyInviteDialog>(chat)?.view != null }
        return fragment<PartyInviteDialog>(chat)!!.requireView()
    }
}
