/*
 * Runs the SMS code step of phone onboarding: a four-digit code entry, a resend link with a
 * 60-second countdown, and submission through the activity-scoped OnBoardingViewModel. When the
 * view model's isBindPhone is set, the code updates the phone number; otherwise it signs the user
 * in and then loads the profile. That profile decides whether OnBoardingActivity checks an
 * invitation code or profile setup opens. The countdown is measured from
 * viewModel.requestVerificationCodeTime, so a view rebuilt within the window carries on where it
 * left off. Results reach the host through the optional phoneCheckCallback.
 */
package com.garlabex.onboarding.ui.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.getDp
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.OnBoardingActivity
import com.garlabex.onboarding.R
import com.garlabex.onboarding.punishment.PunishmentBandedFragment
import com.garlabex.onboarding.remote.request.Phone

/**
 * Screen that takes the SMS code; it is created through newInstance so the request source arrives
 * in its arguments.
 */
class VerificationFragment : BaseFragment() {

    companion object {
        /**
         * Arguments key under which newInstance stores the request source and onCreate reads it
         * back.
         */
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(
            source: String
        ): VerificationFragment {
            val fragment = VerificationFragment()
            val bundle = Bundle()
            bundle.putString(PARAMS_1, source)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var countDownTimer: CountDownTimer? = null

    /**
     * Compared against "otherSignup" to choose between the skip link and the report link, and sent
     * with tracking events; it stays "other" when the fragment has no arguments.
     */
    var requestSource: String = "other"
    /**
     * Set by the host after creation; while it is null, the skip and success outcomes are not
     * reported anywhere.
     */
    var phoneCheckCallback: CheckCallback? = null

    private lateinit var viewModel: OnBoardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Arguments are expected to come from newInstance; a bundle without this key yields
            // null, and the assertion throws.
            requestSource = it.getString(PARAMS_1)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.verification_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown with the view so no further ticks are scheduled, then lets the code
        // layout release its own resources.
        countDownTimer?.cancel()
        view?.findViewById<VerificationCodeLayout>(R.id.verify_code_layout)?.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(OnBoardingViewModel::class.java)
        // Milliseconds since the last code request. For example, a request made 20000 ms ago
        // leaves 40000 ms to count. A gap over 60000 ms, or a negative gap after the clock moved
        // back, restarts a full minute and stamps the current time as the new request time.
        val currentTimeMillis = System.currentTimeMillis() - viewModel.requestVerificationCodeTime
        val countTime =
            if (currentTimeMillis > 60000L
                || currentTimeMillis < 0
            ) {
                // 倒计时
                viewModel.requestVerificationCodeTime = System.currentTimeMillis()
                60000L
            } else {
                60000L - currentTimeMillis
            }
        Xlog.d("onActivityCreated():countTime = [$countTime]")
        // Ticks once a second. The label shows whole seconds, so 42500 ms reads as 42, and the
        // link stays disabled until onFinish enables it.
        countDownTimer = object : CountDownTimer(countTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                Xlog.v("VerificationFragment", "onTick():millisUntilFinished = [${millisUntilFinished}]")
                view?.findViewById<View>(R.id.tv_resend_code)?.apply {
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.text =
                        getString(R.string.Resend_code_in_s, millisUntilFinished / 1000)
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.isEnabled = false
                }
            }

            override fun onFinish() {
                Xlog.d("VerificationFragment", "onFinish():")
                view?.findViewById<View>(R.id.tv_resend_code)?.apply {
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.text =
                        getString(R.string.Resend_code)
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.isEnabled = true
                }
            }

        }
        countDownTimer?.start()

        view?.findViewById<TextView>(R.id.tv_resend_code)?.setOnClickListener {
            requestSmsCode()
        }

        // The skip link appears only for the "otherSignup" source and only when the remote config
        // selects variant B.
        requireView().findViewById<View>(R.id.tv_skip).setVisibility(
            requestSource == "otherSignup" &&
                    (WonderlandRemoteConfig.signUpPhoneRequest == WonderlandRemoteConfig.variantB)
        )
        view?.findViewById<TextView>(R.id.tv_skip)?.setOnClickListener {
            val dialog = VerificationSkipDialog.newInstance()
            dialog.setCancelBlock {
                view?.findViewById<VerificationCodeLayout>(R.id.verify_code_layout)?.focusCodeOne()
            }
            // Confirming pops two back-stack entries, reports cancel to the host, and logs the
            // dismissal. Cancelling the dialog puts focus back on the first code box.
            dialog.setConfirmBlock {
                popBackStack()
                popBackStack()
                phoneCheckCallback?.cancel()
                Tracker.logEvent("phoneRequestDismiss", "source", "otherSignupVerifying")
            }
            dialog.show(parentFragmentManager, null)
        }
        // Shown for every source except "otherSignup"; it opens a prefilled email through
        // composeEmail.
        requireView().findViewById<View>(R.id.tv_report_problem).setVisibility(requestSource != "otherSignup")
        view?.findViewById<TextView>(R.id.tv_report_problem)?.setOnClickListener {
            composeEmail(arrayOf("phonehelp@mail.example"), getString(R.string.I_have_a_phone_login_issue))
        }
        view?.findViewById<TextView>(R.id.tv_sent_number)?.setOnClickListener {
            popBackStack()
        }
        // Built as "+" followed by the country and the number, e.g. country "1" and phone
        // "5551234567" give "+15551234567"; tapping it goes back one step to edit the number.
        view?.findViewById<TextView>(R.id.tv_sent_number)?.text =
            "+${viewModel.getCountry()}${viewModel.phone}"

        view?.findViewById<VerificationCodeLayout>(R.id.verify_code_layout)
            ?.setOnTextChangeListener(object : OnTextChangeListener {
                override fun onTextChange(text: String?) {
                    // A complete code has four digits
                    if (text?.length == 4) {
                        // Submission is automatic once the layout holds four characters, so there
                        // is no separate confirm button.
                        continueVerification()
                    }
                }
            })
        view?.findViewById<VerificationCodeLayout>(R.id.verify_code_layout)?.focusCodeOne()
    }

