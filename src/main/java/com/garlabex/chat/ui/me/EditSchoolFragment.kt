/*
 * Lets the user edit their school. The field is prefilled from chatViewModel.me once the activity
 * is created. The action bar's Done button trims the text and sends it as the only field of an
 * UpdateProfileRequest through UserProfileViewModel. The result is observed on the view lifecycle.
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

class EditSchoolFragment : BaseChatFragment() {
    private lateinit var viewModel: UserProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the view model lives as long as the fragment rather than the
        // activity.
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_edit_school, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
            null,
            null,
            null,
            null,
            getString(R.string.Done),
            {
                updateMoreInfo()
            })
        // Done is enabled immediately, even while the field is empty, so an empty school can be
        // submitted.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled =
            true

        val me = chatViewModel.me
        // With no loaded profile the field is left as the layout inflates it.
        if (me != null) {
            requireView().findViewById<EditText>(R.id.et_school).setText(me.school)
        }
    }

    private fun updateMoreInfo() {
        showLoading()
        // Whitespace-only input becomes an empty string after trim and is sent as such.
        val school =
            requireView().findViewById<EditText>(R.id.et_school).text.toString().trim()


        viewModel.updateUserProfile(
            UpdateProfileRequest(
                school = school
            )
        )
            .observe(viewLifecycleOwner) {
                if (!it.isSuccess) {
                    showToast(it.message)
                }
                hideLoading()
                if (it.isSuccess) {
                    popBackStack()
                }
            }

        // The screen closes once the request succeeds. On failure the observer shows a toast and
        // the screen stays open; the loading indicator is hidden either way.
    }
}
