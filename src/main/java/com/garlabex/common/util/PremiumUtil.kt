/*
 * Styles a name in a TextView by premium status. Premium names get a fixed gold colour and, unless
 * disabled, a crown at the end; other names get the caller's colour and no compound drawables.
 * Both variants call bindNameToView first and then override part of its result, so their changes
 * must come after that call.
 */
package com.garlabex.common.util

import android.graphics.Color
import android.widget.TextView
import com.garlabex.common.R
import com.garlabex.common.dp

object PremiumUtil {
    /**
     * 绑定至 TextView，会修改文本颜色，以及右侧皇冠 icon
     */
    fun bindNameToView(
        textView: TextView,
        name: String?,
        originColor: String = "#ff000000",
        isPremium: Boolean,
        showCrown: Boolean = true,
    ) {
        textView.text = name

        if (isPremium) {
            textView.setTextColor(Color.parseColor("#ffe2c162"))
            if (showCrown) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_crown, 0)
                textView.compoundDrawablePadding = 6.dp.toInt()
            }
        } else {
            // Color.parseColor throws IllegalArgumentException if originColor is not a valid
            // colour string.
            textView.setTextColor(Color.parseColor(originColor))
            // Clearing all four drawables removes a crown left over from an earlier premium
            // binding of the same view.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }


    /**
     * 绑定至 TextView，会修改文本颜色，以及右侧皇冠 icon 和字体(仅修改的是样式)
     */
    fun bindNameToViewWithTF(
        textView: TextView,
        name: String,
        originColor: String = "#ff000000",
        isPremium: Boolean,
    ) {
        bindNameToView(textView, name, originColor, isPremium)

        if (isPremium) {
            TypefaceUtil.setBold(textView)
        } else {
            TypefaceUtil.setRegular(textView)
        }
    }

    /**
     * 绑定至 TextView，会修改文本大皇冠为小皇冠
     */
    fun bindNameToViewWithMiniCrown(
        textView: TextView,
        name: String,
        isPremium: Boolean,
        ) {
        bindNameToView(textView, name, "#ff000000", isPremium)
        if (isPremium) {
            // Replaces the large crown that bindNameToView has just set; doing this before that
            // call would leave the large crown showing.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_crown_mini, 0)
            textView.compoundDrawablePadding = 4.dp.toInt()
        }
    }

}
