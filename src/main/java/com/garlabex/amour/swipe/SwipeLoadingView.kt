/*
 * Shows the user's own avatar inside five circles that grow and fade in a staggered ripple that
 * repeats without end. Each constructor inflates the layout, builds one AnimatorSet from the five
 * circle animators, loads the avatar from the current profile and starts the set. After that, the
 * visibility callback starts or cancels that same set as the view is shown or hidden. The circle
 * views must be inflated before createAnimation looks them up.
 */
package com.garlabex.amour.swipe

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

class SwipeLoadingView : RelativeLayout {

    companion object {
        /**
         * Time unit in milliseconds: the gap between circle starts, and one fifth of each circle's
         * cycle.
         */
        val INV = 1000
    }

    /**
     * Assigned in every constructor, so it is non-null after construction.
     */
    var circleAnimationSet: AnimatorSet? = null

    constructor(context: Context?) : super(context) {
        LayoutInflater.from(this.context).inflate(R.layout.swipe_loading_fragment, this, true)
        // Five pulsing circles, each starting INV ms after the previous one
        circleAnimationSet = AnimatorSet().apply {
            play(createAnimation(findViewById<View>(R.id.header_circle_1), 0))
                .with(createAnimation(findViewById<View>(R.id.header_circle_2), INV))
                .with(createAnimation(findViewById<View>(R.id.header_circle_3), INV * 2))
                .with(createAnimation(findViewById<View>(R.id.header_circle_4), INV * 3))
                .with(createAnimation(findViewById<View>(R.id.header_circle_5), INV * 4))
        }

        // Reads the profile avatar only once, when the view is built; later profile changes do not
        // update it.
        findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(CommonModule.myProfile?.avatarUrl)
        startAnimation()
    }

    /**
     * Used for XML inflation; the setup is the same as in the single-argument constructor.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(this.context).inflate(R.layout.swipe_loading_fragment, this, true)
        circleAnimationSet = AnimatorSet().apply {
            play(createAnimation(findViewById<View>(R.id.header_circle_1), 0))
                .with(createAnimation(findViewById<View>(R.id.header_circle_2), INV))
                .with(createAnimation(findViewById<View>(R.id.header_circle_3), INV * 2))
                .with(createAnimation(findViewById<View>(R.id.header_circle_4), INV * 3))
                .with(createAnimation(findViewById<View>(R.id.header_circle_5), INV * 4))
        }

        findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(CommonModule.myProfile?.avatarUrl)
        startAnimation()
    }

    /**
     * Same setup as the other constructors, with the style attribute passed to the superclass.
     */
    constructor(context: Context?, attrs: AttributeSet? , defStyleAttr : Int) : super(context, attrs , defStyleAttr) {
        LayoutInflater.from(this.context).inflate(R.layout.swipe_loading_fragment, this, true)
        circleAnimationSet = AnimatorSet().apply {
            play(createAnimation(findViewById<View>(R.id.header_circle_1), 0))
                .with(createAnimation(findViewById<View>(R.id.header_circle_2), INV))
                .with(createAnimation(findViewById<View>(R.id.header_circle_3), INV * 2))
                .with(createAnimation(findViewById<View>(R.id.header_circle_4), INV * 3))
                .with(createAnimation(findViewById<View>(R.id.header_circle_5), INV * 4))
        }

        findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(CommonModule.myProfile?.avatarUrl)
        startAnimation()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Called when this view or an ancestor changes visibility, so hidden screens stop the
        // infinite animators instead of keeping them running.
        if (isVisible) {
            startAnimation()
        } else {
            cancelAnimation()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Logs only; it does not affect the animation.
        Xlog.d("onVisibilityChanged():changedView = [" + changedView + "], visibility = [" + visibility + "]")
        super.onVisibilityChanged(changedView, visibility)
    }

    private fun startAnimation() {
        circleAnimationSet?.start()
    }

    private fun cancelAnimation() {
        circleAnimationSet?.cancel()
    }

    private fun createAnimation(view: View, delay: Int): ObjectAnimator {
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 4.5f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 4.5f),
            PropertyValuesHolder.ofFloat("alpha", 0.15f, 0.15f, 0.15f, 0.0f)
        ).apply {
            interpolator = AccelerateDecelerateInterpolator()
            // 5000 ms is five gaps of 1000 ms, so circles starting 0–4000 ms apart stay evenly
            // spaced in phase on every repeat.
            duration = INV * 5L
            startDelay = delay.toLong()
            // Repeats forever, so the set never ends on its own; only cancelAnimation stops it.
            repeatCount = ObjectAnimator.INFINITE
        }
    }

}
