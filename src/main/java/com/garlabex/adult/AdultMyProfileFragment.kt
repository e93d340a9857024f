/*
 * Profile screen variant with no left icon and no top padding on the action bar. When shown, it
 * reloads post feeds only if the list looks empty and no pull-to-refresh is already running.
 */
package com.garlabex.adult

import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.MyProfileFragment
import com.garlabex.common.ui.DisplayCutoutConstraintLayout
import com.garlabex.common.util.Xlog

class AdultMyProfileFragment : MyProfileFragment() {
    override fun showLeftIcon(): Boolean = false
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps the current left, right and bottom padding and sets only the top padding to 0.
        requireView().findViewById<DisplayCutoutConstraintLayout>(R.id.my_action_bar)
            .setPadding(
                requireView().findViewById<DisplayCutoutConstraintLayout>(R.id.my_action_bar).paddingLeft,
                0,
                requireView().findViewById<DisplayCutoutConstraintLayout>(R.id.my_action_bar).paddingRight,
                requireView().findViewById<DisplayCutoutConstraintLayout>(R.id.my_action_bar).paddingBottom
            )
    }

    override fun onFragmentShow() {
        super.onFragmentShow()
        Xlog.d("onFragmentShow():adapter.itemCount ${adapter.itemCount}")
        // More than one item means feeds are already loaded, so 3 items skips the reload, while 0
        // or 1 items continue to the refresh check.
        if (adapter.itemCount > 1) {
            return
        }
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing) {
            return
        }

        refreshPostFeeds()
    }

    companion object {
        fun newInstance(): AdultMyProfileFragment {
            return AdultMyProfileFragment()
        }
    }
}
