/*
 * Draws the button's text and any left or right compound drawable as a horizontally centered
 * group. onDraw measures that group, shifts the canvas by half the unused width and then lets
 * AppCompatButton draw at the shifted origin.
 */
package com.garlabex.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton

/**
 * Centers the text and a start or end compound drawable as one block by shifting the canvas in
 * onDraw. Gravity is vertical only, or right-aligned with a right drawable, so the shift supplies
 * all horizontal centering.
 */
class DrawableCenterButton : AppCompatButton {

    /**
     * Each constructor sets vertical-only gravity, so the text starts at the start padding and the
     * horizontal position comes only from the translation in onDraw.
     */
    constructor(context: Context) : super(context) {
        gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        val drawableLeft: Drawable? = drawables[0]
        if (drawableLeft != null) {
            val textWidth: Float = paint.measureText(text.toString())
            val drawablePadding = compoundDrawablePadding
            val drawableWidth = drawableLeft.intrinsicWidth
            // Example: width 300, text 100, drawable 24, drawable padding 8, start and end padding
            // 16 each gives a body of 164 and a shift of (300 - 164) / 2 = 68.
            val bodyWidth = textWidth + drawableWidth + drawablePadding + paddingStart + paddingEnd
            canvas.translate((width - bodyWidth) / 2, 0f)
        }
        val drawableRight = drawables[2]
        if (drawableRight != null) {
            val textWidth: Float = paint.measureText(text.toString())
            val drawablePadding = compoundDrawablePadding
            val drawableWidth = drawableRight.intrinsicWidth
            // With right gravity the group sits against the end, so it has to be pulled back to
            // the left instead of pushed to the right.
            gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            val bodyWidth = textWidth + drawableWidth + drawablePadding + paddingStart + paddingEnd
            // Using the same numbers as above, this shifts the canvas by -68 toward the center.
            canvas.translate(-(width - bodyWidth) / 2, 0f)
        }
        if (drawableLeft == null && drawableRight == null) {
            val textWidth: Float = paint.measureText(text.toString())
            val bodyWidth = textWidth + paddingStart + paddingEnd
            // With no drawables, only the text and the paddings count, so the shift is half the
            // space the text leaves free.
            canvas.translate((width - bodyWidth) / 2, 0f)
        }
        super.onDraw(canvas)
    }
}
