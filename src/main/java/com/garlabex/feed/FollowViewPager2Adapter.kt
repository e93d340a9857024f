/*
 * Supplies three pages to a ViewPager2 hosted in a fragment: the current user's followers, the
 * users they follow, and mutual follows.
 */
package com.garlabex.feed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garlabex.chat.R
import com.garlabex.common.CommonModule

class FollowViewPager2Adapter(fa: Fragment) : FragmentStateAdapter(fa) {


    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // Pages 0 and 1 use the "You" string as the display name, and the !! throws if
            // CommonModule.userId or app is null; any other position gets the mutual page.
            0 -> FollowerFragment.newInstance(
                CommonModule.userId!!,
                CommonModule.app!!.getString(R.string.You)
            )
            1 -> FollowingFragment.newInstance(
                CommonModule.userId!!,
                CommonModule.app!!.getString(R.string.You)
            )
            else -> MutualFollowFragment()
        }
    }
}
