/*
 * Plays a looping ripple of five circles, each growing from nothing to three times its size while
 * fading out, started one second apart. The constructor builds one animator per circle, joins them
 * in one AnimatorSet and starts it; visibility changes then start or cancel that same set.
 */
package com.garlabex.mario.ui.floatview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.garlabex.chat.R
import com.garlabex.common.util.Xlog

class VoiceFloatLoadingView : RelativeLayout {
    companion object {
        // base interval in ms for the staggered circle animations
        val INV = 1000
    }

    var circleAnimationSet: AnimatorSet? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : super(context, attrs, defStyle) {
        val view = LayoutInflater.from(context).inflate(R.layout.voice_float_loading_view, this, true)
        val animator1 = createAnimation(view.findViewById(R.id.header_circle_1), 0)
        val animator2 = createAnimation(view.findViewById(R.id.header_circle_2), INV)
        val animator3 = createAnimation(view.findViewById(R.id.header_circle_3),INV* 2)
        val animator4 = createAnimation(view.findViewById(R.id.header_circle_4), INV* 3)
        val animator5 = createAnimation(view.findViewById(R.id.header_circle_5), INV* 4)

        // with() starts all five together, so the stagger comes only from each animator's
        // startDelay of 0, 1000, 2000, 3000 and 4000 ms.
        circleAnimationSet = AnimatorSet().apply {
            play(animator1).with(animator2).with(animator3).with(animator4).with(animator5)
        }

        startAnimation()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        Xlog.d("onVisibilityAggregated():isVisible = [${isVisible}]")
        super.onVisibilityAggregated(isVisible)

        // The ripple runs only while the view can be seen, so a hidden float view does not keep
        // animating.
        if (isVisible){
            startAnimation()
        }else {
            cancelAnimation()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        Xlog.d("onVisibilityChanged():changedView = [${changedView}], visibility = [${visibility}]")
        super.onVisibilityChanged(changedView, visibility)
    }

    private fun startAnimation() {
        circleAnimationSet?.start()
    }

    private fun cancelAnimation() {
        circleAnimationSet?.cancel()
    }

    private fun createAnimation(view: View, delay: Int): ObjectAnimator {
        val pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 3.0f)
        val pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 3.0f)
        // Four keyframes sit at fractions 0, 1/3, 2/3 and 1. The circle stays opaque for the first
        // two thirds of its growth and fades out over the last third.
        val pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 1.0f, 1.0f, 0.0f)
        return ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhA).apply {
            interpolator = AccelerateDecelerateInterpolator()
            // Each cycle lasts 5 * 1000 = 5000 ms. startDelay applies only before the first run,
            // so after that the circles repeat back to back and stay 1000 ms apart.
            duration = 5 * INV.toLong()
            startDelay = delay.toLong()
            repeatCount = ValueAnimator.INFINITE
        }
    }
}
