package com.garlabex.onboarding

import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.test.MeTest
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
