/*
 * Covers the speaker-seat flow. With audio and storage permissions granted, a guest taps the mic
 * and sees the request toast. The creator receives micRequest and accepts it for seat 1, and the
 * seat adapter must then show the guest at index 1.
 */
package com.garlabex.supermario

import android.Manifest
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.supermario.ui.PartyBroadcasterAdapter
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomVoiceTest : PartyTestSupport() {
    @Test
    fun p6_aMicRequestAcceptedByTheCreatorSeatsTheGuest() {
        // The permissions are granted on the Robolectric application before the room is entered,
        // so they are already in place when the mic is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val (chat, creator) = carlasLiveRoom("Talk show")
        val v = enterRoom(chat, "Talk show").requireView()
        v.findViewById<android.view.View>(R.id.icon_mic).performClick()
        assertEquals("Request to talk has been sent", lastToast())
        waitFor("the creator got the request") { creator.peerMessages.any { it.eventSubtype == "micRequest" } }
        // The first micRequest received is the one answered; the 1 is the seat that the wait below
        // checks with getItem(1).
        creator.acceptMicRequest(creator.peerMessages.first { it.eventSubtype == "micRequest" }, 1)
        val seats = v.findViewById<RecyclerView>(R.id.rv_speaker_seats).adapter as PartyBroadcasterAdapter
        waitFor("me in seat 1") { seats.getItem(1)?.userId == me }
    }
}
