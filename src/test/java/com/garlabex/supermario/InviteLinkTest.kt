package com.garlabex.supermario

import com.garlabex.stub.server.PartyApiRoutes
import com.garlabex.test.PartyTestSupport
import com.garlabex.test.RoomCreator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InviteLinkTest : PartyTestSupport() {
    @Test
    fun p21_anInviteLinkOpensTheRoomItNames() {
        val carla = server.state.createUser("Carla")["id"].asString
        val roomId = liveRoom("Invited", carla)
        val invite = synchronized(server.state) { PartyApiRoutes.join(server.state, room(roomId), carla)["inviteId"].asString }
        RoomCreator(carla, roomId, "Carla").enter(this)
        val chat = home(link = "https://deeplink.example/open?action=roomInvite&roomInviteId=$invite")
        openRoom(chat) {}
        assertTrue(me in room(roomId).getAsJsonArray("members").map { it.asString })
    }
}
