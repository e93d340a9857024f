/*
 * Opens the report flow from the sign-in screen for another user, picks a reason from the list
 * dialog, and checks the report row the server stores.
 */
package com.garlabex.onboarding

import androidx.appcompat.app.AlertDialog
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.ui.ReportReasonListDialog
import com.garlabex.common.util.ReportUtil
import com.garlabex.onboarding.ui.login.MainFragment
import com.garlabex.test.OnboardingTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportTest : OnboardingTest() {
    @Test
    fun s21_userPicksAReasonAndTheServerGetsTheReport() {
        val a = onboardingScreen()
        val me = signIn("Rae")
        val other = server.state.createUser("Vic")["id"].asString
        // The report starts from a direct ReportUtil call hosted by MainFragment, not from a
        // button. The other user's id serves as both the violator and the item.
        ReportUtil.report(fragment<MainFragment>(a)!!, ReportRequest(me, other, other, ReportRequest.User))
        waitFor("reason list") { fragment<ReportReasonListDialog>(a)?.dialog?.isShowing == true }
        (fragment<ReportReasonListDialog>(a)!!.dialog as AlertDialog).listView.performItemClick(null, 2, 2)
        // The test waits for the row and then reads it with single(), so exactly one report must
        // arrive.
        waitFor("report received") { synchronized(server.state) { server.state.list("reports").isNotEmpty() } }
        val r = synchronized(server.state) { server.state.list("reports").single() }
        // ReportRequest.User is stored as "user", and the list item at position 2 is stored as the
        // reason "SexualContent".
        assertEquals(listOf(me, other, "user", "SexualContent"), listOf("reporterId", "violatorId", "itemType", "reason").map { r[it].asString })
    }
}
