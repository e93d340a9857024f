/*
 * Supplies the two ViewPager2 pages for one leaderboard type. Position 0 is the Daily board and
 * every other position is the Weekly board, each a LeaderboardFragment built from the shared type
 * name.
 */
package com.garlabex.feed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.garlabex.supermario.remote.LeaderboardTime

class LeaderboardTimeAdapter(fa: Fragment, var type: String) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            LeaderboardFragment.newInstance(type, LeaderboardTime.Daily.name)
        } else LeaderboardFragment.newInstance(type, LeaderboardTime.Weekly.name)
    }

    override fun getItemCount(): Int {
        return 2
    }
}
