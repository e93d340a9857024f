/*
 * Feeds a banner ViewPager with feature cards, inflating one banner view per page and mapping each
 * page index back onto the card list by modulo. The page count is a multiple of the card count, so
 * the pager can keep swiping through repeated cards.
 */
package com.garlabex.chat.ui.journey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.garlabex.chat.R
import com.garlabex.chat.ui.premium.FeatureCard

class GemPayWallVPAdapter(var premiumList: List<FeatureCard>) : PagerAdapter() {
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Page indexes wrap around the card list, e.g. with 3 cards, page 7 shows card 7 % 3 = 1.
        val realPosition = position % premiumList.size
        val premium = premiumList[realPosition]
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.item_gem_paywall_banner, container, false)
        view.findViewById<ImageView>(R.id.image).setImageResource(premiumList[realPosition].icon)
        view.findViewById<TextView>(R.id.title).text = premium.title
        view.findViewById<TextView>(R.id.message).text = premium.message
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // This removes the same view object that instantiateItem added and returned.
        container.removeView(any as View)
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    // Large page count so the banner appears to loop endlessly
    override fun getCount(): Int {
        // An empty card list gives a count of 0.
        return premiumList.size * 1000
    }
}
