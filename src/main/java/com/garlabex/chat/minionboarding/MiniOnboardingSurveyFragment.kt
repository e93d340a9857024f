/*
 * Runs a two-question onboarding survey: one list asks why the user wants the app and the other
 * asks where they heard of it. Each list is a SurveyListAdapter bound to the activity-scoped
 * MiniOnboardingViewModel, whose surveyReason and surveyFrom fields hold the answers. Any item
 * event from either list rechecks both fields, and Next is enabled only when both are set. Next
 * pushes MiniOnboardingFragment and then logs a "signup_reason" event with a short reason code and
 * the raw source answer.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.garlabex.chat.R
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker

import kotlinx.android.synthetic.main.fragment_minionboarding_survey.*

class MiniOnboardingSurveyFragment : BaseFragment() {
    private lateinit var viewModel: MiniOnboardingViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_minionboarding_survey, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the activity, so the adapters, this fragment and the other
        // onboarding screens share one instance.
        viewModel = ViewModelProvider(activity!!).get(MiniOnboardingViewModel::class.java)

        common_actionbar.init(
            null,
            null,
            null,
            null,
            getString(R.string.Next),
            { onNext() }
        )
        // Hiding the left view leaves Next as the only action bar control, and back is swallowed
        // below.
        common_actionbar.leftView.visibility = View.GONE

        recycle_view.layoutManager = LinearLayoutManager(context)
        // The reason options are shuffled each time the view is built, so their order differs
        // between visits.
        recycle_view.adapter = SurveyListAdapter(
            viewModel, listOf(
                "Do anonymous Q&A", "Use Audio Rooms", "Use Instant Chat", "Swipe for friends"
            ).shuffled(),
            itemViewListener = object : ItemViewClickListener() {
                override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                    updateNextEnable()
                }
            },
            "Reason"
        )

        recycle_view2.layoutManager = LinearLayoutManager(context)
        // "Other" is appended after shuffling, so it always stays last.
        recycle_view2.adapter = SurveyListAdapter(
            viewModel, listOf(
                "Friend", "Browsing App Store", "TikTok", "Advertisement"
            ).shuffled() + listOf("Other"),
            itemViewListener = object : ItemViewClickListener() {
                override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                    updateNextEnable()
                }
            },
            "From"
        )

        // Sets the starting state: with a fresh view model both answers are null, so Next starts
        // disabled.
        updateNextEnable()
    }

    private fun updateNextEnable() {
        common_actionbar.rightButton.isEnabled =
            viewModel.surveyReason != null && viewModel.surveyFrom != null
    }

    private fun onNext() {
        addFragment(R.id.container, MiniOnboardingFragment.newInstance(isForce = true))
        // Maps the shown label to a short code, for example "Use Audio Rooms" becomes "AudioRoom".
        // Any other value, including null, is logged as null, while the source is logged as its
        // label.
        val reason = when (viewModel.surveyReason) {
            "Do anonymous Q&A" -> "QA"
            "Use Audio Rooms" -> "AudioRoom"
            "Use Instant Chat" -> "InstantChat"
            "Swipe for friends" -> "Swipe"
            else -> null
        }
        val from = viewModel.surveyFrom
        Tracker.trackEventActivities(
            "signup_reason",
            null, Bundle().apply {
                putString("reason", reason)
                putString("from", from)
            })
    }

    // Returning true consumes back, so the user cannot leave the survey that way.
    override fun onBackPressed(): Boolean {
        return true
    }
}
