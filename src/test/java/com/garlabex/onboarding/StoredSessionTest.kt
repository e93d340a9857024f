/*
 * With a stored session whose user has a first name, launching goes straight to the chat home and
 * never performs a device login.
 */
package com.garlabex.onboarding

import com.garlabex.chat.ChatActivity
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoredSessionTest : OnboardingTest() {
    @Test
    fun s4_storedSessionWithFirstNameGoesStraightHome() {
        signIn("Tess")
        assertTrue(ChatActivity::class.java.isAssignableFrom(startedActivity(launchApp())))
        // An empty deviceAccounts map shows the launch never logged in by device.
        assertTrue("no device login", server.state.deviceAccounts.isEmpty())
    }
}
