/*
 * Reuses the avatar maker as an onboarding step. On Next, it stores the generated avatar config in
 * the shared onboarding profile, along with the path of a PNG of the circular preview. It then
 * shows a check dialog if the avatar is still the default, or otherwise adds the interests step.
 */
package com.garlabex.chat.minionboarding

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.avatar.AvatarMakerFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.util.ImageUtils

class MiniOnboardingAvatarFragment() : AvatarMakerFragment() {
    companion object {
        @JvmStatic
        fun newInstance(params1: String?): MiniOnboardingAvatarFragment {
            val args = Bundle()
            args.putString("PARAMS_1", params1)
            val fragment = MiniOnboardingAvatarFragment()
            fragment.arguments = args
            return fragment
        }
    }

	private lateinit var viewModel: MiniOnboardingViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
		// The view model is scoped to the activity, so the profile written here is the instance
		// other fragments of that activity share.
		viewModel = ViewModelProvider(requireActivity()).get(MiniOnboardingViewModel::class.java)
    }

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		requireView().findViewById<TextView>(R.id.text_title).text = getString(R.string.Customize_your_avatar)
		requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
			R.drawable.ic_back,
			null, null, null, getString(R.string.Next),
			{
				//save avatar config
				viewModel.onboardingUserProfile?.avatarConfig = generateAvatarConfig()

				//save avatar file to local
				var skinColor = avatarSections[0].selected.image?.colorValue ?: "#FFFFFF"
				// Color.parseColor throws IllegalArgumentException for a string it cannot parse. A
				// missing image or colour falls back to white.
				val color = Color.parseColor(skinColor)

				// The current time in the file name gives each save a distinct file.
				val path = ImageUtils.saveCircleViewToFile(requireView().findViewById(R.id.avatar_preview), "lmk_avatar_${System.currentTimeMillis()}.png", color)
				viewModel.onboardingUserProfile?.avatarUrl = path

				if (isDefaultAvatar()) {
					// A null path is passed to the dialog as an empty string.
					AvatarCheckDialog.newInstance(path ?: "").show(parentFragmentManager, null)
				} else {
					this.addFragment(
						R.id.container,
						MiniOnboardingInterestsFragment(),
						true,
						false
					)
				}
			}, true)
	}
}
