package com.garlabex.onboarding

import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.test.MeTest
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RefusedRefreshTest : MeTest() {
    @Test
    fun s19_aRefusedRefreshTokenLogsTheUserOutToOnboarding() {
        val (home, id) = home()
        synchronized(server.state) { server.state.refreshTokens.clear() }
        server.state.expireAccessTokens(id)
        tap(home.findViewById(R.id.nav_5))   // the Me tab asks the server for the profile: 401, refresh refused
        val onboarding = followStartedActivity(home)
        assertTrue(onboarding is OnBoardingActivity)
        assertNull(CommonModule.getUserSession(onboarding))
    }

    @Test
    fun s19_requestsFailingTogetherRefreshOnceAndKeepTheUserIn() {
        val (home, id) = home()
        server.state.expireAccessTokens(id)
        tap(home.findViewById(R.id.nav_5))   // the Me tab's requests get 401 together: one refresh, not one each
        settle(3000)
        assertNull(shadowOf(home).nextStartedActivity)   // not sent to onboarding
        assertNotNull(CommonModule.getUserSession(home))
    }
}
