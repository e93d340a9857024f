/*
 * Shows a pulsing loading indicator with two circle views from an inflated layout. Each circle
 * grows to 1.8 times its size and fades out, and the second runs half a second behind the first.
 * The animator set is built once in init, which runs for every constructor. startAnimation plays
 * it, and with no repeat set, each start gives one pulse.
 */
package com.garlabex.supermario.ui.widget

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.garlabex.chat.R

class SpeakerLoadingView: RelativeLayout {
    companion object {
        /**
         * Half of each circle's animation length, so duration is 700 * 2 = 1400 ms.
         */
        val INV = 700
    }

    var circleAnimationSet: AnimatorSet? = null

    constructor(context: Context): super(context)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    init {
        LayoutInflater.from(context).apply {
            inflate(R.layout.speaker_loading, this@SpeakerLoadingView, true)

            val cycle1 = findViewById<View>(R.id.header_circle_1)
            val circleAnimation1 = createAnimation(cycle1, 0)

            val cycle2 = findViewById<View>(R.id.header_circle_2)
            val circleAnimation2 = createAnimation(cycle2, 500)

            circleAnimationSet = AnimatorSet().apply {
                // Both animators start together, and only the 500 ms start delay offsets the
                // second circle.
                play(circleAnimation1).with(circleAnimation2)
            }
        }
    }

    fun startAnimation() {
        circleAnimationSet?.let {
            // Returns early so a call during an active pulse does not start the set again.
            if (it.isRunning) return
        }

        circleAnimationSet?.start()
    }

    @SuppressLint("Recycle")
    private fun createAnimation(view: View, delay: Int): ObjectAnimator {
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1f + 0.8f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1f + 0.8f)
        // The keyframes are evenly spaced, so the circle stays opaque for two thirds of its
        // interpolated progress and fades in the last third.
        val alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 1f, 1f, 0f)

        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, alpha).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = INV * 2L
            startDelay = delay.toLong()
        }
    }
}
