package com.garlabex.supermario

import android.view.View
import com.garlabex.chat.R
import com.garlabex.stub.server.CommonApiRoutes
import com.garlabex.test.PartyTestSupport
import com.garlabex.test.RoomCreator
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserCardTest : PartyTestSupport() {
    @Test
    fun p8_followingTheCreatorFromTheirCard() {
        val carla = server.state.createUser("Carla")["id"].asString
        val roomId = liveRoom("Cards", carla)
        val chat = home()
        RoomCreator(carla, roomId, "Carla").enter(this)
        openCard(chat, enterRoom(chat, "Cards"), "Carla").requireView().findViewById<View>(R.id.tv_follow).performClick()
        waitFor("the follow on the server") { synchronized(server.state) { CommonApiRoutes.isFollowing(server.state, me, carla) } }
    }
}
