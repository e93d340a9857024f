/*
 * Lets the user choose which gender to see (everyone, male or female) during swipe onboarding. The
 * choice is kept in onboardingUserProfile on the activity-scoped MiniOnboardingViewModel.
 * initGenderSelector runs in onActivityCreated: it creates the profile if it is missing and
 * defaults the target to everyone, so the value that Next sends is already set. Next shows
 * loading, sends the choice through amourViewModel.updateUserSettings, and on success pushes the
 * album fragment set up for swipe onboarding; on failure it shows the returned message.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import com.garlabex.amour.swipe.BaseAmourFragment
import com.garlabex.amour.swipe.SwipeConfig
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.common.db.chat.UserProfile

import kotlinx.android.synthetic.main.mini_boarding_target_gender_fragment.*

class MiniOnboardingTargetGenderFragment : BaseAmourFragment() {
    private lateinit var viewModel: MiniOnboardingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.mini_boarding_target_gender_fragment, container, false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(activity!!).get(MiniOnboardingViewModel::class.java)

        common_actionbar.init(
            null,
            null,
            null,
            null,
            getString(R.string.Next),
            {
                // Loading stays visible until the LiveData emits, and hideLoading runs for both
                // outcomes.
                showLoading()
                amourViewModel
                    .updateUserSettings(UserSetting(targetGender = viewModel.onboardingUserProfile?.targetGender))

                    .observe(viewLifecycleOwner, {
                    hideLoading()
                    if (it.isSuccess)
                        addFragment(
                            R.id.container, MiniOnboardingAlbumFragment.newInstance(
                                AlbumConfig(
                                    isUploadFromSwipe = true,
                                    leftIcon = R.drawable.ic_back,
                                    source = AlbumConfig.Companion.SOURCE_SWIPE_ONBOARDING
                                )
                            )
                        )
                    else showToast(it.message)
                })
            },
            true
        )

        initGenderSelector()
    }

    override fun onBackPressed(): Boolean {
        // Back clears the whole back stack instead of returning one step, and returning true marks
        // it as handled.
        popBackAllStack()
        return true
    }

    private fun initGenderSelector() {
        viewModel.apply {
            if (onboardingUserProfile == null)
                onboardingUserProfile = UserProfile()
            // isNullOrEmpty covers both null and an empty string, so a new profile starts as
            // everyone.
            if (onboardingUserProfile?.targetGender.isNullOrEmpty())
                onboardingUserProfile?.targetGender = com.garlabex.amour.swipe.SwipeConfig.GENDER_EVERY_ONE


        listOf(tv_everyone, tv_male, tv_female)
            .forEach { textView ->
                textView.setOnClickListener {
                    // Clearing all three first keeps exactly one option highlighted, and the
                    // tapped view is marked afterwards.
                    listOf(tv_everyone, tv_male, tv_female)
                        .forEach { it.isSelected = false }

                    // The choice follows the view id; for example, tapping tv_female stores
                    // GENDER_FEMALE.
                    when (it.id) {
                        R.id.tv_everyone -> onboardingUserProfile?.targetGender =
                            com.garlabex.amour.swipe.SwipeConfig.GENDER_EVERY_ONE
                        R.id.tv_female -> onboardingUserProfile?.targetGender =
                            com.garlabex.amour.swipe.SwipeConfig.GENDER_FEMALE
                        R.id.tv_male -> onboardingUserProfile?.targetGender =
                            com.garlabex.amour.swipe.SwipeConfig.GENDER_MALE
                    }

                    it?.isSelected = true
                }
            }

            // Restores the highlight from the stored value. A value that matches none of the three
            // leaves nothing selected.
            when (onboardingUserProfile?.targetGender) {
                SwipeConfig.GENDER_EVERY_ONE -> tv_everyone?.isSelected = true
                SwipeConfig.GENDER_FEMALE -> tv_female?.isSelected = true
                SwipeConfig.GENDER_MALE -> tv_male?.isSelected = true
            }
        }
    }
}
