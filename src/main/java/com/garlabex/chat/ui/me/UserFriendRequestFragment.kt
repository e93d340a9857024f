/*
 * Holds an optional request id for a fragment that inflates a profile layout. newInstance stores
 * the id in the arguments bundle under REQUEST_ID, and onCreate reads it back into requestId.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseFragment

class UserFriendRequestFragment : BaseFragment() {

    var requestId: String? = null
    private lateinit var viewModel: UserProfileViewModel
    private lateinit var chatViewModel: ChatViewModel

    companion object {
        const val REQUEST_ID = "requestId"
        @JvmStatic
        fun newInstance(requestId: String?=null) = UserFriendRequestFragment().apply {
            arguments = Bundle().apply {
                putString(REQUEST_ID, requestId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, for example when the plain constructor is used, requestId
        // keeps its null default.
        arguments?.let{
            requestId = it.getString(REQUEST_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_user_profile_fragment, container, false)
    }
}
