package com.garlabex.supermario.ui.menu

import com.garlabex.chat.ChatActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * The activity is read through the Ref when invoked, so it sees the value current at that moment.
 */
internal class ChangePrivacyToPublicConfirm(private val fragment: PartyMenuFragment, private val chatActivity: Ref.ObjectRef<ChatActivity>) :
    Function0<Unit> {
    override fun invoke() {
        fragment.partyViewModel.track("room_changePrivacyConfirm", "newStatus", fragment.partyViewModel.newPrivacyStatus)
        // The tracked newStatus comes from the view model, not from this type (0, public).
        fragment.updateRoomPrivacy(0, chatActivity.element)
    }
}
