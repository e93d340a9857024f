/*
 * Edits an existing scheduled party event by reusing the create-event screen and overriding its
 * setup hooks. The event is passed in by newInstance as a parcelable argument, read back in
 * onCreate, and then fills the title field, the date and time fields and the category chips. Date,
 * time and category changes call refreshCreateButtonState, which enables Save only when something
 * differs from the stored event and the name is not empty. Save sends only the changed fields
 * through eventViewModel.editEvent, and delete runs only after a confirmation dialog. On success,
 * both post a PartyEventUpdate on updateEventLive and then pop back.
 */
package com.garlabex.supermario.event.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.common.getDp
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.util.TypefaceUtil
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.event.PartyEventUpdate
import com.garlabex.supermario.event.remote.CreateEventRequest
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.remote.ROOM_CATEGORY
import com.garlabex.supermario.ui.PartyType
import java.util.Calendar

class EditEventFragment : CreateEventFragment() {

    /**
     * Assigned only in onCreate, so the fragment must be built with newInstance; without
     * arguments, any later read throws UninitializedPropertyAccessException.
     */
    lateinit var event: PartyEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key must match the one written in newInstance; if the parcelable is missing, the
            // !! throws at creation.
            event = it.getParcelable<PartyEvent>("PARAMS_2")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_edit, container, false)
    }

    override fun initMainView() {
        super.initMainView()
        val leftIconId = R.drawable.ic_x
        val leftClickListener: View.OnClickListener = View.OnClickListener {
            popBackStack()
        }
        val rightText: String? = getString(R.string.Save)
        val rightClickListener: View.OnClickListener = View.OnClickListener {
            saveRoom()
        }
        val titleText: String = getString(R.string.Edit_event)
        // The left X button leaves without saving, and the right Save button calls saveRoom.
        requireView().findViewById<CommonActionBar>(R.id.actionbar).init(
            leftIconId, leftClickListener, titleText, null, rightText, rightClickListener, false
        )

        requireView().findViewById<EditText>(R.id.et_room_name).setText(event.title)

        // Save starts disabled because nothing has been edited yet; refreshCreateButtonState turns
        // it on once a value differs from the event.
        requireView().findViewById<CommonActionBar>(R.id.actionbar).getRightButton().isEnabled = false
        requireView().findViewById<TextView>(R.id.btn_delete).setOnClickListener {
            val dialog = LmkBaseDialog.newInstance(
                LmkDialogConfig(
                    getString(R.string.Are_you_sure),
                    getString(R.string.If_you_delete_this_scheduled_event_interested_participants_will_not_be_able_to_join),
                    null,
                    getString(R.string.Cancel),
                    getString(R.string.delete),
                    null,
                    null,
                    null,
                    null,
                    R.layout.dialog_lmk_base_v2
                )
            )
            // The confirm button closes the dialog first, so the loading indicator shown by
            // deleteEvent is not covered by it.
            dialog.rightBtnBlock = {
                dialog.dismiss()
                deleteEvent()
            }
            dialog.show(parentFragmentManager, null)
        }
    }

    /**
     * Splits the stored timestamp into the base class's year, month, day, hour and minute fields,
     * in the device time zone, so the pickers open on the current schedule. For example, a local
     * time of 14:05 gives hour 14 and minute 5. The month stays zero-based, matching what
     * DatePickerDialog expects.
     */
    override fun initDayAndTime() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = event.scheduledTime
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
        requireView().findViewById<TextView>(R.id.et_date).setOnClickListener {
            DatePickerDialog(requireContext(),
                DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    Xlog.d("onDateSet():view = [$view], year = [$year], month = [$month], dayOfMonth = [$dayOfMonth]")
                    // The qualifier is needed because the lambda parameters shadow the fields of
                    // the same name.
                    this.year = year
                    this.month = month
                    day = dayOfMonth
                    refreshTimeAndDayText()
                    refreshCreateButtonState()
                },
                year, month, day
            ).show()
        }
        requireView().findViewById<TextView>(R.id.et_time).setOnClickListener {
            // The false argument opens the time picker in 12-hour mode.
            TimePickerDialog(requireContext(),
                TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    Xlog.d("onTimeSet():view = [$view], hourOfDay = [$hourOfDay], minute = [$minute]")
                    this.hour = hourOfDay
                    this.minute = minute
                    refreshTimeAndDayText()
                    refreshCreateButtonState()
                },
                hour, minute, false
            ).show()
        }
        // Fills the date and time texts once at startup; after that, they refresh only from the
        // picker callbacks.
        refreshTimeAndDayText()
    }

    /**
     * Builds the category chips so that an event cannot move into or out of School. When the event
     * is in School, every ROOM_CATEGORY chip is disabled. The School chip is enabled only if the
     * event is already in School and the school is active.
     */
    override fun initRoomTypeListView() {
        partyTypeList = ArrayList()

        for (type in ROOM_CATEGORY) {
            partyTypeList.add(PartyType(type, type == event.category, event.category != "School"))
        }

        if (chatViewModel.isSchoolJoined) {
            val enableSchool = chatViewModel.isSchoolActive && "School" == event.category
            val isSelectedSchool = "School" == event.category
            // Inserting at index 0 shifts the other types along, so School is first and lands on
            // the first row.
            partyTypeList.add(
                0,
                PartyType("School", isSelectedSchool, enableSchool))
        }

        val typeTextViewList = ArrayList<TextView>()

        for ((index, type) in partyTypeList.withIndex()) {

            val typeTextView = TextView(context)
            typeTextView.setBackgroundResource(R.drawable.bg_party_type)
            typeTextView.setPadding(getDp(16).toInt(), 0, getDp(16).toInt(), 0)
            typeTextView.setTextColor(resources.getColorStateList(R.color.room_type_label_selector))
            typeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            typeTextView.gravity = Gravity.CENTER_VERTICAL
            TypefaceUtil.setRegular(typeTextView)
            var layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                getDp(32).toInt()
            )
            layoutParams.setMargins(
                getDp(4).toInt(),
                getDp(8).toInt(),
                getDp(4).toInt(),
                getDp(8).toInt()
            )
            typeTextView.layoutParams = layoutParams

            // The first four types go on the first row, the rest on the second
            if (index < 4) {
                requireView().findViewById<LinearLayout>(R.id.layout_line1).addView(typeTextView)
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_line2).addView(typeTextView)
            }

            typeTextViewList.add(typeTextView)
            // This grey overrides the color state list set above, so disabled chips stay grey
            // whatever their selection state.
            if (!type.isEnable) {
                typeTextView.setTextColor(Color.parseColor("#B8BDC0"))
            }
            typeTextView.text = type.type
            typeTextView.isSelected = type.isSelected
            // Each chip captures its own index, which lines up with both partyTypeList and
            // typeTextViewList, because both are filled in the same loop order.
            typeTextView.setOnClickListener {
                if (type.isEnable) {
                    // Selection is single-choice: every model flag and every view is cleared
                    // before the tapped one is marked.
                    for (type in partyTypeList) {
                        type.isSelected = false
                    }
                    partyTypeList[index].isSelected = true
                    for (view in typeTextViewList) {
                        view.isSelected = false
                    }
                    typeTextView.isSelected = true
                    hideKeyboard()
                    refreshCreateButtonState()
                } else {
                    // Disabled chips explain themselves: tapping School means the event cannot
                    // switch into it, and any other chip means the event is locked to School.
                    if (type.type == "School") {
                        showToast(getString(R.string.You_cannot_change_to_School))
                    } else {
                        showToast(getString(R.string.You_cannot_change_this_setting_because_this_is_an_event_within_School))
                    }
                }
            }
        }
    }

    /**
     * The observer is bound to viewLifecycleOwner, so a reply that arrives after the view is gone
     * is dropped. On success, the local event is posted as "delete" for listeners to remove it.
     */
    private fun deleteEvent() {
        showLoading()
        eventViewModel.deleteEvent(event.id).observe(viewLifecycleOwner) { response ->
            hideLoading()
            if (response.isSuccess) {
                eventViewModel.updateEventLive.postValue(PartyEventUpdate("delete", event))
                popBackStack()
            } else {
                showToast(response.message)
            }
        }
    }

    /**
     * Compares values at whole-minute precision. Calendar.set leaves the current milliseconds in
     * place, so both sides are divided by 60000 first. For example, 1700000040000 and
     * 1700000040123 both give 28333334 and count as equal.
     */
    override fun refreshCreateButtonState() {
        val name = requireView().findViewById<EditText>(R.id.et_room_name).text.toString()
        val type = selectedPartyType?.type
        val calendar = Calendar.getInstance().apply {
            set(year, month, day, hour, minute, 0)
        }
        val time = calendar.timeInMillis
        requireView().findViewById<CommonActionBar>(R.id.actionbar).getRightButton().isEnabled =
            !(name == event.title && type == event.category && time / 60 / 1000 == event.scheduledTime / 60 / 1000)
                && name.isNotEmpty()
    }

    /**
     * Runs only when isTimeEnable() returns true; otherwise nothing is sent and no message is
     * shown.
     */
    private fun saveRoom() {
        if (isTimeEnable()) {
            val name = requireView().findViewById<EditText>(R.id.et_room_name).text.toString()
            val type = selectedPartyType?.type
            // Scheduled time truncated to whole minutes
            val time = Calendar.getInstance().apply {
                set(year, month, day, hour, minute, 0)
            }.timeInMillis / 60 / 1000 * 60 * 1000
            showLoading()
            // Fields that did not change are left unset on the request, so only edited values are
            // sent.
            eventViewModel.editEvent(event.id, CreateEventRequest().apply {
                if (name != event.title) {
                    title = name
                }
                if (type != event.category) {
                    category = type
                }
                if (time != event.scheduledTime) {
                    scheduledTime = time / 60 / 1000 * 60 * 1000
                }
            }).observe(viewLifecycleOwner) { response ->
                hideLoading()
                if (response.isSuccess) {
                    // Posts the server's returned event rather than the local copy, so listeners
                    // get the updated values; a success reply with no data throws here.
                    eventViewModel.updateEventLive.postValue(PartyEventUpdate("edit", response.data!!))
                    popBackStack()
                } else {
                    // Known server error codes map to specific messages, and any other code falls
                    // back to the response's own message.
                    if (response.errorBody?.error == "TitlePending") {
                        showToast(getString(R.string.You_cannot_change_the_name_right_now_please_try_again_later))
                    } else if (response.errorBody?.error == "ScheduledRoomUpdateLimited" ||
                        response.errorBody?.error == "TitleUpdateLimited") {
                        showToast(getString(R.string.You_can_only_change_the_settings_once_every_10_minutes))
                    } else if (response.errorBody?.error == "QuotaNotEnough") {
                        showToast(getString(R.string.You_already_scheduled_too_many_events_for_that_day_Please_pick_a_different_date))
                    } else if (response.errorBody?.error == "ScheduledTimeHasPast") {
                        showToast(getString(R.string.The_event_can_not_be_in_the_past))
                    } else if (response.errorBody?.error == "ScheduledTimeOutOfRange") {
                        showToast(getString(R.string.Events_need_to_be_scheduled_within_7_days))
                    } else if (response.errorBody?.error == "SchoolNotVerified") {
                        showToast(getString(R.string.You_can_only_create_school_events_if_the_school_is_activated))
                    } else if (response.errorBody?.error == "ScheduledTimeUpdateLimited") {
                        showToast(getString(R.string.You_can_only_change_the_date_and_time_up_to_3_times_for_any_single_event))
                    } else {
                        showToast(response.message)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the event under "PARAMS_2", the key onCreate reads.
         */
        @JvmStatic
        fun newInstance(event: PartyEvent): EditEventFragment =
            EditEventFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAMS_2", event)
                }
            }
    }
}
