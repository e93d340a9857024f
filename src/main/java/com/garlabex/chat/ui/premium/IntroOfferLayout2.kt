/*
 * Intro-offer view identical to its parent except for an alternative layout.
 */
package com.garlabex.chat.ui.premium

import android.content.Context
import android.util.AttributeSet
import com.garlabex.chat.R

class IntroOfferLayout2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : IntroOfferLayout(context, attrs, defStyleAttr) {
    /**
     * Read during parent construction to inflate this variant.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_intro_offer_2
    }
}
