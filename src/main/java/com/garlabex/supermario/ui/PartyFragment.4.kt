package com.garlabex.supermario.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.UserSP
import com.garlabex.common.getDp
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.GiftRankResponse
import com.garlabex.supermario.remote.PartyBoostInfo
import com.garlabex.supermario.ui.share.SharePartyTabDialogFragment
import kotlin.math.min

class PartyFragment : BasePartyFragment() {
    private var isFirstCreate = false
    var shareBtnAnimator: AnimatorSet? = null


    private fun initBoostInfo(info: PartyBoostInfo?) {
        // A null status skips both the visibility switch and the progress bar. An unknown status
        // skips the switch but still updates the bar.
        if (info?.status != null) {
            when (info.status) {
                "Ready" -> {
                    // In the Ready state only the creator gets the start button; everyone else
                    // sees the counter instead.
                    if (partyViewModel.isCreator()) {
                        requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.VISIBLE)
                        requireView().findViewById<View>(R.id.tv_boost_progress).setVisibility(View.GONE)
                    } else {
                        requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.GONE)
                        requireView().findViewById<View>(R.id.tv_boost_progress).setVisibility(View.VISIBLE)
                    }
                    requireView().findViewById<View>(R.id.tv_boost).setVisibility(View.VISIBLE)
                    requireView().findViewById<View>(R.id.tv_boosting_status).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.layout_boost_progress).setVisibility(View.VISIBLE)

                }

