/*
 * Checks a phone login by a banned account. +15550199 is mapped to a seeded user whose id is in
 * bannedUsers, so entering the SMS code must lead to PunishmentBandedFragment. Contacting from
 * there opens FeedbackBandedFragment. Sending its form must store one feedback entry with that
 * user's id and the typed content.
 */
package com.garlabex.onboarding

import android.widget.EditText
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.onboarding.punishment.FeedbackBandedFragment
import com.garlabex.onboarding.punishment.PunishmentBandedFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannedAccountTest : OnboardingTest() {
    @Test
    fun s12_bannedPhoneLoginShowsTheBanAndSendsFeedback() {
        val id = server.state.createUser("Ben")["id"].asString
        server.state.phoneAccounts["+15550199"] = id
        server.state.bannedUsers.add(id)
        val a = onboardingScreen()
        openPhoneScreen(a)
        requestCode(a, "5550199")
        typeCode(a, server.state.lastSmsCode("5550199")!!)
        waitFor("ban screen") { fragment<PunishmentBandedFragment>(a)?.isResumed == true }
        a.findViewById<android.view.View>(R.id.btn_contact).performClick()
        waitFor("feedback screen") { fragment<FeedbackBandedFragment>(a)?.isResumed == true }
        a.findViewById<EditText>(R.id.et_content).setText("I did nothing wrong")
        a.findViewById<EditText>(R.id.et_email).setText("ben@mail.example")
        a.findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.performClick()
        waitFor("feedback received") { server.state.list("feedback").isNotEmpty() }
        // single() fails on an empty list or on more than one entry, so one send must store
        // exactly one record.
        val f = server.state.list("feedback").single()
        assertEquals(id, f["userId"].asString)
        assertEquals("I did nothing wrong", f["content"].asString)
    }
}
