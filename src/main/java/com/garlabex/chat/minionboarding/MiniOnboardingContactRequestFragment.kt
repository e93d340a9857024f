package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.databinding.MiniBoardingContactRequestFragmentBinding

/**
 * Mini onboarding: explains the contacts permission. Continue asks for it (the upload result
 * arrives in onContactUploadFinished); skip goes on as a failed upload. Both lead to the
 * recommended users, as MiniOnboardingContactSkipFragment does.
 */
class MiniOnboardingContactRequestFragment : BaseChatFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MiniBoardingContactRequestFragmentBinding.inflate(inflater, container, false)
        binding.btnContinue.setOnClickListener { requestContactsPermission("onboardingContactRequest", false, false) }
        binding.tvSkip.setOnClickListener { onContactUploadFinished(false) }
        return binding.root
    }

    override fun onContactUploadFinished(isSuccess: Boolean) {
        (parentFragmentManager.fragments.lastOrNull { it is MiniOnboardingContactSkipFragment } as? MiniOnboardingContactSkipFragment)
            ?.onContactUploadFinished(isSuccess)
    }
}
