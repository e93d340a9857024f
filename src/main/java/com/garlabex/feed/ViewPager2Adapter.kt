/*
 * Feeds a ViewPager2 from a fixed list of fragment instances. The page count is the size of the
 * list, and each page gets the fragment at its index.
 */
package com.garlabex.feed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(
    fa: FragmentActivity,
    var fragments: List<Fragment>
) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
