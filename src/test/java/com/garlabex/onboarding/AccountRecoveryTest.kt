/*
 * Walks recovering an account. A user is seeded with birthday 1 February 1998, three chat partners
 * and a recorded Google Pixel 7 device. The flow enters the name and birthday, then picks the
 * matched user, the device, and each partner on its own chat screen, then binds a phone through an
 * SMS code. The test ends on the success screen and checks both the phone saved on the server and
 * that the next activity is a ChatActivity.
 */
package com.garlabex.onboarding

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.garlabex.chat.ChatActivity
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.onboarding.recovery.AccountRecoveredSuccessFragment
import com.garlabex.onboarding.recovery.AccountRecoveryFragment
import com.garlabex.onboarding.recovery.AccountRecoveryPhoneFragment
import com.garlabex.onboarding.recovery.RecoveryChatListFragment
import com.garlabex.onboarding.recovery.RecoveryDeviceListFragment
import com.garlabex.onboarding.recovery.RecoveryUserListFragment
import com.garlabex.onboarding.ui.login.PhoneNumberFragment
import com.garlabex.test.OnboardingTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRecoveryTest : OnboardingTest() {
    /**
     * Each recovery screen moves on through the right button of its common action bar.
     */
    private fun next(f: Fragment) = f.requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.performClick()

    @Test
    fun s13_snapAccountIsRecoveredByNameBirthdayDeviceAndChats() {
        val s = server.state
        val id = s.createUser("Rita", JsonParser.parseString("""{"birthday":{"day":1,"month":2,"year":1998}}""").asJsonObject)["id"].asString
        // linkedSetOf keeps the order Pal1, Pal2, Pal3, the same order in which the loop below
        // answers the chat screens.
        s.chatPartners[id] = linkedSetOf(s.createUser("Pal1")["id"].asString, s.createUser("Pal2")["id"].asString, s.createUser("Pal3")["id"].asString)
        s.recoveryDevices[id] = JsonParser.parseString("""{"brand":"Google","model":"Pixel 7"}""").asJsonObject
        val a = onboardingScreen()
        a.findViewById<View>(R.id.tv_snapchat_created).performClick()
        waitFor("recovery screen") { fragment<AccountRecoveryFragment>(a)?.isResumed == true }
        val first = fragment<AccountRecoveryFragment>(a)!!
        first.requireView().findViewById<EditText>(R.id.et_first_name).setText("Rita")
        val digits = first.requireView().findViewById<ViewGroup>(R.id.birthdate_code_layout)
        listOf(R.id.tv_m1, R.id.tv_m2, R.id.tv_d1, R.id.tv_d2, R.id.tv_y1, R.id.tv_y2, R.id.tv_y3, R.id.tv_y4)
            .forEachIndexed { i, box -> digits.findViewById<EditText>(box).setText("02011998"[i].toString()) }
        next(first)
        waitFor("matched users") { fragment<RecoveryUserListFragment>(a)?.isResumed == true }
        fragment<RecoveryUserListFragment>(a)!!.let { clickRow(it, "Rita"); next(it) }
        waitFor("devices") { fragment<RecoveryDeviceListFragment>(a)?.isResumed == true }
        fragment<RecoveryDeviceListFragment>(a)!!.let { clickRow(it, "Google Pixel 7"); next(it) }
        listOf("Pal1", "Pal2", "Pal3").forEachIndexed { i, pal ->
            waitFor("chats $pal") { fragments(a).filterIsInstance<RecoveryChatListFragment>().count { it.isResumed } == i + 1 }
            fragment<RecoveryChatListFragment>(a)!!.let { clickRow(it, pal); next(it) }
        }
        waitFor("recovered, bind a phone") { fragment<AccountRecoveryPhoneFragment>(a)?.isResumed == true }
        a.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("phone screen") { fragment<PhoneNumberFragment>(a)?.isResumed == true }
        requestCode(a, "5550777")
        typeCode(a, s.lastSmsCode("5550777")!!)
        waitFor("success screen") { fragment<AccountRecoveredSuccessFragment>(a)?.isResumed == true }
        // The number typed as 5550777 is stored with +1 in front, as +15550777.
        assertEquals("+15550777", s.user(id)!!["phone"].asString)
        fragment<AccountRecoveredSuccessFragment>(a)!!.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(ChatActivity::class.java.isAssignableFrom(startedActivity(a)))
    }
}
