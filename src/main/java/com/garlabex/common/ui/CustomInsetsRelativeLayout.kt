/*
 * A RelativeLayout that logs window insets through Xlog: dispatchApplyWindowInsets logs and defers
 * to the standard dispatch, which passes the insets to onApplyWindowInsets unless a listener is
 * set.
 */
package com.garlabex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.RelativeLayout

import com.garlabex.common.util.Xlog

open class CustomInsetsRelativeLayout : RelativeLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Once called, this listener replaces onApplyWindowInsets for this view and hands the insets
     * back unchanged.
     */
    fun getStatusBarH() {
        setOnApplyWindowInsetsListener { _, insets ->
            insets.systemWindowInsetTop
            insets
        }
    }

    override fun dispatchApplyWindowInsets(insets: WindowInsets): WindowInsets {
        Xlog.d("dispatchApplyWindowInsets():insets = [$insets]")
        return super.dispatchApplyWindowInsets(insets)
    }

    /**
     * Returns the received insets to the dispatcher without calling the superclass handler.
     */
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        Xlog.d("onApplyWindowInsets():insets = [$insets]")
        insets.inset(insets.systemWindowInsetLeft, insets.systemWindowInsetRight, 0, insets.systemWindowInsetBottom)
        return insets
    }
}
