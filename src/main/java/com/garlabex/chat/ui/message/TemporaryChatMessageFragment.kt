/*
 * Shows a conversation that may be temporary, gating message sends and back navigation. A send
 * first checks premium status or remaining profile-message allowance. A temporary chat opened from
 * a user profile with neither goes through a gem-confirmation dialog, which either opens the gem
 * paywall or falls through to the parent send. Leaving a temporary chat whose last temporary
 * message came from an instant match asks for confirmation first. Other exits clear the last
 * temporary messages before the parent handles back.
 */
package com.garlabex.chat.ui.message

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.garlabex.chat.R
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.util.Tracker
import com.garlabex.flash.ui.GemMessageDialog

open class TemporaryChatMessageFragment : ConversationMessageFragment() {

    companion object {

        /**
         * Stores the id in the arguments bundle, which Android restores when the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(conversationId: String): TemporaryChatMessageFragment {
            return TemporaryChatMessageFragment().apply {
                arguments = Bundle().apply {
                    putString("conversation-id", conversationId)
                }
            }
        }
    }

    override fun isContainTemporary(): Boolean {
        return true
    }

    override fun sendMessageRemote(content: String, type: String) {
        // Either premium or a positive remaining count lets the message go straight to the parent
        // send; a count of 0 on a non-premium account fails this check.
        val hasNormalPermission =
            chatViewModel.me?.isPremium == true || chatViewModel.getProfileMessageRemainCount() > 0
        if (!hasNormalPermission && viewModel.curConversation?.origin == ConversationType.ORIGIN_USER_PROFILE && viewModel.curConversation?.isTemporary == true) {
            GemMessageDialog.newInstance().apply {
                onActionClickListener = View.OnClickListener {
                    Tracker.logEvent("profile_msg_send_now_btn_clicked", null, true)
                    // Gems are compared with the remote price only when the user confirms, so a
                    // balance below the price shows the paywall and sends nothing.
                    if (chatViewModel.getMyGemsCount() < RemoteConfig.profileMessagePrice) {
                        Tracker.logEvent("message_cost_gem")
                        showToast(getString(R.string.You_dont_have_enough_gems))
                        GemPayWallDialogFragment.newInstance(
                            6,
                            javaClass.simpleName,
                            "message"
                        ).show(parentFragmentManager, null)
                    } else {
                        super.sendMessageRemote(content, type)
                    }
                }
            }.show(parentFragmentManager, null)
        } else {
            super.sendMessageRemote(content, type)
        }
    }

    override fun onBackPressed(): Boolean {
        val curConversation = chatViewModel.getConversationById(conversationId)
        val lastTemporaryMessage = viewModel.getLastTemporaryMessage(conversationId)
        // Returning true after showing the dialog consumes the back press; only the Leave button
        // pops the back stack.
        if (curConversation?.isTemporary == true && lastTemporaryMessage?.event == "instantMatch") {
            val alertDialog = AlertDialog.Builder(context)
                .setMessage(getString(R.string.Are_you_sure_you_want_to_exit_This_chat_will_disappear_forever_if_you_exit_without_first_sending_a_message))
                .setPositiveButton(getString(R.string.Stay)) { dialog, _ ->
                    dialog.dismiss()
                }.setNegativeButton(getString(R.string.Leave)) { dialog, _ ->
                    popBackStack()
                    dialog.dismiss()
                }
                .create()
            alertDialog.setOnShowListener {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor("#FFFE3A35"))
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor("#FF007AFF"))
            }
            alertDialog.show()
            return true
        } else {
            // Any exit not stopped by the dialog discards the conversation's last temporary
            // messages before the parent back handling runs.
            viewModel.removeAllLastTemporaryMessages(conversationId)
        }
        return super.onBackPressed()
    }
}
