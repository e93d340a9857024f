/*
 * A two-position switch whose floating thumb slides 32dp sideways and changes its image, with a
 * badge that counts likes up to 99. The layout is inflated in every constructor. `toggle` flips
 * between positions through `switchTab`, which starts the slide, swaps the image after the same
 * 250ms, and updates the badge. `setLikeMeCount` can be called at any time, but it only touches
 * the badge while in position 0. Otherwise the count is kept until the switch returns there.
 */
package com.garlabex.amour.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.garlabex.chat.R
import com.garlabex.common.util.AppUtil
import kotlinx.android.synthetic.main.amour_switch_btn.view.*

class SwipeSwitchButton : ConstraintLayout {

    // Last count passed to setLikeMeCount, kept so switchTab can rebuild the badge when returning
    // to position 0.
    var likeCount = 0
    // Current position, 0 or 1; switchTab sets it.
    var position = 0

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.amour_switch_btn, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.amour_switch_btn, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.amour_switch_btn, this, true)
    }

    public fun toggle() {
        if (position == 0) {
            switchTab(1)
        } else {
            switchTab(0)
        }
    }

    public fun setLikeMeCount(count: Int) {
        likeCount = count
        // In position 1 the badge stays hidden; the stored count is shown later by switchTab(0).
        if (position == 0) {
            if (likeCount > 0) {
                tv_like_count.visibility = View.VISIBLE
                // Caps the display, so a count of 150 shows "99".
                tv_like_count.text = "${if (likeCount > 99) 99 else likeCount}"
            } else {
                tv_like_count.visibility = View.GONE
            }
        }
    }

    // Does nothing when asked for the current position.
    private fun switchTab(pos:Int) {
        if (pos == position) {
            return
        }
        when(pos) {
            0-> {
                animationFloat(0)
                // The delay equals the 250ms slide, so the image changes as the thumb arrives.
                handler.postDelayed({
                    iv_float.setImageResource(R.drawable.switch_swipe_on)
                }, 250L)
                if (likeCount > 0) {
                    tv_like_count.visibility = View.VISIBLE
                    tv_like_count.text = "${if (likeCount > 99) 99 else likeCount}"
                } else {
                    tv_like_count.visibility = View.GONE
                }
            }
            1-> {
                animationFloat(1)
                handler.postDelayed({
                    iv_float.setImageResource(R.drawable.switch_like_on)
                    // Checked when the delayed block runs, so a switch back to 0 within 250ms
                    // keeps the badge visible.
                    if (position == 1) tv_like_count.visibility = View.GONE
                }, 250L)
            }
        }
        // Set after posting, so the delayed blocks read the new position.
        position = pos
    }

    // Animates from the current translationX rather than a fixed start, so a reversal mid-slide
    // continues smoothly; any pos other than 0 or 1 does nothing.
    private fun animationFloat(pos: Int) {
        val firstAnim = AppUtil.dp2px(context, 32)
        when(pos) {
            0-> {
                val translation = ObjectAnimator.ofFloat(iv_float, "translationX", iv_float.translationX, 0f).apply {
                    duration = 250L
                }
                translation.start()
            }
            1-> {
                val translation = ObjectAnimator.ofFloat(iv_float, "translationX", iv_float.translationX, firstAnim.toFloat()).apply {
                    duration = 250L
                }
                translation.start()
            }
        }
    }

}
