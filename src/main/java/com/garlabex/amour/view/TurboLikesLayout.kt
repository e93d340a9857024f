/*
 * Reuses all turbo behaviour from TurboLayout but inflates a different layout.
 */
package com.garlabex.amour.view

import android.content.Context
import android.util.AttributeSet

import com.garlabex.chat.R

class TurboLikesLayout : TurboLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * A getter, so it is already valid when TurboLayout's init reads it during construction.
     */
    override val layoutId: Int
        get() = R.layout.layout_turbo_like
}
