/*
 * Shows a dialog the user cannot cancel, telling them they cannot start a new chat, with a live
 * h:m:s countdown and a tappable guidelines link. The remaining time in seconds comes in through
 * the newInstance arguments and is read in onCreate. It drives a CountDownTimer that starts in
 * onActivityCreated, once the view exists. The timer is cancelled in onDestroyView because every
 * tick writes into the view.
 */
package com.garlabex.chat.moderation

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
import android.view.WindowManager
import android.widget.TextView

import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.ui.login.WebFragment

class ChatRestrictionDialog : BaseDialogFragment() {
    /**
     * Seconds left on the restriction; it stays 0 without arguments, and then initTimer starts
     * nothing.
     */
    var remainingTime: Long = 0
    /**
     * Held so that a repeated initTimer call or onDestroyView can cancel the running timer.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            remainingTime = it.getLong(PARAMS_1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The back button and taps outside cannot close the dialog; only the got-it button or the
        // link dismisses it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_audio_room_name_punishment, container);
    }

    override fun onStart() {
        context?.let {
            val params: WindowManager.LayoutParams? = dialog?.window?.attributes
            // The dialog width is the display width minus 80 dp.
            params?.width = PixUtil.getDisplayWidth(it) - it.dp(80)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.btn_got_it).setOnClickListener { dismiss() }
        initTimer(remainingTime)
        setupDescText()
    }


    private fun initTimer(remainingTime: Long) {
        if (remainingTime > 0) {
            countDownTimer?.cancel()
            // Seconds are turned into milliseconds, with a one-second tick interval.
            val newCountDownTimer = object : CountDownTimer(remainingTime * 1000, 1000) {
                override fun onFinish() {
                    Xlog.d("countDownTimer onFinish():")
                }

                override fun onTick(millisUntilFinished: Long) {
                    Xlog.d("countDownTimer onTick():millisUntilFinished = [${millisUntilFinished}]")
                    // Worked example: 3725000 ms gives 3725 s, so hours are 1, minutes are 62 % 60
                    // = 2 and seconds are 5. Each part goes through getDoublePlace before the
                    // parts are joined with colons.
                    val temp = millisUntilFinished / 1000
                    val h: String = StringUtils.getDoublePlace((temp / 3600).toInt())
                    val i: String = StringUtils.getDoublePlace((temp / 60 % 60).toInt())
                    val s: String = StringUtils.getDoublePlace((temp % 60).toInt())
                    val timeText = "$h:$i:$s"
                    // requireView throws once the view is destroyed, which is why onDestroyView
                    // cancels the timer first.
                    requireView().findViewById<TextView>(R.id.tv_timer).text = timeText
                }
            }
            countDownTimer = newCountDownTimer
            newCountDownTimer.start()
        }
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    fun setupDescText() {
        val textView = requireView().findViewById<TextView>(R.id.tv_message)
        val builder = SpannableStringBuilder()
        // The span offsets below depend on this exact sentence.
        builder.append("You are currently restricted from starting a new chat for violating our Community Guidelines.")

        // Offsets 72 to 92 (end exclusive) cover the words Community Guidelines, so editing the
        // sentence means recomputing them. A tap dismisses the dialog and opens the guidelines in
        // a WebFragment.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                addFragment(R.id.container, WebFragment.newInstance("https://app.example/guidelines"), true, false)
            }

        }, 72, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(UnderlineSpan(), 72, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), 72, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the ClickableSpan receive taps; the transparent highlight hides
        // the colour flash when the link is pressed.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        textView.text = builder
    }

    companion object {
        /**
         * Argument key for the remaining seconds.
         */
        const val PARAMS_1 = "PARAMS_1"


        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ChatRestrictionDialog.
         */
        @JvmStatic
        fun newInstance(params1: Long) =
            ChatRestrictionDialog().apply {
                arguments = Bundle().apply {
                    putLong(PARAMS_1, params1)
                }
            }
    }
}
