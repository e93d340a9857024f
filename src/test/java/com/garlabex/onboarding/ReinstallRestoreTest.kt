/*
 * Simulates a reinstall on the same device. The device's android id is already mapped to an
 * existing user with a chat message waiting. Launching the app must go straight to ChatActivity,
 * emit recoverChats for that user, and put the message into the local database.
 */
package com.garlabex.onboarding

import com.garlabex.chat.ChatActivity
import com.garlabex.chat.model.Model
import com.garlabex.common.util.AppUtil
import com.garlabex.test.ChatTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReinstallRestoreTest : ChatTest() {
    @Test
    fun s25_reinstallOnTheSameDeviceRestoresTheChatsIntoTheLocalDatabase() {
        val rita = server.state.createUser("Rita", onboarded())["id"].asString
        val pal = otherUser("Pal", online = false)
        sendText(pal, rita, "remember me?")
        // Mapping this device's id to the user before launch makes the device login find the
        // existing account.
        server.state.deviceAccounts[AppUtil.getAndroidId()] = rita
        assertTrue(followStartedActivity(launchApp(), 30000) is ChatActivity)
        // Both must hold: the socket event was sent for this user, and Model now has a last
        // message from the other user.
        waitFor("chats restored") { socketEvents("recoverChats", rita).isNotEmpty() && Model.getLastUpdateMessage(pal) != null }
        assertEquals("remember me?", Model.getLastUpdateMessage(pal)!!.content)
    }
}
