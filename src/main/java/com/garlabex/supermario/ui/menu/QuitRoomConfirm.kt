/*
 * Confirm action for quitting a room: logs the event, hides the keyboard, pops the back stack
 * through the "PartyFragment" entry, then has the view model leave the room.
 */
package com.garlabex.supermario.ui.menu

import androidx.fragment.app.FragmentManager
import com.garlabex.common.ui.BaseActivity
import com.garlabex.supermario.ui.PartyBaseDialog
import kotlin.jvm.functions.Function0

internal class QuitRoomConfirm(private val fragment: PartyMenuFragment, private val dialog: PartyBaseDialog) : Function0<Unit> {

    override fun invoke() {
        fragment.partyViewModel.track("room_quitConfirm")
        dialog.hideKeyboard()
        dialog.fragmentManager?.popBackStack("PartyFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The cast throws if chatActivity is not a BaseActivity.
        fragment.partyViewModel.leaveRoom(fragment.chatActivity as BaseActivity)
    }
}
