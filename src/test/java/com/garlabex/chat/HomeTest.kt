package com.garlabex.chat

import android.view.View
import com.garlabex.adult.AdultChatFragment
import com.garlabex.common.Constants
import com.garlabex.stub.server.PartyApiRoutes
import com.garlabex.test.ChatTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest : ChatTest() {
    @Test
    fun c1_signedInUserGetsTheTabbedHomeAndOpensTheChatTab() {
        val home = chatHome()
        assertTrue(home is AdultChatActivity)
        listOf(R.id.nav_1, R.id.nav_2, R.id.nav_3, R.id.nav_4, R.id.nav_5).forEach { assertTrue(home.v<View>(it).isShown) }
        click(home.v(R.id.nav_4))
        waitFor("chat tab shown") { fragment<AdultChatFragment>(home)?.isVisible == true }
        assertEquals(3, home.curTabPosition)
        waitFor("badge counts fetched") { sawRequest("GET", "/user/badge-counts") }
    }

    @Test
    fun c1_homeTakesTheServedAgoraAppId() {
        Constants.AGORA_APPID = ""
        chatHome()
        waitFor("the served Agora app id") { Constants.AGORA_APPID == PartyApiRoutes.agoraAppId }
    }
}
