/*
 * Shows a dialog with a live countdown of the remaining turbo time, plus an upsell to premium for
 * non-premium users. The caller sets turbo before the view is created, because onActivityCreated
 * configures the views from the chat view model's user and then starts the timer. Each tick
 * rereads turbo's expiry and rewrites the title as minutes:seconds.hundredths until onFinish shows
 * all zeros. The timer is kept in countDownTimer so that a restart or onDestroyView can cancel it
 * before it touches a view that no longer exists.
 */
package com.garlabex.amour.swipe

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.amour.remote.TurboContext
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatDialogFragment
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.ui.circleprogress.CircleProgress
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

class SwipeTurboDialog : BaseChatDialogFragment() {
    /**
     * If this is null when the timer starts, the countdown runs to 30 minutes from that moment.
     * Each tick rereads expiryTime here, so a changed expiry moves the displayed time without
     * restarting the timer.
     */
    var turbo:TurboContext?=null
    var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_turbo_tip, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When there is no current user, the lines, description and button keep their inflated
        // visibility and the avatar is not set, but the listeners and the timer are still set up.
        val me = chatViewModel.me
        if (me != null) {
            // Premium users see only the countdown and avatar; everyone else also sees the lines,
            // the description and the go-premium button.
            if (me.isPremium()) {
                requireView().findViewById<RelativeLayout>(R.id.lines).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
                requireView().findViewById<DrawableCenterTextView>(R.id.btn_go_premium).visibility =
                    View.GONE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.lines).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_desc).visibility = View.VISIBLE
                requireView().findViewById<DrawableCenterTextView>(R.id.btn_go_premium).visibility =
                    View.VISIBLE
            }
            requireView().findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(
                me.getAvatarUrl()
            )
        }

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<DrawableCenterTextView>(R.id.btn_go_premium)
            .setOnClickListener {
                Tracker.logEvent("swipe_turbo_premium_click")
                Tracker.logEvent("go_premium_btn_clicked", "location", this::class.java.simpleName)
                // The dialog is dismissed before the paywall opens, so the two are never stacked.
                dismiss()
                showPayWall(
                    6,
                    this::class.java.simpleName
                )
            }


        startTurboTimer()

        // Both the progress and background gradients use the same four colour stops, starting and
        // ending on the same colour.
        requireView().findViewById<CircleProgress>(R.id.turbo_circle_progress).setGradientColors(
            intArrayOf(
                Color.parseColor("#BD10E0"),
                Color.parseColor("#9013FE"),
                Color.parseColor("#9013FE"),
                Color.parseColor("#BD10E0"),
            )
        )
        requireView().findViewById<CircleProgress>(R.id.turbo_circle_progress).setBGGradientColors(
            intArrayOf(
                Color.parseColor("#BD10E0"),
                Color.parseColor("#9013FE"),
                Color.parseColor("#9013FE"),
                Color.parseColor("#BD10E0"),
            )
        )
    }

    fun startTurboTimer(){
        // Cancelling first keeps a second call from leaving two timers writing the same title.
        countDownTimer?.cancel()

        // The fallback is now plus 1,800,000 ms. leftTime is measured once here and fixes how long
        // the timer itself runs.
        val expiryTime = turbo?.expiryTime ?: (System.currentTimeMillis() + 30 * 60 * 1000)
        val leftTime = expiryTime - System.currentTimeMillis()
        // A 21 ms interval refreshes the title about fifty times a second, so the hundredths
        // digits appear to move. Android's CountDownTimer calls onFinish at once when leftTime is
        // zero or less.
        countDownTimer = object : CountDownTimer(leftTime, 21) {
            override fun onTick(millisUntilFinished: Long) {
                Xlog.d("countDownTimer onTick():millisUntilFinished = [" + millisUntilFinished + "]")
                val tickExpiryTime = turbo?.expiryTime ?: expiryTime
                // Example: 125,430 ms left gives minute 2, second 125 % 60 = 5 and hundredths 430
                // / 10 = 43, each passed through StringUtils.getDoublePlace. Minutes are not
                // capped at 59.
                val leftTime = tickExpiryTime - System.currentTimeMillis()
                val leftMinute:String = StringUtils.getDoublePlace((leftTime / 1000 / 60).toInt())
                val leftSecond:String = StringUtils.getDoublePlace((leftTime / 1000 % 60).toInt())
                val leftMSecond:String = StringUtils.getDoublePlace(( leftTime%1000 / 10).toInt())
                requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.You_re_on_Turbo__remaining, "$leftMinute:$leftSecond.$leftMSecond")
            }
            override fun onFinish() {
                Xlog.d("countDownTimer onFinish():")
                // The final text is fixed rather than computed, so the title always ends at zero
                // even if the last tick showed a few hundredths.
                requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.You_re_on_Turbo__remaining, "00:00.00")

            }
        }.start()
    }

    override fun onDestroyView() {
        // The timer is cancelled before super tears down the view, because its callbacks call
        // requireView.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        context?.let { ctx ->
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(ctx)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
