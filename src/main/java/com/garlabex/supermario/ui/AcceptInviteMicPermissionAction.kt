/*
 * Deferred mic-invite accept: calling it accepts the invitation from the sender of the wrapped
 * message.
 */
package com.garlabex.supermario.ui

import com.garlabex.supermario.model.PartyMessage
import kotlin.jvm.internal.Ref

class AcceptInviteMicPermissionAction(
        private val fragment: PartyFragment,
        private val partyMessage: Ref.ObjectRef<PartyMessage>,
) : () -> Unit {
    override fun invoke() {
        // The message is read from the ref at call time, so it uses whatever the ref holds then.
        fragment.partyViewModel.acceptInviteMic(partyMessage.element.senderId)
    }
}
