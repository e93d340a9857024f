/*
 * Fragment that previews a frame gift on the recipient's avatar, plays a Lottie animation, then
 * pops itself off the back stack after three seconds. The caller must set recipient and gift
 * before the activity is created, or the fragment leaves at once. All timing goes through the
 * inherited handler, which is cleared on timeout and in onDestroyView.
 */
package com.garlabex.mario.frame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.airbnb.lottie.LottieAnimationView
import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.ui.BaseFragment
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift

class SendUserFrameSuccessFragment : BaseFragment() {

    var recipient: PartyUser? = null
    var gift: Gift? = null

    /**
     * Clears every pending callback before popping, so nothing queued still runs once the fragment
     * leaves.
     */
    var cancelLevelUpTask: Runnable = Runnable {
        handler.removeCallbacksAndMessages(null)
        popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_send_frame_success, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Local copies let the null check smart-cast the mutable properties.
        val recipient = recipient
        val gift = gift
        if (recipient != null && gift != null) {
            playFrameAnimation()
        } else {
            // 不执行任何资源, 直接退出
            popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending timeout from popping after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun playFrameAnimation() {
        // Drops an earlier timeout, so a repeat call restarts the three-second window rather than
        // closing early.
        handler.removeCallbacks(cancelLevelUpTask)
        with(view!!) {
            (this.findViewById<LMKAvatarView>(R.id.layout_frame_preview)).previewFrameGift(recipient!!, gift!!)
            (this.findViewById<LottieAnimationView>(R.id.lottie_view)).playAnimation()
        }
        handler.postDelayed(cancelLevelUpTask, 3000)
    }
}
