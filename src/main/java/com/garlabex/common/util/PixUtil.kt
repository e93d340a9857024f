/*
 * Reports the screen size in pixels and converts dp to px, all read from the context's display
 * metrics.
 */
package com.garlabex.common.util

import android.content.Context

object PixUtil {
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
    fun dp2px(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
}
