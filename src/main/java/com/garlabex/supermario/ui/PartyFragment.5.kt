package com.garlabex.supermario.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ItemViewLongClickListener
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.ui.gift.lucky.LuckyDrawPanelDialogFragment
import com.garlabex.supermario.ui.menu.PartyMenuFragment

class PartyFragment : BasePartyFragment() {

    private fun initMainView() {

        requireView().findViewById<AppCompatTextView>(R.id.tv_room_name).text =
            partyViewModel.getRoomName()
        partyViewModel.partyData.pendingTitleLive.observe(viewLifecycleOwner) {
            // Reads the name from the view model again rather than using the emitted value.
            requireView().findViewById<AppCompatTextView>(R.id.tv_room_name).text =
                partyViewModel.getRoomName()
        }
        requireView().findViewById<TextView>(R.id.tv_room_id).text =
            partyViewModel.getRoomHostId()
        // A TextView only runs a marquee while selected, so this keeps a long room name scrolling.
        requireView().findViewById<AppCompatTextView>(R.id.tv_room_name).isSelected = true


        requireView().findViewById<ImageView>(R.id.btn_menu)
            .setOnClickListener {
                // Assumes the host activity is a ChatActivity. saveLayoutToFile may give null,
                // which is passed on as is.
                val chatActivity = activity as ChatActivity
                val backgroundPath: String? = chatActivity.saveLayoutToFile()

                val fragment = PartyMenuFragment.newInstance(partyViewModel.partyData.myRole)
                fragment.setBackgroundFile(backgroundPath)

                fragment.setRecordBlock { startRecord() }
                addFragment(
                    R.id.container,
                    fragment,
                    animation = BaseFragment.ANIMATION_ALPHA
                )
                requireView().findViewById<View>(R.id.iv_youtube_tooltip).visibility = View.GONE
            }
        requireView().findViewById<ImageView>(R.id.btn_collapse)
            .setOnClickListener {
                partyViewModel.track("room_collapse")
                onBackPressed()
            }


        requireView().findViewById<ImageView>(R.id.iv_share)
            .setOnClickListener {
                partyViewModel.track("room_inviteClick_memberList")
                shareParty()
            }

        // Color.parseColor throws IllegalArgumentException if either color string is malformed.
        partyViewModel.partyBackgroundLive.observe(viewLifecycleOwner) { partyBackground ->
            val colors = intArrayOf(
                Color.parseColor(partyBackground.startColor),
                Color.parseColor(partyBackground.endColor)
            )
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, colors
            ).also {
                requireView().findViewById<ConstraintLayout>(R.id.background)
                    .background = it
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_announcement).setOnClickListener {
            partyViewModel.track("room_clickAnnouncement")
            // A null or empty announcement shows a fixed placeholder text in grey instead of blank
            // content.
            if (partyViewModel.getAnnouncement().isNullOrEmpty()) {
                PartyBaseDialog.newInstance(
                    title = getString(R.string.Announcement),
                    content = getString(R.string.No_announcements_have_been_made_for_this_Audio_Room),
                    primaryText = getString(R.string.Got_it),
                    contentColorHex = "#B8BDC0"
                )
                    .show(parentFragmentManager, null)
            } else {
                PartyBaseDialog.newInstance(
                    title = getString(R.string.Announcement),
                    content = partyViewModel.getAnnouncement(),
                    primaryText = getString(R.string.Got_it)
                )
                    .show(parentFragmentManager, null)
            }

        }

        requireView().findViewById<ConstraintLayout>(R.id.background).setOnClickListener {
            hideKeyboard(requireView().findViewById(R.id.et_message))
        }

        requireView().findViewById<RecyclerView>(R.id.rv_messages).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard(requireView().findViewById(R.id.et_message))
            }
            // Returning false leaves the touch to the RecyclerView, so scrolling still works after
            // the keyboard is hidden.
            false
        }
        requireView().findViewById<ImageView>(R.id.icon_mic).setOnClickListener {
            // Does nothing while the current user is unknown.
            partyViewModel.partyData.me?.let { partyUser ->
                if (partyUser.isOnMicSeat) {
                    // The manager mute is checked before the self mute, so a user muted by a
                    // manager cannot unmute from here even if also self-muted.
                    if (partyUser.isMutedByManager) {
                        partyViewModel.track("room_unmuteMicFailByManager")
                        showToast(getString(R.string.Your_have_been_muted_by_the_creator_or_manager))
                    } else if (partyUser.isMutedBySelf) {
                        partyViewModel.track("room_unmuteMic")
                        partyViewModel.unMute()
                    } else {
                        partyViewModel.track("room_muteMic")
                        partyViewModel.mute()
                    }
                } else {
                    requestOnMic()
                }
            }
        }

        PartyManager.roomActiveLive.observe(this.viewLifecycleOwner) {
            Xlog.d("PartyManager.roomActiveLive():${it}")
            // Only an explicit false closes the room. Null is ignored. The pop removes every entry
            // down to and including the one named "PartyFragment".
            if (it == false) {
                fragmentManager?.let {
                    it.popBackStack("PartyFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
            }
        }
        // Remote config is read once here. The icon does not react to later config changes while
        // the view exists.
        requireView().findViewById<View>(R.id.icon_lucky_draw).visibility =
            if (WonderlandRemoteConfig.getLuckyDrawEnable()) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.icon_lucky_draw).setOnClickListener {
            Tracker.logEvent(EventName.room_luckyDrawEntryClick.name)
            if (partyViewModel.luckyDrawLive.value != null) {
                val fragment = LuckyDrawPanelDialogFragment()
                fragment.show(parentFragmentManager, null)
            } else {
                showLoading()
                // On success the result is cached in luckyDrawLive, so later clicks open the panel
                // directly. The loading indicator is hidden whether or not the fetch succeeded.
                partyViewModel.luckyDrawGifts.observe(this.viewLifecycleOwner) {
                    if (it.isSuccess) {
                        (partyViewModel.luckyDrawLive as MutableLiveData).value = it.data
                        val fragment = LuckyDrawPanelDialogFragment()
                        fragment.show(parentFragmentManager, null)
                    }
                    hideLoading()
                }
            }

        }
    }

    override fun onAudioRoomPermissionGranted() {
        super.onAudioRoomPermissionGranted()
        Xlog.d("onAudioRoomPermissionGranted():")
        micPermissionTask?.invoke()
    }

    // Pending mic request, retried once the audio permission is granted
    var micPermissionTask: (() -> Unit)? = null

    /**
     * Clears any earlier pending retry first. Without permission, the request is parked in
     * micPermissionTask and replayed by onAudioRoomPermissionGranted with the same targetPosition.
     */
    private fun requestOnMic(targetPosition: Int = -1) {
        micPermissionTask = null
        if (checkAudioRoomPermission(101)) {
            partyViewModel.track("room_requestOnMic", "targetPosition", targetPosition)
            if (partyViewModel.partyData.isUserSeatFull()) {
                showToast(getString(R.string.All_mic_spots_are_taken))
            }else if (System.currentTimeMillis() - partyViewModel.partyData.lastOnMicRequestTime < 1000L * 60 * 5) {
                showToast(getString(R.string.You_have_already_requested_the_mic))
            }else {
                // The timestamp is set only when a request actually goes out, so seat-full and
                // cooldown rejections never restart the five minutes.
                partyViewModel.partyData.lastOnMicRequestTime = System.currentTimeMillis()
                showToast(getString(R.string.Request_to_talk_has_been_sent))
                partyViewModel.requestOnMic(targetPosition)
            }
        }else {
            micPermissionTask = { requestOnMic(targetPosition) }
        }

    }

    var lastRequestChangeSeatTime = 0L;

    private fun requestChangeSeat(oldPosition: Int, newPosition: Int) {
        // Drops seat changes within 2000 ms of the last one sent. The time is updated only after a
        // request is made, so a burst of taps yields one request.
        if (System.currentTimeMillis() - lastRequestChangeSeatTime > 2000L) {
            partyViewModel.requestChangeSeat(
                oldPosition,
                newPosition
            )
            lastRequestChangeSeatTime = System.currentTimeMillis()
        }
    }


    lateinit var messageAdapter: PartyMessageAdapter

    lateinit var messageLinearLayoutManager: LinearLayoutManager

    private fun initMessageListView() {
        messageAdapter = PartyMessageAdapter(this)

        messageAdapter.setItemViewClickListener(object : ItemViewClickListener {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                when (event) {
                    "avatarClick" -> {
                        if (param1 is PartyUser) {
                            partyViewModel.showPartyUserFragment(param1, this@PartyFragment)

                        }
                    }
                }
            }

        })
        messageAdapter.setItemViewLongClickListener(object : ItemViewLongClickListener {
            override fun onEvent(view: View?, event: String?, param1: Any?, param2: Any?) {
                Xlog.d("onEvent():view = [${view}], event = [${event}], param1 = [${param1}], param2 = [${param2}]")
                when (event) {
                    "messageLongClick" -> {
                        // Assumes the long-click event always carries a PartyMessage and a
                        // non-null view. Anything else throws.
                        val message = param1 as PartyMessage
                        showMessageActionMenu(view!!, message)
                    }
                }
            }

        })
        requireView().findViewById<RecyclerView>(R.id.rv_messages).adapter = messageAdapter
        messageLinearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_messages).layoutManager = messageLinearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_messages).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Hides the new-message hint as soon as the user scrolls back to the bottom by
                // hand.
                if (this@PartyFragment.isMessageScrolledToBottom()) {
                    requireView().findViewById<View>(R.id.tv_new_message).visibility = View.GONE

                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                Xlog.d("onScrollStateChanged():recyclerView = [${recyclerView}], newState = [${newState}]")
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        requireView().findViewById<TextView>(R.id.tv_new_message).setOnClickListener {
            requireView().findViewById<View>(R.id.tv_new_message)?.visibility = View.GONE
            requireView().findViewById<RecyclerView?>(R.id.rv_messages)
                ?.smoothScrollToPosition(messageAdapter.getItemCount())
        }

        partyViewModel.partyData
            .newMessageLive.observe(this.viewLifecycleOwner) { message ->
                val isScrolledToBottom = isMessageScrolledToBottom()
                // Follow new messages while at the bottom or typing; otherwise show the "new message" hint
                if (isScrolledToBottom || requireView().findViewById<View>(R.id.layout_message_edit).visibility == View.VISIBLE) {

                    // The 200 ms delay lets setMessageList and notifyDataSetChanged below run
                    // before the scroll, so the list already holds the new message.
                    requireView().findViewById<RecyclerView>(R.id.rv_messages)?.postDelayed({
                        requireView().findViewById<View>(R.id.tv_new_message)?.visibility = View.GONE
                        requireView().findViewById<RecyclerView?>(R.id.rv_messages)
                            ?.smoothScrollToPosition(messageAdapter.getItemCount())
                    }, 200L)
                } else {
                    requireView().findViewById<View>(R.id.tv_new_message)?.visibility = View.VISIBLE
                }

                Xlog.d("partyViewModel.getPartyData().newMessageLive():${partyViewModel.partyData.newMessageList.size}")
                // The whole list is handed over and fully rebound on every new message.
                messageAdapter.setMessageList(partyViewModel.partyData.newMessageList)
                messageAdapter.notifyDataSetChanged()

            }
    }

}
