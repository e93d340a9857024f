/*
 * Dismiss action for the swipe education screen. It records the education as done, then for male
 * profiles opens the gender filter dialog, whose callback re-checks onboarding status; for every
 * other profile it re-checks the status directly.
 */
package com.garlabex.amour

import com.garlabex.amour.swipe.SwipeEducationFragment
import com.garlabex.amour.swipe.SwipeFilterGenderDialogFragment
import com.garlabex.common.UserSP
import com.garlabex.common.db.chat.UserProfile

internal class SwipeMeetEducationAction(private val educationFragment: SwipeEducationFragment, private val myUserProfile: UserProfile, private val amourFragment: AmourFragment) : () -> Unit {
    override fun invoke() {
        // Saved first, so the status check that follows sees the education as done and stops
        // showing it.
        UserSP.saveBoolean(educationFragment.context, UserSP.SWIPE_MEET_EDUCATION_DONE, true)
        if (myUserProfile.gender == "male") {
            // show filter
            SwipeFilterGenderDialogFragment.newInstance().apply {
                filterCallback = SwipeFilterCallback(amourFragment, myUserProfile)

            }.show(educationFragment.parentFragmentManager, null)
        } else {
            amourFragment.updateMiniOnboardingStatus(myUserProfile)
        }
    }
}
