/*
 * Shows the party settings screen, where the host edits the room name and category and saves them
 * to the server. onActivityCreated fills in the name from the activity-scoped PartyViewModel, adds
 * a text watcher that turns the Save button on or off, then calls the overridable
 * initRoomTypeListView to build the category picker. Save checks a ten-minute local cooldown
 * before updateTitleAndCategory sends the change and watches the result; a successful save records
 * the edit time that the cooldown reads. The chosen category is read back from the selection flags
 * in partyTypeList.
 */
package com.garlabex.supermario.ui.menu

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.supermario.remote.ROOM_CATEGORY
import com.garlabex.supermario.ui.BasePartyFragment
import com.garlabex.supermario.ui.PartyType
import com.garlabex.supermario.ui.PartyTypeAdapter
import com.garlabex.supermario.ui.PartyViewModel
import com.garlabex.supermario.ui.moderation.PartyTitleModerationManager

open class PartySettingFragment : BasePartyFragment() {

    /**
     * Kept as a field so onDestroyView can remove the same listener instance that was added.
     */
    lateinit var textWatcher: TextWatcher

    /**
     * Filled by initRoomTypeListView and handed to the picker; selectedPartyType scans it for the
     * flagged entry.
     */
    var partyTypeList = arrayListOf<PartyType>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_party_edit, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so this fragment shares room state with the activity's other
        // screens.
        partyViewModel = ViewModelProvider(activity!!).get(PartyViewModel::class.java)
        requireView().findViewById<CommonActionBar>(R.id.actionbar).init(
            leftIcon = R.drawable.ic_x,
            onLeftClickListener = { popBackStack() },
            title = getString(R.string.Settings),
            rightText = getString(R.string.Save),
            onRightClickListener = {
                save()
            }

        )

        requireView().findViewById<CommonActionBar>(R.id.actionbar).getRightButton().isEnabled = false

        val name = partyViewModel.roomName

        requireView().findViewById<EditText>(R.id.et_room_name).setText(name)

        // Puts the cursor after the name that was filled in.
        requireView().findViewById<EditText>(R.id.et_room_name).setSelection(name.length)
        requireView().findViewById<CommonActionBar>(R.id.actionbar).getRightButton().isEnabled = true

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Save is on only while the field holds at least one character; a null or empty
            // Editable turns it off. The limit toast fires on every change once the length reaches
            // 30, so typing the 30th or the 31st character each shows it.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<CommonActionBar>(R.id.actionbar).getRightButton().isEnabled =
                    s?.let {
                        it.length > 0
                    } ?: run {
                        false
                    }

                if ((s?.length ?: 0) >= 30) {
                    showToast(getString(R.string.You_ve_reached_the_maximum_character_limit))
                }
            }


        }
        requireView().findViewById<EditText>(R.id.et_room_name).addTextChangedListener(textWatcher)

        // This is an open call, so a subclass override replaces the picker setup when it runs from
        // here.
        initRoomTypeListView()
    }


    /**
     * Example: an edit made 4 minutes ago gives 240000 ms, which is under 600000, so only the
     * toast shows and nothing is sent.
     */
    private fun save() {
        // Settings may only be changed once every 10 minutes
        if (System.currentTimeMillis() - partyViewModel.partyData.lastRoomSettingEditTime < 10 * 60 * 1000L) {
            showToast(getString(R.string.You_can_only_change_the_settings_once_every_10_minutes))
            return
        }
        val name = requireView().findViewById<EditText>(R.id.et_room_name).text.toString()
        // With no type selected, the room keeps its current category.
        updateTitleAndCategory(
            name,
            selectedPartyType?.type ?: partyViewModel.partyData.partyAttributes.category
        )


    }

    /**
     * Adds one PartyType per ROOM_CATEGORY and marks the room's current category as selected. When
     * the user has joined a school, School goes first, enabled according to isSchoolActive. The
     * list shows three per row, and a tap in the adapter hides the keyboard.
     */
    open fun initRoomTypeListView() {


        for (type in ROOM_CATEGORY) {
            partyTypeList.add(
                PartyType(
                    type,
                    type == partyViewModel.partyData.partyAttributes.category
                )
            )
        }

        if (chatViewModel.isSchoolJoined) {
            partyTypeList.add(0, PartyType("School",
                "School" == partyViewModel.partyData.partyAttributes.category,
                chatViewModel.isSchoolActive
            ))
        }

        requireView().findViewById<RecyclerView>(R.id.rv_types).layoutManager =
            GridLayoutManager(context, 3)
        requireView().findViewById<RecyclerView>(R.id.rv_types).adapter = PartyTypeAdapter(
            partyTypeList,
            {
                hideKeyboard()
            },this
        )


    }

    /**
     * Returns the first entry flagged as selected, or null when none is; save then keeps the
     * current category.
     */
    val selectedPartyType: PartyType?
        get() = partyTypeList.find { it.isSelected }

    /**
     * The result is observed against viewLifecycleOwner, so it is dropped if the view is destroyed
     * before the call finishes.
     */
    private fun updateTitleAndCategory(title: String, category: String?) {
        partyViewModel.track("room_editInfoConfirm")
        showLoading()
        partyViewModel.updateRoomInfoRemote(
            title = title,
            category = category
        )

            .observe(viewLifecycleOwner, {
                hideLoading()

                if (it.isSuccess) {
                    // This is the timestamp that the cooldown check in save compares against.
                    partyViewModel.partyData.lastRoomSettingEditTime =
                        System.currentTimeMillis()
                    // The room type is updated locally only when the category really changed and
                    // is not null.
                    if (partyViewModel.partyData.partyAttributes.category != category) {
                        category?.let { partyViewModel.updateRoomType(it) }
                    }
                    partyViewModel.partyData.pendingTitleLive.postValue(title)
                    PartyTitleModerationManager.saveUserSpModeration(
                        requireContext(),
                        null
                    )
                    popBackStack()
                } else {
                    // Two server error codes map to their own messages; any other failure shows
                    // the response message.
                    if (it.errorBody?.error == "TitlePending") {
                        showToast(getString(R.string.You_cannot_change_the_name_right_now_please_try_again_later))
                    } else if (it.errorBody?.error ?: null == "TitleUpdateLimited") {
                        showToast(getString(R.string.You_can_only_change_the_settings_once_every_10_minutes))
                    } else {
                        showToast(it.message)
                    }

                }


            })

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The view may already be gone here, so the lookup uses a safe call.
        view?.findViewById<EditText>(R.id.et_room_name)
            ?.removeTextChangedListener(textWatcher)
    }


}
