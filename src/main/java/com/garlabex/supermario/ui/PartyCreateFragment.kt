/*
 * Runs the screen for creating an audio room. The user enters a title, picks one of eight gradient
 * backgrounds and picks a room type, and the action bar's Create button is enabled only when all
 * three are set. onActivityCreated makes a dedup key and builds the views. Pressing Create checks
 * that no call or room is already active, then sends a create request that carries the key. On
 * success the response sets up party state and joins the channel; on failure the key is replaced
 * and the server's error code chooses a toast or a restriction dialog.
 */
package com.garlabex.supermario.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.garlabex.chat.R
import com.garlabex.common.MyGson
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyChannelAttributes
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.CreateRoomRequest
import com.garlabex.supermario.remote.CreateRoomResponse
import com.garlabex.supermario.remote.ROOM_CATEGORY
import com.garlabex.supermario.ui.menu.PartyGradientBackground
import com.garlabex.supermario.ui.menu.RoomBackgroundAdapter
import com.garlabex.supermario.ui.moderation.AudioRoomPunishmentDialog
import kotlinx.android.synthetic.main.fragment_party_create.*
import java.util.UUID

public abstract class PartyCreateFragment : BasePartyFragment() {
    /**
     * Read from the arguments under PARAMS_1 in onCreate. It stays 0 when there are no arguments
     * or no such key, and it is shown in tv_remain_count.
     */
    var remainingCount: Int = 0
    public lateinit var textWatcher: TextWatcher
    /**
     * Sent with every create request. It is set in onActivityCreated before createRoom can run,
     * and replaced only after a failed request, so a retry carries a new key.
     */
    lateinit var dedupKey: String

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            remainingCount = it.getInt(PARAMS_1)
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_party_create, container, false)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any touch on the scroll view hides the keyboard. Returning false leaves the event
        // unconsumed, so scrolling still works.
        view?.findViewById<ScrollView>(R.id.scroll_view)?.setOnTouchListener { v, event ->
            Xlog.d("onViewCreated():v = [" + v + "], event = [" + event + "]")
            hideKeyboard()
            return@setOnTouchListener false
        }
    }

    public override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Made before the views are built, so the first create request already has a key.
        dedupKey = UUID.randomUUID().toString()
        initMainView()
        initBackgroundListView()
        initRoomTypeListView()
    }

    private fun initMainView() {
        actionbar.init(R.drawable.ic_x, onLeftClickListener = {
            popBackStack()
        }, getString(R.string.create_room), null, getString(R.string.Create), {
            createRoom()
        })
        // Starts disabled; only refreshCreateButtonState turns it on.
        actionbar.getRightButton().isEnabled = false

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This only warns and does not cut the text. Once the text reaches 30 characters,
                // every further edit while it is that long shows the toast again.
                if (s != null && s.length >= 30) {
                    showToast(getString(R.string.You_ve_reached_the_maximum_character_limit))
                }
                refreshCreateButtonState()
            }
        }
        // The watcher is kept in a field so onDestroyView can remove the same instance.
        et_room_name.addTextChangedListener(textWatcher)
        tv_remain_count.text = getString(R.string._remaining_rooms_left_for_today, remainingCount)
        afterInitMainView()
    }

    /**
     * An open hook. By default it posts a request to show the keyboard on the title field 100 ms
     * later.
     */
    public open fun afterInitMainView() {
        handler.postDelayed({
            showKeyboard(et_room_name as EditText)
        }, 100)
    }

    /**
     * bg color list
     * */
    var gradientColorList: ArrayList<PartyGradientBackground> =
        arrayListOf<PartyGradientBackground>(
            PartyGradientBackground("#271843", "#A43172"),
            PartyGradientBackground("#5D2EA2", "#D076A3"),
            PartyGradientBackground("#346133", "#A7AF44"),
            PartyGradientBackground("#2421AD", "#6690CE"),
            PartyGradientBackground("#B04987", "#D7766D"),
            PartyGradientBackground("#006484", "#00B5C0"),
            PartyGradientBackground("#4D4760", "#82A4AF"),
            PartyGradientBackground("#323537", "#70767A")
        )

    /**
     * A four-column grid, so the eight colours fill two rows. Each click re-checks the Create
     * button and hides the keyboard.
     */
    private fun initBackgroundListView() {
        rv_colors.layoutManager = GridLayoutManager(context, 4)
        rv_colors.adapter = RoomBackgroundAdapter(
            gradientColorList,
            R.layout.item_party_backgroud_create
        ) {
            refreshCreateButtonState()
            hideKeyboard()
        }
    }

    /**
     *   room type
     * */
    var partyTypeList = ArrayList<PartyType>()

    /**
     * Adds one PartyType per ROOM_CATEGORY entry in that order. When the user has joined a school,
     * a School type is inserted at index 0, built with false and the school's active state.
     */
    open fun initRoomTypeListView() {
        ROOM_CATEGORY.forEach {
            partyTypeList.add(PartyType(it))
        }

        // add SchoolType if possible
        if (chatViewModel.isSchoolJoined) {
            partyTypeList.add(0, PartyType("School", false, chatViewModel.isSchoolActive))
        }

        // A two-column grid. The adapter also gets this fragment along with the click callback.
        rv_types.layoutManager = GridLayoutManager(context, 2)
        rv_types.adapter = PartyTypeAdapter(partyTypeList, {
            refreshCreateButtonState()
            hideKeyboard()
        }, this@PartyCreateFragment)
    }

    /**
     * The button is enabled only if the title is non-empty and both a colour and a type are
     * selected. A title of only spaces counts as non-empty. For example, title "a" with a colour
     * but no type leaves the button disabled.
     */
    public fun refreshCreateButtonState() {
        val roomTitle = et_room_name.text.toString()
        Xlog.d(
            "refreshUI(): roomTitle" + roomTitle + ",getSelectedColor" + getSelectedColor() + ",getSelectedPartyType" +
                    "" + getSelectedPartyType()
        )
        actionbar.getRightButton().isEnabled =
            roomTitle.isNotEmpty() && getSelectedColor() != null && getSelectedPartyType() != null

    }

    private fun createRoom() {
        // The click is tracked with the private-switch state before any check, so blocked attempts
        // are tracked too.
        partyViewModel.track(
            "room_createClick",
            "private",
            switch_private.isChecked
        )
        // Three checks run in order: an instant voice call, a VoIP call, then an active room. The
        // first that fails shows its toast and stops the creation.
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



        // If either selection is missing, nothing happens and no feedback is shown.
        if (getSelectedColor() != null && getSelectedPartyType() != null) {
            val roomTitle = et_room_name.text.toString()
            val roomAnnouncement = et_announcement.text.toString()
            // The selected background's toString form is what the server stores. On success it is
            // parsed back with PartyGradientBackground.fromString.
            val background = getSelectedColor()!!.toString()
            val roomType = getSelectedPartyType()!!.type
            // Private mode is sent as 1 or 0.
            val roomPrivateMode = if (switch_private.isChecked) 1 else 0
            createAndJoinRoom(
                roomTitle,
                roomType,
                background,
                roomAnnouncement,
                roomPrivateMode
            )
            hideKeyboard()
        }
    }

    private fun createAndJoinRoom(
        roomTitle: String,
        roomType: String,
        background: String,
        roomAnnouncement: String,
        roomPrivateMode: Int,
    ) {
        // Showing the loading view and disabling the button block a second tap while the request
        // is pending. On success neither is undone here; on failure they are undone below.
        chatActivity!!.showLoading(null, false)
        actionbar.getRightButton().isEnabled = false
        partyViewModel.createRoom(
            CreateRoomRequest(
                roomAnnouncement,
                roomType,
                roomTitle,
                background,
                dedupKey,
                roomPrivateMode
            )

        ).observe(viewLifecycleOwner, {

            // Success needs both the success flag and non-null data.
            if (it.isSuccess && it.data != null) {

                (it.data as? CreateRoomResponse)?.abtest?.let {
                    it.FE_FT_audioRoomSnapSticker?.let {
                        WonderlandRemoteConfig.audioRoomSnapSticker = it
                    }
                }

                var roomInfo = it.data!!.room
                var token = it.data!!.token

                // creatorId comes from the token's uid, and the other attributes are copied from
                // the returned room.
                val attrs = PartyChannelAttributes(
                    creatorId = it.data!!.token.uid.toString(), hostId = roomInfo.hostId,
                    roomName = roomInfo.title,
                    announcement = roomInfo.announcement,
                    background = roomInfo.background,
                    category = roomInfo.category,
                    type = roomInfo.roomType
                )

                // The creator JSON is attached only when the current user is known. A null id or
                // first name becomes an empty string.
                chatViewModel.me?.let { user ->
                    val partyUser = PartyUser()
                    partyUser.userId = user.id ?: ""
                    partyUser.firstName = user.firstName ?: ""
                    partyUser.uid = token.uid
                    partyUser.avatarUrl = user.avatarUrl
                    partyUser.level = token.level.rank
                    attrs.creator = MyGson.toExportGson.toJson(partyUser)
                }
                // Party data is set up first, then the background is posted and the token is
                // stored and saved. The channel is joined last, and the screen is popped through
                // the join callback.
                partyViewModel.initPartyData(attrs, roomInfo)
                partyViewModel.partyBackgroundLive
                    .postValue(PartyGradientBackground.fromString(roomInfo.background))

                partyViewModel.partyTokenInfo = it.data?.token
                partyViewModel.saveCreatedPartyInfo(requireContext(), it.data as? CreateRoomResponse?)
                partyViewModel.joinAgoraChannel(
                    chatActivity!!,
                    it.data!!.token,
                    roomInfo,
                    {
                        popBackStack()
                    }, true
                )
            } else {
                // A new key makes the next attempt a distinct request. The loading view is hidden
                // and the button state is re-computed from the current inputs.
                dedupKey = UUID.randomUUID().toString()
                chatActivity!!.hideLoading()
                refreshCreateButtonState()
                // Known error codes map to specific messages; any other error shows the response
                // message.
                if (it.errorBody?.error == "AlreadyExistActiveRoom") {
                    showToast(getString(R.string.You_are_already_in_a_Room))
                } else if (it.errorBody?.error == "FrequencyTooFast") {
                    showToast(
                        getString(R.string.You_ve_been_creating_Rooms_too_frequently_Please_try_again_in_30_minutes)
                    )
                } else if (it.errorBody?.error == "QuotaNotEnough") {
                    showToast(getString(R.string.You_have_created_too_many_Rooms_today_Try_again_tomorrow))
                } else if (it.errorBody?.error == "AudioRoomCreateRestriction") {
                    // remainingTime is cast to a nullable Double and truncated, so 1800.0 becomes
                    // 1800L; a missing value gives 0. The dialog gets this value and the
                    // creation-restriction text.
                    val remain =
                        (it.errorBody?.extra?.get("remainingTime") as Double?)?.toLong() ?: 0L
                    val desc =
                        getString(R.string.You_are_currently_restricted_from_creating_Audio_Rooms_for_violating_our_Community_Guidelines)
                    AudioRoomPunishmentDialog.newInstance(remain, desc)
                        .show(parentFragmentManager, null)
                } else if (it.errorBody?.error == "JoinAudioRoomRestriction") {
                    // Same handling as above, but with the text for a general audio-room
                    // restriction.
                    val remain =
                        (it.errorBody?.extra?.get("remainingTime") as Double?)?.toLong() ?: 0L
                    val desc =
                        getString(R.string.You_are_currently_restricted_from_using_Audio_Rooms_for_violating_our_Community_Guidelines)
                    AudioRoomPunishmentDialog.newInstance(remain, desc)
                        .show(parentFragmentManager, null)
                } else {
                    showToast(it.message)
                }
            }
        })
    }


    /**
     * Returns the first colour whose isSelected flag is set, or null if none is set.
     */
    private fun getSelectedColor(): PartyGradientBackground? {
        for (colorBG in gradientColorList) {
            if (colorBG.isSelected) {
                return colorBG
            }
        }
        return null
    }

    /**
     * Returns the first type whose isSelected flag is set, or null. It is public, unlike the
     * colour lookup.
     */
    public fun getSelectedPartyType(): PartyType? {
        for (partyType in partyTypeList) {
            if (partyType.isSelected) {
                return partyType
            }
        }
        return null
    }

    companion object {
        const val PARAMS_1 = "PARAMS_1"
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the watcher added in initMainView before the view goes away.
        view?.findViewById<EditText>(R.id.et_room_name)?.removeTextChangedListener(textWatcher)
    }
}
