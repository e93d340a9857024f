/*
 * Base dialog fragment that gets the chat, party and Mario view models from its activity once that
 * activity exists. The dialog therefore shares their state with the activity and its other
 * fragments, and the fields must not be read before onActivityCreated.
 */
package com.garlabex.supermario.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.mario.MarioViewModel

open class BasePartyDialogFragment : BaseDialogFragment() {

    lateinit var partyViewModel: PartyViewModel
    lateinit var chatViewModel: ChatViewModel
    lateinit var marioViewModel: MarioViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        chatViewModel = ViewModelProvider(activity!!).get(ChatViewModel::class.java)
        partyViewModel = ViewModelProvider(activity!!).get(PartyViewModel::class.java)
        marioViewModel = ViewModelProvider(activity!!).get(MarioViewModel::class.java)
    }


    /**
     * Null when the host is any activity other than ChatActivity.
     */
    fun getChatActivity() = activity as? ChatActivity

}
