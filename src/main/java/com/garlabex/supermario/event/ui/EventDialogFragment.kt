/*
 * Shows a bottom-anchored dialog with the details of one scheduled party event and lets the user
 * act on it according to its status and whether they created it. The companion's show fetches the
 * event, logs the open, filters out expired, ended and canceled events, then builds the dialog
 * through newInstance, whose bundle onCreate reads back. onActivityCreated binds the views and
 * listeners, and the member list lives in an adapter that remind and unRemind edit in place. Those
 * two also mutate the shared event object and post it on eventViewModel.updateEventLive. goLive
 * starts the event and joins the room, and joinPartyFromEvent joins an event that is already live.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.voip.VoipViewModel
import com.garlabex.common.CommonModule
import com.garlabex.common.MyGson
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.EventName
import com.garlabex.common.util.TimeUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.mario.MarioViewModel
import com.garlabex.supermario.event.EventViewModel
import com.garlabex.supermario.event.PartyEventUpdate
import com.garlabex.supermario.event.remote.EventRemote
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.event.share.ShareEventTabDialogFragment
import com.garlabex.supermario.model.PartyChannelAttributes
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.LMKProfile
import com.garlabex.supermario.ui.JoinPartyFlow
import com.garlabex.supermario.ui.PartyViewModel
import com.garlabex.supermario.ui.menu.PartyGradientBackground
import com.garlabex.supermario.ui.moderation.AudioRoomPunishmentDialog

class EventDialogFragment : BaseDialogFragment() {
    /**
     * All view models come from activityViewModels, so they are the host activity's instances,
     * shared with the other screens that post or observe on them.
     */
    val eventViewModel: EventViewModel by activityViewModels()

    /**
     * Set from the arguments in onCreate; remind and unRemind later change its memberCount, remind
     * and creator in place before posting it.
     */
    lateinit var event: PartyEvent
    lateinit var source: String
    /**
     * Initialized in onActivityCreated; refreshMemberCount reads it, so it must only run after
     * that assignment.
     */
    lateinit var adapter: EventAudienceAdapter

    val chatViewModel: ChatViewModel by activityViewModels()
    val partyViewModel: PartyViewModel by activityViewModels()
    val marioViewModel: MarioViewModel by activityViewModels()
    val voipViewModel: VoipViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both keys are required, because the !! throws if either is missing; newInstance
            // writes exactly these two keys.
            event = it.getParcelable("PARAMS_1")!!
            source = it.getString("PARAMS_2")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is configured before inflation so the dialog has no title bar and a
        // transparent background, and it closes on back press or an outside tap.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        }
        return inflater.inflate(R.layout.fragment_dialog_party_event, container)
    }

    override fun onStart() {
        // Stretches the window to the full screen width and pins it to the bottom edge, with a
        // fade animation.
        dialog!!.window?.attributes?.width = resources.displayMetrics.widthPixels
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null creator counts as not mine, so such an event shows the bell and hides the edit
        // icon.
        val isMyEvent = event.creator?.id == CommonModule.userId
        requireView().findViewById<View>(R.id.iv_edit).visibility = if (isMyEvent) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.iv_bell).visibility = if (!isMyEvent) View.VISIBLE else View.GONE
        when (event.status) {
            "Upcoming" -> {
                // The difference is in milliseconds: 30 * 60 * 1000 = 1,800,000. An event 20
                // minutes away gives 1,200,000, which is within the limit, and an overdue event
                // gives a negative value, which also passes.
                if (isMyEvent && (event.scheduledTime - System.currentTimeMillis() <= 30 * 60 * 1000)) {
                    // scheduledTime 前 30 分钟支持开始 Event
                    requireView().findViewById<View>(R.id.btn_go_live).visibility = View.VISIBLE
                }
            }
         "Live" -> {
                requireView().findViewById<View>(R.id.btn_join_now).visibility = View.VISIBLE
            }
            else -> {
                // 其他状态不可操作，直接关闭当前页面
                dismiss()
                // Returning skips all of the binding and listener setup below for statuses other
                // than Upcoming and Live.
                return
            }
        }
        // 操作主要逻辑
        requireView().findViewById<TextView>(R.id.tv_event_name).text = event.title
        requireView().findViewById<TextView>(R.id.tv_category).text = event.category
        // With followingCount 3, the dot is shown and the text comes from the d_following format
        // string. Zero or less hides the dot and clears the text.
        if (event.followingCount > 0) {
            requireView().findViewById<View>(R.id.iv_following_point).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_following_count).text = getString(R.string.d_following, event.followingCount)
        } else {
            requireView().findViewById<View>(R.id.iv_following_point).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_following_count).text = ""
        }
        requireView().findViewById<TextView>(R.id.tv_schedule_day).text = TimeUtil.getDayString(requireContext(), event.scheduledTime, false, true)
        requireView().findViewById<TextView>(R.id.tv_schedule_time).text = TimeUtil.getTimeString(event.scheduledTime, requireContext())
        // A null remind counts as not reminded.
        requireView().findViewById<ImageView>(R.id.iv_bell).isActivated = event.remind == true
        requireView().findViewById<RecyclerView>(R.id.rv_members).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The members are copied into a new list, so the adds and removals in remind and unRemind
        // never touch event.members. A null member list gives an empty adapter.
        adapter = EventAudienceAdapter(ArrayList(event.members ?: ArrayList()), object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                // Only the "user" click is handled: param1 is cast to LMKProfile, the profile
                // screen opens, and the dialog closes.
                if (event == "user") {
                    val profile = param1 as LMKProfile
                    addFragment(R.id.container, UserProfileFragment.newInstance(profile.id))
                    dismiss()
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.rv_members).adapter = adapter
        refreshMemberCount()
        // Runs after the bell's visibility and activation are set, because tryShowTooltip decides
        // from both.
        tryShowTooltip()
        // 操作响应
        requireView().findViewById<TextView>(R.id.btn_invite_friends).setOnClickListener {
            dismiss()
            ShareEventTabDialogFragment.newInstance(event).show(parentFragmentManager, null)
        }
        requireView().findViewById<ImageView>(R.id.iv_bell).setOnClickListener {
            Tracker.logEvent(EventName.event_reminderClick.name, Bundle().apply {
                // The action is read before the toggle below, so an activated bell logs "off".
                putString("action", if (requireView().findViewById<ImageView>(R.id.iv_bell).isActivated) "off" else "on")
                putBoolean("expanded", true)
                putString("source", source)
                putString("eventId", event.id)
            })
            // The bell is flipped at once. The remind or unRemind callback then sets its final
            // state and restores it if the request fails.
            if (requireView().findViewById<ImageView>(R.id.iv_bell).isActivated) {
                unRemind()
            } else {
                remind()
            }
            requireView().findViewById<ImageView>(R.id.iv_bell).run {
                isActivated = !isActivated
            }
            requireView().findViewById<View>(R.id.tooltip_bell).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.btn_go_live).setOnClickListener {
            goLive()
        }
        requireView().findViewById<View>(R.id.btn_join_now).setOnClickListener {
            Tracker.logEvent(EventName.event_joinEvent.name, Bundle().apply {
                putString("source", source)
                putString("eventId", event.id)
            })
            // A Live event is assumed to carry a roomId; a null here throws.
            joinPartyFromEvent(event.roomId!!)
        }
        requireView().findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
            dismiss()
            addFragment(R.id.container, EditEventFragment.newInstance(event))
        }
        // The moderation warning appears only to the creator, and only when the moderation status
        // is "Caught".
        requireView().findViewById<ImageView>(R.id.iv_moderation_fail).visibility =
            if (event.eventModeration?.status == "Caught" && event.creator?.id == CommonModule.userId) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.iv_moderation_fail).setOnClickListener {
            dismiss()
            EventNameModerationDialog.newInstance(event).show(parentFragmentManager, null)
        }
    }

    /**
     * Refuses to start if an instant voice call, a VoIP call or an active room is already running,
     * checked in that order.
     */
    private fun goLive() {

        if (marioViewModel.isInstantVoiceCalling()) {
            showToast(getString(R.string.You_are_already_on_a_call))
            return
        }

        if (voipViewModel.isVoipCalling()) {
            showToast(getString(R.string.You_are_already_on_a_call))
            return
        }

        if (partyViewModel.isRoomActive()) {
            showToast(getString(R.string.You_are_already_in_an_Audio_Room))
            return
        }

        showLoading()
        // On success, the response's room and token are turned into channel attributes and party
        // state, and then the Agora channel is joined.
        eventViewModel.startEvent(event.id).observe(viewLifecycleOwner) {
            if (it.isSuccess && it.data != null) {
                val room = it.data!!.room
                val partyToken = it.data!!.token
                val model = PartyChannelAttributes(
                    it.data!!.token.uid.toString(),
                    hostId = room.hostId,
                    roomName = room.title,
                    announcement = room.announcement,
                    background = room.background,
                    category = room.category,
                    type = room.roomType,
                )
                // 从 CreateRoomResponse 更新贴纸实验开关
                it.data!!.abtest?.FE_FT_audioRoomSnapSticker?.let { s -> WonderlandRemoteConfig.audioRoomSnapSticker = s }

                // If chatViewModel.me is null, model.creator is left unset. Otherwise the current
                // user is stored on it as JSON built with the token's uid and level rank.
                chatViewModel.me?.let { me ->
                    val partyUser = PartyUser()
                    partyUser.userId = me.id ?: ""
                    partyUser.firstName = me.firstName ?: ""
                    partyUser.uid = partyToken.uid
                    partyUser.avatarUrl = me.avatarUrl
                    partyUser.level = partyToken.level.rank
                    model.creator = MyGson.toExportGson.toJson(partyUser)
                }

                partyViewModel.initPartyData(model, room)
                partyViewModel.partyBackgroundLive.postValue(PartyGradientBackground.fromString(room.background))
                partyViewModel.partyTokenInfo = it.data?.token
                partyViewModel.saveCreatedPartyInfo(requireContext(), it.data!!)
                // This requires the host activity to be a ChatActivity, or the cast throws. The
                // dialog is dismissed only from the callback passed here.
                partyViewModel.joinAgoraChannel(activity as ChatActivity, it.data!!.token, room, {
                    // 进入房间后关闭当前弹窗
                    dismiss()
                }, true)
            } else {
                hideLoading()
                // 未匹配的错误码显示服务端返回的消息
                when (it.errorBody?.error) {
                    "QuotaNotEnough" -> {
                        showToast(getString(R.string.You_have_created_too_many_Rooms_today_Try_again_tomorrow))
                    }
                    "ModerationRejected" -> {
                        showToast(getString(R.string.The_event_name_violates_our_guidelines))
                    }
                    "FrequencyTooFast" -> {
                        showToast(getString(R.string.You_ve_been_creating_Rooms_too_frequently_Please_try_again_in_30_minutes))
                    }
                    "TitlePending" -> {
                        showToast(getString(R.string.This_event_is_under_review_Please_wait_a_few_minutes))
                    }
                    "ScheduledRoomExpired" -> {
                        showToast(getString(R.string.This_event_has_expired))
                    }
                    "AudioRoomCreateRestriction" -> {
                        // remainingTime is read as a Double and truncated toward zero, so 3599.7
                        // becomes 3599. A missing value gives 0.
                        var secondTimeLeft = ((it.errorBody?.extra?.get("remainingTime") as Double?))?.toLong() ?: 0L
                        AudioRoomPunishmentDialog.newInstance(
                            secondTimeLeft,
                            getString(R.string.You_are_currently_restricted_from_creating_Audio_Rooms_for_violating_our_Community_Guidelines)
                        )
                            .show(parentFragmentManager, null)
                    }
                    "AlreadyExistActiveRoom" -> {
                        showToast((getString(R.string.You_are_already_in_a_Room)))
                    }
                    else -> {
                        showToast(it.message)
                    }
                }
            }
        }
    }

    /**
     * Fetches the room first so that an ended room shows a toast instead of starting the join
     * flow. If the request fails, only the loading indicator is hidden.
     */
    private fun joinPartyFromEvent(roomId: String) {

        Xlog.d("joinPartyFromNotification():roomId = [$roomId]")

        showLoading()
        partyViewModel.getRoomInfo(roomId).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                // The dialog is dismissed before the join flow starts.
                if (it.data != null && !it.data!!.ended) {
                    dismiss()
                    JoinPartyFlow.joinParty(
                        activity = activity as ChatActivity,
                        room = it.data!!,
                        from = "event",
                        source = 1100
                    )
                } else {
                    showToast(getString(R.string.This_Room_has_ended))
                }
            }
        }
    }

    /**
     * The tooltip shows only for a visible, inactive bell, and only while the stored counter is
     * below 3. Counts 0, 1 and 2 show it, so each user sees it at most three times.
     */
    private fun tryShowTooltip() {
        val tooltipTimes = UserSP.getInt(context, UserSP.EVENT_TOOLTIP_TIMES)
        if (requireView().findViewById<View>(R.id.iv_bell).visibility == View.VISIBLE && !requireView().findViewById<ImageView>(R.id.iv_bell).isActivated && tooltipTimes < 3) {
            requireView().findViewById<View>(R.id.tooltip_bell).visibility = View.VISIBLE
            // The counter is increased each time the tooltip is shown, not when it is dismissed.
            UserSP.saveInt(context, UserSP.EVENT_TOOLTIP_TIMES, tooltipTimes + 1)
            // Hides the tooltip 3000 ms after it appears. Tapping the bell hides it sooner.
            handler.postDelayed({
                requireView().findViewById<View>(R.id.tooltip_bell).visibility = View.GONE
            }, 3000)
        }
    }

    private fun unRemind() {
        showLoading()
        EventRemote.unRemindEvent(event.id).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                // The scan keeps the index of the last entry with the current user's id, or -1 if
                // there is none, in which case the list is left unchanged.
                var deleteIndex = -1
                adapter.partyUserList.forEachIndexed { index, profile ->
                    if (profile.id == CommonModule.userId) {
                        deleteIndex = index
                    }
                }
                if (deleteIndex >= 0) {
                    adapter.partyUserList.removeAt(deleteIndex)
                    adapter.notifyItemRemoved(deleteIndex)
                }
                // The count is lowered even when the user was not in the displayed list.
                event.memberCount = event.memberCount - 1
                requireView().findViewById<ImageView>(R.id.iv_bell).isActivated = false
                refreshMemberCount()
                event.remind = false
                // The "bell" update is posted to the activity-scoped view model so other observers
                // of updateEventLive can refresh this event.
                eventViewModel.updateEventLive.postValue(PartyEventUpdate("bell", event))
            } else {
                // On failure the bell is set back to active, undoing the optimistic toggle.
                requireView().findViewById<ImageView>(R.id.iv_bell).isActivated = true
                showToast(it.message)
            }
        }
    }

    private fun remind() {
        showLoading()
        eventViewModel.remindEvent(event.id).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                // When me is null, the list is not changed, but the count below still rises.
                chatViewModel.me?.let { me ->
                    adapter.partyUserList.add(LMKProfile(
                        me.id!!,
                        avatarUrl = me.avatarUrl,
                        firstName = me.firstName ?: ""
                    ))
                    // After add, the new entry sits at index size - 1, so a list of 4 notifies
                    // position 4.
                    adapter.notifyItemInserted(adapter.partyUserList.size - 1)
                }
                event.memberCount = event.memberCount + 1
                // The creator is taken from the response, so isFollowing reflects the server's
                // current answer. data must be non-null on success.
                event.creator = it.data!!.creator
                // A creator already followed gets a confirmation toast. Otherwise the
                // follow-creator dialog is offered.
                if (event.creator?.isFollowing() == true) {
                    // 已经 Follow 该创建者
                    showToast(getString(R.string.Reminder_is_on_We_will_send_a_notification_when_the_room_starts))
                } else {
                    FollowEventCreatorDialog.newInstance(event).show(parentFragmentManager, null)
                }
                requireView().findViewById<ImageView>(R.id.iv_bell).isActivated = true
                refreshMemberCount()
                event.remind = true
                eventViewModel.updateEventLive.postValue(PartyEventUpdate("bell", event))
            } else {
                requireView().findViewById<ImageView>(R.id.iv_bell).isActivated = false
                showToast(it.message)
            }
        }
    }

    /**
     * Sets the count text from event.memberCount and the names text from the adapter list, joined
     * with ", ". For example, ["Ann", "Bo"] gives "Ann, Bo", and an empty list gives "".
     */
    private fun refreshMemberCount() {
        requireView().findViewById<TextView>(R.id.tv_member_count).text = event.memberCount.toString()
        var text = ""
        adapter.partyUserList.forEachIndexed { index, profile ->
            text += profile.firstName
            if (index != adapter.partyUserList.size - 1) {
                text += ", "
            }
        }
        requireView().findViewById<TextView>(R.id.tv_members_name).text = text
    }

    companion object {

        /**
         * These strings are passed as source and logged as the "source" parameter of the tracking
         * events.
         */
        const val SOURCE_NOTIFICATION = "inAppNotification"
        const val SOURCE_CALENDAR = "calendar"
        const val SOURCE_FOLLOW_TAB = "followTab"
        const val SOURCE_CHAT = "chatInvite"
        const val SOURCE_INVITE = "invitationLinkPopup"
        const val SOURCE_SCHOOL_TAB = "schoolTab"

        /**
         * Loads the event detail while the activity shows loading, then logs event_clickOpen. For
         * the creator's own event, the logged status is "MyEvents" instead of the real status.
         */
        @JvmStatic
        fun show(activity: BaseActivity, eventId: String, source: String) {
            activity.showLoading()
            EventRemote.getEventDetail(eventId).observe(activity) {
                activity.hideLoading()
                if (it.isSuccess) {
                    var status = if (it.data!!.creator?.id == CommonModule.userId) {
                        "MyEvents"
                    } else {
                        it.data!!.status
                    }
                    Tracker.logEvent(EventName.event_clickOpen.name, Bundle().apply {
                        putString("status", status)
                        putString("source", source)
                        putString("eventId", eventId)
                    })
                    // Expired, Ended and Canceled events get a toast and no dialog. Any other
                    // status opens the dialog, whose own setup dismisses it for anything but
                    // Upcoming or Live.
                    when (it.data!!.status) {
                        "Expired" -> {
                            activity.showToast(activity.getString(R.string.This_event_has_expired))
                            return@observe
                        }
                        "Ended" -> {
                            activity.showToast(activity.getString(R.string.This_Room_has_ended_Please_try_joining_another_Room))
                            return@observe
                        }
                        "Canceled" -> {
                            activity.showToast(activity.getString(R.string.This_event_was_canceled_by_the_creator))
                            return@observe
                        }
                    }
                    newInstance(it.data!!, source).show(activity.supportFragmentManager, null)
                } else {
                    activity.showToast(it.message)
                }
            }
        }

        /**
         * Stores the event and source under the keys that onCreate reads, so the values survive
         * fragment recreation.
         */
        @JvmStatic
        fun newInstance(event: PartyEvent, source: String) = EventDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("PARAMS_1", event)
                putString("PARAMS_2", source)
            }
        }
    }
}
