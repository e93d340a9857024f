/*
 * Checks the tabbed home. Its five nav tabs are shown, and tapping nav_4 shows the
 * AdultChatFragment and fetches badge counts. The Agora app id served by the routes replaces an
 * emptied Constants.AGORA_APPID. A home recreated while the mini onboarding is up keeps the same
 * number of MiniOnboardingFragment overlays.
 */
package com.garlabex.chat

import android.view.View
import com.garlabex.adult.AdultChatFragment
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.common.Constants
import com.garlabex.common.UserSP
import com.garlabex.common.utils.ActivityUtils
import com.garlabex.stub.server.PartyApiRoutes
import com.garlabex.test.ChatTest
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeTest : ChatTest() {
    @Test
    fun c1_signedInUserGetsTheTabbedHomeAndOpensTheChatTab() {
        val home = chatHome()
        assertTrue(home is AdultChatActivity)
        listOf(R.id.nav_1, R.id.nav_2, R.id.nav_3, R.id.nav_4, R.id.nav_5).forEach { assertTrue(home.v<View>(it).isShown) }
        click(home.v(R.id.nav_4))
        waitFor("chat tab shown") { fragment<AdultChatFragment>(home)?.isVisible == true }
        // curTabPosition counts from zero, so nav_4, the fourth tab, gives 3.
        assertEquals(3, home.curTabPosition)
        waitFor("badge counts fetched") { sawRequest("GET", "/user/badge-counts") }
    }

    @Test
    fun c1_homeTakesTheServedAgoraAppId() {
        // Clearing the constant first means the wait can only pass once the served value has been
        // written, not a value left over from an earlier test.
        Constants.AGORA_APPID = ""
        chatHome()
        waitFor("the served Agora app id") { Constants.AGORA_APPID == PartyApiRoutes.agoraAppId }
    }

    @Test
    fun c1_aRecreatedHomeKeepsItsOnboardingOverlays() {
        val home = chatHome(fields = JsonObject()) { UserSP.saveBoolean(RuntimeEnvironment.getApplication(), UserSP.FE_FT_MINIONBOARDING, true) }
        assertTrue(home is MBAdultChatActivity)
        waitFor("onboarding shown") { fragment<MiniOnboardingFragment>(home) != null }
        val overlays = fragments(home).count { it is MiniOnboardingFragment }
        home.recreate()
        settle(500)
        val again = ActivityUtils.topActivity!!
        // recreate() replaces the activity, so the new one is read from ActivityUtils.topActivity
        // and must be a different instance.
        assertTrue(again !== home)
        assertEquals(overlays, fragments(again).count { it is MiniOnboardingFragment })
    }
}
