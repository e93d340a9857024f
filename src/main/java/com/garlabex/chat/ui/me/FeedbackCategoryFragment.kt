/*
 * Shows the feedback category menu. Each of five rows opens a FeedbackContentFragment in
 * R.id.container through addFragment. Each row passes a fixed category code and the label shown as
 * that screen's heading. The fragment's own two strings follow the usual newInstance pattern: they
 * are written to the arguments bundle and read back in onCreate.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment

/**
 * Bundle keys shared by newInstance and onCreate; the values only round-trip if both sides use the
 * same key.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [FeedbackCategoryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FeedbackCategoryFragment : BaseChatFragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, as when the fragment is constructed directly rather than through
        // newInstance, both fields stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feedback_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first argument becomes the request's category code and the second the heading shown
        // in tv_label. For example, tapping this row submits feedback under C100 with the heading
        // Report a Bug.
        requireView().findViewById<RelativeLayout>(R.id.item_bug).setOnClickListener {
            addFragment(
                R.id.container,
                FeedbackContentFragment.newInstance(
                    "C100",
                    "Report a Bug"
                )
            )
        }
        requireView().findViewById<RelativeLayout>(R.id.item_suggest).setOnClickListener {
            addFragment(
                R.id.container,
                FeedbackContentFragment.newInstance(
                    "C101",
                    "Suggest an Idea"
                )
            )
        }
        requireView().findViewById<RelativeLayout>(R.id.item_safety).setOnClickListener {
            addFragment(
                R.id.container,
                FeedbackContentFragment.newInstance(
                    "C102",
                    "Report a Safety Concern"
                )
            )
        }
        requireView().findViewById<RelativeLayout>(R.id.item_billing).setOnClickListener {
            addFragment(
                R.id.container,
                FeedbackContentFragment.newInstance(
                    "C103",
                    "Help with Billing"
                )
            )
        }
        // All five rows follow the same pattern; only the code and label differ.
        requireView().findViewById<RelativeLayout>(R.id.item_another).setOnClickListener {
            addFragment(
                R.id.container,
                FeedbackContentFragment.newInstance(
                    "C104",
                    "Another Question"
                )
            )
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FeedbackCategoryFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FeedbackCategoryFragment().apply {
                // Values stored in the arguments bundle rather than in constructor fields are
                // restored by the system when it re-creates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
