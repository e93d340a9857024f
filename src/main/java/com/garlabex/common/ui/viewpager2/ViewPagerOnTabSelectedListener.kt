package com.garlabex.common.ui.viewpager2

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Selecting a tab shows its page in the ViewPager2 (ViewPager2 twin of TabLayout.ViewPagerOnTabSelectedListener). */
open class ViewPagerOnTabSelectedListener(private val viewPager: ViewPager2) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
