/*
 * Shows the user's gem wallet screen: the balance, a daily bonus calendar with a claim button,
 * redeem-code and invite-friend rows, and several entries into the gem paywall. onActivityCreated
 * wires every click handler, then observes the activity-scoped UserJourneyViewModel, the shared
 * chatViewModel and remote gem prices. Both the initial journey fetch and a successful daily claim
 * feed updateDailyBonus, which redraws the button state and day grid. All widget access goes
 * through requireView(), so this setup depends on the view already being inflated.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.remote.bean.Journey
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.common.RemoteConfig
import com.garlabex.common.UserSP
import com.garlabex.common.setVisibility
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import kotlinx.android.synthetic.main.gem_fragment.view.*

class GemFragment : BaseChatFragment() {

    companion object {
        fun newInstance() = GemFragment()
    }

    private lateinit var viewModel: UserJourneyViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gem_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the hosting activity rather than this fragment, so the journey state outlives
        // this fragment's view.
        viewModel = ViewModelProviders.of(requireActivity())
            .get(UserJourneyViewModel::class.java)
        requireView().btn_get_daily.setOnClickListener {
            showLoading()
            // The observer is tied to viewLifecycleOwner, and hideLoading runs on both the success
            // and failure branches so the spinner always clears.
            viewModel.completeUserJourney(0).observe(viewLifecycleOwner) {
                if (it.isSuccess && it.data != null) {
                    val journeyResponse = it.data!!
                    // consecutiveDays counts claimed days, so the reward just earned sits at index
                    // consecutiveDays - 1; for example, 3 consecutive days reads rewards[2]. A
                    // null rewards list yields 0 gems.
                    val gem = journeyResponse.daily.rewards?.get(journeyResponse.daily.consecutiveDays - 1) ?: 0
                    GemDailyDialog.newInstance(gem.toString()).show(parentFragmentManager, null)
                    chatViewModel.updateUserDeltaGems(gem)
                    // Records the local claim moment in shared preferences under
                    // local_claim_gem_time.
                    UserSP.saveLong(context, "local_claim_gem_time", System.currentTimeMillis())
                    updateDailyBonus(journeyResponse.daily)
                } else {
                    showToast(it.message)
                }
                hideLoading()
            }
            val params = Bundle()
            params.putString("type", "daily")
            Tracker.logEvent("claim_gem_btn_clicked", params)
        }
        requireView().btn_redeem.setOnClickListener {
            val dialog = GemRedeemCodeDialog.newInstance()
            // After a successful redeem the redeem row is hidden for the rest of this view's life.
            dialog.successCallback = {
                requireView().layout_redeem.setVisibility(false)
            }
            dialog.show(parentFragmentManager, null)
        }
        requireView().btn_recharge.setOnClickListener {
            Tracker.logEvent("swipe_recharge_gem_top")
            showGemPayWall(from = "gemsCTA")
        }
        requireView().btn_recharge_bottom.setOnClickListener {
            Tracker.logEvent("swipe_recharge_gem_bottom")
            showGemPayWall(from = "gemsCTA")
        }
        requireView().iv_back.setOnClickListener {
            popBackStack()
        }
        // Re-renders both invite texts whenever the remote gem price config emits, using its
        // inviteFriend amount.
        RemoteConfig.getGemPriceConfigLive().observe(viewLifecycleOwner) {
            requireView().tv_invite_desc.text = getString(R.string.Get_gems_for_each_friend_who_joins_with_your_link, it.inviteFriend)
            requireView().tv_point_invite_friend.text = "+" + it.inviteFriend + " \uD83D\uDC8E"
        }
        requireView().btn_get_invite_friend.setOnClickListener {
            Tracker.logEvent("share_link_wallet_screen")
            GemInviteFriendDialog().show(parentFragmentManager, null)
        }

        // The wallet refresh and the journey request start together; the spinner shown here is
        // cleared by the journey response alone, whether or not it succeeds.
        chatViewModel.refreshUserWallet()
        showLoading()
        viewModel.getUserJourney().observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess && it.data != null) {
                // The redeem row is shown only when the journey carries no influencerInvitation.
                requireView().layout_redeem.setVisibility(it.data?.influencerInvitation == null)
                updateDailyBonus(it.data!!.daily)
            }
        }

        requireView().tv_how_to_use_gems.setOnClickListener {
            showGemPayWall()
        }

        requireView().item_gift.setOnClickListener {
            Tracker.logEvent("swipe_iap_intro_paywall", "source", "gift")
            // The first argument passed to showGemPayWall differs per feature row (gift 0, turbo
            // 1, superLike 2, matchExtend 3, instantChat 4, instantVoiceCall 5, moreMessage 6) and
            // does not follow the order of the rows in this code.
            showGemPayWall(0, "gemsValueProps")
        }
        requireView().item_super_like.setOnClickListener {
            Tracker.logEvent("swipe_iap_intro_paywall", "source", "superLike")
            showGemPayWall(2, "gemsValueProps")
        }
        requireView().item_turbo.setOnClickListener {
            Tracker.logEvent("swipe_iap_intro_paywall", "source", "turbo")
            showGemPayWall(1, "gemsValueProps")
        }
        requireView().item_match_extend.setOnClickListener {
            Tracker.logEvent("swipe_iap_intro_paywall", "source", "matchExtend")
            showGemPayWall(3, "gemsValueProps")
        }
        requireView().item_instant_chat.setOnClickListener {
            Tracker.logEvent("swipe_iap_intro_paywall", "source", "instantChat")
            showGemPayWall(4, "gemsValueProps")
        }
        requireView().item_instant_voice_call.setOnClickListener {
            Tracker.logEvent("swipe_iap_intro_paywall", "source", "instantVoiceCall")
            showGemPayWall(5, "gemsValueProps")
        }
        requireView().item_more_message.setOnClickListener {
            Tracker.logEvent("swipe_iap_intro_paywall", "source", "moreMessage")
            showGemPayWall(6, "gemsValueProps")
        }
        requireView().tv_transaction.setOnClickListener {
            Tracker.logEvent("swipe_gem_transaction_click")
            addFragment(R.id.container, GemTransactionsFragment())
        }
        // meLive is nullable; when it is null no balance observer is attached. Only the first user
        // in the list is read.
        chatViewModel.meLive?.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                val user = it[0]
                requireView().tv_gem_count.text = "\uD83D\uDC8E " + user.wallet?.gems
                Xlog.d("onActivityCreated() item_instant_chat.setVisibility(${user.isPremium})")
            }
        }
        chatViewModel.myPremiumLive.observe(viewLifecycleOwner) {
            // Premium users lose the instant chat and more message rows; a false or null value
            // shows them.
            requireView().item_instant_chat.visibility = if (it == true) View.GONE else View.VISIBLE
            requireView().item_more_message.visibility = if (it == true) View.GONE else View.VISIBLE
        }

        // The badge value is read once here rather than observed, so a later badge change does not
        // trigger a reset.
        val appBadge = chatViewModel.appBadgeLiveData.value
        if ((appBadge?.inviteFriendReminder ?: 0) > 0) {
            // Reset the invite-friend badge counters on the server
            chatViewModel.syncAppBadge(SyncBadgeRequest(null, null, null, null, null, null, null, null, 0, null, null, 0))
        }
    }

    private fun updateDailyBonus(daily: Journey) {
        // Claiming is allowed only when the current reward day is ahead of the streak; for
        // example, currentRewardDay 4 with 3 consecutive days enables it, and once the streak
        // reaches 4 it disables.
        requireView().btn_get_daily.isEnabled = daily.currentRewardDay > daily.consecutiveDays
        requireView().tv_daily_consecutive_day.text = daily.consecutiveDays.toString()

        // Seven columns lay the rewards out one week per row.
        requireView().rv_days.layoutManager = GridLayoutManager(context, 7)
        val gems = ArrayList<DailyGem>()
        // Each reward becomes a DailyGem marked claimed when its index is below consecutiveDays
        // and marked current at currentRewardDay - 1. With 3 days claimed and current day 4,
        // indices 0 to 2 are claimed and index 3 is current. Null rewards leave the grid empty.
        daily.rewards?.forEachIndexed { index, gem -> gems.add(DailyGem(gem, index < daily.consecutiveDays, index == daily.currentRewardDay - 1)) }
        val adapter = DailyBonusAdapter(gems)
        requireView().rv_days.adapter = adapter
    }
}
