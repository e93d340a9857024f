/*
 * Colors the first place a configured mention string appears after each text edit, using one
 * ForegroundColorSpan in the color from setMentionTextColor. Coloring is off while the mention is
 * null. setMentionText switches it on from the next change onward, since the setters do not touch
 * the current spans.
 */
package com.garlabex.supermario.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class MentionAtEditText : AppCompatEditText {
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
        // The Editable from getText is changed in place, so only its spans change and the
        // characters stay as typed.
        val text = text
        if (text != null && !TextUtils.isEmpty(text.toString())) {
            for (span in text.getSpans(0, text.length, ForegroundColorSpan::class.java)) {
                text.removeSpan(span)
            }
            // indexOf is case-sensitive and returns -1 when the mention is absent, which leaves
            // the text with no foreground color at all.
            val startPositionMentionString = text.toString().indexOf(mMentionText!!)

            // If present, change color.
            if (startPositionMentionString >= 0) {
                val endPositionMentionString = startPositionMentionString + mMentionText!!.length
                text.setSpan(ForegroundColorSpan(mMentionTextColor), startPositionMentionString, endPositionMentionString, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
