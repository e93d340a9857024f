/*
 * Shows one of four full-screen education overlays, chosen by an integer passed through
 * newInstance, read into educationType in onCreate and applied in onViewCreated. The swipe, scroll
 * and images overlays close on any tap of the root view. The meet overlay ignores root taps and
 * back presses and closes only through its button, which logs an event, pops the back stack and
 * then runs dismissBlock.
 */
package com.garlabex.amour.swipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garlabex.chat.R
import com.garlabex.common.setVisibility
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

class SwipeEducationFragment : BaseAmourFragment() {

    companion object {
        @JvmStatic
        fun newInstance(params1: Int) =
            SwipeEducationFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAMS_1, params1)
                }
            }

        /**
         * These values double as indexes into the view list in showEducation, so their order must
         * match it: EDUCATION_IMAGES = 2 shows education_images.
         */
        const val EDUCATION_SWIPE = 0
        const val EDUCATION_SCROLL = 1
        const val EDUCATION_IMAGES = 2
        const val EDUCATION_MEET = 3
        const val PARAMS_1 = "PARAMS_1"
    }

    /**
     * Run only by the meet overlay's button, after the back stack is popped.
     */
    var dismissBlock: (() -> Unit)? = null
    /**
     * Stays 0, the swipe overlay, when no arguments are set.
     */
    var educationType = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.swipe_education_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when PARAMS_1 is absent, so a bundle without the key also shows the
            // swipe overlay.
            educationType = it.getInt(PARAMS_1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showEducation(educationType)
        // Root taps are wired for every type but do nothing for the meet overlay.
        requireView().findViewById<LinearLayout>(R.id.view_root).setOnClickListener {
            if (educationType != EDUCATION_MEET) {
                popBackStack()
            }
        }
        if (educationType == EDUCATION_MEET) {
            requireView().findViewById<TextView>(R.id.btn_got_it).setOnClickListener {
                Tracker.logEvent("swipe_featureEdu_dismissed")
                popBackStack()
                dismissBlock?.invoke()
            }
        }
    }

    // Shows only the layout whose position matches the requested education type
    private fun showEducation(label: Int) {
        Xlog.d("showEducation():label = [$label]")
        val views = arrayListOf<ConstraintLayout>(
            requireView().findViewById(R.id.education_swipe),
            requireView().findViewById(R.id.education_scroll),
            requireView().findViewById(R.id.education_images),
            requireView().findViewById(R.id.education_swipe_meet)
        )
        for ((index, item) in views.withIndex()) {
            // A label outside 0..3 matches no index, so every view gets false.
            item.setVisibility(index == label)
        }
    }

    // The meet education can only be dismissed through its button
    override fun onBackPressed(): Boolean {
        if (educationType == EDUCATION_MEET) {
            return true
        }
        return super.onBackPressed()
    }
}
