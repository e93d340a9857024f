/*
 * Feeds ViewPager2 from a fixed list of fragment instances: the page count is the list size, and
 * each position returns the list entry at that index.
 */
package com.garlabex.common.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class BaseFragmentStateAdapter(fa: FragmentActivity, var fragments: List<Fragment>) :
    FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        return this.fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return this.fragments[position]
    }
}