                "Boosting" -> {
                    requireView().findViewById<View>(R.id.tv_boost).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boost_progress).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.layout_boost_progress)
                        .setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boosting_status)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tv_boosting_status)
                        .setText(getString(R.string.Boosting___))
                }

                "NotReady" -> {
                    requireView().findViewById<View>(R.id.tv_boost).setVisibility(View.VISIBLE)
                    requireView().findViewById<View>(R.id.tv_boost_progress)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boosting_status).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.layout_boost_progress)
                        .setVisibility(View.VISIBLE)
                }

                "LimitExceeded" -> {
                    requireView().findViewById<View>(R.id.tv_boost).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boost_progress).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.btn_boost_start).setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.layout_boost_progress)
                        .setVisibility(View.GONE)
                    requireView().findViewById<View>(R.id.tv_boosting_status).setVisibility(View.VISIBLE)
                    requireView().findViewById<TextView>(R.id.tv_boosting_status).setText(getString(
                        R.string.Maximum_Boosts_Reached))
                }

            }
            // Float division keeps the fraction, e.g. 30/60 gives 0.5. The bar then spans that
            // share of the screen width minus 284dp: on a 1080px screen at density 3 the track is
            // 1080 - 852 = 228px, so the bar is 114px.
            val progress = info.boostCurValue * 1.0f / info.boostFullValue
            val boostProgress = requireView().findViewById<View>(R.id.boost_progress)
            val layoutParams = boostProgress.layoutParams
            layoutParams.width =
                (progress
                        * (requireContext().resources.displayMetrics.widthPixels - getDp(
                    284
                ))).toInt()
            boostProgress.layoutParams = layoutParams
            // The text is capped at the full value, so 70 of 60 reads "60/60".
            requireView().findViewById<TextView>(R.id.tv_boost_progress)
                .setText("${
                    min(
                        info.boostCurValue,
                        info.boostFullValue
                    )
                }/${info.boostFullValue}")
        }

    }

    private fun updateGiftBoardByCreator() {
        partyViewModel.refreshGiftBoardRemote().observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                (response.data as? GiftRankResponse)?.apply {
                    ranks?.let {
                        // Only the top three ranks go into the channel attributes.
                        partyViewModel.updateGiftBoardToChannelAttributes(ranks.take(3))
                    }
                }
            }
        }
    }

    private fun updateBoostInfoByCreator() {
        partyViewModel.partyBoostInfo.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess && response.data != null) {
                partyViewModel.updateBoostInfoToChannelAttributes(response.data!!)
            }
        }
    }

    private fun refreshGiftBoard() {
        partyViewModel.refreshGiftBoardRemote().observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                (response.data as? GiftRankResponse)?.apply {
                    ranks?.let {
                        // The board holds at most three users, mapped from the top three ranks.
                        // postValue lets this update come from any thread.
                        partyViewModel.partyData.giftBoardLive.postValue(ranks.take(3).map {
                            PartyUser.fromLmkProfile(
                                it.profile
                            )
                        })
                    }
                }
            }
        }
    }

    private fun refreshPartyBoostInfo() {
        partyViewModel.partyBoostInfo.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess && response.data != null) {
                partyViewModel.partyData.boostInfoLive.postValue(response.data!!)
            }
        }
    }

    private fun initShareAnimation() {
        requireView().findViewById<ImageView>(R.id.tooltip_invite).setOnClickListener {
            partyViewModel.track("room_inviteTooltipClick")
            shareParty()
        }
        // The share tooltips run only when the room was entered through a join. The tooltip's
        // click listener is set either way.
        if (!isFromJoinRoom()) return

        // On first create the share dialog opens by itself. Its dismissal starts the invite
        // tooltip, and the YouTube tooltip follows 30s later. Otherwise the invite tooltip waits
        // 60s.
        if (isFirstCreate) {
            // Showing a dialog after the fragment's state is saved throws, so a failed show is
            // only logged.
            try {
                SharePartyTabDialogFragment.newInstance("auto")
                    .apply {
                        setDismissBlock {
                            // 分享面板关闭后展示分享按钮 tooltip
                            showInviteToolTip()
                            // Inside apply, this is the dialog, so the fragment's handler is named
                            // outright.
                            this@PartyFragment.handler.postDelayed({
                                // 30 秒后展示视频 tooltip
                                showYoutubeTooltip()
                            }, 30000)
                        }
                    }.show(parentFragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            handler.postDelayed({
                showInviteToolTip()
            }, 60000)
        }

    }

    private fun showInviteToolTip() {
        startShareBtnAnimation()
        handler.postDelayed({
            cancelShareBtnAnimation()
        }, 5000)
    }

    private fun showYoutubeTooltip() {
        // This runs from a delayed post, so it backs off once state is saved.
        if (isStateSaved) return
        // The tooltip shows at most once per install. It needs both flags unset, and it sets the
        // first flag as soon as it shows.
        if (!UserSP.getBoolean(context, UserSP.PARTY_YOUTUBE_TOOLTIP) &&!UserSP.getBoolean(context,UserSP.PARTY_YOUTUBE_NEW_TAG)) {
            requireView().findViewById<View>(R.id.iv_youtube_tooltip).setVisibility(View.VISIBLE)
            UserSP.saveBoolean(context,UserSP.PARTY_YOUTUBE_TOOLTIP,true)
        }
    }

    private fun startShareBtnAnimation() {
        // Cancelling the previous set keeps two animators from driving the same scale at once.
        if (shareBtnAnimator != null) {
            shareBtnAnimator!!.cancel()
        }
        view?.findViewById<ImageView>(R.id.tooltip_invite)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_share)
            ?.setImageResource(R.drawable.ic_share_audio_room_white)
        view?.findViewById<ImageView>(R.id.iv_share)
            ?.setBackgroundResource(R.drawable.shape_btn_blue_theme)

        // 分享按钮缩放动画
        val scaleX = ObjectAnimator.ofFloat(
            view?.findViewById<View>(R.id.iv_share),
            "scaleX",
            1.0f,
            0.9f,
            1.0f,
            0.9f,
            1.0f,
            0.9f,
            1.0f
        )
        // Seven keyframes over 5000ms give three shrink-and-return pulses. The repeat plays them
        // twice, but showInviteToolTip cancels the set at 5s.
        scaleX.setDuration(5000).setRepeatCount(1)
        val scaleY = ObjectAnimator.ofFloat(
            view?.findViewById<View>(R.id.iv_share),
            "scaleY",
            1.0f,
            0.9f,
            1.0f,
            0.9f,
            1.0f,
            0.9f,
            1.0f
        )
        scaleY.setDuration(5000).setRepeatCount(1)
        val animator = AnimatorSet()
        animator.playTogether(scaleX, scaleY)
        animator.start()

        // The set is kept so cancelShareBtnAnimation and the next start can stop it.
        shareBtnAnimator = animator
    }

    private fun cancelShareBtnAnimation() {
        view?.findViewById<ImageView>(R.id.tooltip_invite)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_share)
            ?.setImageResource(R.drawable.ic_room_share)
        view?.findViewById<ImageView>(R.id.iv_share)
            ?.setBackgroundResource(R.drawable.shape_black_20_round)
        if (shareBtnAnimator != null) {
            shareBtnAnimator!!.cancel()
        }
    }

    private fun shareParty() {
        // The button goes back to its plain icon and background before the share dialog opens.
        cancelShareBtnAnimation()
        SharePartyTabDialogFragment.newInstance("inviteBtnClick")
            .show(parentFragmentManager, null)
    }


}
