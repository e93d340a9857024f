/*
 * Shows a party room member's profile as a bottom sheet and lets the viewer follow, message, gift,
 * mention or report them, plus mic, mute, removal and manager actions when the viewer's role
 * allows. The dialog must be built with newInstance so that user is set. onActivityCreated then
 * takes PartyViewModel and ChatViewModel from the host activity, checks that both the shown user
 * and the current member exist, and builds the view. Follow status and gift records are first
 * drawn from caches in PartyViewModel maps, then refreshed from remote LiveData, which writes
 * fresh values back into those maps. Which menus appear comes from predicates that compare the
 * shown user's role and mic state with the current member's, and role or mic actions change the
 * local user object before calling the view model.
 */
package com.garlabex.supermario.ui.user

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.ChatModel
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.message.BaseChatMessageFragment
import com.garlabex.common.CommonModule
import com.garlabex.common.dp
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.party.PartyRoom
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.GiftRecordListResponse
import com.garlabex.supermario.ui.PartyBaseDialog
import com.garlabex.supermario.ui.PartyViewModel
import com.garlabex.supermario.ui.gift.PartyGiftPanelDialogFragment
import com.garlabex.supermario.ui.gift.PartyRemoveRulesDialog
import com.garlabex.supermario.ui.level.LevelBadgeType
import com.garlabex.supermario.ui.level.getLevelBadge
import com.opensource.svgaplayer.SVGAImageView