    /**
     * Sends the entered code down one of two paths chosen by viewModel.isBindPhone; an empty code
     * only shows a toast.
     */
    private fun continueVerification() {
        val codeText =
            requireView().findViewById<VerificationCodeLayout>(R.id.verify_code_layout).codeText
        if (codeText.isEmpty()) {
            showToast(getString(R.string.Please_write_your_SMS_code))
            return
        }
        if (viewModel.isBindPhone) {
            showLoading()
            viewModel.updatePhoneNumber(codeText).observe(this) {
                hideLoading()
                if (it.isSuccess) {
                    Tracker.logEvent("phoneRequestVerified", "source", requestSource)
                    popBackStack()
                    popBackStack()
                    phoneCheckCallback?.success()
                } else {
                    // A wrong code shows the inline error and clears the boxes for a retry; any
                    // other failure shows the server message as a toast.
                    if (it.errorBody?.error == "invalidVerificationCode") {
                        invalidCode()
                    } else {
                        showToast(it.message)
                    }
                }
            }
        } else {
            showLoading()
            // Sign-in path. On success the loading indicator stays up, because getUserProfile
            // continues the flow and hides it itself.
            viewModel.authenticationPhone(
                context, Phone(
                    viewModel.getCountry(),
                    viewModel.phone,
                    codeText
                )
            ).observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    Tracker.logEvent("phoneRequestVerified", "source", requestSource)
                    val userInfoResponse = it.data as UserInfoResponse?
                    Tracker.setUserId(userInfoResponse?.id)
                    getUserProfile()
                } else {
                    if (it.errorBody?.error == "invalidVerificationCode") {
                        invalidCode()
                    } else if ((it.errorBody?.error == "PermanentBanned")) {
                        hideLoading()
                        val userId = it.errorBody?.extra?.get("userId")
                        if (userId is String) {
                            popBackStack()
                            popBackStack()
                            addFragment(
                                R.id.container, PunishmentBandedFragment.newInstance(userId)
                            )
                        } else {
                            val message =
                                getString(R.string.your_account_has_been_restricted_because_other_users_have_reported_you_for_inappropriate_content_if_you_believe_this_was_in_error_please_send_an_email_to_support_lmk_zendesk_com_please_include_the_first_and_last_name_that_is_associated_with_the_account)
                            showAlertDialog(message)
                        }
                    } else {
                        hideLoading()
                        showToast(it.message)
                    }
                }
                // Logged after every sign-in result, successful or not, with the full phone number
                // and the outcome.
                val loginParams = Bundle()
                loginParams.putString("method", "phone")
                loginParams.putString("identifier", viewModel.getFullPhoneNumber())
                loginParams.putBoolean("result", it.isSuccess)
                Tracker.logEvent("login", loginParams)
            }
        }
    }

    /**
     * Shows the error text, empties the code boxes and removes the loading indicator. The error
     * text is only made visible here.
     */
    private fun invalidCode() {
        view?.findViewById<TextView>(R.id.tv_error_code)?.visibility = View.VISIBLE
        view?.findViewById<VerificationCodeLayout>(R.id.verify_code_layout)
            ?.clearCode()
        hideLoading()
    }

    /**
     * Loads the signed-in profile. A non-null first name means the profile is complete, so loading
     * stays on and the activity checks the invitation code, using an empty id when the profile has
     * none. Otherwise profile setup replaces this screen. The callback hears success in both
     * cases.
     */
    private fun getUserProfile() {
        viewModel.getUserProfile().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val userProfile = it.data as UserProfile?
                if (userProfile?.firstName != null) {
                    // 已有名称
                    showLoading()
                    (activity as OnBoardingActivity?)?.checkInvitationCode(
                        UserInfoResponse(
                            userProfile?.id ?: "",
                            userProfile?.phone,
                            user = userProfile
                        )
                    )
                } else {
                    hideLoading()
                    replaceFragment(R.id.container, SetUpUserProfileFragment.newInstance())
                }
                phoneCheckCallback?.success()
            } else {
                hideLoading()
                showToast(it.message)
            }
        }
    }

    /**
     * Asks for a new code. The countdown restarts only when the request succeeds, and the loading
     * indicator is removed after either result.
     */
    private fun requestSmsCode() {
        val resendCode = viewModel.requestSMSCode()

        showLoading()
        resendCode.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                resetResendCode()
            } else {
                showToast(it.message)
            }
            hideLoading()
        }
    }

    /**
     * Shows 60 at once instead of waiting for the first tick, and stamps the request time so a
     * rebuilt view resumes this window. The old timer is cancelled before it is replaced so two
     * countdowns never write to the label.
     */
    fun resetResendCode() {
        view?.findViewById<TextView>(R.id.tv_resend_code)?.text =
            getString(
                R.string.Resend_code_in_s,
                    60
            )
        viewModel.requestVerificationCodeTime = System.currentTimeMillis()
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                Xlog.v("VerificationFragment", "onTick():millisUntilFinished = [${millisUntilFinished}]")
                view?.findViewById<View>(R.id.tv_resend_code)?.apply {
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.text =
                        getString(R.string.Resend_code_in_s, millisUntilFinished / 1000)
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.isEnabled = false
                }
            }

            override fun onFinish() {
                Xlog.d("VerificationFragment", "onFinish():")
                view?.findViewById<View>(R.id.tv_resend_code)?.apply {
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.text =
                        getString(R.string.Resend_code)
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.isEnabled = true
                }
            }

        }
        countDownTimer?.start()
    }

    fun composeEmail(addresses: Array<String>, subject: String? = null) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The mailto data keeps non-email apps from matching the intent.
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // With no app able to handle the intent, nothing happens and no error is shown.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes the keyboard whenever the screen stops being visible.
        hideKeyboard()
    }

    /**
     * Raises the resend link above the keyboard by setting its bottom margin to the keyboard
     * height plus 24 dp.
     */
    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        view?.findViewById<TextView>(R.id.tv_resend_code)?.layoutParams?.let {
            val layoutPara = it as ConstraintLayout.LayoutParams
            layoutPara.setMargins(
                layoutPara.leftMargin, layoutPara.topMargin, layoutPara.rightMargin,
                keyboardHeight + 24.getDp().toInt()
            )
            // Assigns the changed params back to the view so it lays out again with the new
            // margin.
            view?.findViewById<TextView>(R.id.tv_resend_code)?.layoutParams = it
        }
    }

    /**
     * Lets the host learn how the check ended: cancel after a confirmed skip, success after a
     * phone update or a loaded profile.
     */
    interface CheckCallback {
        fun cancel()
        fun success()
    }
}
