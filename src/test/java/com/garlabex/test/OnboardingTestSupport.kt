package com.garlabex.test

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.onboarding.OnBoardingActivity
import com.garlabex.onboarding.R
import com.garlabex.onboarding.ui.login.PhoneNumberFragment
import com.garlabex.onboarding.ui.login.SetUpUserProfileFragment
import com.garlabex.onboarding.ui.login.VerificationFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Onboarding tests' helpers: the onboarding screen of an install without a session, the phone and code screens. */
abstract class OnboardingTest : AppTest() {
    /** OnBoardingActivity as gotoOnboarding opens it with no session (contacts already allowed). */
    fun onboardingScreen(): OnBoardingActivity {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        return Robolectric.buildActivity(OnBoardingActivity::class.java).setup().get().also { settle(500) }
    }

    /** From MainFragment: "log in with number", types [phone], continues and waits for the code screen. */
    fun openPhoneScreen(a: Activity) {
        a.findViewById<View>(R.id.btn_login_number).performClick()
        waitFor("phone screen") { fragment<PhoneNumberFragment>(a)?.isResumed == true }
    }

    fun requestCode(a: Activity, phone: String) {
        a.findViewById<EditText>(R.id.et_phone_number).setText(phone)
        a.findViewById<View>(R.id.btn_continue).performClick()
        waitFor("code screen") { fragment<VerificationFragment>(a)?.isResumed == true }
    }

    /** A new install's device sign-up with the stand-in's phone A/B group [variant]: name typed, up to the phone prompt. */
    fun phonePromptAfterSignUp(variant: String): Activity {
        server.state.abtest.addProperty("FE_FT_SignupPhoneRequest", variant)
        val a = followStartedActivity(launchApp(), 30000)
        waitFor("name screen") { fragment<SetUpUserProfileFragment>(a)?.isResumed == true }
        a.findViewById<EditText>(R.id.et_first_name).setText("Bo")
        a.findViewById<View>(R.id.btn_continue).performClick()
        waitFor("phone prompt") { fragment<PhoneNumberFragment>(a)?.isResumed == true }
        return a
    }

    /** Taps the row of [fragment]'s list R.id.recycle_view that shows [text] (the first row when null). */
    fun clickRow(fragment: Fragment, text: String?) {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { text == null || hasText(it, text) }.performClick()
    }

    private fun hasText(v: View, text: String): Boolean =
        (v is TextView && v.text.toString() == text) || (v is ViewGroup && (0 until v.childCount).any { hasText(v.getChildAt(it), text) })

    /** The class of the next activity [from] starts (not created, so the test ends at the hand-over). */
    fun startedActivity(from: Activity, timeoutMs: Long = 30000): Class<*> {
        var next: android.content.Intent? = null
        waitFor("an activity started by ${from.javaClass.simpleName}", timeoutMs) { next = shadowOf(from).nextStartedActivity; next != null }
        return Class.forName(next!!.component!!.className)
    }

    /** Types a 4-digit code into the code boxes. */
    fun typeCode(a: Activity, code: String) {
        val boxes = a.findViewById<ViewGroup>(R.id.verify_code_layout)
        code.forEachIndexed { i, d -> (boxes.getChildAt(i) as EditText).setText(d.toString()) }
    }
}
