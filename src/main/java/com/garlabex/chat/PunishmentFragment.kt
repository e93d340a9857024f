/*
 * Shows an account restriction screen driven by an end timestamp passed through the arguments
 * bundle. While time remains, a per-second countdown is shown alongside support contact controls;
 * when it runs out, the screen switches to an agree button. Agreeing opens a confirmation dialog,
 * which resets a stored punishment id and then either runs a forced phone-binding check or pops
 * the whole back stack. The description text is rebuilt on each state change, with a tappable
 * "Community Guidelines" link.
 */
package com.garlabex.chat

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.me.FeedbackContentFragment
import com.garlabex.common.UserSP
import com.garlabex.common.setVisibility
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.ui.login.VerificationFragment
import com.garlabex.onboarding.ui.login.WebFragment
import kotlinx.android.synthetic.main.punishment_fragment.*

class PunishmentFragment : BaseChatFragment() {
    // newInstance writes endTime, forcePhoneVerification and started under these keys, and
    // onCreate reads them back in the same order.
    companion object {
        const val PARAMS_1 = "PARAMS_1"
        const val PARAMS_2 = "PARAMS_2"
        const val PARAMS_3 = "PARAMS_3"

        @JvmStatic
        fun newInstance(
            endTime: Long,
            forcePhoneVerification: Boolean,
            started: Boolean
        ): PunishmentFragment {
            return PunishmentFragment().apply {
                arguments =
                    Bundle().apply {
                        putLong(PARAMS_1, endTime)
                        putBoolean(PARAMS_2, forcePhoneVerification)
                        putBoolean(PARAMS_3, started)
                    }
            }
        }
    }

    // At most one timer runs at a time: initTimer cancels any previous timer before creating a new
    // one, and onDestroyView cancels it so later ticks don't write to tv_timer.
    var countDownTimer: CountDownTimer? = null
    // Compared with System.currentTimeMillis, so it is an epoch time in milliseconds; the default
    // 0 gives a negative delta and opens the screen in the agree state.
    var endTime: Long = 0
    var forcePhoneVerification: Boolean = false
    var started: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, all three fields keep their defaults.
        arguments?.let {
            endTime = it.getLong(PARAMS_1)
            forcePhoneVerification = it.getBoolean(PARAMS_2)
            started = it.getBoolean(PARAMS_3)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.punishment_fragment, container, false)
    }

    override fun onBackPressed(): Boolean {
        return true
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        btn_i_agree.setOnClickListener {
            Tracker.logEvent("punishment_I_agree_click")
            showAlterDialog()
        }
        btn_contact.setOnClickListener {
            Tracker.logEvent("punishment_contact_support")
            addFragment(
                R.id.container,
                FeedbackContentFragment.newInstance(
                    "C105",
                    "Account restriction"
                )
            )
        }
        // A delta of zero or less means the restriction is over: updateStatus shows the agree
        // state and initTimer creates no timer.
        var deltaTime = endTime - System.currentTimeMillis()
        updateStatus(deltaTime)
        initTimer(deltaTime)
    }

    private fun initTimer(deltaTime: Long) {
        if (deltaTime > 0) {
            countDownTimer?.cancel()
            countDownTimer =
                object : CountDownTimer(deltaTime, 1000) {
                    override fun onFinish() {
                        Xlog.d("countDownTimer onFinish():")
                        // Passes 0 so the screen switches to the agree state without reading the
                        // clock again.
                        updateStatus(0)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        Xlog.d("countDownTimer onTick():millisUntilFinished = [" + millisUntilFinished + "]")
                        // Example: 3,725,400 ms gives 3725 s, so hour 1, minute (3725/60)%60 = 2
                        // and second 3725%60 = 5. Hours do not wrap at 24, and integer division
                        // drops any leftover milliseconds.
                        val second = millisUntilFinished / 1000
                        val hour = StringUtils.getDoublePlace((second / 3600).toInt())
                        val minute = StringUtils.getDoublePlace(((second / 60) % 60).toInt())
                        val secondStr = StringUtils.getDoublePlace((second % 60).toInt())
                        tv_timer.text = "$hour:$minute:$secondStr"
                    }
                }
            countDownTimer?.start()
        }
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    // A positive delta shows the timer and contact controls and hides the agree button; otherwise
    // the reverse. Both branches reset the description text.
    private fun updateStatus(deltaTime: Long) {
        if (deltaTime > 0) {
            btn_i_agree.setVisibility(false)
            tv_timer.setVisibility(true)
            tv_contact.setVisibility(true)
            btn_contact.setVisibility(true)
            setupDescText(
                "You account is currently restricted for violating our ",
                "Community Guidelines",
                "."
            )
        } else {
            btn_i_agree.setVisibility(true)
            tv_timer.setVisibility(false)
            tv_contact.setVisibility(false)
            btn_contact.setVisibility(false)
            setupDescText(
                "To continue using Examplechat and to restore full functionality to your account, you must agree to our ",
                "Community Guidelines",
                " by clicking on the button below. Please make sure to delete or update any inappropriate content within your profile or posts after you agree."
            )
        }
    }

    // The dialog appears only while a context is attached. Cancel just dismisses it, leaving the
    // user on this screen.
    private fun showAlterDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setMessage(getString(R.string.Are_you_sure_We_will_be_reviewing_your_account_shortly_If_we_find_that_you_are_still_in_violation_your_account_may_be_suspended))
                .setPositiveButton(getString(R.string.Confirm)) { dialog, _ ->
                    dialog.dismiss()
                    // Saved before the phone check, so the reset stays even if the binding is
                    // later cancelled.
                    UserSP.saveLong(it, "startPunishmentId", -1L)
                    checkForcePhoneVerification()
                }
                .setNegativeButton(getString(R.string.Cancel)) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    // Only the success callback leaves this screen; an empty cancel keeps the user here, and the
    // agree button stays visible.
    private fun checkForcePhoneVerification() {
        if (forcePhoneVerification) {
            checkPhoneNumberBinded(
                chatViewModel,
                this,
                object : VerificationFragment.CheckCallback {
                    override fun success() {
                        Xlog.d("checkForcePhoneVerification VerificationFragment.CheckCallback call():")
                        Tracker.logEvent("punishment_bind_phone_number_success")
                        popBackAllStack()
                    }

                    override fun cancel() {
                    }
                },
                R.layout.punishment_phone_number_fragment,
                ANIMATION_RIGHT_TO_LEFT,
                "forceBind"
            )
        } else {
            popBackAllStack()
        }
    }

    // All three spans cover the same range, from start.length to start.length + underLine.length.
    // For example, a start of 3 characters and an underLine of 4 gives the range 3 to 7.
    fun setupDescText(start: String, underLine: String, end: String) {
        val textView = tv_desc
        val ss = SpannableStringBuilder()
        ss.append(start + underLine + end)
        ss.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    addFragment(
                        R.id.container,
                        WebFragment.newInstance("https://examplechat.example/guidelines"),
                        true,
                        false
                    )
                }
            },
            start.length,
            start.length + underLine.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            UnderlineSpan(),
            start.length,
            start.length + underLine.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(Color.parseColor("#242A38")),
            start.length,
            start.length + underLine.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the ClickableSpan would receive no taps; the transparent
        // highlight hides the background that would otherwise flash over the tapped link.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        textView.text = ss
    }
}
