/*
 * Fits a main text and a trailing end text into at most maxLineCount lines. setText(text, endText)
 * stores both parts, and each measure lays out the main text at the content width with
 * StaticLayout to pick one of three results. A main text shorter than the limit gets the end text
 * on its own line. If the text and end text fit together, they are joined by a space; otherwise
 * the last allowed line is cut and closed with the ellipsis and end text. The view is then
 * measured again with the chosen text.
 */
package com.garlabex.supermario.ui.gift.lucky

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class EllipsizeTextView : AppCompatTextView {

    /**
     * mText and mEndText keep the raw parts; onMeasure calls the one-argument setText, which
     * leaves them unchanged, so each measure starts from the originals.
     */
    var mText: String = "";
    var mEndText: String = "";
    var maxLineCount = 2
    val ellipsizeText = "..."

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // With no end text, the normal text view measurement stands.
        if (mEndText.isEmpty()) return
            val layout = StaticLayout(
                mText, paint,
                measuredWidth - paddingLeft - paddingRight,
                Layout.Alignment.ALIGN_CENTER,
                1f, 0f, true
            )
            // Example: with maxLineCount 2 and a main text that takes one line, the else branch
            // puts the end text on a second line.
            if (layout.lineCount >= maxLineCount) {
                val text = "$mText $mEndText"
                val layfull = StaticLayout(
                    text, paint,
                    measuredWidth - paddingLeft - paddingRight,
                    Layout.Alignment.ALIGN_CENTER,
                    1f, 0f, true
                )
                if(layfull.lineCount <= maxLineCount) {
                    setText(text)
                } else {
                    // start and end are character offsets into mText of the last allowed line.
                    val start = layout.getLineStart(maxLineCount - 1)
                    val end = layout.getLineEnd(maxLineCount - 1)
                    var lastText = mText.substring(start, end)
                    // Shorten the last line until it fits on one line with the ellipsis and end text
                    for( i in lastText.length -1 downTo 0) {
                        val newLine = lastText.substring(0, i) + "$ellipsizeText$mEndText"
                        val newLayout = StaticLayout(
                            newLine, paint,
                            measuredWidth - paddingLeft - paddingRight,
                            Layout.Alignment.ALIGN_CENTER,
                            1f, 0f, true
                        )
                        // The first trimmed candidate that lays out as one line is kept; if none
                        // does, lastText stays the untrimmed line with no ellipsis.
                        if (newLayout.lineCount == 1) {
                            lastText = newLine
                            break
                        }
                    }
                    // Lines of mText past maxLineCount are dropped.
                    val firstText = mText.substring(0, start)
                    setText("$firstText$lastText")
                }
            } else {
                setText("$mText\n$mEndText")
            }
        // Measures again so the size reflects the text just set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setText(text: String, endText: String) {
        mText = text
        mEndText = endText
        setText(mText)
    }

}
