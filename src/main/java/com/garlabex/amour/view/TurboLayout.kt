/*
 * Shows a turbo control for the amour screens: an icon that, while a turbo is active, is swapped
 * for a circular progress ring and speed label, refreshed by a one-second countdown. Callers first
 * call bindFragment, which wires the click handler, then pass state through setAmourTurbo, which
 * starts the timer that drives refreshView. A click either opens the status dialog or starts a
 * turbo (mock, free count or gems) through the view model. The new boost context is then posted
 * into the fragment's shared live data.
 */
package com.garlabex.amour.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.garlabex.amour.like.WhoLikedMeFragment
import com.garlabex.amour.match.AllMatchesFragment
import com.garlabex.amour.remote.TurboContext
import com.garlabex.amour.swipe.BaseAmourFragment
import com.garlabex.amour.swipe.SwipeFragment
import com.garlabex.amour.swipe.SwipeTurboDialog
import com.garlabex.chat.R
import com.garlabex.chat.util.mock.AmourMock
import com.garlabex.common.RemoteConfig
import com.garlabex.common.UserSP
import com.garlabex.common.dp
import com.garlabex.common.ui.circleprogress.CircleProgress
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

import kotlin.random.Random

open class TurboLayout : ConstraintLayout {
    lateinit var turboLayout: View
    /**
     * Set by bindFragment. setAmourTurbo reads it in its first log line, so bindFragment must run
     * first or the lateinit access throws.
     */
    lateinit var amourFragment: BaseAmourFragment
    /**
     * Latest state from setAmourTurbo, read by the click handler and refreshView; null means no
     * turbo.
     */
    var turbo: TurboContext? = null
    /**
     * Cancelled before being replaced and again on detach, so only one countdown drives
     * refreshView.
     */
    var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context) { init() }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init() }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { init() }

    /**
     * Read by init() during construction, so an override must be a plain getter, not a field set
     * in the subclass.
     */
    open val layoutId: Int
        get() = R.layout.layout_turbo

    fun init() {
        // attachToRoot is true, so inflate returns this layout itself, and the findViewById calls
        // below search the inflated children.
        turboLayout = LayoutInflater.from(context).inflate(layoutId, this, true)

        // turbo圆形进度条颜色
        val gradientColors = intArrayOf(
            Color.parseColor("#BD10E0"),
            Color.parseColor("#9013FE"),
            Color.parseColor("#9013FE"),
            Color.parseColor("#BD10E0")
        )
        val bgGradientColors = intArrayOf(
            Color.parseColor("#F8FBFE"),
            Color.parseColor("#F8FBFE"),
            Color.parseColor("#F8FBFE"),
            Color.parseColor("#F8FBFE")
        )
        findViewById<CircleProgress>(R.id.turbo_circle_progress)
            .setGradientColors(gradientColors)
        findViewById<CircleProgress>(R.id.turbo_circle_progress)
            .setBGGradientColors(bgGradientColors)
        findViewById<CircleProgress>(R.id.turbo_circle_progress)
            .setValue(0f)

        // Shows the configured price as a negative gem cost; showGemCountAnimation animates this
        // label.
        findViewById<TextView>(R.id.tv_count_gems).text = "-${RemoteConfig.getTurboPrice()}\uD83D\uDC8E"
    }

    /**
     * 绑定所在页面并设置点击事件
     * @param amourFragment SwipeFragment、WhoLikedMeFragment、AllMatchesFragment
     */
    fun bindFragment(amourFragment: BaseAmourFragment) {
        this.amourFragment = amourFragment
        setViewOnClickListener(amourFragment)
    }

    fun setAmourTurbo(turbo: TurboContext?) {
        Xlog.d("setAmourTurbo():turbo = [${turbo}], amourFragment = [${amourFragment}]")
        Xlog.d("setAmourTurbo():turbo = [${turbo}], isTurboIng() = [${turbo?.isTurboIng()}]")
        Xlog.d("setAmourTurbo():turbo = [${turbo}], getTurboStillTime() = [${turbo?.getTurboStillTime()}]")

        this.turbo = turbo

        // Only an active turbo starts a countdown; an inactive or null one is just stored.
        if (turbo?.isTurboIng() == true) {
            findViewById<ImageView?>(R.id.tip_turbo).visibility = View.GONE
            countDownTimer?.cancel()
            // getTurboStillTime() is in seconds; for example, 60 s gives a 60000 ms countdown with a
            // tick each second.
            countDownTimer = object : CountDownTimer(turbo.getTurboStillTime() * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Xlog.d("countDownTimer onTick():millisUntilFinished = [${millisUntilFinished}]")
                    refreshView()
                }

                override fun onFinish() {
                    Xlog.d("countDownTimer onFinish():")
                    // At zero the ring is hidden and the icon restored; the stored turbo is left
                    // unchanged.
                    findViewById<RelativeLayout>(R.id.layout_turbo_progress).visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.iv_turbo).visibility = View.VISIBLE
                }
            }.start()
        }
    }

    private fun setViewOnClickListener(context: BaseAmourFragment) {
        val onClickListener = OnClickListener {
            // The event name depends on the bound fragment type; any other subclass logs the
            // matches event.
            val trackerEventSection = when (context) {
                is SwipeFragment -> "swipe_turbo_swipe_click"
                is WhoLikedMeFragment -> "swipe_turbo_likedMe_click"
                is AllMatchesFragment -> "swipe_turboClick_allMatchesPg"
                else -> "swipe_turbo_matches_click"
            }
            findViewById<ImageView?>(R.id.tip_turbo).visibility = View.GONE
            // A click counts as having used turbo, which stops showTurboTip from ever showing the
            // tip.
            if (!UserSP.getBoolean(this@TurboLayout.context, "user_turboed")) {
                UserSP.saveBoolean(this@TurboLayout.context, "user_turboed", true)
            }
            Xlog.d("turboLayout.setOnClickListener():${turbo?.isTurboIng()}")
            if (turbo?.isTurboIng() == true) { // 判断状态
                // 加速中
                Tracker.logEvent(trackerEventSection, "status", "on")

                val turboDialog = SwipeTurboDialog()
                turboDialog.turbo = turbo
                turboDialog.show(context.parentFragmentManager, null)
            } else {
                Tracker.logEvent(trackerEventSection, "status", "off")
                // 未加速
                if (AmourMock.isMockMode()) {
                    UserSP.saveLong(this@TurboLayout.context, "turboExpiryTime", System.currentTimeMillis() + 1000 * 60)
                    showGemCountAnimation()

                    context.amourViewModel.amourContextLiveData.postValue(
                        context.amourViewModel.amourContextLiveData.value?.apply {
                            this.boostContext =
                                TurboContext(60, System.currentTimeMillis() + 1000 * 60, 1)
                        }
                    )
                    return@OnClickListener
                }
                // A remaining free turbo is used without the gem animation. Otherwise gems are
                // charged only when the balance covers the price: with a price of 100, a balance
                // of 100 proceeds and 99 opens the pay wall.
                if (( turbo?.remainingCount ?: 0) > 0){
                    turboRemote(context, false)
                } else {
                    if (context.chatViewModel.getMyGemsCount() >= RemoteConfig.getTurboPrice()) {
                        turboRemote(context, true)
                    } else {
                        Tracker.logEvent(
                            "swipe_turbo_cost_gem"
                        )
                        context.showGemPayWall(1, "swipeTurbo", true)
                    }
                }
            }
        }

        findViewById<ImageView>(R.id.iv_turbo).setOnClickListener(onClickListener)
        findViewById<RelativeLayout>(R.id.layout_turbo_progress).setOnClickListener(onClickListener)
    }

    /**
     * Shows loading, then observes the turbo request for the fragment's view lifecycle. On success
     * it saves the expiry and replaces boostContext in the current amour context; if that value is
     * null, null is posted. A GemsNotEnough error opens the pay wall, and any other failure shows
     * its message as a toast.
     */
    fun turboRemote(amourFragment: BaseAmourFragment, showGemAnimation: Boolean = true){
        amourFragment.showLoading()
        amourFragment.amourViewModel.turbo().observe(amourFragment.viewLifecycleOwner) {
            amourFragment.hideLoading()
            if (it.isSuccess) {
                UserSP.saveLong(
                    this.context,
                    "turboExpiryTime",
                    it.data!!.boostContext.expiryTime
                )
                if (showGemAnimation) {
                    showGemCountAnimation()
                }

                amourFragment.amourViewModel.amourContextLiveData.postValue(
                    amourFragment.amourViewModel.amourContextLiveData.value?.apply {
                        this.boostContext = it.data?.boostContext!!
                    }
                )
            } else {
                if (it.errorBody?.error == "GemsNotEnough") {
                    Tracker.logEvent(
                        "swipe_turbo_cost_gem",
                    )
                    amourFragment.showGemPayWall(1, "swipeTurbo", true)
                } else {
                    amourFragment.showToast(it.message)
                }
            }
        }
    }

    /**
     * Slides the price label up from 40dp to its place over 800 ms while it fades out from 300 ms
     * to 800 ms, so both end together.
     */
    fun showGemCountAnimation() {
        ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_count_gems), "translationY", 40.dp, 0f).apply {
            duration = 800
        }.let {
            AnimatorSet().apply {
                ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_count_gems), "alpha", 1f, 0f).apply {
                    startDelay = 300
                    duration = 500
                }.let { alphaAnimator ->
                    play(it).with(alphaAnimator)
                    start()
                }
            }
        }
    }

    fun showTurboTip() {
        // Shown at most once: the flag is saved right after, and a click on the control also sets
        // it.
        if (!UserSP.getBoolean(context, "user_turboed")) {
            Tracker.logEvent("swipe_education_turbo")
            // 展示引导文案
            findViewById<ImageView?>(R.id.tip_turbo).visibility = View.VISIBLE
            // The 14 alpha values are spaced evenly over 3000 ms, so the tip fades in over about
            // 231 ms, holds, then fades out over the last 231 ms.
            val animator = ObjectAnimator.ofFloat(
                findViewById<ImageView?>(R.id.tip_turbo), "alpha",
                0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f
            )
            animator.duration = 3000
            animator.start()

            findViewById<ImageView?>(R.id.tip_turbo).setOnClickListener {
                animator.cancel()
                findViewById<ImageView?>(R.id.tip_turbo).visibility = View.GONE
            }

            UserSP.saveBoolean(context, "user_turboed", true)
        }
    }

    override fun onDetachedFromWindow() {
        Xlog.d("onDetachedFromWindow():")
        // Keeps ticks from calling refreshView after the view leaves the window.
        countDownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    //  turbo ui刷新(进度条、加速倍数一次性都刷新)
    private fun refreshView() {
        // Runs on each tick. While the remaining seconds lie within 0..duration, the ring shows
        // the elapsed percent: for duration 60 with 15 s left, (60 - 15) * 100 / 60 = 75. Outside
        // that range the icon returns.
        turbo?.let {
            if (it.getTurboStillTime() in 0..it.duration.toLong()) {
                findViewById<RelativeLayout>(R.id.layout_turbo_progress).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_turbo).visibility = View.INVISIBLE
                findViewById<CircleProgress>(R.id.turbo_circle_progress).value =
                    (it.duration - it.getTurboStillTime()) * 100f / it.duration
                Xlog.d("refreshView():${findViewById<CircleProgress>(R.id.turbo_circle_progress).value}")

                // A new random value from 7.0 up to but not including 10.0 is shown on every call,
                // formatted to one decimal, e.g. "8.4x".
                val speed = Random.nextDouble(7.0, 10.0)
                findViewById<TextView>(R.id.tv_speed).text = "${String.format("%.1f", speed)}x"

            } else {
                findViewById<RelativeLayout>(R.id.layout_turbo_progress).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_turbo).visibility = View.VISIBLE
            }
        }
    }
}
