/*
 * Shows a popup that invites the user into a party room, built from a PartyInviteInfo passed
 * through the fragment arguments. newInstance parcels the info under PARAMS_1, onCreate reads it
 * back, and onActivityCreated fills the views, wires the buttons and logs a view event. The join
 * button either takes the ended-room path at once or hands the room to JoinPartyFlow, whose
 * callback dismisses the popup on success or takes the same ended-room path on a "RoomEnded"
 * error. That path closes this dialog and opens PartyInviteEndDialog with the same invite info.
 */
package com.garlabex.supermario.ui.share

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.PartyInviteInfo
import com.garlabex.supermario.ui.BasePartyDialogFragment
import com.garlabex.supermario.ui.JoinPartyFlow

class PartyInviteDialog : BasePartyDialogFragment() {

	companion object {
		/**
		 * Bundle key for the parcelled invite info; newInstance writes it and onCreate reads it.
		 */
		const val PARAMS_1 = "PARAMS_1"

		@JvmStatic
		fun newInstance(partyInviteInfo: PartyInviteInfo) =
			PartyInviteDialog().apply {
				arguments = Bundle().apply {
					putParcelable(PARAMS_1, partyInviteInfo)
				}
			}
	}

	/**
	 * Assigned only in onCreate from the arguments, so reading it earlier, or after creating the
	 * dialog without arguments, throws for an uninitialised property.
	 */
	lateinit var partyInviteInfo: PartyInviteInfo
	var joinPartyRoomData: PartyRoom? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			partyInviteInfo = it.getParcelable(PARAMS_1)!!
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		dialog?.apply {
			requestWindowFeature(Window.FEATURE_NO_TITLE)
			setCancelable(true)
			setCanceledOnTouchOutside(true)
			window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
		}
		return inflater.inflate(R.layout.dialog_invite_party, container)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Dismissing on a null room before any view is filled lets the click handlers below treat
		// room as non-null.
		if (partyInviteInfo.room == null) {
			Xlog.e("PartyInviteDialog():partyInviteInfo?.room == null")
			dismiss()
			return
		}

		if (isSchoolRoomInvite()) {
			requireView().findViewById<View>(R.id.tv_school_name).visibility = View.VISIBLE
			requireView().findViewById<TextView>(R.id.tv_school_name).text =
				"at ${partyInviteInfo.room?.school?.name}"

			// The TypefaceSpan constructor that takes a Typeface needs API 28; older devices keep
			// the plain text set just above.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				val spannableString = SpannableStringBuilder().apply {
					append("at ${partyInviteInfo.room?.school?.name}")
					// The span covers characters 0 to 2, which is only the "at" prefix. For "at
					// <school name>", only "at" gets the Nunito Regular font.
					setSpan(
						TypefaceSpan(
							Typeface.createFromAsset(
								requireContext().assets,
								"fonts/Nunito-Regular.ttf"
							)
						), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
					)
				}
				requireView().findViewById<TextView>(R.id.tv_school_name).text = spannableString
			}
		}
		requireView().findViewById<TextView>(R.id.tv_room_name).text =
			"\"${partyInviteInfo.room?.title}\""
		requireView().findViewById<TextView>(R.id.tv_title).text =
			getString(
				R.string.s_invited_you_to_Audio_Room,
				partyInviteInfo.inviter?.firstName
			)

		requireView().findViewById<SimpleDraweeView>(R.id.iv_avatar).setAvatarUrl(partyInviteInfo.inviter?.avatarUrl)
		requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener { dismiss() }
		requireView().findViewById<TextView>(R.id.btn_add).setOnClickListener {
			if (partyInviteInfo.room!!.ended) {
				roomEnded()
			} else {
				startJoinParty(partyInviteInfo.room!!)
			}
		}
		// Uses the same rule as isSchoolRoomInvite: a room with a school gives "school", and any
		// other room gives "regular".
		val roomInviteSource = if (isSchoolRoomInvite()) {
			"school"
		} else {
			"regular"
		}
		partyViewModel.track(
			"room_invitePopupView",
			"source",
			roomInviteSource,
			partyInviteInfo.room?.id
		)
	}

	/**
	 * Decides the "school" or "regular" label used for the school-name row, tracking and the
	 * room's invite source. It is true only when the room carries a non-null school.
	 */
	private fun isSchoolRoomInvite(): Boolean {
		return partyInviteInfo.room?.school != null
	}

	/**
	 * Reached both when the room is already flagged as ended and when a join attempt fails with
	 * RoomEnded. The follow-up dialog gets the same invite info, and the failure event records
	 * reason roomEnded.
	 */
	private fun roomEnded() {
		hideLoading()
		dismiss()
		PartyInviteEndDialog().also {
			it.inviteInfo = partyInviteInfo
			it.show(parentFragmentManager, null)
		}
		Tracker.logEvent(EventName.room_InvitePopupJoinFail.name, bundleOf(
			"roomID" to partyInviteInfo.room?.id,
			"source" to if (isSchoolRoomInvite()) "school" else "regular",
			"reason" to "roomEnded",
		))
	}

	override fun onStart() {
		dialog!!.window?.attributes?.apply {
			// Leaves an 80dp total margin. For example, a 1080px screen at density 3 gives 1080 -
			// 240 = 840px.
			width = (resources.displayMetrics.widthPixels - 80 * resources.displayMetrics.density).toInt()
		}
		dialog!!.window?.setGravity(Gravity.CENTER)
		super.onStart()
	}

	private fun startJoinParty(room: PartyRoom) {
		room.apply {
			// Tags the room with its invite source before joining, so the room object handed to
			// JoinPartyFlow carries "school" or "regular".
			inviteSource = if (isSchoolRoomInvite()) {
				"school"
			} else {
				"regular"
			}
		}
		joinPartyRoomData = room

		JoinPartyFlow.joinParty(
			getChatActivity()!!,
			joinPartyRoomData!!,
			from = "invite",
			callback = { resp ->
				if (resp.isSuccess) {
					// Only a successful join closes the popup. Errors other than RoomEnded leave
					// it open with no further handling here.
					dismiss()
				} else if (resp.errorBody?.error == "RoomEnded") {
					roomEnded()
				}
			},
			source = 701
		)
	}

}
