/*
 * RelativeLayout counterpart of DisplayCutoutConstraintLayout: both constructors set the top
 * padding to the status bar height, which the statusBarHeight initializer has already computed
 * before the constructor bodies run.
 */
package com.garlabex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.garlabex.common.util.Xlog

open class DisplayCutoutRelativeLayout : RelativeLayout {
    constructor(context: Context) : super(context) {
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
    }
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
    }

    private var statusBarHeight: Int = getStatusBarHeight()
    @Deprecated(message = "don't use this method")
    private fun getStatusBarHeight(): Int {
        // Reads the platform's status_bar_height dimension by name and falls back to 0 when the
        // identifier is not found.
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        Xlog.d("DisplayCutoutActionBar", "getStatusBarHeight():$result")
        return result
    }
}
