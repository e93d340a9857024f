/*
 * Plays a one-shot celebration after a gift is sent, then takes the fragment off the back stack.
 * onActivityCreated queues one PartyAnimation per LevelUp and picks a path by gift type: type 0
 * plays the gift's SVGA file once, and type 1 shows a three-second frame preview on the
 * recipient's avatar. Any other type, or a null gift, pops at once. Both playing paths then drain
 * the queue through dequeuePartyAnimation, which shows each level-up for three seconds. An empty
 * queue calls finishAnimation, which pops the fragment.
 */
package com.garlabex.mario.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.remote.LevelUp
import com.garlabex.supermario.ui.PartyFragment
import com.garlabex.supermario.ui.gift.SvgaFileManager
import com.garlabex.supermario.ui.level.LevelBadgeType
import com.garlabex.supermario.ui.level.getLevelBadge
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.util.ArrayDeque

/**
 * The constructor properties are read once, in onActivityCreated, and recipient must be non-null
 * whenever giftType is 1.
 */
class SendUserGiftSuccessFragment(var gift: Gift? = null, var recipient: UserProfile? = null, var levelUpList: List<LevelUp>? = null) : BaseFragment() {
    /**
     * The head of this queue is the level-up on screen; it is removed only when its three-second
     * timer runs cancelLevelUpTask.
     */
    private val partyAnimationList = ArrayDeque<PartyFragment.PartyAnimation>()

    // Drops the level-up currently shown and moves on to the next queued one.
    var cancelLevelUpTask = Runnable {
        partyAnimationList.poll()
        dequeuePartyAnimation()
    }

    // Ends the frame preview and moves on to the first queued level-up.
    private val endFramePreviewTask = Runnable {
        dequeuePartyAnimation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_send_gift_success, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The finish callback is attached before any playback starts, so the end of the gift
        // animation always reaches the level-up step.
        initSvga()

        // The queue is filled before either path can reach dequeuePartyAnimation.
        levelUpList?.forEach {
            partyAnimationList.offer(PartyFragment.PartyAnimation(levelUp = it))
        }

        val gift = this.gift
        if (gift != null && gift.giftType == 0) {
            initPartyAnimation(gift)
        } else if (gift != null && gift.giftType == 1) {
            playFrameAnimation(gift, PartyUser.fromUserProfile(recipient!!))
        } else {
            popBackStack()
        }
    }

    private fun initSvga() {
        val svga = requireView().findViewById<SVGAImageView>(R.id.svga_view)!!
        svga.loops = 1
        svga.clearsAfterStop = true
        svga.callback = object : SVGACallback {
            override fun onFinished() {
                requireView().findViewById<View>(R.id.svga_view).visibility = View.GONE

                // Example: with two level-ups, the SVGA ends here and the first rank shows. After
                // 3000 ms it is polled and the second shows. After another 3000 ms the queue is
                // empty and the fragment pops.
                if (levelUpList.isNullOrEmpty()) {
                    finishAnimation()
                } else {
                    dequeuePartyAnimation()
                }
            }

            override fun onPause() {

            }

            override fun onRepeat() {

            }

            override fun onStep(frame: Int, percentage: Double) {

            }

        }
    }

    private fun dequeuePartyAnimation() {
        Xlog.d("dequeuePartyAnimation():" + partyAnimationList.size)
        if (partyAnimationList.size > 0) {
            // peek leaves the entry in place, so cancelLevelUpTask can poll exactly the one shown.
            val levelUp = partyAnimationList.peek().levelUp
            playLevelUpAnimation(levelUp!!)
        } else {
            finishAnimation()
        }
    }

    private fun initPartyAnimation(gift: Gift) {
        val context = requireContext()
        val svga = SvgaFileManager.getSvgaFile(context, gift)
        Xlog.d("playGiftSvga():gift = [${gift}]:svga = [${svga.absolutePath}]:svga.exists = [${svga.exists()}]")
        // A missing file ends at once, and any queued level-ups are never shown.
        if (svga.exists()) {
            playGiftSvgaAnimation(svga, gift.scaleType)
        } else {
            finishAnimation()
        }
    }

