/*
 * Drives the email step of joining a college: it reads a school, an email address and a source tag
 * from its arguments, runs a one-minute countdown that keeps the resend label disabled, and
 * submits the entered code once four characters are typed. On success the returned data goes to
 * chatViewModel.updateUserSchoolInfo and CollegeJoinSuccessFragment is added; the error
 * EmailTokenNotMatch shows the error line and clears the entry, and any other failure shows a
 * toast. Every response is logged through Tracker. Instances come from newInstance, whose argument
 * keys onCreate reads back.
 */
package com.garlabex.school.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlabex.chat.R
import com.garlabex.common.db.chat.School
import com.garlabex.common.getDp
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.ui.login.OnTextChangeListener
import com.garlabex.onboarding.ui.login.VerificationCodeLayout
import com.garlabex.school.remote.CollegeEmailRequest
import com.garlabex.school.remote.JoinCollegeRequest

class CollegeVerifyFragment : BaseSchoolFragment() {

    /**
     * Holds the single countdown that drives the resend label; resetResendCode cancels it before
     * replacing it, and onDestroyView cancels it so ticks stop once the view is torn down.
     */
    private var countDownTimer: CountDownTimer? = null

    lateinit var school: School
    lateinit var email: String
    /**
     * Set from chatViewModel.isSchoolJoined in onActivityCreated and handed to
     * CollegeJoinSuccessFragment after a successful check.
     */
    var isEditMode: Boolean = false
    lateinit var source: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match those written by newInstance, and each !! throws if its value is missing;
        // if arguments is null the block is skipped and the lateinit fields stay unset, so their
        // first read throws.
        arguments?.let { it ->
            school = it.getParcelable<School>("PARAMS_1")!!
            email = it.getString("PARAMS_2")!!
            source = it.getString("PARAMS_3")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_college_verify, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        // Passes teardown on to the code entry view as well.
        view?.findViewById<VerificationCodeLayout>(R.id.verify_code_layout)?.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        isEditMode = chatViewModel.isSchoolJoined

        // Runs for 60,000 ms with a tick each 1,000 ms; integer division turns, for example,
        // 59,400 ms into "Resend code in 59s". The null checks skip updates when a tick or
        // onFinish arrives while there is no view.
        countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onFinish() {
                Xlog.d("VerificationFragment", "onFinish():")
                if (view?.findViewById<View>(R.id.tv_resend_code) != null) {

                    view?.findViewById<TextView>(R.id.tv_resend_code)?.text = "Resend code"
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.isEnabled = true
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                Xlog.v(
                    "VerificationFragment",
                    "onTick():millisUntilFinished = [$millisUntilFinished]"
                )

                if (view?.findViewById<View>(R.id.tv_resend_code) != null) {

                    view?.findViewById<TextView>(R.id.tv_resend_code)?.text =
                        "Resend code in ${millisUntilFinished / 1000}s"
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.isEnabled = false
                }
            }
        }
        countDownTimer?.start()

        // Tapping the label while the countdown runs has no effect because onTick keeps it
        // disabled; after onFinish it requests a new code.
        view!!.findViewById<TextView>(R.id.tv_resend_code).setOnClickListener {
            requestSmsCode()
        }

        view!!.findViewById<TextView>(R.id.tv_sent_number).setOnClickListener {
            popBackStack()
        }
        view!!.findViewById<TextView>(R.id.tv_sent_number).text = email
        view!!.findViewById<VerificationCodeLayout>(R.id.verify_code_layout).setOnTextChangeListener(
            object : OnTextChangeListener {
                override fun onTextChange(text: String?) {
                    // Only a length of exactly 4 submits, so a null text, a partial code or the
                    // cleared entry after invalidCode never starts a request.
                    if (text?.length == 4) {
                        continueVerification()
                    }
                }

            }
        )
        view!!.findViewById<VerificationCodeLayout>(R.id.verify_code_layout).focusCodeOne()
    }

