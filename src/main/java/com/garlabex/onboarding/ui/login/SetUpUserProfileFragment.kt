/*
 * Screen where a new user enters a first name to finish profile setup. It shares
 * OnBoardingViewModel with its activity and validates the name as it is typed. On Continue it
 * sends the name through updateUserProfile and observes the result on the view lifecycle. On
 * success it hands the returned profile to OnBoardingActivity.checkInvitationCode; on failure it
 * hides loading and shows the message. Listeners are bound in onActivityCreated, and the text
 * watcher is removed in onDestroyView.
 */
package com.garlabex.onboarding.ui.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.garlabex.common.getDp
import com.garlabex.common.setVisibility
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.repository.MyResponseObserver
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.OnBoardingActivity
import com.garlabex.onboarding.R

class SetUpUserProfileFragment : BaseFragment() {

    lateinit var viewModel: OnBoardingViewModel
    /**
     * Kept as a field so onDestroyView can detach the same watcher instance that was attached.
     */
    lateinit var textWatcher: TextWatcher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.setup_profile_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keyed on the activity, so this fragment gets the same OnBoardingViewModel instance as
        // the other fragments of that activity.
        viewModel = ViewModelProvider(requireActivity()).get(OnBoardingViewModel::class.java)
        requireView().findViewById<Button>(R.id.btn_continue).setOnClickListener {
            // The name is trimmed before the empty check, but the watcher counts raw characters.
            // Input of only spaces therefore enables the button and then shows the toast here
            // instead of being sent.
            val firstName = requireView().findViewById<EditText>(R.id.et_first_name).text.toString()
                .trim()
            if (firstName.isEmpty()) {
                showToast(getString(R.string.Please_write_your_name))
                return@setOnClickListener
            }
            updateUserInfo(firstName)
        }
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // For example, 30 characters keep the button enabled, while 31 disable it and show the
            // error view; the clear icon appears for any non-empty text.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Names longer than 30 characters are rejected
                    requireView().findViewById<Button>(R.id.btn_continue).isEnabled =
                        it.isNotEmpty() && it.length <= 30
                    requireView().findViewById<View>(R.id.iv_clear_et)
                        .setVisibility(it.isNotEmpty())
                    requireView().findViewById<View>(R.id.tv_error_code)
                        .setVisibility(it.length > 30)
                }
            }
        }
        // Clearing the text fires afterTextChanged with an empty Editable, which disables the
        // button and hides the clear icon.
        requireView().findViewById<ImageView>(R.id.iv_clear_et).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_first_name).setText("")
        }
        requireView().findViewById<EditText>(R.id.et_first_name).addTextChangedListener(textWatcher)
        showKeyboard(requireView().findViewById(R.id.et_first_name))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Access to view is null-checked here.
        view?.findViewById<EditText>(R.id.et_first_name)?.removeTextChangedListener(textWatcher)
    }

    private fun updateUserInfo(firstName: String) {
        // Loading stays visible on success, because only the failure branch hides it.
        showLoading()
        viewModel.updateUserProfile(firstName)
            .observe(viewLifecycleOwner, object : MyResponseObserver<MyResponse<UserProfile>>(requireActivity()) {
                override fun onResponse(it: MyResponse<UserProfile>) {
                    if (it.isSuccess) {
                        activity?.let { activity ->
                            (activity as OnBoardingActivity).checkInvitationCode(UserInfoResponse(id = it.data?.id ?: "",
                                phone = it.data?.phone, user = it.data, accountCreated = true))
                        }
                    } else {
                        hideLoading()
                        showToast(it.message)
                    }
                }
            })

    }

    companion object {
        fun newInstance() = SetUpUserProfileFragment()
    }

    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        Xlog.d("onKeyboardVisible():keyboardHeight = [" + keyboardHeight + "]")
        requireView().findViewById<Button>(R.id.btn_continue).apply {
            // Keep the button above the keyboard
            (layoutParams as ConstraintLayout.LayoutParams?)?.apply {
                // The bottom margin becomes the keyboard height plus getDp(24), and the other
                // margins are kept. Assigning layoutParams back applies the change.
                setMargins(leftMargin,
                    topMargin,
                    rightMargin,
                    keyboardHeight + getDp(24).toInt())
                layoutParams = this
            }
        }
    }

    /**
     * Returns true for every back press on this screen, regardless of state.
     */
    override fun onBackPressed() = true
}
