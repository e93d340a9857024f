/*
 * Variant of the adult chat activity. On a fresh start it forces mini onboarding until the user
 * info is uploaded, and it checks the quiz dynamic link only once mini onboarding is finished.
 */
package com.garlabex.chat

import android.os.Bundle
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.common.ui.BaseFragment

class MBAdultChatActivity: AdultChatActivity() {

    override fun onWonderLandRemoteConfigFetched(isFirstTime: Boolean) {
        if (viewModel.isMiniOnBoardingFinish) {
            checkQuizDynamicLink()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null && !viewModel.isMiniOnboardingUserInfoUploaded) {
            addFragment(R.id.container, MiniOnboardingFragment.newInstance(isForce = true), BaseFragment.ANIMATION_BOTTOM_TO_TOP)
        }
    }


}
