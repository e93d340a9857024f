/*
 * Screen for editing the user's school, job and company. The fields are pre-filled from
 * chatViewModel.me, and the action bar's Done button sends all three as entered in one
 * UpdateProfileRequest. The request goes through a UserProfileViewModel scoped to this fragment.
 * Its LiveData result drives the loading indicator, an error toast and, on success, leaving the
 * screen.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.remote.UpdateProfileRequest
import com.garlabex.common.ui.CommonActionBar

class EditMoreInfoFragment : BaseChatFragment() {

    private lateinit var viewModel: UserProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate with this fragment as owner, so it exists before the Done listener
        // set in onActivityCreated can call updateMoreInfo.
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.mini_boarding_more_info_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
            rightText = "Done",
            onRightClickListener = View.OnClickListener {
                updateMoreInfo()
            })

        // Enabled unconditionally, so Done can be pressed even when all three fields are empty.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled =
            true

        chatViewModel.me?.let { user ->
            requireView().findViewById<EditText>(R.id.et_school).setText(user.school)
            requireView().findViewById<EditText>(R.id.et_job).setText(user.job)
            requireView().findViewById<EditText>(R.id.et_company).setText(user.company)
        }

    }

    private fun updateMoreInfo() {
        showLoading()
        val job = requireView().findViewById<EditText>(R.id.et_job).text.toString()
        val school = requireView().findViewById<EditText>(R.id.et_school).text.toString()
        val company = requireView().findViewById<EditText>(R.id.et_company).text.toString()
        // Empty fields are sent as empty strings, not omitted.
        val profileRequest = UpdateProfileRequest(
            job = job,
            school = school,
            company = company
        )
        // Observed on viewLifecycleOwner, so the observer is dropped when this fragment's view is
        // destroyed.
        viewModel.updateUserProfile(profileRequest).observe(viewLifecycleOwner, Observer {
            // Loading is hidden on both outcomes. On failure the response message is toasted and
            // the screen stays open.
            if (!it.isSuccess) {
                showToast(it.message)
            }
            hideLoading()
            if (it.isSuccess) {
                // Popped twice on success, so one back-stack entry beyond this screen is also
                // removed.
                popBackStack()
                popBackStack()
            }
        })
    }

}
