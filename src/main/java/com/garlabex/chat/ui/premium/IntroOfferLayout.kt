/*
 * Promotional intro-offer view showing a countdown and a button that opens the intro-offer screen.
 * Construction inflates the layout from getLayoutId. setCountTime wires the button and starts a
 * one-second countdown, and detaching from the window cancels it.
 */
package com.garlabex.chat.ui.premium

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.util.EventName
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

open class IntroOfferLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var countDownTimer: CountDownTimer? = null

    init {
        // Runs during superclass construction, so subclass overrides of getLayoutId must not
        // depend on subclass fields.
        init()
    }

    open fun getLayoutId(): Int {
        return R.layout.layout_intro_offer
    }

    fun init() {
        LayoutInflater.from(context)
            .inflate(getLayoutId(), this, true)
    }

    fun setCountTime(activity: ChatActivity, stillTime: Long, source: String) {
        findViewById<ConstraintLayout>(R.id.layout_btn).setOnClickListener {
            // The activity is cast to BaseActivity to add the fragment into R.id.container, tagged
            // with the same source used for tracking.
            Tracker.logEvent(EventName.sub_offerpopup_showed.toString(), "source", source)
            (activity as BaseActivity).addFragment(
                R.id.container,
                PremiumIntroOfferFragment.newInstance(source)
            )
        }
        // Cancelling first keeps repeated calls from leaving several timers writing into the same
        // text view.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(stillTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Xlog.d("countDownTimer onTick():millisUntilFinished = [${millisUntilFinished}]")
                findViewById<TextView>(R.id.tv_count_time).text =
                    StringUtils.getCountTimeString(millisUntilFinished)
            }

            override fun onFinish() {
                Xlog.d("countDownTimer onFinish():")
                findViewById<TextView>(R.id.tv_count_time).text = "00:00:00"
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        Xlog.d("onDetachedFromWindow():")
        // Stops ticks from updating a view that is no longer on screen.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
