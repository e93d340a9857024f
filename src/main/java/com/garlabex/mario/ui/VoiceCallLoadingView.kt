/*
 * Shows a pulsing "calling" indicator: five circles ripple outward around the current user's
 * avatar. Each constructor inflates the layout, builds one shared AnimatorSet from five per-circle
 * animators, loads the avatar and starts the set. createAnimation gives each circle the same scale
 * and fade but a different start delay, so the circles stay out of step. After that, visibility
 * changes start the set again or cancel it.
 */
package com.garlabex.mario.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.Xlog

class VoiceCallLoadingView : RelativeLayout {

    /**
     * Holds every circle animator, so one start or cancel call drives all five together; it is set
     * in each constructor before startAnimation runs.
     */
    var circleAnimationSet: AnimatorSet? = null

    /**
     * All three constructors run the same steps: inflate, build the animators, set the avatar,
     * then start.
     */
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.voice_call_loading, this, true)
        circleAnimationSet = AnimatorSet().apply {
            // The delays are 0, 1500, 3000, 4500 and 6000 ms; with a 7500 ms cycle this spaces the
            // five rings evenly, so a new one begins every 1.5 s.
            play(createAnimation(findViewById(R.id.header_circle_1), 0))
                .with(createAnimation(findViewById(R.id.header_circle_2), INV))
                .with(createAnimation(findViewById(R.id.header_circle_3), INV * 2))
                .with(createAnimation(findViewById(R.id.header_circle_4), INV * 3))
                .with(createAnimation(findViewById(R.id.header_circle_5), INV * 4))
        }
        // The avatar comes from the signed-in user's profile, which may be null, giving a null
        // URL.
        findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(
            CommonModule.myProfile?.avatarUrl
        )
        startAnimation()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.voice_call_loading, this, true)
        circleAnimationSet = AnimatorSet().apply {
            play(createAnimation(findViewById(R.id.header_circle_1), 0))
                .with(createAnimation(findViewById(R.id.header_circle_2), INV))
                .with(createAnimation(findViewById(R.id.header_circle_3), INV * 2))
                .with(createAnimation(findViewById(R.id.header_circle_4), INV * 3))
                .with(createAnimation(findViewById(R.id.header_circle_5), INV * 4))
        }
        findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(
            CommonModule.myProfile?.avatarUrl
        )
        startAnimation()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.voice_call_loading, this, true)
        circleAnimationSet = AnimatorSet().apply {
            play(createAnimation(findViewById(R.id.header_circle_1), 0))
                .with(createAnimation(findViewById(R.id.header_circle_2), INV))
                .with(createAnimation(findViewById(R.id.header_circle_3), INV * 2))
                .with(createAnimation(findViewById(R.id.header_circle_4), INV * 3))
                .with(createAnimation(findViewById(R.id.header_circle_5), INV * 4))
        }
        findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(
            CommonModule.myProfile?.avatarUrl
        )
        startAnimation()
    }

    /**
     * Ties the animation to whether the view is actually visible on screen: it runs while shown
     * and is cancelled while hidden.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        Xlog.d("onVisibilityAggregated():isVisible = [$isVisible]")
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            startAnimation()
        } else {
            cancelAnimation()
        }
    }

    /**
     * Only logs the change; the animation is driven by onVisibilityAggregated instead.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        Xlog.d("onVisibilityChanged():changedView = [$changedView], visibility = [$visibility]")
        super.onVisibilityChanged(changedView, visibility)
    }

    private fun startAnimation() {
        circleAnimationSet?.start()
    }

    private fun cancelAnimation() {
        circleAnimationSet?.cancel()
    }

    /**
     * The circle grows from 1x to 4.5x while its alpha holds at 0.2 and then drops to 0 in the
     * last third of each cycle, with the keyframes evenly spaced.
     */
    private fun createAnimation(view: View, delay: Int): ObjectAnimator {
        val scaleX: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 4.5f)
        val scaleY: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 4.5f)
        val alpha: PropertyValuesHolder = PropertyValuesHolder.ofFloat(
            "alpha",
            0.2f, 0.2f, 0.2f, 0f
        )

        val objectAnimator: ObjectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, alpha)

        objectAnimator.interpolator = AccelerateDecelerateInterpolator()
        // 5 × 1500 = 7500 ms, which equals five stagger steps, so the offsets between circles line
        // up with one full cycle.
        objectAnimator.duration = 5L * INV
        // The start delay applies only before the first run, so it sets each circle's lasting
        // phase offset.
        objectAnimator.startDelay = delay.toLong()
        // -1 makes the animator repeat without end until cancelAnimation stops it.
        objectAnimator.repeatCount = -1

        return objectAnimator
    }

    companion object {
        /**
         * The stagger step in milliseconds; changing it also changes the cycle length, because
         * duration is 5 × INV.
         */
        val INV = 1500
    }
}
