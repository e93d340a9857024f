/*
 * Follows a room's creator from their user card: the guest enters Carla's room, opens the card for
 * "Carla" and taps follow, then waits until the server state, read under its lock, records the
 * user as following the creator.
 */
package com.garlabex.supermario

import android.view.View
import com.garlabex.chat.R
import com.garlabex.stub.server.CommonApiRoutes
import com.garlabex.test.PartyTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserCardTest : PartyTestSupport() {
    @Test
    fun p8_followingTheCreatorFromTheirCard() {
        val (chat, creator) = carlasLiveRoom("Cards")
        openCard(chat, enterRoom(chat, "Cards"), "Carla").requireView().findViewById<View>(R.id.tv_follow).performClick()
        waitFor("the follow on the server") { synchronized(server.state) { CommonApiRoutes.isFollowing(server.state, me, creator.userId) } }
    }
}
