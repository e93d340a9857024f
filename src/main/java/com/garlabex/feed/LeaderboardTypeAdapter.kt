/*
 * Provides the three pages of a type pager: Creator, Sender and Receiver leaderboards. Only the
 * page at initTab opens on the given period.
 */
package com.garlabex.feed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.garlabex.supermario.remote.LeaderboardTime
import com.garlabex.supermario.remote.LeaderboardType

class LeaderboardTypeAdapter(fa: Fragment, var initTab: Int, var timely: String) :
    FragmentStateAdapter(fa) {
    /**
     * For example, with initTab 1 and timely Weekly, position 1 gets Sender/Weekly while 0 and 2
     * get Daily. Any position above 1 yields Receiver.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> LeaderboardTimeVPFragment.newInstance(
                LeaderboardType.Creator.name,
                if (initTab == 0) timely else LeaderboardTime.Daily.name
            )
            1 -> LeaderboardTimeVPFragment.newInstance(
                LeaderboardType.Sender.name,
                if (initTab == 1) timely else LeaderboardTime.Daily.name
            )
            else -> LeaderboardTimeVPFragment.newInstance(
                LeaderboardType.Receiver.name,
                if (initTab == 2) timely else LeaderboardTime.Daily.name
            )
        }
    }

    /**
     * This is fixed at 3 to match the three branches of createFragment.
     */
    override fun getItemCount(): Int {
        return 3
    }
}
