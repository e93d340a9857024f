package com.garlabex.common.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that centres its text together with a start or end compound drawable (the TextView twin
 * of DrawableCenterButton).
 */
class DrawableCenterTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onDraw(canvas: Canvas) {
        val left = compoundDrawables[0]
        val right = compoundDrawables[2]
        val textWidth = paint.measureText(text.toString())
        val drawable = left ?: right
        val bodyWidth = textWidth + paddingStart + paddingEnd +
                (drawable?.let { it.intrinsicWidth + compoundDrawablePadding } ?: 0)
        gravity = if (left == null && right != null) Gravity.RIGHT or Gravity.CENTER_VERTICAL else Gravity.CENTER_VERTICAL
        canvas.translate(if (left == null && right != null) -(width - bodyWidth) / 2 else (width - bodyWidth) / 2, 0f)
        super.onDraw(canvas)
    }
}
