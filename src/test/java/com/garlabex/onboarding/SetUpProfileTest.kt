/*
 * On first launch the device login creates an account and opens the name screen. Entering a first
 * name and continuing must open ChatActivity and save the name on the server.
 */
package com.garlabex.onboarding

import android.widget.EditText
import com.garlabex.chat.ChatActivity
import com.garlabex.onboarding.ui.login.SetUpUserProfileFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SetUpProfileTest : OnboardingTest() {
    @Test
    fun s8_firstNameAfterDeviceLoginOpensHome() {
        // Launching with no session starts onboarding, and the test follows that started activity.
        val onboarding = followStartedActivity(launchApp(), 30000)
        waitFor("name screen") { fragment<SetUpUserProfileFragment>(onboarding)?.isResumed == true }
        val v = fragment<SetUpUserProfileFragment>(onboarding)!!.requireView()
        v.findViewById<EditText>(R.id.et_first_name).setText("Ada")
        v.findViewById<android.view.View>(R.id.btn_continue).performClick()
        assertTrue(ChatActivity::class.java.isAssignableFrom(startedActivity(onboarding)))
        // The user id is found through the device login's record, which must be the only one.
        val userId = server.state.deviceAccounts.values.single()
        assertEquals("Ada", server.state.user(userId)!!["firstName"].asString)
    }
}
