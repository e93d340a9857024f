/*
 * Handles accepting a mic invitation: it logs a tracking event, checks audio permission through
 * the fragment, and either accepts at once or leaves a deferred accept action on the fragment.
 */
package com.garlabex.supermario.ui

import com.garlabex.supermario.model.PartyMessage
import kotlin.jvm.internal.Ref

class AcceptInviteMicAction(
        private val fragment: PartyFragment,
        private val partyMessage: Ref.ObjectRef<PartyMessage>,
) : Function0<Unit> {
    override fun invoke() {
        // accept the mic invitation from the sender
        fragment.partyViewModel.track("room_micInviteAccept")
        // Clears any pending task first, so a deferred action from an earlier invitation cannot
        // remain once permission is already held.
        fragment.micPermissionTask = null
        if (fragment.checkAudioRoomPermission(101)) {
            // re check record audio permission
            fragment.partyViewModel.acceptInviteMic(partyMessage.element.senderId)
        } else {
            // Without permission, the stored action repeats the same accept for this sender
            // whenever it is invoked.
            fragment.micPermissionTask = AcceptInviteMicPermissionAction(fragment, partyMessage)
        }
    }
}
