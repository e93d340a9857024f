/*
 * Gives ViewPager2 a depth effect: pages beyond one page width are hidden and the page at or left
 * of centre is reset to normal. The page entering from the right has its default slide cancelled,
 * so it stays put behind the current page while fading in and growing from 75% to full size.
 */
package com.garlabex.flash.ui

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class DepthPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth = view.width

        if (position < -1) {
            view.alpha = 0F
        } else if (position <= 0) { // [-1,0]
            //设置页面透明度为1,这一步是为了防止用户在前一个页面滑动的过程中,
            //尚未完全停止,这是回到初始状态
            view.alpha = 1F
            // 抵消默认的切换动画，不理解可注释掉这两行。
            view.translationX = 0F
            view.translationZ = 0F
            view.scaleX = 1F
            view.scaleY = 1F
        } else if (position <= 1) { // (0,1]
            view.alpha = 1 - position
            // 平移page
            view.translationX = pageWidth * -position
            view.translationZ = -1F
            // (0.75,1]
            val scaleFactor = (0.75 + (1 - abs(position)) * 0.25).toFloat()
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
        } else { // (1,+Infinity]
            view.alpha = 0F
        }
    }
}
