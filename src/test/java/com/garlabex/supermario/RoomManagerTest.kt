/*
 * Checks the manager-invitation round trip in a live room: the creator sends inviteManager
 * addressed to the user's uid. The test taps the right button of the invitation dialog and waits
 * for an agreeInviteManager reply among the creator's peer messages.
 */
package com.garlabex.supermario

import android.view.View
import com.garlabex.chat.R
import com.garlabex.stub.server.PartyApiRoutes
import com.garlabex.supermario.ui.user.ReceiveInvitedManagerDialogFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomManagerTest : PartyTestSupport() {
    @Test
    fun p9_acceptingTheCreatorsManagerInvitationAnswersTheCreator() {
        val (chat, creator) = carlasLiveRoom("Managers")
        enterRoom(chat, "Managers")
        creator.tell("inviteManager", PartyApiRoutes.uidOf(me))
        // The wait is needed because requireView throws until the dialog's view has been created.
        waitFor("the invitation") { fragment<ReceiveInvitedManagerDialogFragment>(chat)?.view != null }
        fragment<ReceiveInvitedManagerDialogFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_right).performClick()
        waitFor("the creator got the answer") { creator.peerMessages.any { it.eventSubtype == "agreeInviteManager" } }
    }
}