    private fun playGiftSvgaAnimation(file: File, scaleType: String) {
        Xlog.d("playGiftAnimation():file = [${file}]")

        val parser = SVGAParser.shareParser()
        parser.init(requireContext())
        // The whole file is read into memory and decoded asynchronously; the callbacks may arrive
        // after the view is gone.
        parser.decodeFromInputStream(file.readBytes().inputStream(), file.name, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // If the view has been destroyed, the decoded item is dropped and nothing plays.
                view?.findViewById<SVGAImageView>(R.id.svga_view)?.apply {
                    visibility = View.VISIBLE
                    // Only the exact string "AspectFill" crops; every other value fits the whole
                    // animation inside the view.
                    if (scaleType == "AspectFill") {
                        this.scaleType = ImageView.ScaleType.CENTER_CROP
                    } else {
                        this.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    setVideoItem(videoItem)
                    // This starts playback from frame 0, and with loops set to 1 the SVGA plays
                    // once and then calls onFinished.
                    stepToFrame(0, true)
                }
            }

            override fun onError() {
                // This guard keeps requireView in finishAnimation from being called on a destroyed
                // view.
                if (view != null) {
                    finishAnimation()
                }
            }
        })
    }

    private fun finishAnimation() {
        // The same overlay serves both the frame preview and the level-ups, so it is stopped and
        // hidden before leaving.
        requireView().findViewById<LottieAnimationView>(R.id.lottie_view).cancelAnimation()
        requireView().findViewById<View>(R.id.layout_level_up_animation).visibility = View.GONE
        popBackStack()
    }

    private fun playFrameAnimation(gift: Gift, recipient: PartyUser) {
        // This clears any pending level-up timer so that an old one cannot cut this display short.
        handler.removeCallbacks(cancelLevelUpTask)

        requireView().findViewById<View>(R.id.layout_level_up_animation).visibility = View.VISIBLE
        // The level badge and text are hidden so that only the avatar frame shows.
        requireView().findViewById<View>(R.id.layout_level_up_content).visibility = View.GONE

        requireView().findViewById<View>(R.id.layout_frame_view).visibility = View.VISIBLE
        val frameView = requireView().findViewById<LMKAvatarView>(R.id.layout_frame_view)
        frameView.svgaView?.visibility = View.GONE
        frameView.previewFrameGift(recipient, gift)

        requireView().findViewById<LottieAnimationView>(R.id.lottie_view).playAnimation()
        // After 3000 ms, endFramePreviewTask starts the level-up queue, or finishes if the queue
        // is empty.
        handler.postDelayed(endFramePreviewTask, 3 * 1000)
    }

    private fun playLevelUpAnimation(levelUp: LevelUp) {
        handler.removeCallbacks(cancelLevelUpTask)

        requireView().findViewById<View>(R.id.layout_level_up_animation).visibility = View.VISIBLE
        // The content and frame view are toggled the other way from playFrameAnimation, because
        // both share one overlay.
        requireView().findViewById<View>(R.id.layout_level_up_content).visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.layout_frame_view).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.iv_level_up_level).setImageResource(
            getLevelBadge(requireContext(), levelUp.rank, LevelBadgeType.Big)
        )
        requireView().findViewById<TextView>(R.id.tv_level_up_level).text = getString(R.string.Level_d, levelUp.rank)

        requireView().findViewById<LottieAnimationView>(R.id.lottie_view).playAnimation()
        // Each level-up stays for 3000 ms before cancelLevelUpTask polls it and shows the next
        // one.
        handler.postDelayed(cancelLevelUpTask, 3 * 1000)
    }

    override fun onBackPressed(): Boolean {
        // This returns true on every call; the fragment leaves only through popBackStack.
        return true
    }
}
