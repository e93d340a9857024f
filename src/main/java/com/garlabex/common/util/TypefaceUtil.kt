/*
 * Swaps a TextView's typeface to this module's bold or regular font, but only on API 23 or later;
 * on older devices the view keeps its current typeface.
 */
package com.garlabex.common.util

import android.os.Build
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.garlabex.common.R

object TypefaceUtil {

    fun setBold(textView: TextView) {
        if (Build.VERSION.SDK_INT >= 23) {
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.lmk_font_bold)
        }
    }

    fun setRegular(textView: TextView) {
        if (Build.VERSION.SDK_INT >= 23) {
            textView.typeface = ResourcesCompat.getFont(textView.context, R.font.lmk_font_reqular)
        }
    }
}
