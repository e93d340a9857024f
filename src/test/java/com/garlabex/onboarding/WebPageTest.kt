/*
 * Clicks the last clickable span in the start screen's tip text and checks that the web fragment's
 * WebView loaded the privacy page URL.
 */
package com.garlabex.onboarding

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.garlabex.onboarding.ui.login.WebFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest : OnboardingTest() {
    @Test
    fun s14_privacyLinkOnTheStartScreenOpensThePage() {
        val a = onboardingScreen()
        val tip = a.findViewById<TextView>(R.id.tv_tip)
        val text = tip.text as Spanned
        // the privacy policy link is the one at the end of the text
        text.getSpans(text.length - 1, text.length, ClickableSpan::class.java).single().onClick(tip)
        waitFor("web page") { fragment<WebFragment>(a)?.isResumed == true }
        val web = fragment<WebFragment>(a)!!.requireView().findViewById<WebView>(R.id.web_view)
        // The shadow WebView records the URL it was asked to load, because nothing is fetched in a
        // test.
        assertEquals("https://www.sample-host.example/privacy", shadowOf(web).lastLoadedUrl)
    }
}
