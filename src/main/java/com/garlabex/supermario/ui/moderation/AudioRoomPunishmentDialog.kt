/*
 * Shows a non-cancelable, centered dialog with a countdown and a message whose trailing text is a
 * tappable link. newInstance stores the remaining seconds and the message in the arguments, and
 * onCreate reads them back into remainingTime and content. Once the view is inflated,
 * onActivityCreated wires the button, starts the timer and builds the message. The CountDownTimer
 * is the one piece of lasting state: initTimer replaces it, and onDestroyView cancels it so it
 * stops rewriting tv_timer after the view is gone.
 */
package com.garlabex.supermario.ui.moderation

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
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

class AudioRoomPunishmentDialog : BasePartyDialogFragment() {

    /**
     * Held so that a repeat initTimer call or onDestroyView can cancel the running timer.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Whole seconds left; initTimer multiplies this by 1000 for the timer.
     */
    var remainingTime = 0L

    /**
     * Set only in onCreate from the arguments; creating the dialog without newInstance leaves it
     * unset, and setupDescText then throws when it reads it.
     */
    lateinit var content: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            remainingTime = it.getLong("PARAMS_1")
            // The !! throws if PARAMS_2 is absent, so the message must always be supplied.
            content = it.getString("PARAMS_2")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        // With cancel disabled, back presses and outside taps do not close the dialog; btn_got_it
        // and the link span call dismiss() instead.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.shape_transparent)
        }
        return inflater.inflate(R.layout.dialog_audio_room_name_punishment, container)
    }

    override fun onStart() {
        context?.let {
            // Width is the display width minus it.dp(80), leaving equal margins on both sides once
            // the window is centered.
            dialog?.window?.attributes?.width =
                PixUtil.getDisplayWidth(it) -  it.dp(80)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.run {
            findViewById<TextView>(R.id.btn_got_it)?.setOnClickListener {
                dismiss()
            }
        }
        // Both steps look up views, so they run here, after the layout has been inflated.
        initTimer(remainingTime)
        setupDescText()
    }

    private fun initTimer(remainingTime: Long) {
        // A zero or negative time starts no timer, and tv_timer keeps its layout text.
        if (remainingTime <= 0) return
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(remainingTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Xlog.d("countDownTimer onTick():millisUntilFinished = [$millisUntilFinished]")
                // Example: 3725000 ms left gives second 3725, which splits into hours 1, minutes 2
                // and seconds 5 before getDoublePlace; hours are not wrapped at 24.
                val second = millisUntilFinished / 1000
                val hh: String = StringUtils.getDoublePlace((second / 3600).toInt())
                val mm: String = StringUtils.getDoublePlace(((second / 60) % 60).toInt())
                val ss: String = StringUtils.getDoublePlace(((second) % 60).toInt())
                view?.findViewById<TextView>(R.id.tv_timer)?.text = "$hh:$mm:$ss"
            }

            // Only logs, so the text from the last tick stays on screen.
            override fun onFinish() {
                Xlog.d("countDownTimer onFinish():")
            }
        }.apply { start() }
    }

    override fun onDestroyView() {
        // Cancelled before view teardown so that no further ticks run.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    fun setupDescText() {
        val textView = view?.findViewById<TextView>(R.id.tv_message)
        val spannable = SpannableStringBuilder()
        // 内容末尾的链接文字（不含最后一个字符）可点击，打开社区规范页面
        val start = content.length - 21
        val end = content.length - 1
        spannable.append(content)
        // All three spans use the same start and end, so one range is clickable, underlined and
        // black.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Dismisses the dialog before WebFragment is added into R.id.container through
                // addFragment.
                dismiss()
                addFragment(
                    R.id.container,
                    WebFragment.newInstance("https://community.example/guidelines"), true, false
                )
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            UnderlineSpan(),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")),
            start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod routes touches to the ClickableSpan, and the transparent highlight
        // hides the press tint.
        textView?.movementMethod = LinkMovementMethod.getInstance()
        textView?.highlightColor = Color.TRANSPARENT
        textView?.text = spannable
    }

    companion object {
        @JvmStatic
        fun newInstance(params1: Long, params2: String): AudioRoomPunishmentDialog {
            val fragment = AudioRoomPunishmentDialog()
            val bundle = Bundle()
            bundle.putLong("PARAMS_1", params1)
            bundle.putString("PARAMS_2", params2)
            fragment.arguments = bundle
            return fragment
        }
    }
}
