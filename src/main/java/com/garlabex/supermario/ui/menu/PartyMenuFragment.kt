/*
 * Builds the room menu for the role given in its arguments, inflating one of three layouts and
 * wiring only the buttons that layout contains. The host passes the screenshot path and the record
 * block through the two setters; the path is read once in onActivityCreated, so it must be set
 * before that to show. Privacy, end and leave each open a PartyBaseDialog whose right button runs
 * a confirm object; the privacy confirms call back into updateRoomPrivacy. Server results are
 * observed with viewLifecycleOwner, so they are tied to the lifecycle of the menu's view.
 */
package com.garlabex.supermario.ui.menu

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyData
import com.garlabex.supermario.remote.END_ROOM_USER_MANUAL
import com.garlabex.supermario.ui.BasePartyFragment
import com.garlabex.supermario.ui.PartyBaseDialog
import com.garlabex.supermario.ui.moderation.ReportPartyUserFragment
import com.garlabex.supermario.ui.share.SharePartyTabDialogFragment
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The room menu, laid out by role: creator (with YouTube), manager or
 * guest. The background is a screenshot of the room taken by the host before opening.
 */
class PartyMenuFragment : BasePartyFragment() {

    companion object {
        /**
         * Argument key shared by newInstance and onCreate; both must use the same key or the role
         * falls back to the user role.
         */
        const val PARAMS_ROLE = "role"

        @JvmStatic
        fun newInstance(role: String) = PartyMenuFragment().apply {
            arguments = Bundle().apply { putString(PARAMS_ROLE, role) }
        }
    }

    /**
     * Default role until onCreate reads the arguments; any role other than creator or manager gets
     * the guest layout.
     */
    private var role = PartyData.OPERATOR_ROLE_USER
    private var backgroundFile: String? = null
    /**
     * When null, the record button only pops back and starts nothing.
     */
    private var recordBlock: (() -> Unit)? = null

    fun setBackgroundFile(path: String?) {
        backgroundFile = path
    }

