/*
 * With the "VariantB" flag, the code screen after sign-up offers a skip. Confirming the skip
 * dialog opens the chat home, and the user record gets no phone field.
 */
package com.garlabex.onboarding

import android.Manifest
import android.app.AlertDialog
import android.view.View
import com.garlabex.chat.ChatActivity
import com.garlabex.onboarding.ui.login.VerificationFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PhoneSkipFlagTest : OnboardingTest() {
    @Test
    fun s17_variantBOfTheSignUpPhoneFlagLetsTheUserSkipTheCode() {
        // READ_CONTACTS is granted before the flow starts. In the contacts upload test, the grant
        // only comes after the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val a = phonePromptAfterSignUp("VariantB")
        requestCode(a, "5550143")
        fragment<VerificationFragment>(a)!!.requireView().findViewById<View>(R.id.tv_skip).performClick()
        waitFor("skip dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // startedActivity returns the class of the activity that was launched; it need only be
        // ChatActivity or a subclass of it.
        assertTrue(ChatActivity::class.java.isAssignableFrom(startedActivity(a)))
        assertFalse(server.state.user(server.state.deviceAccounts.values.single())!!.has("phone"))
    }
}
