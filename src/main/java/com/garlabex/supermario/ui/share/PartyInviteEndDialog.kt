/*
 * Shows a popup for an invite whose room has ended, offering to follow or unfollow the room's
 * creator. The caller sets inviteInfo before showing the dialog. onActivityCreated fetches the
 * activity-scoped ChatViewModel and PartyViewModel, dismisses when there is no creator, and
 * otherwise fills the room title and the creator's avatar. The follow button branches on
 * creator.followed. follow and unfollow each show loading and observe the result against the view
 * lifecycle. On success they flip creator.followed and the button's activated state, so the next
 * tap goes the other way.
 */
package com.garlabex.supermario.ui.share

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.supermario.remote.LMKProfile
import com.garlabex.supermario.remote.PartyInviteInfo
import com.garlabex.supermario.ui.PartyViewModel

class PartyInviteEndDialog : BaseDialogFragment() {

	companion object {

		fun newInstance() = PartyInviteEndDialog()
	}

	/**
	 * Set directly by the caller rather than through arguments. newInstance leaves it null, which
	 * makes the dialog dismiss itself in onActivityCreated.
	 */
	var inviteInfo: PartyInviteInfo? = null
	/**
	 * Copied from inviteInfo.creator once it is known to be non-null. Its followed flag is the
	 * toggle state that follow and unfollow update.
	 */
	lateinit var creator: LMKProfile

	private lateinit var viewModel: ChatViewModel
	private lateinit var partyViewModel: PartyViewModel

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
		return inflater.inflate(R.layout.dialog_invite_party_end, container)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		viewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
		partyViewModel = ViewModelProvider(requireActivity()).get(PartyViewModel::class.java)
		if (inviteInfo?.creator == null) {
			dismiss()
			return
		}
		creator = inviteInfo!!.creator!!
		requireView().findViewById<TextView>(R.id.tv_room_name).text =
			"\"${inviteInfo?.room?.title}\""
		requireView().findViewById<SimpleDraweeView>(R.id.iv_avatar).setAvatarUrl(inviteInfo?.creator?.avatarUrl)
		requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener { dismiss() }
		requireView().findViewById<TextView>(R.id.btn_follow).setOnClickListener {
			if (creator.followed) {
				unfollow()
			} else {
				follow()
			}
		}
		// Activated means "not followed yet", so the button is activated when the creator is not
		// followed. unfollow keeps this rule by setting it to true, and follow by setting it to
		// false.
		requireView().findViewById<TextView>(R.id.btn_follow).isActivated = !creator.followed
	}

	override fun onStart() {
		dialog!!.window?.attributes?.apply {
			width = (resources.displayMetrics.widthPixels - 80 * resources.displayMetrics.density).toInt()
		}
		dialog!!.window?.setGravity(Gravity.CENTER)
		super.onStart()
	}

	private fun unfollow() {
		showLoading()
		partyViewModel.cancelFollowUser(creator.id!!).observe(viewLifecycleOwner) {
			hideLoading()
			if (it.isSuccess) {
				creator.followed = false
				requireView().findViewById<TextView>(R.id.btn_follow).isActivated = true
			} else {
				showToast(it.message)
			}
		}
	}

	private fun follow() {
		showLoading()
		// The same string is passed as the follow source and, on success, used as the tracked
		// event name with the creator's id and the room id.
		partyViewModel.followUser(creator.id, "room_followCreator_inviteRoomEndPopup").observe(viewLifecycleOwner) {
			hideLoading()
			if (it.isSuccess) {
				partyViewModel.track("room_followCreator_inviteRoomEndPopup",
						"followeeID",
						creator.id,
						inviteInfo?.room?.id)
				creator.followed = true
				requireView().findViewById<TextView>(R.id.btn_follow).isActivated = false
			} else if (it.errorBody?.error == "FollowUserLimitedExceeded") {
				showToast(getString(R.string.You_are_following_too_frequently_Please_try_again_later))
			} else {
				showToast(it.message)
			}
		}
	}

}
