/*
 * Edits the job and company fields of the profile and saves both in one request. The form is
 * prefilled from chatViewModel.me, but the save goes through a fragment-scoped
 * UserProfileViewModel. The action bar's Done button triggers updateMoreInfo, which pops back on
 * success and shows the response message as a toast on failure.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.remote.UpdateProfileRequest
import com.garlabex.common.ui.CommonActionBar

class EditJobFragment : BaseChatFragment() {

    private lateinit var viewModel: UserProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_edit_job, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
            rightText = getString(R.string.Done),
            onRightClickListener = {
                updateMoreInfo()
            }
        )

        // Done stays enabled, so unchanged or empty fields can still be submitted.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled =
            true

        val me = chatViewModel.me
        // When me is not loaded, both fields keep their inflated contents.
        me?.let {
            requireView().findViewById<EditText>(R.id.et_job).setText(me.job)
            requireView().findViewById<EditText>(R.id.et_company).setText(me.company)
        }

    }

    private fun updateMoreInfo() {
        showLoading()
        // Values are trimmed, so a field holding only spaces is sent as an empty string.
        val job = requireView().findViewById<EditText>(R.id.et_job).text.toString().trim()
        val company = requireView().findViewById<EditText>(R.id.et_company).text.toString().trim()

        viewModel.updateUserProfile(UpdateProfileRequest(job = job, company = company))
            .observe(viewLifecycleOwner) {
                // Loading is hidden before the result is checked, so it closes on both outcomes.
                hideLoading()
                if (it.isSuccess()) {
                    popBackStack()
                } else {
                    showToast(it.message)
                }
            }
    }
}