class PartyUserDialogFragment : BaseDialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(partyUser: PartyUser): PartyUserDialogFragment {
            val f = PartyUserDialogFragment()
            f.user = partyUser
            return f
        }
    }
    /**
     * The member shown in the dialog. Its followStatus, avatarFrame, role, followed and
     * isMutedByManager fields are changed in place here, and the same object is passed to
     * PartyViewModel calls such as cancelManager, kickOffUser and onUserAvatarFrameUpdate.
     */
    lateinit var user: PartyUser
    /**
     * The current member, copied from partyViewModel.mySelf. Every permission predicate below
     * compares it with user, so it must be set before initView runs.
     */
    lateinit var me: PartyUser
    lateinit var partyViewModel: PartyViewModel
    lateinit var chatViewModel: ChatViewModel
    /**
     * Created in initGiftRecord with the cached list. Its giftRecordList is replaced later when a
     * non-empty remote list arrives.
     */
    lateinit var giftRecordAdapter: UserGiftRecordAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs only when the fragment owns a dialog. The window background is set to a transparent
        // shape so that only the inflated layout's own shape shows.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        }
        return inflater.inflate(R.layout.fragment_party_user_profile, container)
    }

    override fun onStart() {
        // Width and bottom gravity are set before super.onStart(), which is where DialogFragment
        // shows the dialog, so the window opens full screen width and docked at the bottom.
        dialog!!.window?.attributes?.width = resources.displayMetrics.widthPixels
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
        super.onStart()
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view models are scoped to the activity, so their caches and LiveData are shared
        // with the activity's other fragments and outlive this dialog.
        partyViewModel = ViewModelProvider(requireActivity()).get(PartyViewModel::class.java)
        chatViewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
        // Closes the dialog at once when there is no shown user or no current member. All later
        // code relies on both user and me.
        if (!this::user.isInitialized || partyViewModel.mySelf == null) {
            dismiss()
            return
        }
        me = partyViewModel.mySelf!!
        // Order matters. me is set first because initView's predicates read it.
        // refreshFollowStatus then replaces the default follow button state with cached and remote
        // values.
        initView()
        refreshFollowStatus()
        initGiftRecord()  //gift record list
        initLevel()

        viewProfile()
    }

    private fun viewProfile(){
        // Asks for the shown user's profile with a source label. This dialog does not consume the
        // result.
        chatViewModel.getUserProfileRemote(user.userId, true, "AudioRoom")
    }
	
    /**
     * The viewer always sees their own level badge and the help icon, even at level 0. For anyone
     * else the help icon is hidden and the badge appears only when level is above 0.
     */
    private fun initLevel() {
        if (isMe()) {
            view?.findViewById<View>(R.id.iv_level)!!.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.iv_level)!!
                .setImageResource(getLevelBadge(requireContext(), user.level, LevelBadgeType.Medium))
            view?.findViewById<View>(R.id.iv_level_help)!!.visibility = View.VISIBLE

            view?.findViewById<ImageView>(R.id.iv_level_help)!!
                .setOnClickListener {
                    partyViewModel.track("room_levelEducationClick")
                    dismissDialog()
                    // The level help closes this dialog first, then adds the level screen into
                    // R.id.container.
                    addFragment(R.id.container, PartyUserLevelFragment())
                }
        } else {
            view?.findViewById<View>(R.id.iv_level_help)!!.visibility = View.GONE
            if (user.level > 0) {
                view?.findViewById<View>(R.id.iv_level)!!.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.iv_level)!!
                    .setImageResource(
                        getLevelBadge(
                            requireContext(),
                            user.level,
                            LevelBadgeType.Medium
                        )
                    )
            } else {
                view?.findViewById<View>(R.id.iv_level)!!.visibility = View.GONE
            }
        }
    }

    private fun initGiftRecord() {
        // Cached gift summary from an earlier visit, or null. A cached total fills the score at
        // once, before the network answers.
        val giftRecord =
            partyViewModel.userGiftRecordHashMap[user.userId] as GiftRecordListResponse?
        if (giftRecord != null) {
            view?.findViewById<TextView>(R.id.popular_score)!!.text =
                giftRecord.giftTotalValue.toString()
        }
        // Starting from the cached details, or an empty list, lets the horizontal gift row render
        // at once. The remote result swaps in its data later.
        giftRecordAdapter = UserGiftRecordAdapter(giftRecord?.giftDetails ?: ArrayList())
        view?.findViewById<RecyclerView>(R.id.rv_gifts)!!.layoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
        view?.findViewById<RecyclerView>(R.id.rv_gifts)!!.adapter = giftRecordAdapter

        // The remote gift query is skipped for an empty userId. The cached or empty list then
        // stays on screen.
        if (user.userId.length > 0) {
            partyViewModel.getUserReceivedGiftList(user.userId).observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    view?.findViewById<TextView>(R.id.popular_score)!!.text =
                        it.data?.giftTotalValue.toString()
                    val giftDetails = it.data?.giftDetails
                    // The list and the cache change only when the remote details are non-empty. If
                    // the cache held three gifts and the server returns none, the three stay shown
                    // and stay cached, while the score text still takes the remote total.
                    if (giftDetails != null && giftDetails.isNotEmpty()) {
                        giftRecordAdapter.giftRecordList = giftDetails
                        giftRecordAdapter.notifyDataSetChanged()
                        partyViewModel.userGiftRecordHashMap[user.userId] = it.data!!
                    }
                }
            }
        }

        view?.findViewById<ImageView>(R.id.iv_gift_help)!!.setOnClickListener {
            partyViewModel.track("room_giftEducationClick")
            UserGiftHelpDialogFragment().show(parentFragmentManager, null)
        }
    }

    private fun refreshFollowStatus() {
        // Applies the cached follow status first so the button is right before the network call
        // returns. A cache miss leaves the status set by initView.
        val followValue = partyViewModel.userFollowHashMap[user.userId] as Int?
        if (followValue != null) {
            user.followStatus = followValue
            refreshFollowBtnUI()
        }
        FeedRemote.getFollowStatus(user.userId).observe(viewLifecycleOwner) {
            Xlog.d("getFollowStatus():$it")
            if (it.isSuccess) {
                Xlog.d("getFollowStatus():${it.data}")
                // A success without data counts as status 0. The result is cached under the user's
                // id so a later dialog for the same user can show it at once.
                user.followStatus = it.data?.getFollowStatus() ?: 0
                partyViewModel.userFollowHashMap[user.userId] = user.followStatus
                refreshFollowBtnUI()
            }
        }
    }

    /**
     * Whether the shown user is the current user.
     */
    private fun isMe(): Boolean = user.uid == me.uid
    /**
     * Almost every action predicate below starts with this check, so none of those actions apply
     * to oneself. The self-only ones use isMe instead.
     */
    private fun isNotMe(): Boolean = user.uid != me.uid
    /**
     * Removal needs the viewer to be a manager with a strictly higher role number. For example,
     * me.role 3 against user.role 2 allows it, while equal roles do not.
     */
    private fun isRemove(): Boolean = isNotMe() && me.isManager && me.role > user.role
    /**
     * isInviteMic and isDropMic share the same manager and role test and differ only on
     * isOnMicSeat, so at most one of them is true.
     */
    private fun isInviteMic(): Boolean =
        isNotMe() && me.isManager && me.role > user.role && !user.isOnMicSeat

    private fun isDropMic(): Boolean =
        isNotMe() && me.isManager && me.role > user.role && user.isOnMicSeat

    /**
     * Lets the viewer leave their own seat. It is never offered when their role is 3.
     */
    private fun isQuiteMic(): Boolean = isMe() && user.role != 3 && user.isOnMicSeat
    /**
     * isMute and isUnMute split on isMutedByManager and require the user to be seated, so at most
     * one holds, and neither holds off-mic.
     */
    private fun isMute(): Boolean =
        isNotMe() && me.isManager && me.role > user.role && user.isOnMicSeat && !user.isMutedByManager

    private fun isUnMute(): Boolean =
        isNotMe() && me.isManager && me.role > user.role && user.isOnMicSeat && user.isMutedByManager

    /**
     * The invite and cancel manager actions need the viewer to have the creator role. The quit
     * action is only for the viewer's own manager role. In both cases the target is the shown
     * user.
     */
    private fun isInviteManager(): Boolean = isNotMe() && me.isCreatorRole && user.isGuestRole
    private fun isCancelManager(): Boolean = isNotMe() && me.isCreatorRole && user.isManagerRole
    private fun isQuiteManager(): Boolean = isMe() && me.isManagerRole

    /**
     * Builds the static parts first, then the follow button and the role-dependent menus, then the
     * click handlers. The avatar frame request runs last and may redraw the avatar when it
     * returns.
     */
    private fun initView() {
        initMainView()
        refreshFollowBtnUI()
        refreshPartyMenusUI()

        initViewClickEvents()
        refreshUserFrame(user)
    }

    /**
     * Rebinds the avatar only when a returned frame differs from the current one. For example, a
     * null avatarFrame and a returned frame give an equals result that is not true, so the frame
     * is stored and redrawn. Each returned frame is still passed to onUserAvatarFrameUpdate,
     * whether it changed or not.
     */
    private fun refreshUserFrame(user: PartyUser) {
        partyViewModel.getUserListFrame(listOf(user.userId)).observe(viewLifecycleOwner) { resp ->
            if (resp.isSuccess && resp.data != null) {
                for (avatarFrame in resp.data!!.avatarFrames) {
                    if (user.avatarFrame?.equals(avatarFrame.avatarFrame) != true) {
                        user.avatarFrame = avatarFrame.avatarFrame
                        view?.findViewById<LMKAvatarView>(R.id.iv_lmk_avatar)!!
                            .setUserProfile(user)
                    }
                    partyViewModel.onUserAvatarFrameUpdate(user, avatarFrame.avatarFrame)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initMainView() {
        // Report and the profile menu row appear only for other users.
        view?.findViewById<View>(R.id.iv_report)!!.visibility =
            if (isNotMe()) View.VISIBLE else View.GONE
        view?.findViewById<TextView>(R.id.tv_name)!!.text = user.firstName
        val lmkAvatarView = view?.findViewById<LMKAvatarView>(R.id.iv_lmk_avatar)!!
        lmkAvatarView.setUserProfile(user)
        // Raises the avatar's inner layers by 2dp so they draw above neighbouring views.
        lmkAvatarView.findViewById<ConstraintLayout>(R.id.layout_avatar).elevation = 2.dp
        lmkAvatarView.findViewById<SimpleDraweeView>(R.id.iv_frame).elevation = 2.dp
        lmkAvatarView.findViewById<SVGAImageView>(R.id.svga_frame).elevation = 2.dp
        view?.findViewById<View>(R.id.layout_profile_menus)!!.visibility =
            if (isNotMe()) View.VISIBLE else View.GONE

        // Closes the dialog when the room turns inactive. Only an explicit false triggers it, so a
        // null value leaves the dialog open.
        PartyManager.roomActiveLive.observe(viewLifecycleOwner) {
            if (it == false) {
                dismissDialog()
            }
        }
    }

    /**
     * Shows the mic, mute and manager menus the current user may use on this user.
     */
    internal fun refreshPartyMenusUI() {
        // Leaving one's own seat reuses the drop mic icon and label, so isDropMic and isQuiteMic
        // share one branch.
        val tvMic = view?.findViewById<TextView>(R.id.tv_mic)!!
        tvMic.visibility = if (isInviteMic() || isDropMic() || isQuiteMic()) View.VISIBLE else View.GONE
        if (isInviteMic()) {
            tvMic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.admin_invite_mic, 0, 0)
            tvMic.text = getString(R.string.Invite_on_mic)
        } else if (isDropMic() || isQuiteMic()) {
            tvMic.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.admin_drop_mic, 0, 0)
            tvMic.text = getString(R.string.Drop_mic)
        }

        val tvMute = view?.findViewById<TextView>(R.id.tv_mute)!!
        tvMute.visibility = if (isMute() || isUnMute()) View.VISIBLE else View.GONE
        if (isMute()) {
            tvMute.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.admin_mute, 0, 0)
            tvMute.text = getString(R.string.mute)
        } else if (isUnMute()) {
            tvMute.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.admin_unmute, 0, 0)
            tvMute.text = getString(R.string.Unmute)
        }

        val tvManager = view?.findViewById<TextView>(R.id.tv_manager)!!
        tvManager.visibility =
            if (isInviteManager() || isCancelManager() || isQuiteManager()) View.VISIBLE else View.GONE
        if (isInviteManager()) {
            tvManager.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.admin_invite_manager, 0, 0)
            tvManager.text = getString(R.string.Invite_manager)
        } else if (isCancelManager()) {
            tvManager.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.admin_cancel_manager, 0, 0)
            tvManager.text = getString(R.string.Cancel_manager)
        } else if (isQuiteManager()) {
            tvManager.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.admin_cancel_manager, 0, 0)
            tvManager.text = getString(R.string.Quit_manager)
        }

        // The whole party menu container is hidden when none of the mic, mute or manager entries
        // is visible. It must be recomputed after every predicate change, as the manager handlers
        // do.
        view?.findViewById<View>(R.id.layout_party_menus)!!.visibility =
            if (tvMic.visibility == View.VISIBLE || tvMute.visibility == View.VISIBLE || tvManager.visibility == View.VISIBLE
            ) View.VISIBLE else View.GONE
    }

    private fun initViewClickEvents() {
        // Opening the full profile closes this dialog. If the viewer follows from that screen,
        // followBlock marks user as followed and sends a followBack message to the party.
        view?.findViewById<LMKAvatarView>(R.id.iv_lmk_avatar)!!.setOnClickListener {
            dismissDialog()
            partyViewModel.track("room_openRegularProfile")
            val fragment = UserProfileFragment.newInstance(user.userId,
                false,
                ProfileSource.audioRoom,
                false)
            if (fragment is UserProfileFragment) {
                fragment.followBlock = {
                    user.followed = true
                    partyViewModel.sendFollowStatusMessageToParty(user.firstName,
						"followBack",
                        user.uid)
                }
            }
            addFragment(R.id.container, fragment)
        }

        // Managers who outrank the user get a two-item chooser. Index 0 removes the user and index
        // 1 reports them, following the order of R.array.report_party_user. Everyone else goes
        // straight to reporting.
        view?.findViewById<ImageView>(R.id.iv_report)!!.setOnClickListener {
            if (isRemove()) {
                ItemSelectorDialog(R.array.report_party_user) { dialog, which ->
                    if (which == 0) {
                        removeUser()
                    } else if (which == 1) {
                        reportUser()
                    }
                    dialog.dismiss()
                }.show(parentFragmentManager, null)

            } else {
                reportUser()
            }
        }

        view?.findViewById<TextView>(R.id.tv_message)!!.setOnClickListener {
            sendMessage()
        }

        view?.findViewById<TextView>(R.id.btn_send_gift)!!.setOnClickListener {
            partyViewModel.track("room_sendGift_roomProfile")
            dismiss()
            PartyGiftPanelDialogFragment.newInstance(null, user).show(parentFragmentManager, null)
        }

        view?.findViewById<TextView>(R.id.tv_remind)!!.setOnClickListener {
            //remind
            partyViewModel.track("room_mentionClick")
            dismiss()
            partyViewModel.remindUserAtLive.postValue(user)
        }

        view?.findViewById<TextView>(R.id.tv_follow)!!.setOnClickListener {
            // The button toggles. Unfollowing asks for confirmation, while following runs at once.
            // The tracking tag passed as origin depends on whether the user is the room creator.
            val followed = LMKFollowCompact.isFollowing(user.followStatus)
            if (followed) {
                val dialog = PartyBaseDialog.newInstance(null,
                    getString(R.string.Unfollow__s_, user.firstName),
                    getString(R.string.No), getString(R.string.Yes))
                dialog.rightBtnBlock = {
                    unfollow()
                }
                dialog.show(parentFragmentManager, null)
            } else {
                val creatorId = partyViewModel.partyData.creator?.userId
                follow( if (creatorId == user.userId) "room_followCreator_roomProfile" else "room_followNonCreator_roomProfile")
            }
        }

        view?.findViewById<TextView>(R.id.tv_mic)!!.setOnClickListener {
            if (isInviteMic()) {
                // With every user seat taken, only a toast is shown. The dialog closes either way.
                if (partyViewModel.partyData.isUserSeatFull()) {
                    showToast(getString(R.string.All_mic_spots_are_taken))
                } else {
                    partyViewModel.track("room_inviteMic")
                    partyViewModel.inviteMic(user.uid)
                    showToast(getString(R.string.Mic_invitation_has_been_sent))
                }
                dismissDialog()
            } else if (isDropMic()) {
                val dialog = PartyBaseDialog.newInstance(null,
                    getString(R.string.Are_you_sure_you_want_to_remove_the_mic_from_s, user.firstName),
                    getString(R.string.No), getString(R.string.Yes))
                // Dropping a user's mic updates local state by uid and then calls the remote
                // endpoint by userId, after confirmation.
                dialog.rightBtnBlock = {
                    partyViewModel.track("room_removeMic", "removeeID", user.userId)
                    partyViewModel.dropMic(user.uid)
                    partyViewModel.dropMicRemote(user.userId)
                    dismissDialog()
                }
                dialog.show(parentFragmentManager, null)

            } else if (isQuiteMic()) {
                val dialog = PartyBaseDialog.newInstance(null,
                    getString(R.string.Would_you_like_to_drop_the_mic),
                    getString(R.string.No), getString(R.string.Yes))
                // Leaving one's own mic follows the same local-then-remote order as dropping
                // another user's mic.
                dialog.rightBtnBlock = {
                    partyViewModel.track("room_dropMic")
                    partyViewModel.quiteMic()
                    partyViewModel.quitMicRemote()
                    dismissDialog()
                }
                dialog.show(parentFragmentManager, null)
            }
        }

        view?.findViewById<TextView>(R.id.tv_mute)!!.setOnClickListener {
            if (isMute()) { // 禁言
                partyViewModel.track("room_adminMuteMic", "muteeID", user.userId)
                // The local flag flips before the request, so reopening the dialog shows the
                // opposite action even before the server replies.
                user.isMutedByManager = !user.isMutedByManager
                partyViewModel.muteUser(user.uid)
                dismissDialog()
            } else if (isUnMute()) { // 取消禁言
                partyViewModel.track("room_adminUnmuteMic", "unmuteeID", user.userId)
                user.isMutedByManager = !user.isMutedByManager
                partyViewModel.unmuteUser(user.uid)
                dismissDialog()
            }
        }

        view?.findViewById<TextView>(R.id.tv_manager)!!.setOnClickListener {
            if (isInviteManager()) { // 邀请管理
                val dialog = InviteManagerDialogFragment.newInstance(user)
                // The toast is raised through the invite dialog itself, since this dialog is
                // closed inside the same block.
                dialog.rightBtnBlock = {
                    dialog.showToast(dialog.getString(R.string.Manager_invitation_has_been_sent))
                    dismissDialog()
                }
                dialog.show(parentFragmentManager, null)
            } else if (isCancelManager()) { // 取消管理
                val dialog = PartyBaseDialog.newInstance(null,
                    getString(R.string.Would_you_like_to_remove_s_as_manager, user.firstName),
                    getString(R.string.No), getString(R.string.Yes))
                // Setting role to 1 and redrawing the menus before cancelManager lets the
                // predicates reflect the new role at once. The dialog is then closed anyway.
                dialog.rightBtnBlock = {
                    partyViewModel.track("room_adminRemoveManager", "managerID", user.userId)
                    user.role = 1
                    refreshPartyMenusUI()
                    partyViewModel.cancelManager(user)
                    dismissDialog()
                }
                dialog.show(parentFragmentManager, null)
            } else if (isQuiteManager()) { // 取消自己管理员身份
                val dialog = PartyBaseDialog.newInstance(null,
                    getString(R.string.Would_you_like_quit_being_a_manager),
                    getString(R.string.No), getString(R.string.Yes))
                // Quitting one's own manager role applies the same local role change and menu
                // refresh before calling quiteManager.
                dialog.rightBtnBlock = {
                    partyViewModel.track("room_quitManagerConfirm")
                    user.role = 1
                    refreshPartyMenusUI()
                    partyViewModel.quiteManager()
                    dismissDialog()
                }
                dialog.show(parentFragmentManager, null)
            }
        }
    }

    /**
     * Removal takes two steps: a rules dialog, and then, through its callback, a confirmation.
     * Both are shown on the activity's fragment manager, and both return early without an
     * activity.
     */
    private fun removeUser() {
        if (activity == null) return
        val removeRulesDialog = PartyRemoveRulesDialog()
        removeRulesDialog.callback = {
            showRemoveUserDialog()
        }
        removeRulesDialog.show(
            requireActivity().supportFragmentManager, null
        )
    }

    private fun showRemoveUserDialog() {
        if (activity == null) return
        val dialog = PartyBaseDialog.newInstance(null,
            getString(R.string.If_you_remove_a_user_from_the_Room_the_user_will_not_be_able_to_re_join_Are_you_sure),
            getString(R.string.Cancel), getString(R.string.Remove),
            null, null, "#FD3B31")
        // On confirmation the kick is tracked with the victim's id, handed to kickOffUser, and
        // this dialog closes.
        dialog.rightBtnBlock = {
            partyViewModel.track("room_kickoutConfirm", "victimID", user.userId)
            partyViewModel.kickOffUser(user)
            dismissDialog()
        }
        dialog.show(requireActivity().supportFragmentManager, null)
    }

    private fun reportUser() {
        // Closes the profile before starting the report flow. The report's completion callback
        // calls dismissDialog again.
        dismissDialog()
        partyViewModel.track("room_reportUser_roomProfilePage")

        // The request carries the reporter id from CommonModule, the reported user, the room id
        // and a fixed source label. requireActivity must be a BaseActivity here.
        ReportUserUtil.report(
            requireActivity() as BaseActivity,
            ReportRequest(
                CommonModule.getUserId(),
                user.userId,
                partyViewModel.roomId,
                "AudioRoomUser"
            ),
            {
                dismissDialog()
            }
        )
    }

    /**
     * On success the status moves through LMKFollowCompact.follow, is cached, is announced to the
     * party as followBack, and the button is redrawn. The FollowUserLimitedExceeded error gets its
     * own message, and any other failure shows the server message.
     */
    private fun follow(origin:String) {
        showLoading()
        partyViewModel.followUser(user.userId, origin).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                partyViewModel.track(origin,"followeeID",user.userId)
                user.followStatus = LMKFollowCompact.follow(user.followStatus)
                partyViewModel.userFollowHashMap[user.userId] = user.followStatus
                partyViewModel.sendFollowStatusMessageToParty(user.firstName,
					"followBack",
                    user.uid)
                refreshFollowBtnUI()
            } else if (it.errorBody?.error == "FollowUserLimitedExceeded") {
                showToast(getString(R.string.You_are_following_too_frequently_Please_try_again_later))
            } else {
                showToast(it.message)
            }
        }
    }

    /**
     * Mirrors follow without a party message. Failure leaves followStatus and the cache unchanged.
     */
    internal fun unfollow() {
        showLoading()
        partyViewModel.cancelFollowUser(user.userId).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                user.followStatus = LMKFollowCompact.unFollow(user.followStatus)
                partyViewModel.userFollowHashMap[user.userId] = user.followStatus
                refreshFollowBtnUI()
            } else {
                showToast(it.message)
            }
        }
    }

    /**
     * Fetches the match config before opening a chat and publishes it on userMatchConfigLive. It
     * then builds a minimal UserProfile from the party user's id, name, follow flag and avatar for
     * conversation creation.
     */
    private fun sendMessage() {
        showLoading()
        chatViewModel.getUserMatchConfig().observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                chatViewModel.userMatchConfigLive.postValue(it.data)
                val userProfile = UserProfile()
                userProfile.id = user.userId
                userProfile.firstName = user.firstName
                userProfile.followed = user.followed
                userProfile.avatarUrl = user.avatarUrl
                createRemoteConversation(
                    this,
                    userProfile,
                    ConversationType.TYPE_USER,
                    true
                )
            } else {
                showToast(it.message)
            }
        }
    }

    /**
     * Observes on the given fragment's view lifecycle. On success it closes the dialog, seeds a
     * temporary conversation with a room card, and opens the chat when a conversationId is
     * returned. Any failure shows the default error message. hideLoading runs in both branches.
     */
    private fun createRemoteConversation(
        fragment: BaseDialogFragment,
        friend: UserProfile,
        conversationType: String,
        autoOpenKeyboard: Boolean = false,
        origin: String = ConversationType.ORIGIN_AUDIO_ROOM
    ) {
        chatViewModel.createConversationChat(friend, conversationType, origin, ProfileSource.audioRoomChat).observe(
            fragment.viewLifecycleOwner
        ) { conversationResponse ->
            if (conversationResponse.isSuccess) {
                dismissDialog()
                if (conversationResponse.data?.isTemporary == true){
                    addCardMessage(conversationResponse.data!!, partyViewModel.partyData.partyRoom)
                }
                conversationResponse.data?.conversationId?.let {
                    val chatFragment: BaseChatMessageFragment =
                        BaseChatMessageFragment.newInstance(it)
                    chatFragment.autoOpenKeyboard = autoOpenKeyboard
                    fragment.addFragment(R.id.container, chatFragment)
                }
            } else {
                fragment.showToast(BaseCallback.getDEFAULT_ERROR_MESSAGE())
            }
            fragment.hideLoading()
        }
    }

    private fun addCardMessage(conversation: Conversation, room: PartyRoom?) {
        // Clears old temporary messages before adding the room card, so a temporary conversation
        // shows one card. The conversation must have a non-null conversationId.
        ChatModel.deleteAllTemporaryMessage(conversation.conversationId!!)
        Repository.addCardMessage(conversation,"audioRoomCard", room = room)
    }

    /**
     * Lets nested dialog callbacks close this profile without a direct reference to dismiss.
     */
    fun dismissDialog() {
        dismiss()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshFollowBtnUI() {
        // Icon and label both come from followStatus through LMKFollowCompact, so any change to
        // followStatus must be followed by this call to keep the button in step.
        val followed = LMKFollowCompact.isFollowing(user.followStatus)
        if (followed) {
            view?.findViewById<TextView>(R.id.tv_follow)!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.profile_followed,
                0,
                0
            )
        } else {
            view?.findViewById<TextView>(R.id.tv_follow)!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.drawable.profile_follow,
                0,
                0
            )
        }
        view?.findViewById<TextView>(R.id.tv_follow)!!.text =
            LMKFollowCompact.getFollowBtnText(requireContext(), user.followStatus, 1)
    }
}
