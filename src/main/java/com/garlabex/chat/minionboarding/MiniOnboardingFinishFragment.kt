/*
 * Shows the closing screen of the mini onboarding and ends the flow when the continue button is
 * tapped. Opening the screen saves a flag in user preferences. The tap clears the back stack,
 * signals completion through chatViewModel and selects tab 0. For remote config variant A, it also
 * adds the feature penetration screen.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import com.garlabex.amour.AmourViewModel
import com.garlabex.chat.FeaturePenetrationFragment
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker

class MiniOnboardingFinishFragment : BaseChatFragment() {

    lateinit var amourViewModel: AmourViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mini_boarding_finish_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        amourViewModel = ViewModelProvider(requireActivity()).get(AmourViewModel::class.java)
        // The view is set here because onCreateView has already returned the inflated layout.
        view!!.findViewById<Button>(R.id.btn_continue).setOnClickListener {
            Tracker.logEvent("I_agree_btn_clicked")
            finishMiniOnboarding()
        }
        // Saved as soon as the screen appears, before any tap, so it marks that this screen was
        // reached rather than that the button was pressed.
        UserSP.saveBoolean(context, "MiniOnboardingFinishFragment", true)
    }

    private fun finishMiniOnboarding() {
        chatActivity?.refreshPartyInviteCode(false)
        // This runs before the feature screen is added below, so that screen is not removed by the
        // clear.
        popBackAllStack()
        // postValue hands the value to the main thread later, so observers see completion after
        // this method returns.
        chatViewModel.miniOnboardingDoneLive.postValue(true)
        chatActivity?.setCurrentTab(0)
        if (WonderlandRemoteConfig.featurePenetration == WonderlandRemoteConfig.variantA) {
            addFragment(R.id.container, FeaturePenetrationFragment(), animation = BaseFragment.ANIMATION_NULL)
        }
    }

    // The back press is always consumed on this screen
    override fun onBackPressed(): Boolean {
        return true
    }

}
