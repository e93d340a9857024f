/*
 * Runs a four-step education walkthrough over the chat screen. Tapping a step's image logs a view
 * event and shows the next layout. Tapping the last image stores QA_ENTER_EDUCATION_DONE, pops the
 * back stack and asks the activity to check the quiz dynamic link. Back presses are swallowed, so
 * that final tap is the only way out.
 */
package com.garlabex.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.UserSP
import com.garlabex.common.ui.DisplayCutoutConstraintLayout
import com.garlabex.common.util.Tracker

class QAEnterEducationFragment: BaseChatFragment() {

    private lateinit var educationLayoutList: ArrayList<View>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.qa_enter_education_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Layouts and images are paired by position: an image's index picks the next layout, so
        // both lists must keep the same order and size.
        educationLayoutList = arrayListOf(
            requireView().findViewById<DisplayCutoutConstraintLayout>(R.id.layout_qa_education_1),
            requireView().findViewById<DisplayCutoutConstraintLayout>(R.id.layout_qa_education_2),
            requireView().findViewById<DisplayCutoutConstraintLayout>(R.id.layout_qa_education_3),
            requireView().findViewById<DisplayCutoutConstraintLayout>(R.id.layout_qa_education_4)
        )
        educationImageList = arrayListOf(
            requireView().findViewById<ImageView>(R.id.iv_qa_enter_step_1),
            requireView().findViewById<ImageView>(R.id.iv_qa_enter_step_2),
            requireView().findViewById<ImageView>(R.id.iv_qa_enter_step_3),
            requireView().findViewById<ImageView>(R.id.iv_qa_enter_step_4)
        )
        educationImageList.forEachIndexed { index, view ->
            view.setOnClickListener {
                // Only the image at the last index finishes the walkthrough. With four images,
                // index 3 completes it, and indices 0 to 2 show index + 1.
                if (index == educationImageList.size - 1) {
                    // With this flag saved, QAAdultChatActivity no longer adds the walkthrough on
                    // later fresh starts, and its remote-config callback goes on to check the quiz
                    // link.
                    UserSP.saveBoolean(context, UserSP.QA_ENTER_EDUCATION_DONE, true)
                    popBackAllStack()
                    chatActivity?.checkQuizDynamicLink()
                } else {
                    showEducation(index + 1)
                }
            }
        }
        showEducation(0)
    }

    override fun onBackPressed(): Boolean {
        return true // 屏蔽返回事件
    }


    private lateinit var educationImageList: ArrayList<View>

    fun showEducation(showIndex: Int) {
        // Each index maps to its own event name. Any index outside 0 to 3 logs the first step's
        // event.
        val event = when (showIndex) {
            0 -> "onboarding_friendsEducationView"
            1 -> "onboarding_qaEducationView"
            2 -> "onboarding_swipeEducationView"
            3 -> "onboarding_feedEducationView"
            else -> "onboarding_friendsEducationView"
        }
        Tracker.logEvent(event)
        // At most one layout is visible: the one at showIndex, with all others GONE. An index
        // outside 0 to 3 hides all four.
        educationLayoutList.forEachIndexed { index, view ->
            view.visibility = if (showIndex == index) View.VISIBLE else View.GONE
        }
    }
}
