/*
 * Checks that an invite code copied to the clipboard before the first launch is redeemed when a
 * new user signs up. It does this by comparing the new account's invitedBy field with the
 * inviter's id.
 */
package com.garlabex.onboarding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import com.garlabex.chat.ChatActivity
import com.garlabex.onboarding.ui.login.SetUpUserProfileFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InviteRedeemTest : OnboardingTest() {
    @Test
    fun s9_inviteLinkCodeIsRedeemedAfterSignUp() {
        val inviter = server.state.createUser("Ivy")
        val clip = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code comes from the inviter's own server record, so redeeming it can only point back
        // to that inviter.
        clip.setPrimaryClip(ClipData.newPlainText("link",
            "https://deeplink.example/open?action=friendInvite&friendInviteCode=" + inviter["invitationCode"].asString))
        // With no stored session, launching leads to onboarding. The test follows the started
        // activity to drive the sign-up screens.
        val onboarding = followStartedActivity(launchApp(), 30000)
        waitFor("name screen") { fragment<SetUpUserProfileFragment>(onboarding)?.isResumed == true }
        onboarding.findViewById<EditText>(R.id.et_first_name).setText("Nia")
        onboarding.findViewById<View>(R.id.btn_continue).performClick()
        assertTrue(ChatActivity::class.java.isAssignableFrom(startedActivity(onboarding)))
        // The device login creates the account; single() fails unless there is exactly one.
        val me = server.state.user(server.state.deviceAccounts.values.single())!!
        assertEquals(inviter["id"].asString, me["invitedBy"].asString)
    }
}
