/*
 * Checks binding a phone right after sign-up. +15550145 already belongs to another account, so its
 * SMS code must end in a toast. Going back through tv_sent_number then lets the user bind
 * +15550142 instead. Afterwards ChatActivity starts, the first number still maps to its owner, and
 * the new account holds the second.
 */
package com.garlabex.onboarding

import android.Manifest
import android.view.View
import com.garlabex.chat.ChatActivity
import com.garlabex.onboarding.ui.login.VerificationFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindPhoneTest : OnboardingTest() {
    @Test
    fun s11_newAccountBindsAPhoneAfterOneOfAnotherAccountIsRefused() {
        val owner = server.state.createUser("Oz")["id"].asString
        server.state.phoneAccounts["+15550145"] = owner
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val a = phonePromptAfterSignUp("VariantA")
        requestCode(a, "5550145")
        typeCode(a, server.state.lastSmsCode("5550145")!!)
        waitFor("refusal shown") { ShadowToast.getLatestToast() != null }
        a.findViewById<View>(R.id.tv_sent_number).performClick()
        waitFor("back at the number") { fragment<VerificationFragment>(a) == null }
        requestCode(a, "5550142")
        typeCode(a, server.state.lastSmsCode("5550142")!!)
        assertTrue(ChatActivity::class.java.isAssignableFrom(startedActivity(a)))
        assertEquals(owner, server.state.phoneAccounts["+15550145"])
        // deviceAccounts must hold one entry here, the account made by the sign-up; single() fails
        // if there are none or more.
        assertEquals("+15550142", server.state.user(server.state.deviceAccounts.values.single())!!["phone"].asString)
    }
}
