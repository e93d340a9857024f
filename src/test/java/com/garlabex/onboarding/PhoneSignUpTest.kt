/*
 * Walks the phone sign-up: it picks a country from the list, requests an SMS code, enters a wrong
 * code and sees an error, then enters the real code and reaches the name screen. The real code is
 * read from the test server. The final check confirms the account is keyed by the full
 * international number built from the chosen country's dial code.
 */
package com.garlabex.onboarding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.onboarding.model.CountryItem
import com.garlabex.onboarding.ui.login.CountryListFragment
import com.garlabex.onboarding.ui.login.PhoneNumberFragment
import com.garlabex.onboarding.ui.login.SetUpUserProfileFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneSignUpTest : OnboardingTest() {
    @Test
    fun s6_phoneSignUpWithCountryAndSmsCodeRejectsAWrongCode() {
        val a = onboardingScreen()
        openPhoneScreen(a)
        a.findViewById<View>(R.id.tv_country_code).performClick()
        waitFor("country list") { fragment<CountryListFragment>(a)?.isResumed == true }
        val list = fragment<CountryListFragment>(a)!!.requireView().findViewById<RecyclerView>(R.id.list)
        // In a test nothing lays out the list, so it is measured and laid out by hand. Without
        // this, it would have no child rows to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // Takes the second laid-out row. Its tag holds the CountryItem, so later checks can use
        // the same dial code the row showed.
        val row = list.getChildAt(1); val country = row.tag as CountryItem
        row.performClick()
        waitFor("phone screen again") { fragment<PhoneNumberFragment>(a)?.isResumed == true }
        assertTrue(a.findViewById<TextView>(R.id.tv_country_code).text.contains(country.dialCode))
        requestCode(a, "5550123")
        val code = server.state.lastSmsCode("5550123", country.dialCode)!!
        // The wrong code is chosen so it can never equal the real one: "2222" if the real code is
        // "1111", otherwise "1111".
        typeCode(a, if (code == "1111") "2222" else "1111")
        waitFor("wrong code rejected") { a.findViewById<View>(R.id.tv_error_code).visibility == View.VISIBLE }
        typeCode(a, code)
        waitFor("name screen") { fragment<SetUpUserProfileFragment>(a)?.isResumed == true }
        // The key is "+", then the dial code with everything but digits removed, then the local
        // number. For example, a dial code of "+44" gives "+445550123".
        assertTrue(server.state.phoneAccounts.containsKey("+" + country.dialCode.filter { it.isDigit() } + "5550123"))
    }
}
