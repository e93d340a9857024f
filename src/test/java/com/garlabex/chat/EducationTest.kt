/*
 * Builds the home for an onboarded user whose acquisitionChannel is QAInvite, expects a
 * QAAdultChatActivity with the education fragment visible, and taps the four step images in order.
 * Each step must be shown before it is tapped. Once the fragment is gone, the nav_4 tab must be
 * visible.
 */
package com.garlabex.chat

import android.view.View
import com.garlabex.test.ChatTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EducationTest : ChatTest() {
    @Test
    fun c17_aQaInvitedUserStepsThroughTheEducationToTheTabs() {
        val home = chatHome(fields = onboarded().apply { addProperty("acquisitionChannel", "QAInvite") })
        assertTrue(home is QAAdultChatActivity)
        waitFor("education") { fragment<QAEnterEducationFragment>(home)?.isVisible == true }
        for (step in listOf(R.id.iv_qa_enter_step_1, R.id.iv_qa_enter_step_2, R.id.iv_qa_enter_step_3, R.id.iv_qa_enter_step_4)) {
            assertTrue(home.v<View>(step).isShown)
            click(home.v(step))
        }
        waitFor("education closed") { fragment<QAEnterEducationFragment>(home) == null }
        assertTrue(home.v<View>(R.id.nav_4).isShown)
    }
}
