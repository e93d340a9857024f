/*
 * Checks both ways a room ends for a guest: Carla ends it herself, or the server's upkeep ends it
 * once its expiry time has passed. In each case the guest sees the end dialog with the matching
 * reason and Carla listed. The room must then be left, no longer active and with its screen
 * closed.
 */
package com.garlabex.supermario

import android.os.Looper
import android.widget.TextView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.stub.server.PartyApiRoutes
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.PartyEndDialogFragment
import com.garlabex.supermario.ui.PartyFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RoomEndTest : PartyTestSupport() {
    @Test
    fun p27_aGuestSeesTheEndDialogWithTheCreatorWhenTheCreatorEndsTheRoom() {
        val (chat, roomId) = guestInCarlasRoom()
        // endRoom is called with the reason text UserManual, under the server lock.
        synchronized(server.state) { PartyApiRoutes.endRoom(server.state, room(roomId), "UserManual") }
        assertEndDialog(chat, R.string.Room_ended)
    }

    @Test
    fun p27_theUpkeepEndsAnOverTimeRoom() {
        val (chat, roomId) = guestInCarlasRoom()
        // Setting the expiry one second in the past makes the room overdue.
        synchronized(server.state) { room(roomId).addProperty("expiryTime", System.currentTimeMillis() - 1000) }
        // Idling the main looper for one minute of fake time lets the scheduled upkeep run and end
        // the overdue room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEndDialog(chat, R.string.Room_ended_because_it_reached_the_maximum_time_limit)
        // The upkeep stores AutoExpire as the reason on the server's room record.
        assertEquals("AutoExpire", room(roomId)["endedReason"].asString)
    }

    private fun guestInCarlasRoom(): Pair<ChatActivity, String> {
        val (chat, creator) = carlasLiveRoom("Ending")
        enterRoom(chat, "Ending")
        return chat to creator.roomId
    }

    /**
     * words is the string resource id the end dialog is expected to show. The dialog is laid out
     * on each poll so Carla's row can be found.
     */
    private fun assertEndDialog(chat: ChatActivity, words: Int) {
        waitFor("the end dialog") { fragment<PartyEndDialogFragment>(chat)?.view != null }
        val v = fragment<PartyEndDialogFragment>(chat)!!.requireView()
        assertEquals(chat.getString(words), v.findViewById<TextView>(R.id.tv_room_end).text.toString())
        waitFor("Carla listed") { layOut(v); viewWithText(v, R.id.tv_name, "Carla") != null }
        waitFor("the room left") { PartyManager.roomActiveLive.value == false && fragment<PartyFragment>(chat) == null }
    }
}
