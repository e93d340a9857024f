/*
 * Shows a non-cancelable, centered dialog telling the user they cannot create events, with a
 * countdown of the remaining restriction time and a tappable guidelines link. The remaining
 * seconds go into the arguments through newInstance and are read back in onCreate. Once the view
 * exists, onActivityCreated wires the close button, starts the countdown and builds the styled
 * message text. The timer is kept in a field so that it can be replaced and is cancelled in
 * onDestroyView.
 */
package com.garlabex.supermario.event.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.ui.login.WebFragment
import com.garlabex.supermario.ui.BasePartyDialogFragment

class EventNamePunishmentDialog : BasePartyDialogFragment() {

    /**
     * Kept so initTimer can cancel an earlier timer before starting a new one, and so
     * onDestroyView can stop ticks once the view is gone.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Measured in seconds, because initTimer multiplies it by 1000. It stays 0 if no arguments
     * were set, and then no countdown runs.
     */
    var remainingTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            remainingTime = it.getLong(PARAMS_1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = run {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back press and outside taps do nothing, so the dialog closes only through the "got it"
        // button or the guidelines link.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(com.garlabex.chat.R.drawable.shape_transparent)
        inflater.inflate(
            R.layout.dialog_audio_room_name_punishment, container
        )
    }

    override fun onStart() {
        context?.let { context ->
            dialog?.window?.attributes?.width =
                PixUtil.getDisplayWidth(context) - dp(context, 80)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

    /**
     * Runs after onCreateView, so view is non-null here and the findViewById lookups below can
     * find their widgets.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<TextView>(R.id.btn_got_it)?.setOnClickListener {
            dismiss()
        }
        initTimer(remainingTime)
        setupDescText()
    }

    @SuppressLint("SetTextI18n")
    private fun initTimer(time: Long) {
        // With zero or a negative time, no timer is created and tv_timer keeps whatever text the
        // layout gives it.
        if (time > 0) {
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(time * 1000, 1000) {
                // This only logs, so when the timer ends the last tick's text stays on screen.
                override fun onFinish() {
                    Xlog.d("countDownTimer onFinish():")
                }

                override fun onTick(millisUntilFinished: Long) {
                    Xlog.d("countDownTimer onTick():millisUntilFinished = [$millisUntilFinished]")
                    // For example, 3725000 ms left gives 3725 s, so hour = 1, minute = 62 % 60 = 2
                    // and second = 5. Hours do not wrap at 24.
                    val millis = millisUntilFinished / 1000
                    var hour = millis / 3600
                    val minute = millis / 60 % 60
                    val second = millis % 60
                    view?.findViewById<TextView>(R.id.tv_timer)?.text =
                        "${StringUtils.getDoublePlace(hour.toInt())}:${
                            StringUtils.getDoublePlace(
                                minute.toInt()
                            )
                        }:${StringUtils.getDoublePlace(second.toInt())}"
                }
            }
            countDownTimer?.start()
        }
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    fun setupDescText() {
        val tvMessage = view?.findViewById<TextView>(R.id.tv_message)
        val spannableStringBuilder = SpannableStringBuilder()
        // The span offsets below depend on this exact sentence: "our " ends at index 68, and the
        // 20-character phrase ends at 88. Any change to the wording means recounting them.
        spannableStringBuilder.append("You are currently restricted from creating events for violating our Community Guidelines.")
        val spannableGuidelines: ClickableSpan = object : ClickableSpan() {
            // The dialog is dismissed before addFragment opens the web page in R.id.container.
            override fun onClick(textView: View) {
                dismiss()
                addFragment(
                    R.id.container,
                    WebFragment.newInstance("https://social.example/guidelines"),
                    true, false
                )
            }
        }
        // 68..88 covers "Community Guidelines"
        spannableStringBuilder.setSpan(
            spannableGuidelines, 68, 88,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            UnderlineSpan(),
            68, 88,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")), 68, 88,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod the ClickableSpan never gets taps. A transparent highlight
        // hides the press background on the link.
        tvMessage?.movementMethod = LinkMovementMethod.getInstance()
        tvMessage?.highlightColor = Color.TRANSPARENT
        tvMessage?.text = spannableStringBuilder
    }

    companion object {

        const val PARAMS_1 = "PARAMS_1"

        /**
         * This is the only place PARAMS_1 is written. remainingTime is in seconds.
         */
        @JvmStatic
        fun newInstance(remainingTime: Long) =
            EventNamePunishmentDialog().apply {
                arguments = Bundle().apply {
                    putLong(PARAMS_1, remainingTime)
                }
            }
    }

}
