/*
 * Feeds a ViewPager from a prebuilt fragment list and a parallel title list; only the current page
 * reaches resumed state, so the other fragments' onResume runs once their tab is selected.
 */
package com.garlabex.supermario.ui.discover

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.garlabex.common.ui.BaseFragment

class DiscoverViewPagerAdapter (
    fm: FragmentManager, var tabTitles: List<String>,
    var fragmentList: List<BaseFragment>
) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): BaseFragment {
        return fragmentList[position]
    }

    /**
     * The page count comes from tabTitles, so fragmentList needs an entry for every title.
     */
    override fun getCount(): Int {
        return tabTitles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabTitles[position]
    }
}
