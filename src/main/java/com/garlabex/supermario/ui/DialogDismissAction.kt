/*
 * A callback run when the action dialog goes away, which detaches the dialog from the shared party
 * data and marks its message as consumed.
 */
package com.garlabex.supermario.ui

import com.garlabex.supermario.model.PartyMessage
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Clears the target action dialog and consumes the action message.
 */
class DialogDismissAction(
        private val fragment: PartyFragment,
        private val partyMessage: Ref.ObjectRef<PartyMessage>,
) : Function0<Unit> {
    override fun invoke() {
        // Replaces the stored reference with an empty WeakReference, so the dialog can no longer
        // be reached through partyData.
        fragment.partyViewModel.partyData.targetActionDialog = WeakReference(null)
        fragment.partyViewModel.partyData.consumeActionMessage(partyMessage.element)
    }
}
