/*
 * Shows a fixed help layout under an action bar with a back arrow. The fragment keeps no state and
 * holds no reference to the binding once the view is built.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlabex.chat.R
import com.garlabex.chat.databinding.FragmentLeaderboardDescBinding
import com.garlabex.common.ui.BaseFragment

/** The leaderboards' help page, opened from the help button; back closes it. */
class LeaderboardDescFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The container is not attached here because the fragment manager adds the returned root
        // itself.
        val binding = FragmentLeaderboardDescBinding.inflate(inflater, container, false)
        binding.commonActionbar.init(leftIcon = R.drawable.ic_back, onLeftClickListener = { popBackStack() }, title = "Leaderboard")
        return binding.root
    }
}
