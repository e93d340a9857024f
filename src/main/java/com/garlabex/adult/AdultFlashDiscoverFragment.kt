/*
 * Supplies its own discover layout and reports the Flash screen's opening to the hosting
 * ChatActivity on each resume. It also shows or hides a start mask on every profile update the
 * base class delivers.
 */
package com.garlabex.adult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment

open class AdultFlashDiscoverFragment : FlashDiscoverFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.adult_flash_discover_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        (activity as? ChatActivity)?.trackFragmentFirstOpen("FlashFragment")
    }

    override fun onUserProfileUpdate(userProfile: UserProfile) {
        super.onUserProfileUpdate(userProfile)
        // The null-safe apply skips the toggle when the layout has no masking_get_start view.
        requireView().findViewById<RelativeLayout>(R.id.masking_get_start)?.apply {
            // Visible only for a Q&A-entry user who has not finished mini onboarding. For example,
            // isQAEnter true with isMiniOnBoardingFinish false shows the mask, and any other pair
            // hides it.
            this.isVisible = (!userProfile.isMiniOnBoardingFinish && userProfile.isQAEnter)
        }

    }


}
