/*
 * A dialog that lets the current user approve or reject a request from the sender of a
 * PartyMessage to speak on the mic. The message must be supplied through newInstance; once the
 * view exists, the dialog reads the activity-scoped PartyViewModel and binds the sender's name and
 * avatar. The two buttons send a reject or approve call through the view model and then close the
 * dialog. It also watches the view model's one-time action stream and closes itself when an agree
 * or reject event arrives for the same sender. dismissCallback runs whenever the view is
 * destroyed.
 */
package com.garlabex.supermario.ui.user

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.ui.PartyViewModel

class RequestOnMicDialogFragment : BaseDialogFragment() {

    /**
     * Set only by newInstance and not written to the saved state, so a dialog rebuilt by the
     * system has it uninitialized and dismisses itself in onActivityCreated.
     */
    lateinit var partyMessage: PartyMessage
    lateinit var partyViewModel: PartyViewModel

    /**
     * Invoked from onDestroyView, so it runs on every way the dialog closes: a button, a cancel, a
     * touch outside, or a matching push event.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
        dismissCallback?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestWindowFeature must run before the dialog's content is set, which is why the
        // window is configured here, before the layout is inflated.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_8)
        }
        return inflater.inflate(R.layout.dialog_audio_request_on_mic, container)
    }

    override fun onStart() {
        // The width is set before super.onStart shows the dialog, leaving a 40dp margin on each
        // side; for example, a 1080px screen at density 3 gives 1080 - 240 = 840px.
        dialog!!.window?.attributes?.width =
            (resources.displayMetrics.widthPixels - 80 * resources.displayMetrics.density).toInt()
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!this::partyMessage.isInitialized) {
            dismiss()
            return
        }
        // Scoped to the activity, so this dialog shares party data and events with the screen that
        // opened it.
        partyViewModel = ViewModelProvider(requireActivity())[PartyViewModel::class.java]
        requireView().findViewById<TextView>(R.id.tv_message).text =
            getString(R.string.s_requested_to_speak, partyMessage.sender?.firstName)
        requireView().findViewById<LMKAvatarView>(R.id.iv_avatar).setUserProfile(partyMessage.sender)
        requireView().findViewById<TextView>(R.id.btn_left).setOnClickListener { // 拒绝
            partyViewModel.track("room_micApplicationReject", "applicatntID", partyMessage.id)
            partyViewModel.rejectMicRequest(partyMessage.senderId)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_right).setOnClickListener { // 同意
            // createdAt is compared with currentTimeMillis, so it is read as epoch milliseconds;
            // the limit is 1000 * 60 * 5 = 300000 ms. The checks run in order (expired, seats
            // full, sender gone), and only a request that passes all three is tracked and
            // approved.
            if (System.currentTimeMillis() - partyMessage.createdAt > 1000 * 60 * 5) {
                // 超过五分钟 ，请求无效
                showToast(getString(R.string.The_request_has_expired))
            } else if (partyViewModel.partyData.isUserSeatFull()) {
                // 麦位已满
                showToast(getString(R.string.All_mic_spots_are_taken))
            } else {
                val user = partyViewModel.partyData.getUserByUid(partyMessage.senderId.toString())
                if (user == null || user.isLeaved) {
                    showToast(
                        getString(
                            R.string.s_has_already_left_the_room,
                            partyMessage.sender?.firstName
                        )
                    )
                } else {
                    partyViewModel.track(
                        "room_micApplicationApprove",
                        "applicatntID",
                        partyMessage.id
                    )
                    partyViewModel.agreeMicRequest(
                        partyMessage.senderId,
                        partyMessage.position?.targetPosition
                    )

                    // Besides approving, a remote mic invitation is sent to the sender's userId.
                    partyViewModel.micInvitationRemote(partyMessage.sender?.userId ?: "")
                }
            }
            // This runs on every branch, so a failed check still closes the dialog after its
            // toast.
            dismiss()
        }

        partyViewModel.oneTimeFlyActionMessageLive.observe(viewLifecycleOwner, Observer { message ->
            message ?: return@Observer
            // Both ids are compared as strings, so only events aimed at this request's sender act
            // on this dialog.
            if (partyMessage.senderId.toString() == message.targetId.toString()) {
                when (message.eventSubtype) {
                    "agreeMicRequest" -> {
                        // 管理员 或其他管理员同意 push 消息
                        if (partyViewModel.partyData.isManager()) {
                            showToast(getString(R.string.The_creator_has_already_approved))
                        } else if (partyViewModel.isCreator) {
                            showToast(getString(R.string.The_manager_has_already_approved))
                        }
                        // The dialog closes whatever the current user's role is; the role only
                        // chooses which toast is shown.
                        dismiss()
                    }
                    "rejectMicRequest" -> {
                        // 管理员 或其他管理员拒绝 push 消息
                        if (partyViewModel.partyData.isManager()) {
                            showToast(getString(R.string.The_creator_has_already_rejected))
                        } else if (partyViewModel.partyData.isCreator()) {
                            showToast(getString(R.string.The_manager_has_already_rejected))
                        }
                        dismiss()
                    }
                }
            }
        })
    }

    companion object {

        @JvmStatic
        fun newInstance(user: PartyMessage): RequestOnMicDialogFragment {
            val requestOnMicFragment = RequestOnMicDialogFragment()
            requestOnMicFragment.partyMessage = user
            return requestOnMicFragment
        }
    }
}
