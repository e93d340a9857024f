package com.garlabex.supermario.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.UserSP
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.LevelUp
import com.garlabex.supermario.ui.gift.GIftBoardFragment
import com.garlabex.supermario.ui.gift.PartyBoostRulesDialog
import com.garlabex.supermario.ui.gift.PartyGiftPanelDialogFragment
import com.garlabex.supermario.ui.level.LevelBadgeType
import com.garlabex.supermario.ui.level.getLevelBadge
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream

class PartyFragment : BasePartyFragment() {
    private var cancelLevelUpTask: Runnable? = null
    /**
     * Shows the level-up overlay with the rank's large badge and text, hides the frame view, and
     * schedules cancelLevelUpTask after 3 seconds.
     */
    private fun playLevelUpAnimation(levelUp: LevelUp) {
        // A new level-up cancels any pending hide first, so an earlier call's timer cannot cut
        // this animation short. The 3000 ms then count from the latest call.
        handler.removeCallbacks(cancelLevelUpTask)
        requireView().findViewById<View>(R.id.layout_level_up_animation).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_level_up_content).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_frame_view).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_level_up_level).setImageResource(
            getLevelBadge(
                requireContext(),
                levelUp.rank,
                LevelBadgeType.Big
            )
        )
        requireView().findViewById<TextView>(R.id.tv_level_up_level)
            .setText(getString(R.string.Level_d, levelUp.rank))
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view).playAnimation()
        handler.postDelayed(cancelLevelUpTask, 3000L)
    }

    /**
     * Decodes an SVGA file and plays it in svga_view. scaleType chooses between crop and fit.
     */
    private fun playGiftSvgaAnimation(file: File, scaleType: String) {
        Xlog.d("playGiftAnimation():file = [$file]")
        val svgaParser = SVGAParser.Companion.shareParser()
        svgaParser.init(requireContext())
        val inputStream = FileInputStream(file)
        var fileName: String = file.name
        svgaParser.decodeFromInputStream(
            inputStream, fileName,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The parse completes asynchronously and may finish after the view is gone.
                    // Checking getView() first keeps the requireView() calls below from throwing.
                    if (this@PartyFragment.getView()
                            ?.findViewById<SVGAImageView>(R.id.svga_view) != null
                    ) {
                        requireView().findViewById<View>(R.id.svga_view).visibility = View.VISIBLE
                        // Only the exact string "AspectFill" crops to fill. Any other value,
                        // including an empty one, fits the whole animation inside the view.
                        if (scaleType == "AspectFill") {
                            requireView().findViewById<SVGAImageView>(R.id.svga_view).scaleType =
                                ImageView.ScaleType.CENTER_CROP
                        } else {
                            requireView().findViewById<SVGAImageView>(R.id.svga_view).scaleType =
                                ImageView.ScaleType.FIT_CENTER
                        }
                        requireView().findViewById<SVGAImageView>(R.id.svga_view)
                            .setVideoItem(videoItem)
                        // This restarts from frame 0 and plays, so a reused view does not resume a
                        // previous gift's animation midway.
                        requireView().findViewById<SVGAImageView>(R.id.svga_view)
                            .stepToFrame(0, true)
                    }
                }

                override fun onError() {}
            })
    }

    /**
     * Wires the gift button and the top-gifter board, and keeps the three top-gifter avatars in
     * step with giftBoardLive.
     */
    private fun initGift() {
        requireView().findViewById<ImageView>(R.id.icon_gift)
            .setOnClickListener { view2 ->
                partyViewModel.track("room_sendGift_inRoomPage")
                requireView().findViewById<View>(R.id.layout_tooltip_free_gift).visibility = View.GONE
                // The time the panel was opened is saved in milliseconds since the epoch.
                UserSP.saveLong(context, UserSP.giftingPanelShowTime, System.currentTimeMillis())
                PartyGiftPanelDialogFragment.newInstance()
                    .show(getParentFragmentManager(), null)
            }
        requireView().findViewById<ConstraintLayout>(R.id.layout_gift_board)
            .setOnClickListener { view2 ->
                partyViewModel.track("room_topGifterClick")
                // With an empty room id the board is not opened, and the click is logged as a
                // separate event instead.
                if (partyViewModel.roomId.length > 0) {
                    addFragment(R.id.container, GIftBoardFragment.newInstance(partyViewModel.roomId))
                } else
                    Tracker.logEvent("room_topGifterClick_NoRoomId")
            }
        partyViewModel.partyData.giftBoardLive.observe(
            getViewLifecycleOwner()
        ) { list ->
            if (list.isNotEmpty()) {
                // All three slots go back to their placeholder backgrounds before filling. With a
                // two-user list, slot 3 keeps gift_rank_empty_2.
                requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board1).setBackgroundResource(
                    R.drawable.gift_rank_empty_1
                )
                requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board2).setBackgroundResource(
                    R.drawable.gift_rank_empty_2
                )
                requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board3).setBackgroundResource(
                    R.drawable.gift_rank_empty_2
                )
                for ((i,partyUser) in list.withIndex()){
                    // Only indices 0 to 2 map to slots, so entries beyond the third are ignored.
                    when(i){
                        0->{
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board1)
                                .setAvatarUrl(partyUser?.avatarUrl)
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board1).setBackgroundResource(
                                R.drawable.shape_white_rounded
                            )
                        }
                        1->{
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board2)
                                .setAvatarUrl(partyUser?.avatarUrl)
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board2).setBackgroundResource(
                                R.drawable.shape_white_rounded
                            )
                        }
                        2->{
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board3)
                                .setAvatarUrl(partyUser?.avatarUrl)
                            requireView().findViewById<SimpleDraweeView>(R.id.iv_gift_board3).setBackgroundResource(
                                R.drawable.shape_white_rounded
                            )
                        }
                    }
                }

            }


        }
    }

    /**
     * Wires the boost start and help buttons, and forwards boostInfoLive changes to
     * onBoostInfoChanged.
     */
    private fun initBoostInfo() {
        requireView().findViewById<TextView>(R.id.btn_boost_start)
            .setOnClickListener { view ->
                if (partyViewModel.isPrivateRoom) {
                    showToast(getString(R.string.Private_rooms_cannot_be_boosted))
                    // Private rooms stop here, before the loading indicator is shown, so there is
                    // nothing to hide.
                    return@setOnClickListener
                }
                // The observer below hides this for every result, whether success or failure.
                showLoading()
                partyViewModel.boostParty().observe(
                    getViewLifecycleOwner()
                ) { result ->
                    hideLoading()
                    // Success alone is not enough; data must also be non-null for the !! below.
                    if (result.isSuccess() && result.data != null) {
                        partyViewModel.updateBoostInfoToChannelAttributes(result.data!!)
                    } else {
                        val errorBody = result.errorBody
                        if (errorBody?.error == "ExceedMaxBoostTimes") {
                            showToast(result.message)
                        } else {
                            showToast(result.message)
                        }
                    }
                }
            }
        requireView().findViewById<ImageView>(R.id.iv_boost_help).setOnClickListener {
            PartyBoostRulesDialog().show(getParentFragmentManager(), null)
        }
        partyViewModel.partyData.boostInfoLive.observe(
            getViewLifecycleOwner()
        ) { boostInfo -> onBoostInfoChanged(boostInfo) }
    }

}
