/*
 * Moves its content below the system status bar by setting its top padding to the status bar
 * height at construction. The left, right and bottom padding stay as they were.
 */
package com.garlabex.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class FitSystemConstrainLayout : ConstraintLayout {

    constructor(context: Context) : super(context) {
        val statusBarHeight = statusBarHeight
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        val statusBarHeight = statusBarHeight
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
    }

    /**
     * The getter looks up the platform dimension status_bar_height by name. getIdentifier returns
     * 0 when the resource does not exist, and the getter then returns 0.
     */
    private val statusBarHeight: Int
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (resourceId > 0) {
                resources.getDimensionPixelSize(resourceId)
            } else 0
        }
}