    fun setRecordBlock(block: () -> Unit) {
        recordBlock = block
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the role is known before onCreateView picks a layout; missing
        // arguments or a missing key both give the user role.
        role = arguments?.getString(PARAMS_ROLE) ?: PartyData.OPERATOR_ROLE_USER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = when (role) {
            PartyData.OPERATOR_ROLE_CREATOR -> R.layout.fragment_room_menu_creator_youtube
            PartyData.OPERATOR_ROLE_MANAGER -> R.layout.fragment_room_menu_manager
            else -> R.layout.fragment_room_menu_guest
        }
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val root = requireView()
        // A null path skips this, so iv_bg keeps whatever the layout gives it; a non-null path is
        // loaded as a file URI.
        backgroundFile?.let { root.findViewById<SimpleDraweeView>(R.id.iv_bg).setImageURI(Uri.fromFile(File(it)), null) }
        // Each button exists only in the layouts of the roles that may use it.
        fun click(id: Int, block: () -> Unit) = root.findViewById<View>(id)?.setOnClickListener { block() }
        click(R.id.btn_up_arrow) { popBackStack() }
        click(R.id.btn_announcement) {
            partyViewModel.track("room_menuAnnouncement")
            addFragment(R.id.container, PartyAnnouncementFragment())
        }
        click(R.id.btn_background) { PartyBackgroundDialog().show(parentFragmentManager, null) }
        click(R.id.btn_music) { PartyBGMDialogFragment().show(parentFragmentManager, null) }
        click(R.id.btn_settings) {
            // Same choice of settings screen as the title moderation dialog
            if (partyViewModel.creationQuota?.abtest?.FE_FT_suggestedTitles == WonderlandRemoteConfig.variantA) {
                addFragment(R.id.container, PartySettingFragmentV2(), true, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
            } else {
                addFragment(R.id.container, PartySettingFragment(), true, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
            }
        }
        click(R.id.btn_invite) { SharePartyTabDialogFragment.newInstance("menu").show(parentFragmentManager, null) }
        // The block runs after popBackStack; with no block set, only the pop happens.
        click(R.id.btn_record_screen) {
            popBackStack()
            recordBlock?.invoke()
        }
        // The tag shows until PARTY_YOUTUBE_NEW_TAG is saved as true, which happens on the first
        // YouTube tap, so later openings of the menu hide it.
        root.findViewById<ImageView>(R.id.iv_youtube_new_tag)?.visibility =
            if (UserSP.getBoolean(context, UserSP.PARTY_YOUTUBE_NEW_TAG)) View.GONE else View.VISIBLE
        click(R.id.btn_youtube) {
            UserSP.saveBoolean(context, UserSP.PARTY_YOUTUBE_NEW_TAG, true)
            root.findViewById<ImageView>(R.id.iv_youtube_new_tag)?.visibility = View.GONE
            addFragment(R.id.container, YoutubeTrendingFragment())
        }
        // Sets the label before any click; updateRoomPrivacy calls it again after a successful
        // change.
        refreshPrivacyText()
        click(R.id.btn_private) {
            // Decided at click time from the current state: a public room asks to go private and
            // confirms with type 1, a private room confirms with type 0.
            val toPrivate = !partyViewModel.isPrivateRoom()
            val dialog = PartyBaseDialog.newInstance(
                message = if (toPrivate) "Make this Room private? Only invited users will be able to join."
                else "Make this Room public? Everyone will be able to join.",
                leftBtn = getString(R.string.Cancel),
                rightBtn = getString(R.string.Yes)
            )
            // chatActivity is captured into a Ref at click time, and whichever confirm is built
            // reads it from there.
            val activity = Ref.ObjectRef<ChatActivity>().apply { element = chatActivity }
            val confirm = if (toPrivate) ChangePrivacyToPrivateConfirm(this, activity) else ChangePrivacyToPublicConfirm(this, activity)
            // Runs only on Yes; Cancel leaves the room as it is.
            dialog.rightBtnBlock = { confirm.invoke() }
            dialog.show(parentFragmentManager, null)
        }
        click(R.id.btn_end_room) {
            partyViewModel.track("room_endClick")
            val dialog = PartyBaseDialog.newInstance(
                message = "End this Room for everyone?",
                leftBtn = getString(R.string.Cancel),
                rightBtn = getString(R.string.Yes)
            )
            dialog.rightBtnBlock = { EndRoomConfirm(this).invoke() }
            dialog.show(parentFragmentManager, null)
        }
        click(R.id.btn_leave) {
            partyViewModel.track("room_quitClick")
            val dialog = PartyBaseDialog.newInstance(
                message = "Leave this Room?",
                leftBtn = getString(R.string.Cancel),
                rightBtn = getString(R.string.Yes)
            )
            // Unlike the end confirm, the quit confirm also receives the dialog itself.
            dialog.rightBtnBlock = { QuitRoomConfirm(this, dialog).invoke() }
            dialog.show(parentFragmentManager, null)
        }
        click(R.id.btn_report) { addFragment(R.id.container, ReportPartyUserFragment.newInstance()) }
    }

    private fun refreshPrivacyText() {
        // view is null once the view is gone, and then the label is left as it was; the text comes
        // from isPrivateRoom, so the view model must be updated before this runs.
        view?.findViewById<TextView>(R.id.tv_private)?.text = if (partyViewModel.isPrivateRoom()) "Private" else "Public"
    }

    /** Saves the new privacy type (0 public, 1 private) and then tells the channel. */
    fun updateRoomPrivacy(type: Int, activity: ChatActivity?) {
        // A null activity means no loading indicator, but the request is still sent.
        activity?.showLoading()
        partyViewModel.updateRoomInfoRemote(type = type).observe(viewLifecycleOwner) {
            activity?.hideLoading()
            // On success the view model and partyData are both updated before the label is
            // refreshed; on failure nothing local changes and the server's message is shown.
            if (it.isSuccess) {
                partyViewModel.updateRoomPrivacyType(type)
                // Keeps the type in partyAttributes in step with the view model's own privacy
                // state.
                partyViewModel.partyData.partyAttributes.type = type
                refreshPrivacyText()
            } else {
                showToast(it.message)
            }
        }
    }

    /**
     * Ends the room on the server, which disconnects everyone in it; the room screen then leaves the
     * room and shows the end dialog (PartyFragment.onUserDisconnected), as for every member.
     */
    fun endRoom() {
        showLoading()
        partyViewModel.endRoom(END_ROOM_USER_MANUAL).observe(viewLifecycleOwner) {
            hideLoading()
            Xlog.d("endRoom():${it.isSuccess}")
            // Success needs no action here, because the disconnect that follows drives the exit.
            if (!it.isSuccess) {
                showToast(it.message)
            }
        }
    }
}
