/*
 * Confirm action for ending a room: logs room_endConfirm, then calls the fragment's endRoom.
 */
package com.garlabex.supermario.ui.menu

import kotlin.jvm.functions.Function0

internal class EndRoomConfirm(private val fragment: PartyMenuFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.partyViewModel.track("room_endConfirm")
        fragment.endRoom()
    }
}