    /**
     * Sends the school id, the email and the typed code, then reacts to the single response.
     * Loading is hidden first, so each branch below starts with the spinner gone.
     */
    private fun continueVerification() {
        showLoading()

        schoolViewModel
            .verifySchoolEmailCode(
                school.id!!,
                JoinCollegeRequest(
                    school.id!!,
                    email,
                    view!!.findViewById<VerificationCodeLayout>(R.id.verify_code_layout)
                        .getCodeText()
                )
            )
            .observe(this) { response ->
                hideLoading()
                if (response.isSuccess()) {
                    chatViewModel.updateUserSchoolInfo(response.getData()!!)
                    var nextFragment = CollegeJoinSuccessFragment.newInstance(isEditMode)
                    addFragment(R.id.container, nextFragment, false, true)
                } else {
                    // Only this error name counts as a wrong code; every other failure, including
                    // a missing error body, falls through to the toast.
                    if (response.getErrorBody()?.getError() == "EmailTokenNotMatch") {
                        invalidCode()
                    } else {
                        showToast(response.getMessage())
                    }
                }

                // Logged for success and failure alike; schoolStatus and schoolType are fixed
                // strings, while source comes from the arguments.
                Tracker.logEvent(
                    EventName.school_joinSchoolResult.name,
                    Bundle().apply {
                        putString("source", source)
                        putString("result", if (response.isSuccess()) "success" else "fail")
                        putString("schoolStatus", "inactive")
                        // 填写的学校类型 学校高中和大学
                        putString("schoolType", "College")
                    }
                )
            }
    }

    /**
     * Shows the error line and empties the entry so the user can type the code again; hiding
     * loading here repeats the earlier call and leaves the state unchanged.
     */
    private fun invalidCode() {
        view!!.findViewById<TextView>(R.id.tv_error_code).setVisibility(View.VISIBLE)
        view!!.findViewById<VerificationCodeLayout>(R.id.verify_code_layout).clearCode()
        hideLoading()
    }

    /**
     * Asks for a fresh code for the same email; the countdown restarts only on success, and
     * loading is hidden after either outcome.
     */
    private fun requestSmsCode() {
        showLoading()
        schoolViewModel.requestSchoolEmailCode(school.id!!, CollegeEmailRequest(email))
            .observe(this.viewLifecycleOwner) { response ->
                if (response.isSuccess()) {
                    resetResendCode()
                } else {
                    showToast(response.getMessage())
                }
                hideLoading()
            }
    }

    /**
     * Shows a label at once, then cancels the old timer before starting a new 60-second one, so
     * two timers never write the label at the same time.
     */
    fun resetResendCode() {
        view!!.findViewById<TextView>(R.id.tv_resend_code).text = "Resend code " + "60s"

        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
            override fun onFinish() {
                Xlog.d("VerificationFragment", "onFinish():")
                if (view?.findViewById<View>(R.id.tv_resend_code) != null) {
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.text = "Resend code"
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.isEnabled = true
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                Xlog.v(
                    "VerificationFragment",
                    "onTick():millisUntilFinished = [$millisUntilFinished]"
                )
                if (view?.findViewById<View>(R.id.tv_resend_code) != null) {
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.text =
                        "Resend code in ${millisUntilFinished / 1000}s"
                    view?.findViewById<TextView>(R.id.tv_resend_code)?.isEnabled = false
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Lifts the resend label above the keyboard by setting its bottom margin to keyboardHeight
     * plus 24dp; for example, a 700 px keyboard at density 3 gives 700 + 72 = 772 px. Nothing
     * changes when the label has no layout params.
     */
    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        val layoutParams =
            view!!.findViewById<TextView>(R.id.tv_resend_code).layoutParams as ConstraintLayout.LayoutParams?
        if (layoutParams != null) {
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                keyboardHeight + getDp(24).toInt()
            )
            view!!.findViewById<TextView>(R.id.tv_resend_code).setLayoutParams(layoutParams)
        }
    }

    companion object {
        /**
         * Writes the three values under the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(params1: School, email: String, source: String) =
            CollegeVerifyFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAMS_1", params1)
                    putString("PARAMS_2", email)
                    putString("PARAMS_3", source)
                }
            }
    }
}
