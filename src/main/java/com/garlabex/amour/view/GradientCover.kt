/*
 * Draws a vertical dark fade over its whole area: a half-transparent black band at the top and at
 * the bottom, with a clear middle, built fresh on every draw from the current width and height.
 */
package com.garlabex.amour.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class GradientCover : View {

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width
        val h = height
        val color1 = Color.parseColor("#80000000")
        val color2 = Color.parseColor("#00000000")
        val color3 = Color.parseColor("#00000000")
        val color4 = Color.parseColor("#80000000")
        val mPaint = Paint()
        // Stops at 0, 0.1, 0.75 and 1 keep the middle clear, so with h = 1000 the view is clear
        // from y = 100 to y = 750 and darkens toward both edges; CLAMP only matters outside 0..h,
        // which drawRect never reaches.
        mPaint.shader = LinearGradient(0f, 0f, 0f, h.toFloat(), intArrayOf(color1, color2, color3, color4), floatArrayOf(0.0f, 0.1f, 0.75f, 1f), Shader.TileMode.CLAMP) //一定记得设置shader
        canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), mPaint)
    }

}
