/*
 * Shows the current user's level page: avatar and name, level badge, gems still needed for the
 * next level, and a progress bar for the current level. onActivityCreated shows a loading state
 * and reads the user from chatViewModel. It then observes getMyLevelInfo from partyViewModel on
 * the view lifecycle. A successful result also syncs the rank back into the shared party data; a
 * failed or empty result closes the page with popBackStack.
 */
package com.garlabex.supermario.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.setAvatarUrl
import com.garlabex.supermario.ui.BasePartyFragment
import com.garlabex.supermario.ui.level.LevelBadgeType
import com.garlabex.supermario.ui.level.getLevelBadge

class PartyUserLevelFragment : BasePartyFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_party_user_level, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLoading()
        val me = chatViewModel.me
        view!!.findViewById<SimpleDraweeView>(R.id.iv_enter_avatar).setAvatarUrl(me?.avatarUrl)
        view!!.findViewById<TextView>(R.id.tv_enter_name).text = chatViewModel.me?.firstName

        partyViewModel.getMyLevelInfo().observe(viewLifecycleOwner, Observer {
            hideLoading()
            if (it.isSuccess && it.data != null) {
                val info = it.data!!
                // When the server rank differs from the cached one, the PartyUser held in meLive
                // is updated and re-posted so that its observers refresh.
                if (partyViewModel.partyData.me?.level != info.currentLevelRank) {
                    val partyUser = partyViewModel.partyData.meLive.value
                    partyUser?.let { user ->
                        user.level = info.currentLevelRank
                        partyViewModel.partyData.meLive.postValue(user)
                    }
                }
                view!!.findViewById<ImageView>(R.id.iv_my_level).setImageResource(getLevelBadge(requireContext(), info.currentLevelRank, LevelBadgeType.Big))
                view!!.findViewById<TextView>(R.id.tv_level_start).text = "Lv." + info.currentLevelRank.toString()
                view!!.findViewById<TextView>(R.id.tv_level_end).text = "Lv." + info.nextLevelRank.toString()
                // A null next-level threshold counts as 0; with a next threshold of 300 and 200
                // gems spent, the label shows 100.
                view!!.findViewById<TextView>(R.id.tv_level_up_gems).text = getString(R.string.d_more_gems, (info.nextLevelRequiredGems ?: 0) - info.currentGemSpent)
                // Both values are measured from the start of the current level: a current
                // threshold of 100, a next threshold of 300 and 200 spent give 100 of 200, so x is
                // 0.5.
                val currentGemSpent = info.currentGemSpent - info.currentLevelRequiredGems
                val level_max = (info.nextLevelRequiredGems ?: 0) - info.currentLevelRequiredGems
                val x = currentGemSpent * 1.0f / level_max
                // Progress bar width is the share of gems spent within the current level
                view!!.findViewById<View>(R.id.level_percent).run {
                    val layoutParams = this.layoutParams
                    // With x at 0.5, the bar spans half of the screen width less 32dp.
                    layoutParams.width = (x * (requireContext().resources.displayMetrics.widthPixels - 32.dp)).toInt()
                    this.layoutParams = layoutParams
                }
                // From rank 30 upward the progress block is hidden and the level-30 view is shown
                // instead.
                view!!.findViewById<View>(R.id.tv_level_30).visibility = if (info.currentLevelRank >= 30) View.VISIBLE else View.GONE
                view!!.findViewById<View>(R.id.layout_percent).visibility = if (info.currentLevelRank >= 30) View.GONE else View.VISIBLE
            } else {
                popBackStack()
            }
        })
    }
}
