/*
 * Base for fragments that show a single conversation, identified by the CONVERSATION_ID argument
 * that is read in onCreate. Once the activity exists, it observes that conversation through the
 * shared ChatViewModel. For every non-empty emission it stores the first row and calls
 * onConversationUpdate.
 */
package com.garlabex.chat.ui.conversation

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseFragment

abstract class BaseConversationFragment : BaseFragment() {

    companion object {
        const val CONVERSATION_ID = "conversationId"
    }

    protected var conversationId: String? = null
    protected var conversation: Conversation? = null
    protected lateinit var chatViewModel: ChatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            conversationId = getString(CONVERSATION_ID)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = this.activity!!
        chatViewModel = ViewModelProviders.of(activity).get(ChatViewModel::class.java)
        // With no id in the arguments nothing is observed, so onConversationUpdate is never
        // called.
        conversationId?.apply {
            chatViewModel.getConversationLive(this).observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                // Empty lists are ignored, so conversation keeps its previous value.
                if (it.isNotEmpty()) {
                    conversation = it[0]
                    onConversationUpdate()
                }

            })
        }

    }

    abstract fun onConversationUpdate()


}
