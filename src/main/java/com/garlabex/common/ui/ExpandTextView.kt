package com.garlabex.common.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView that shows at most [maxLineCount] lines while collapsed. After each layout of new text
 * the callback hears whether the text is expanded, collapsed (longer than maxLineCount) or short
 * enough to need no "more" (onLoss).
 */
class ExpandTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface Callback {
        fun onExpand()
        fun onCollapse()
        fun onLoss()
    }

    var maxLineCount = 3
    private var expanded = false
    private var callback: Callback? = null

    fun setText(text: String?, expanded: Boolean, callback: Callback) {
        this.callback = callback
        this.expanded = expanded
        maxLines = Int.MAX_VALUE
        ellipsize = null
        setText(text)
        post { apply() }
    }

    /** Switches between expanded and collapsed. */
    fun setChanged(expanded: Boolean) {
        this.expanded = expanded
        maxLines = Int.MAX_VALUE
        ellipsize = null
        post { apply() }
    }

    private fun apply() {
        val callback = callback ?: return
        when {
            lineCount <= maxLineCount -> callback.onLoss()
            expanded -> callback.onExpand()
            else -> {
                maxLines = maxLineCount
                ellipsize = TextUtils.TruncateAt.END
                callback.onCollapse()
            }
        }
    }
}
