/*
 * Collects a first name and a birthdate, enables the action bar's Next button only when the name
 * is non-empty and the age is in 9..99, and then asks the server for matching accounts. Input is
 * written straight into an AccountRecoveryViewModel obtained from the activity, so its values
 * outlive this fragment. On a successful reply the found users are stored in that model and the
 * flow moves to RecoveryUserListFragment, while an empty list logs an event and opens
 * RecoveryUser404Dialog. Listeners are attached in onActivityCreated, and the text watcher is kept
 * in a field so onDestroyView can detach it.
 */
package com.garlabex.onboarding.recovery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.common.heightPixels
import com.garlabex.common.db.chat.Birthday
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.widget.BirthdateCodeLayout
import com.garlabex.common.ui.widget.BirthdateUpdateListener
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.onboarding.R
import com.garlabex.onboarding.remote.request.RecoveryUserRequest

class AccountRecoveryFragment : BaseFragment() {

    private lateinit var viewModel: AccountRecoveryViewModel
    /**
     * Held so the same instance can be removed in onDestroyView.
     */
    var textWatcher: TextWatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_recovery, container, false)
    }

    override fun onKeyboardInVisible() {
        super.onKeyboardInVisible()
        requireView().findViewById<LinearLayout>(R.id.layout_content).translationY = 0f
    }

    // Shifts the content up by the part that the keyboard would cover.
    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        if (context != null) {
            // This is the distance from the content's top to the bottom of the screen, and minus
            // the content height it gives the free space under the content. For example, a screen
            // of 2000 with y 1200 and height 600 leaves 200 free, so an 800-pixel keyboard moves
            // the content up by 600.
            val top = requireContext().heightPixels().toFloat() - requireView().findViewById<LinearLayout>(R.id.layout_content).y
            val keyboardOverlap = top - requireView().findViewById<LinearLayout>(R.id.layout_content).height
            if (keyboardHeight - keyboardOverlap > 0) {
                requireView().findViewById<LinearLayout>(R.id.layout_content).translationY = -(keyboardHeight - keyboardOverlap)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the other recovery fragments in it see the same name,
        // birthday and results.
        viewModel = ViewModelProvider(requireActivity()).get(AccountRecoveryViewModel::class.java)

        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
            R.drawable.ic_x, null, getString(R.string.Account_recovery), null, getString(
                R.string.Next), { onNext() }, false)

        textWatcher = object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                viewModel.firstName = s?.toString()
                updateNextEnable()
            }

        }
        requireView().findViewById<EditText>(R.id.et_first_name).addTextChangedListener(textWatcher)

        requireView().findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout).setBirthdateUpdateListener(object : BirthdateUpdateListener {
            override fun onBirthdateUpdate(inputLength: Int, birthday: Birthday?) {
                viewModel.birthday = birthday
                updateNextEnable()
                // The error shows once at least 8 characters are entered and the age is outside
                // 9..99. A null birthday gives a null age, which is also outside the range, so it
                // shows the error too.
                if (inputLength >= 8 && birthday?.age !in 9..99) {
                    requireView().findViewById<TextView>(R.id.tv_birthday_error).visibility = View.VISIBLE
                    requireView().findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout).setEditTextErrorState(true)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_birthday_error).visibility = View.GONE
                    requireView().findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout).setEditTextErrorState(false)
                }
            }
        })

        updateNextEnable()
    }

    private fun updateNextEnable() {
        // A missing birthday counts as age 0, which keeps Next disabled.
        val age = viewModel.birthday?.age ?: 0
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).getRightButton().isEnabled = viewModel.firstName.isNullOrEmpty().not() && age in 9..99
    }

    override fun onDestroyView() {
        requireView().findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout).onDestroyView()
        requireView().findViewById<EditText>(R.id.et_first_name)?.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    private fun onNext() {
        // Only null is rejected here, because an empty name cannot reach this point while the
        // button stays disabled.
        if (viewModel.firstName == null || viewModel.birthday == null) return

        showLoading()

        // The reply is observed with the view lifecycle, so it stops being delivered once this
        // view is destroyed.
        viewModel.queryRecoveryUser(
            RecoveryUserRequest(
                viewModel.firstName!!,
                viewModel.birthday!!
            )
        ).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess()) {
                viewModel.recoveryUserList = it.data?.users

                // A null list and an empty one are treated alike, and the event carries the
                // entered name, the birthday and the Android ID.
                if (viewModel.recoveryUserList.isNullOrEmpty()) {
                    Tracker.logEvent("recover_notFindAccount", Bundle().apply {
                        putString("name", viewModel.firstName)
                        putString("birthday", viewModel.birthday.toString())
                        putString("deviceID", AppUtil.getAndroidId())
                    })
                    RecoveryUser404Dialog.newInstance().show(parentFragmentManager, null)
                } else {
                    replaceFragment(R.id.container, RecoveryUserListFragment())
                }
            } else {
                showToast()
            }
        }
    }

}
