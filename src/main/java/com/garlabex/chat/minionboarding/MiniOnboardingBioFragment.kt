/*
 * Shows the mini onboarding bio step, using the onboarding profile held in the activity's
 * MiniOnboardingViewModel. The name and avatar are shown, the age fields are hidden, and any
 * earlier bio is filled in. Next writes the trimmed text back into that profile before the preview
 * screen is added.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.databinding.MiniBoardingBioFragmentBinding
import com.garlabex.common.setAvatarUrl

/**
 * Mini onboarding step after the interests: the user writes an optional bio, kept in the
 * onboarding profile, then the preview screen sends the whole profile.
 */
class MiniOnboardingBioFragment : BaseChatFragment() {
    private var binding: MiniBoardingBioFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MiniBoardingBioFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity()).get(MiniOnboardingViewModel::class.java)
        // The binding is null after onDestroyView, so a late call returns without touching views.
        val b = binding ?: return
        val profile = viewModel.onboardingUserProfile
        b.tvName.text = profile?.firstName
        b.ivHeader.setAvatarUrl(profile?.avatarUrl)
        // This layout also holds the age input, which is not used in this step.
        b.tvAge.visibility = View.GONE
        b.etAge.visibility = View.GONE
        b.tvAgeError.visibility = View.GONE
        profile?.profileMessage?.let { b.etAboutMe.setText(it) }
        b.commonActionbar.init(R.drawable.ic_back, { popBackStack() }, null, null, getString(R.string.Next), {
            // The text is trimmed, so a blank bio is stored as an empty string; if the profile is
            // null, nothing is saved and the preview still opens.
            viewModel.onboardingUserProfile?.profileMessage = b.etAboutMe.text.toString().trim()
            addFragment(R.id.container, MiniOnboardingPreviewFragment())
        }, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not keep the destroyed views.
        binding = null
    }
}
