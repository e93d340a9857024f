/*
 * Checks that the Facebook button starts Facebook's login activity for a result, and that closing
 * that activity brings the user back to the sign-in screen, where the phone option still opens.
 */
package com.garlabex.onboarding

import android.view.View
import com.facebook.FacebookActivity
import com.garlabex.onboarding.ui.login.MainFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FacebookLoginTest : OnboardingTest() {
    @Test
    fun s7_continueWithFacebookOpensItsLoginAndACancelComesBackToSignIn() {
        val a = onboardingScreen()
        a.findViewById<View>(R.id.btn_login_facebook).performClick()
        // The activity the button starts is only recorded, not run, so the test builds it itself
        // from the recorded intent.
        val login = shadowOf(a).nextStartedActivityForResult
        assertEquals(FacebookActivity::class.java.name, login.intent.component!!.className)
        // The calling activity must be set before setup so that FacebookActivity has a caller to
        // return its result to.
        val fb = Robolectric.buildActivity(FacebookActivity::class.java, login.intent)
            .also { shadowOf(it.get()).setCallingActivity(a.componentName) }.setup().get()
        settle(500)
        fb.onBackPressed()   // the user closes Facebook's login page
        waitFor("Facebook's login closed") { fb.isFinishing }
        // Robolectric does not send a finished activity's result back by itself. Here the cancel
        // result code and intent that FacebookActivity set are handed to the sign-in activity.
        shadowOf(a).receiveResult(login.intent, shadowOf(fb).resultCode, shadowOf(fb).resultIntent)
        waitFor("back on the sign-in screen") { fragment<MainFragment>(a)?.isResumed == true }
        openPhoneScreen(a)
    }
}
