/*
 * An EditText that, after each text change, colors the first occurrence of a chosen mention string
 * with a single ForegroundColorSpan. Nothing is colored until setMentionText gives a string. From
 * then on, onTextChanged calls colorMentionString, which clears foreground colors and reapplies
 * one span. Neither setter recolors by itself, so a new mention or color shows only on the next
 * edit.
 */
package com.garlabex.supermario.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class EllipsizeText : AppCompatEditText {
    private var mMentionText: String? = null
    private var mMentionTextColor = Color.parseColor("#00A0DC")

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (mMentionText != null) colorMentionString()
    }

    fun setMentionText(mentionText: String) {
        mMentionText = mentionText
    }

    fun setMentionTextColor(mentionTextColor: Int) {
        mMentionTextColor = mentionTextColor
    }

    private fun colorMentionString() {
        val text = text
        if (text != null && !TextUtils.isEmpty(text.toString())) {
            // Every ForegroundColorSpan is removed, not only one set here, so at most one colored
            // range exists after each change.
            for (span in text.getSpans(0, text.length, ForegroundColorSpan::class.java)) {
                text.removeSpan(span)
            }
            val startPositionMentionString = text.toString().indexOf(mMentionText!!)

            // If present, change color.
            if (startPositionMentionString >= 0) {
                val endPositionMentionString = startPositionMentionString + mMentionText!!.length
                // Example: with text "hi @bob there" and mention "@bob", start is 3 and end is 7.
                // The exclusive flags leave characters typed at either edge uncolored.
                text.setSpan(ForegroundColorSpan(mMentionTextColor), startPositionMentionString, endPositionMentionString, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
