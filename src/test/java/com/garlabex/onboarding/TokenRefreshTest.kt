/*
 * Checks that a request failing with 401 causes a token refresh for the same user. The first
 * continue tap fails because the token is expired; after the refresh, a second tap saves the name
 * and opens ChatActivity.
 */
package com.garlabex.onboarding

import android.view.View
import android.widget.EditText
import com.garlabex.chat.ChatActivity
import com.garlabex.common.CommonModule
import com.garlabex.onboarding.ui.login.SetUpUserProfileFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest : OnboardingTest() {
    @Test
    fun s19_a401RefreshesTheTokenAndTheNextTryGoesThrough() {
        val onboarding = followStartedActivity(launchApp(), 30000)
        waitFor("name screen") { fragment<SetUpUserProfileFragment>(onboarding)?.isResumed == true }
        val id = server.state.deviceAccounts.values.single()
        // The token is saved before it is expired so the wait can detect that it was replaced.
        val old = CommonModule.userSession!!.accessToken
        // The server now refuses this user's access tokens, so the next profile request gets 401.
        server.state.expireAccessTokens(id)
        onboarding.findViewById<EditText>(R.id.et_first_name).setText("Ada")
        onboarding.findViewById<View>(R.id.btn_continue).performClick()
        waitFor("token refreshed") { CommonModule.userSession?.accessToken != old }
        // The new token must still belong to the same user, not to a new account.
        assertEquals(id, server.state.userIdForToken(CommonModule.userSession!!.accessToken))
        settle(500)
        // The first tap's request failed, so the screen has not moved on. A second tap sends the
        // request again with the refreshed token.
        onboarding.findViewById<View>(R.id.btn_continue).performClick()
        assertTrue(ChatActivity::class.java.isAssignableFrom(startedActivity(onboarding)))
        assertEquals("Ada", server.state.user(id)!!["firstName"].asString)
    }
}
