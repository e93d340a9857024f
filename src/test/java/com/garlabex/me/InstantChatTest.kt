/*
 * Checks instant matching over the socket. Once the app's socket status reads 2, the user starts
 * matching from FlashDiscoverFragment, and a virtual socket client for seed-user-amy sends
 * matchUser. The test passes when that client receives a matchProfile event naming this user and
 * the app shows InstantChatMessageFragment.
 */
package com.garlabex.me

import com.garlabex.chat.R
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.flash.ui.InstantChatMessageFragment
import com.garlabex.flash.ui.InstantMatchingFragment
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.test.MeTest
import com.google.gson.JsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M16: instant chat matching over the socket pairs me with a waiting user and opens our chat. */
@RunWith(RobolectricTestRunner::class)
class InstantChatTest : MeTest() {
    @Test
    fun m16_instantMatchOpensAChatWithTheMatchedUser() {
        val (home, id) = home()
        val discover = await<FlashDiscoverFragment>(home)
        waitFor("socket connected") { SocketIORemote.socketStatus.value == 2 }
        tap(discover.v(R.id.layout_start_match))
        await<InstantMatchingFragment>(home)
        // The virtual client connects only after InstantMatchingFragment is up, so this user is
        // already waiting when the match request arrives.
        val amy = server.socketIo.connectVirtual("seed-user-amy")
        amy.send("matchUser", JsonObject().apply { addProperty("matchRequestId", "amy-1") })
        waitFor("Amy is matched with me") { amy.events("matchProfile").any { it.asJsonObject["profile"].asJsonObject["id"].asString == id } }
        await<InstantChatMessageFragment>(home)
    }
}
