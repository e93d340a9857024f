/*
 * Shows a small centered dialog with an event creator's avatar and a button that follows or
 * unfollows that creator. It is built through newInstance, which puts the event into the
 * arguments; onCreate reads it back, and onActivityCreated takes its creator and wires the views.
 * A click on the button sends a follow or unfollow request through the activity-scoped
 * ChatViewModel and shows loading until the result arrives. On success it changes the creator's
 * followStatus locally and restyles the button, so the next click picks the opposite action.
 */
package com.garlabex.supermario.event.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.getDp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.Tracker
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.remote.LMKProfile

class FollowEventCreatorDialog : BaseDialogFragment() {
    val chatViewModel by activityViewModels<ChatViewModel>()
    /**
     * Set in onCreate only when arguments exist, and onActivityCreated reads it, so the dialog
     * must be created through newInstance.
     */
    lateinit var event: PartyEvent
    /**
     * Assigned in onActivityCreated; the click handlers and both request methods depend on it
     * being set there first.
     */
    lateinit var creator: LMKProfile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance; the double-bang throws if the
            // argument is absent.
            event = it.getParcelable<PartyEvent>("PARAMS_1")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.run {
            // The no-title feature is requested here, before any content view is added, and the
            // window background comes from a drawable instead of the platform default.
            requestWindowFeature(Window.FEATURE_NO_TITLE)

            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }

        return inflater.inflate(R.layout.dialog_follow_event_creator, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the event carries no creator; everything below assumes one.
        creator = event.creator!!

        requireView().findViewById<SimpleDraweeView>(R.id.iv_avatar).setAvatarUrl(creator.avatarUrl)
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener { dismiss() }


        requireView().findViewById<TextView>(R.id.btn_follow).setOnClickListener {
            if (creator.isFollowing()) {
                unfollow()
            } else {
                follow()
            }
        }

        // Activated means "not yet following", matching what unfollow and follow set after a
        // successful request (true and false).
        requireView().findViewById<TextView>(R.id.btn_follow).isActivated = !creator.isFollowing()
    }

    override fun onStart() {
        // Set in onStart because the dialog window exists by then; 296 is converted from dp to
        // pixels, so the width tracks screen density.
        dialog!!.window?.attributes?.width = getDp(296).toInt()
        dialog!!.window?.setGravity(Gravity.CENTER)

        super.onStart()
    }

    private fun unfollow() {
        showLoading()
        // Observed with viewLifecycleOwner so the callback stops once the dialog's view is
        // destroyed; loading is hidden before the result is checked.
        chatViewModel.cancelFollowUser(creator.id).observe(viewLifecycleOwner) { r ->
            hideLoading()
            if (r.isSuccess) {
                // Updating the local copy lets the next click choose follow without reloading the
                // profile.
                creator.followStatus = 0
                requireView().findViewById<TextView>(R.id.btn_follow).isActivated = true
                requireView().findViewById<TextView>(R.id.btn_follow).text = getString(R.string.follow)
            } else {
                showToast(r.message)
            }
        }
    }

    private fun follow() {
        showLoading()
        chatViewModel.followUser(creator.id, "event_creator_followClick").observe(
            viewLifecycleOwner
        ) { r ->
            hideLoading()
            if (r.isSuccess) {
                // Logged only after the server accepts the follow, not on the tap itself.
                Tracker.logEvent("event_creator_followClick", "followeeID", creator.id)
                creator.followStatus = 1
                requireView().findViewById<TextView>(R.id.btn_follow).isActivated = false
                requireView().findViewById<TextView>(R.id.btn_follow).text = getString(R.string.following)
            } else {
                // One server error code gets a localized rate-limit message; any other failure
                // shows the server's own message.
                if (r.errorBody?.error == "FollowUserLimitedExceeded") {
                    showToast(getString(R.string.You_are_following_too_frequently_Please_try_again_later))
                } else {
                    showToast(r.message)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(event: PartyEvent) =
            FollowEventCreatorDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAMS_1", event)
                }
            }
    }
}
