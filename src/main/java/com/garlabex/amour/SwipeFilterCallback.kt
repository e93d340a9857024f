/*
 * Function object that ignores the UserSetting it receives and re-runs the fragment's
 * mini-onboarding status check for the stored profile.
 */
package com.garlabex.amour

import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.common.db.chat.UserProfile

internal class SwipeFilterCallback(private val amourFragment: AmourFragment, private val myUserProfile: UserProfile) : (UserSetting) -> Unit {
    override fun invoke(userSetting: UserSetting) {
        amourFragment.updateMiniOnboardingStatus(myUserProfile)
    }
}
