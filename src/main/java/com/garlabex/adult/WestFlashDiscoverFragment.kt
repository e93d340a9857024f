/*
 * Extends the adult Flash discover screen with a leaderboard entry that shows up to three top
 * avatars. Two sources feed the same updateLeaderboard. One is the weekly creator list from
 * partyViewModel. The other is a remote summary, fetched when mini onboarding completes, when the
 * screen resumes on the Flash tab, or when the fragment is shown. Clicking the entry opens the
 * full leaderboard pager in the container.
 */
package com.garlabex.adult

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.LeaderboardTypeVPFragment
import com.garlabex.supermario.remote.Leaderboard
import com.garlabex.supermario.remote.PartyRemote

open class WestFlashDiscoverFragment: AdultFlashDiscoverFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.adult_flash_discover_fragment_west, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are looked up after the base setup, when requireView() returns the layout inflated
        // in onCreateView.
        requireView().findViewById<ConstraintLayout>(R.id.layout_leader_board).setOnClickListener {
            Tracker.logEvent("leaderboard_entryClick")
            addFragment(R.id.container, LeaderboardTypeVPFragment.newInstance())
        }
        // Only a true value triggers a fetch. False or null leaves the current avatars as they
        // are.
        chatViewModel.miniOnboardingDoneLive.observe(viewLifecycleOwner) {
            if (it == true) {
                refreshLeadboardSummary()
            }
        }
        // Skipping a null or empty list keeps updateLeaderboard from resetting all three slots to
        // their empty backgrounds with nothing to fill them.
        partyViewModel.leaderBoardCreatorWeeklyLive.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                updateLeaderboard(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming while another tab is current does no fetch. onFragmentShow covers the case
        // where the tab is switched to later.
        if (chatActivity?.curTabPosition == chatActivity?.TAB_FLASH) {
            refreshLeadboardSummary()
        }
    }

    override fun onFragmentShow() {
        super.onFragmentShow()
        refreshLeadboardSummary()
    }

    private fun refreshLeadboardSummary() {
        Xlog.d("refreshLeadboardSummary():")
        // Each call starts a new remote request and a new observer bound to the view lifecycle.
        // Responses without data or board items are dropped.
        PartyRemote.getLeaderBoardSummary().observe(viewLifecycleOwner) {
            it.data?.boardItems?.let { boardItems ->
                updateLeaderboard(boardItems)
            }
        }
    }

    private fun updateLeaderboard(it: List<Leaderboard>) {
        // Every update first resets all three slots to their empty backgrounds. Slots past the end
        // of a short list therefore keep that background: a two-item list fills slots 1 and 2 and
        // leaves slot 3 on its empty background.
        requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board1).setBackgroundResource(R.drawable.ic_leaderboard_empty_1)
        requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board2).setBackgroundResource(R.drawable.ic_leaderboard_empty_2)
        requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board3).setBackgroundResource(R.drawable.ic_leaderboard_empty_2)
        // Only indices 0 to 2 map to slots, and items from index 3 onward are ignored.
        it.forEachIndexed { index, leaderboard ->
            when (index) {
                // A filled slot gets the user's avatar and a white rounded background in place of
                // the empty one.
                0 -> requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board1).let { simpleDraweeView ->
                    simpleDraweeView.setAvatarUrl(leaderboard.user.avatarUrl)
                    requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board1)
                        .setBackgroundResource(R.drawable.shape_white_rounded)
                }
                1 -> requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board2)
                    .let { simpleDraweeView ->
                        simpleDraweeView.setAvatarUrl(leaderboard.user.avatarUrl)
                        requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board2)
                            .setBackgroundResource(R.drawable.shape_white_rounded)
                    }
                2 -> requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board3)
                    .let { simpleDraweeView ->
                        simpleDraweeView.setAvatarUrl(leaderboard.user.avatarUrl)
                        requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board3)
                            .setBackgroundResource(R.drawable.shape_white_rounded)
                    }
            }
        }
    }
}
