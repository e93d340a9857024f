package com.garlabex.supermario.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.UserSP
import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.remote.PartyVideo
import com.garlabex.supermario.remote.PartyVideoState
import com.garlabex.supermario.remote.PartyVideoVendor
import com.garlabex.supermario.ui.gift.SvgaFileManager
import com.garlabex.supermario.ui.widget.MentionAtEditText
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController
import java.util.ArrayDeque
import kotlin.math.abs

class PartyFragment : BasePartyFragment() {

    lateinit var messageAdapter: PartyMessageAdapter

    private var currentVideo: PartyVideo? = null
    private var youTubePlayer: YouTubePlayer? = null

    private var controll: PlayerUiController? = null
    private var needShowKeyboard = false

    private val oneTimeAnimationPlayLiveDelegate = lazy { SingleEventLiveData<PartyAnimation>() }

    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        // The flag is consumed, so only the first keyboard show after a request opens the edit
        // layout.
        if (needShowKeyboard) {
            needShowKeyboard = false
            view?.findViewById<View>(R.id.layout_message_edit)?.visibility = View.VISIBLE
            val p = view?.findViewById<ConstraintLayout>(R.id.ry_send)?.layoutParams
            if (p != null) {
                (p as ConstraintLayout.LayoutParams).setMargins(
                    p.leftMargin,
                    p.topMargin,
                    p.rightMargin,
                    keyboardHeight
                )
                view?.findViewById<ConstraintLayout>(R.id.ry_send)?.layoutParams = p
            }
            view?.findViewById<MentionAtEditText>(R.id.et_message)?.requestFocus()
            // Posted so the scroll runs after the layout change. Using itemCount as the position
            // targets the end of the list.
            view?.findViewById<RecyclerView>(R.id.rv_messages)?.post {
                view?.findViewById<RecyclerView>(R.id.rv_messages)?.smoothScrollToPosition(
                    messageAdapter.itemCount
                )
            }
        }
    }

    override fun onKeyboardInVisible() {
        super.onKeyboardInVisible()
        view?.findViewById<View>(R.id.layout_message_edit)?.visibility = View.GONE
        val p = view?.findViewById<ConstraintLayout>(R.id.ry_send)?.layoutParams
        if (p != null) {
            (p as ConstraintLayout.LayoutParams).setMargins(p.leftMargin, p.topMargin, p.rightMargin, 0)
            view?.findViewById<ConstraintLayout>(R.id.ry_send)?.layoutParams = p
        }
    }

    var removeBagGiftsToolTip = Runnable {
        view?.findViewById<View>(R.id.layout_tooltip_gift_in_bag)?.visibility = View.GONE
    }

    var removeFreeGiftToolTip = Runnable {
        view?.findViewById<View>(R.id.layout_tooltip_free_gift)?.visibility = View.GONE
    }

    var showFreeGiftToolTip = Runnable {
        view?.findViewById<View>(R.id.layout_tooltip_free_gift)?.visibility = View.VISIBLE
        // Restarts the 3 s hide timer if the tooltip is shown again.
        handler.removeCallbacks(removeFreeGiftToolTip)
        handler.postDelayed(removeFreeGiftToolTip, 3000)
    }

    // show the bag gift tooltip for 3s, only once and never for the creator
    private fun showBagGiftToolTip() {
        val shouldShow =
            UserSP.getBoolean(context, UserSP.SHOULD_SHOW_BAG_GIFTS_TOOLTIP) && !partyViewModel.isCreator()
        if (shouldShow) {
            view?.findViewById<View>(R.id.layout_tooltip_gift_in_bag)?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.layout_tooltip_gift_in_bag)
                ?.setOnClickListener {
                    view?.findViewById<View>(R.id.layout_tooltip_gift_in_bag)?.visibility =
                        View.GONE
                }
            handler.removeCallbacks(removeBagGiftsToolTip)
            handler.postDelayed(removeBagGiftsToolTip, 3000)
            // The flag is cleared on the first show, so later calls do nothing.
            UserSP.saveBoolean(context, UserSP.SHOULD_SHOW_BAG_GIFTS_TOOLTIP, false)
        }
    }

    private fun initFreeGiftToolTip() {
        if (isFromJoinRoom()) {
            val freeGiftEndTime =
                UserSP.getLong(context, UserSP.giftingPanelShowTime)
            // Waits until more than 15 min (900000 ms) have passed since the stored time. The
            // tooltip then appears 45 s later.
            if (System.currentTimeMillis() - freeGiftEndTime > 15 * 60 * 1000L) {
                handler.postDelayed(showFreeGiftToolTip, 45 * 1000L)
            }
        }
    }

    private fun startPlayYoutubeVideo(video: PartyVideo?) {
        Xlog.d("startPlayYoutubeVideo():video = ${Gson().toJson(video)}")
        Xlog.d("startPlayYoutubeVideo():currentVideo = [${Gson().toJson(currentVideo)}]")
        Xlog.d("startPlayYoutubeVideo():youTubePlayer = $youTubePlayer")
        // Pauses before the view check, so a cleared video still pauses when the layout is gone.
        if (video == null) {
            youTubePlayer?.pause()
        }
        if (view == null || (view?.findViewById<View>(R.id.layout_youtube_view) == null)) {
            return
        }
        view?.findViewById<View>(R.id.layout_youtube_view)?.visibility =
            if (video != null) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.tv_end_video)?.visibility =
            if (video != null && partyViewModel.isCreator()) View.VISIBLE else View.GONE
        // The pause hint is shown only to non-creators while the video is paused.
        view?.findViewById<View>(R.id.tv_video_pause)?.visibility =
            if (partyViewModel.getPartyData().isCreator || video?.state != PartyVideoState.Paused.name) {
                View.GONE
            } else {
                View.VISIBLE
            }
        if (video != null && video.vendor == PartyVideoVendor.YouTube.name && youTubePlayer != null) {
            if (currentVideo != null && currentVideo?.roomId == video.roomId && currentVideo?.videoId == video.videoId) {
                // Resyncs only when the state changed, a remote action is set, or the positions
                // differ by more than 10. For example, initProgress 100 against a local 95 is left
                // alone, but against 85 it seeks.
                if ((currentVideo?.state != video.state) || (abs(video.initProgress.toInt() - (controll?.videoProgress ?: 0)) > 10) || video.action != null) {
                    if (video.state == PartyVideoState.Playing.name) {
                        youTubePlayer?.play()
                    } else if (video.state == PartyVideoState.Paused.name) {
                        youTubePlayer?.pause()
                    }
                    youTubePlayer?.seekTo(video.initProgress)

                    currentVideo = video
                }
                // Same video in the same room: returns here, so the video is not reloaded and the
                // title is not reset.
                return
            } else {
                // A playing state loads, which starts playback. Any other state only cues at
                // initProgress.
                if (video.state == PartyVideoState.Playing.name) {
                    youTubePlayer?.loadVideo(video.videoId, video.initProgress)
                } else {
                    youTubePlayer?.cueVideo(video.videoId, video.initProgress)
                }
                controll?.setVideoTitle(video.videoTitle ?: "")
                currentVideo = video
            }
        }
    }

    /**
     * Plays each party animation posted to the one-time live data.
     */
    private fun initPartyAnimation() {
        getOneTimeAnimationPlayLive().observe(viewLifecycleOwner) {
            it?.let { animation ->
                animation.gift?.run {
                    val svgaFile = SvgaFileManager.getSvgaFile(
                        requireContext(),
                        this
                    )
                    Xlog.d("playGiftSvga():gift = [${animation.gift}]:svga = [${svgaFile.absolutePath}]:svga.exists = [${svgaFile.exists()}]")
                    // Type 1 gifts use the frame view when the format is Image, or when it is SVGA
                    // and the file exists. Other types need the svga file.
                    if (this.giftType == 1) {
                        if ((svgaFile.exists() && this.giftFormat == "SVGA") || this.giftFormat == "Image") {
                            playFrameAnimation(this, animation.recipient)
                        } else {
                            // Nothing playable, so the entry is dropped to keep the queue from
                            // stalling.
                            handler.post(cancelLevelUpTask)
                        }
                    } else {
                        if (svgaFile.exists()) {
                            playGiftSvgaAnimation(svgaFile, this.scaleType)
                        } else {
                            handler.post(cancelLevelUpTask)
                        }
                    }
                } ?: kotlin.run {
                    animation.levelUp?.let { level ->
                        playLevelUpAnimation(level)
                    } ?: run {
                        // An animation with neither a gift nor a level-up is dropped the same way.
                        handler.post(cancelLevelUpTask)
                    }
                }
            }
        }
    }

    private fun getOneTimeAnimationPlayLive(): SingleEventLiveData<PartyAnimation> {
        return oneTimeAnimationPlayLiveDelegate.value
    }

    /**
     * queue of pending party animations, the head is the one being played
     */
    private var partyAnimationList = ArrayDeque<PartyAnimation>()

    private fun enqueuePartyAnimation(animation: PartyAnimation) {
        Xlog.d("enqueuePartyAnimation():${partyAnimationList.size}")
        partyAnimationList.offer(animation)
        // Playback starts only when the queue was empty before this offer. Otherwise the running
        // animation's completion (onFinished or cancelLevelUpTask) polls it and starts the next,
        // so animations play one at a time in arrival order.
        if (partyAnimationList.size == 1) {
            dequeuePartyAnimation()
        }
    }

    private fun dequeuePartyAnimation() {
        Xlog.d("dequeuePartyAnimation():${partyAnimationList.size}")
        if (partyAnimationList.size > 0) {
            // The head is peeked, not polled, so it stays in the queue while playing. The
            // completion handler removes it.
            partyAnimationList.peek().run {
                getOneTimeAnimationPlayLive().postValue(this)
            }
        }
    }

    /**
     * Sets up the svga view; when an animation finishes the next queued one is played.
     */
    private fun initSvga() {
        // A single loop makes onFinished fire once per animation, which advances the queue.
        view?.findViewById<SVGAImageView>(R.id.svga_view)?.loops = 1
        view?.findViewById<SVGAImageView>(R.id.svga_view)?.clearsAfterStop = true
        view?.findViewById<SVGAImageView>(R.id.svga_view)
            ?.setCallback(object : SVGACallback {
                override fun onPause() {}

                override fun onFinished() {
                    partyAnimationList.poll()
                    view?.findViewById<View>(R.id.svga_view)?.visibility = View.GONE
                    dequeuePartyAnimation()
                }

                override fun onRepeat() {}

                override fun onStep(frame: Int, percentage: Double) {}

            })
    }

    var cancelLevelUpTask = Runnable {
        // Polling here drops the head. Posting this task therefore also skips an animation that
        // cannot be played and moves the queue on.
        partyAnimationList.poll()
        view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.cancelAnimation()
        view?.findViewById<View>(R.id.layout_level_up_animation)?.visibility = View.GONE
        dequeuePartyAnimation()
    }

    private fun playFrameAnimation(gift: Gift, recipient: PartyUser?) {
        // Clears any earlier pending cancel so it cannot poll this new head before its own 3 s
        // timeout.
        handler.removeCallbacks(cancelLevelUpTask)
        view?.findViewById<View>(R.id.layout_level_up_animation)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.layout_level_up_content)?.visibility = View.GONE
        view?.findViewById<View>(R.id.layout_frame_view)?.visibility = View.VISIBLE
        view?.findViewById<LMKAvatarView>(R.id.layout_frame_view)?.svgaView?.visibility = View.GONE
        view?.findViewById<LMKAvatarView>(R.id.layout_frame_view)
            ?.previewFrameGift(recipient, gift)
        view?.findViewById<LottieAnimationView>(R.id.lottie_view)?.playAnimation()
        handler.postDelayed(cancelLevelUpTask, 3000L)
    }
}
