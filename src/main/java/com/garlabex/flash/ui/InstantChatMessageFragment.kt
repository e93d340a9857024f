package com.garlabex.flash.ui

import android.os.Bundle
import com.garlabex.chat.ui.message.TemporaryChatMessageFragment
import com.garlabex.flash.FlashRemote

open class InstantChatMessageFragment : TemporaryChatMessageFragment() {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param conversationId ID of the conversation.
         * @return A new instance of fragment InstantChatMessageFragment.
         */
        @JvmStatic
        fun newInstance(conversationId: String): InstantChatMessageFragment =
                InstantChatMessageFragment().apply {
                    arguments = Bundle().apply {
                        putString("conversation-id", conversationId)
                    }
                }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState == null) {
            checkMatchStatus()
        }
    }

    /**
     * The dialog is shown only while no end response exists. Once the match has ended, reopening
     * the chat skips it.
     */
    private fun checkMatchStatus() {
        if (FlashRemote.instantMatchEndResponseLive.value == null) {
            InstantChatMatchProfileDialog()
                    .show(parentFragmentManager, null)
        }
    }
}
