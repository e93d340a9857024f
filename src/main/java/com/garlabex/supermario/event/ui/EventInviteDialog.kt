/*
 * Shows a dialog inviting the user to a scheduled party event, built from an InvitedEventResponse
 * handed over as a Parcelable argument. newInstance stores the response, onCreate reads it back
 * into response, and every later method reads that property. onActivityCreated fills the views and
 * logs a popup-view event. The view button leads to viewEvent, which for school events compares
 * chatViewModel.mySchool with the event's school before opening EventDialogFragment, and otherwise
 * shows an explanation dialog and logs why the join failed. onStart sets the dialog width and
 * centers it.
 */
package com.garlabex.supermario.event.ui

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.EventName
import com.garlabex.common.util.TimeUtil
import com.garlabex.common.util.Tracker
import com.garlabex.supermario.event.remote.InvitedEventResponse
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.ui.BasePartyDialogFragment

class EventInviteDialog : BasePartyDialogFragment() {

    /**
     * This is assigned only in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var response: InvitedEventResponse

    companion object {
        /**
         * newInstance writes the response under this key and onCreate reads it back.
         */
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(partyInviteInfo: InvitedEventResponse): EventInviteDialog {
            val fragment = EventInviteDialog()
            val args = Bundle()
            args.putParcelable(PARAMS_1, partyInviteInfo)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If arguments exist but hold nothing under PARAMS_1, the !! throws; if arguments are
            // null, response stays unset.
            response = it.getParcelable<InvitedEventResponse>(PARAMS_1)!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            // requestWindowFeature has to run before content is added to the window, which is why
            // the dialog is configured before the layout is inflated.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }
        return inflater.inflate(R.layout.dialog_event_invite, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // For invites that are not from a school, tv_school_name keeps whatever visibility the
        // layout gives it.
        if (isSchoolRoomInvite()) {
            view!!.findViewById<View>(R.id.tv_school_name).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_school_name).text = getString(R.string.at_s, response.scheduledRoom.school?.name)
            // The TypefaceSpan(Typeface) constructor needs API 28, so older devices keep the plain
            // text set just above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val spannableStringBuilder = SpannableStringBuilder()
                spannableStringBuilder.append(getString(R.string.at_s, response.scheduledRoom.school?.name))
                val typeface = Typeface.createFromAsset(requireContext().assets, "fonts/Nunito-Regular.ttf")
                // Render the first two characters in the regular font
                spannableStringBuilder.setSpan(TypefaceSpan(typeface), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                view!!.findViewById<TextView>(R.id.tv_school_name).text = spannableStringBuilder
            }
        }

        // The room title is shown wrapped in literal double quotes.
        view!!.findViewById<TextView>(R.id.tv_room_name).text = "\"${response.scheduledRoom.title}\""
        view!!.findViewById<TextView>(R.id.tv_title).text = getString(R.string.invited_you_to_an_event, response.inviter.firstName)
        view!!.findViewById<TextView>(R.id.tv_schedule_time).text = TimeUtil.getDisplayString(response.scheduledRoom.scheduledTime, requireContext())
        view!!.findViewById<SimpleDraweeView>(R.id.iv_avatar).setAvatarUrl(response.inviter.avatarUrl)
        view!!.findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
        // viewEvent runs in the same click right after dismiss, and it still uses this fragment's
        // parentFragmentManager and chat activity.
        view!!.findViewById<TextView>(R.id.btn_view).setOnClickListener {
            dismiss()
            viewEvent()
        }
        // This logs every time onActivityCreated runs, so a recreated dialog logs a second view.
        Tracker.logEvent(EventName.event_invitePopupView.name, Bundle().apply {
            putString("source", if (isSchoolRoomInvite()) "school" else "regular")
            putString("eventId", response.scheduledRoom.id)
        })
    }

    /**
     * A school on the scheduled room makes the invite school-only. This one check controls the
     * school label, the analytics source and the join rules.
     */
    private fun isSchoolRoomInvite(): Boolean {
        return response.scheduledRoom.school != null
    }

    private val event: PartyEvent
        get() = response.scheduledRoom

    private fun viewEvent() {
        Tracker.logEvent(EventName.event_viewInvite_invitationLinkPopup.name, Bundle().apply {
            putString("source", if (isSchoolRoomInvite()) "school" else "regular")
            putString("eventId", response.scheduledRoom.id)
        })
        // Three outcomes follow. With no mySchool the reason is "noSchool". If the ids differ, for
        // example an event school "a" against the user's school "b", the reason is "wrongSchool".
        // If they match, the event opens. event.school cannot be null here because
        // isSchoolRoomInvite checked it.
        if (isSchoolRoomInvite()) {
            if (chatViewModel.mySchool == null) {
                LmkBaseDialog.newInstance(LmkDialogConfig("You are not a member of ${event.school?.name ?: "this school"}.", "Only students who attend this school may join. If you attend this school, please join the school's community.", middleBtn = getString(R.string.Got_it))).show(parentFragmentManager, null)
                Tracker.logEvent(EventName.event_invitePopupJoinFail.name, Bundle().apply {
                    putString("source", "school")
                    putString("reason", "noSchool")
                    putString("eventId", response.scheduledRoom.id)
                })
            } else if (event.school?.id != chatViewModel.mySchool?.id) {
                LmkBaseDialog.newInstance(LmkDialogConfig("You are not a member of ${event.school?.name ?: "this school"}.", "Only students who go to this school may join.", middleBtn = getString(R.string.Got_it))).show(parentFragmentManager, null)
                Tracker.logEvent(EventName.event_invitePopupJoinFail.name, Bundle().apply {
                    putString("source", "school")
                    putString("reason", "wrongSchool")
                    putString("eventId", response.scheduledRoom.id)
                })
            } else {
                // "invitationLinkPopup" is passed as the source, which matches the suffix of the
                // analytics event logged above.
                EventDialogFragment.show(getChatActivity()!!, response.scheduledRoom.id, "invitationLinkPopup")
            }
        } else {
            EventDialogFragment.show(getChatActivity()!!, response.scheduledRoom.id, "invitationLinkPopup")
        }
    }

    override fun onStart() {
        val params = dialog!!.window?.attributes
        // The width is the screen width minus 80dp, converted through density. For example, at
        // 1080 px wide and density 3 that gives 1080 − 240 = 840 px.
        params?.width = (resources.displayMetrics.widthPixels - 80 * resources.displayMetrics.density).toInt()
        // The window is sized and centered before super.onStart, which is where DialogFragment
        // shows the dialog.
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }
}
