/*
 * Rejects a mic invitation by logging a tracking event and then rejecting the message sender
 * through the view model.
 */
package com.garlabex.supermario.ui

import com.garlabex.supermario.model.PartyMessage
import kotlin.jvm.internal.Ref

class RejectInviteMicAction(
        private val fragment: PartyFragment,
        private val partyMessage: Ref.ObjectRef<PartyMessage>,
) : Function0<Unit> {
    override fun invoke() {
        // reject the mic invitation from the sender
        fragment.partyViewModel.track("room_micInviteReject")
        // The sender is read from the ref at the moment of the call.
        fragment.partyViewModel.rejectInviteMic(partyMessage.element.senderId)
    }
}
