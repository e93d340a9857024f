/*
 * Confirmation screen shown after joining a college. It hides the action bar's left view and
 * returns true from onBackPressed. Its single button calls popBackAllStack, and its label changes
 * to "Done" when isEditMode is passed as true.
 */
package com.garlabex.school.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.garlabex.chat.R
import com.garlabex.common.ui.CommonActionBar

class CollegeJoinSuccessFragment : BaseSchoolFragment() {
    /**
     * Stays false when no arguments are supplied.
     */
    var isEditMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isEditMode = it.getBoolean("PARAMS_1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_college_join_success, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).getLeftView().visibility =
            View.GONE
        if (isEditMode) {
            requireView().findViewById<TextView>(R.id.btn_join).text = "Done"
        }
        requireView().findViewById<TextView>(R.id.btn_join).setOnClickListener {
            popBackAllStack()
        }
    }

    /**
     * Returns true for every back press.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(params1: Boolean) =
            CollegeJoinSuccessFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("PARAMS_1", params1)
                }
            }
    }
}
