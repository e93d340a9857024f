/*
 * Checks that logging out while a room is collapsed leaves that room. The room is collapsed first,
 * then the test goes through my profile, settings, log out and the confirm dialog. It then waits
 * until the room is no longer active and the creator has seen me leave.
 */
package com.garlabex.supermario

import android.app.AlertDialog
import android.view.View
import com.garlabex.adult.AdultMyProfileFragment
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.SettingsFragment
import com.garlabex.stub.server.PartyApiRoutes
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.PartyFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class LogOutTest : PartyTestSupport() {
    @Test
    fun p28_loggingOutLeavesTheRoomImIn() {
        val (chat, creator) = carlasLiveRoom("Bye")
        // The room is collapsed rather than closed, so it is still active when logging out starts.
        enterRoom(chat, "Bye").requireView().findViewById<View>(R.id.btn_collapse).performClick()
        waitFor("the room collapsed") { fragment<PartyFragment>(chat) == null }
        // nav_5 is the bottom tab that opens AdultMyProfileFragment.
        chat.findViewById<View>(R.id.nav_5).performClick()
        waitFor("my profile") { fragment<AdultMyProfileFragment>(chat)?.view != null }
        fragment<AdultMyProfileFragment>(chat)!!.requireView().findViewById<View>(R.id.iv_actionbar_right).performClick()
        waitFor("settings") { fragment<SettingsFragment>(chat)?.view != null }
        fragment<SettingsFragment>(chat)!!.requireView().findViewById<View>(R.id.tv_log_out).performClick()
        // Log out asks first; the test confirms on the latest alert dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The creator records leavers by the numeric uid that uidOf gives for my id, turned into
        // text here.
        waitFor("the room left") { PartyManager.roomActiveLive.value == false && PartyApiRoutes.uidOf(me).toString() in creator.membersLeft }
    }
}
