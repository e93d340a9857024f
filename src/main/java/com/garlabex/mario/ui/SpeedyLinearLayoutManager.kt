/*
 * Keeps LinearLayoutManager's layout and swaps only the smooth scroller for one whose speed per
 * pixel comes from a constant.
 */
package com.garlabex.mario.ui

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose smooth scroll runs slowly (MILLISECONDS_PER_INCH), so a long
 * smoothScrollToPosition drifts the quote rows like a marquee.
 */
class SpeedyLinearLayoutManager(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // The time per pixel is milliseconds per inch divided by dpi. At 440 dpi, 20000 / 440
            // ≈ 45.5 ms per pixel, about 22 px per second.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        private const val MILLISECONDS_PER_INCH = 20000f
    }
}
