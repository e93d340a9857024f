/*
 * Runs a five-step feature walkthrough in which one layout group is visible at a time and each
 * step's OK button moves to the next. The button list and the layout list are matched by index, so
 * button i reveals group i+1. showEducation logs a tracking event for the step and toggles
 * visibility. Tapping the fifth button stores a completion flag in SP and pops the whole back
 * stack.
 */
package com.garlabex.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.SP
import com.garlabex.common.UserSP
import com.garlabex.common.util.Tracker
import kotlinx.android.synthetic.main.feature_penetration_fragment.*

class FeaturePenetrationFragment : BaseChatFragment() {
    // Step groups, in the same order as the buttons in educationImageList and as the event names
    // chosen in showEducation.
    private lateinit var educationLayoutList: ArrayList<View>
    private lateinit var educationImageList: ArrayList<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.feature_penetration_fragment, container, false)
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        educationLayoutList =
            arrayListOf(
                group_instant_chat,
                group_instant_voice,
                group_audio_room,
                group_swipe,
                group_feed
            )
        educationImageList =
            arrayListOf(
                btn_ok_instant_chat,
                btn_ok_instant_voice,
                btn_ok_party,
                btn_ok_swipe, btn_ok_feed
            )
        // Each button advances by one step, so tapping btn_ok_party (index 2) shows group_swipe
        // (index 3).
        educationImageList.forEachIndexed { index, view ->
            view.setOnClickListener {
                // With five buttons, only index 4 (btn_ok_feed) ends the walkthrough; every other
                // index shows the next group.
                if (index == educationImageList.size - 1) {
                    //枚举结束
                    SP.saveBoolean(context, UserSP.FEATURE_PENETRATION_DONE, true)
                    popBackAllStack()
                } else {
                    showEducation(index + 1)
                }
            }
        }
        showEducation(0)
    }

    // Any index of 4 or more falls into the else branch and logs the feed event.
    private fun showEducation(showIndex: Int) {
        Tracker.logEvent(
            when (showIndex) {
                0 -> "onboarding_ICEducationView"
                1 -> "onboarding_IVCEducationView"
                2 -> "onboarding_audioRoomView"
                3 -> "onboarding_swipeEducationView"
                else -> "onboarding_feedEducationView"
            }
        )
        // INVISIBLE rather than GONE, so the hidden groups still take up their layout space.
        educationLayoutList.forEachIndexed { i, view ->
            view.visibility =
                if (showIndex == i) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
        }
    }
}
