/*
 * Shows a success screen after a match action. The image depends on the string argument set by
 * newInstance, and the chat button simply pops this screen off the back stack.
 */
package com.garlabex.amour.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlabex.chat.R
import com.garlabex.chat.databinding.FragmentMatchExtendBinding
import com.garlabex.common.ui.BaseFragment

private const val ARG_PARAM1 = "param1"

/**
 * Success screen after a match was extended ("extend") or rematched ("rematch"); "chat" closes it.
 */
class ExtendMatchSuccessFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMatchExtendBinding.inflate(inflater, container, false)
        // Any argument other than rematch, including a missing bundle, falls back to the extended
        // image.
        binding.ivMatch.setImageResource(
            if (arguments?.getString(ARG_PARAM1) == "rematch") R.drawable.rematch_success else R.drawable.match_extended
        )
        binding.btnChat.setOnClickListener { popBackStack() }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String = "extend") = ExtendMatchSuccessFragment().apply {
            arguments = Bundle().apply { putString(ARG_PARAM1, param1) }
        }
    }
}
