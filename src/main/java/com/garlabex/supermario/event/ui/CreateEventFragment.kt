/*
 * onCreate reads the quota from the arguments, and onActivityCreated builds the views in a fixed
 * order. Every input change reruns refreshCreateButtonState, which enables Create only when a name
 * is typed and a category is picked. The picked date and time live in the year to minute fields,
 * and selectedTime turns them into millis. The 7-day range is checked only when Create is tapped.
 * createEvent sends the request through eventViewModel; on success it publishes a create update
 * and goes back, and on failure it maps the server's error string to a toast.
 */
package com.garlabex.supermario.event.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.util.TypefaceUtil
import com.garlabex.supermario.event.BaseEventFragment
import com.garlabex.supermario.event.PartyEventUpdate
import com.garlabex.supermario.event.remote.CreateEventRequest
import com.garlabex.supermario.event.remote.EventQuotaResponse
import com.garlabex.supermario.remote.ROOM_CATEGORY
import com.garlabex.supermario.ui.PartyType
import com.garlabex.supermario.ui.menu.PartyGradientBackground
import com.garlabex.supermario.ui.menu.RoomBackgroundAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Schedules an event: name, announcement, day and time (within the next 7 days), category and
 * background. [EditEventFragment] reuses it with its own layout and overrides.
 */
open class CreateEventFragment : BaseEventFragment() {

    /**
     * The quotas for each day, from the arguments. When this is null, the remaining-count text
     * stays empty.
     */
    var quota: EventQuotaResponse? = null
    /**
     * The picked date and time parts. month is zero-based as in Calendar and the date picker, so 0
     * is January.
     */
    var year = 0
    var month = 0
    var day = 0
    var hour = 0
    var minute = 0
    var partyTypeList = ArrayList<PartyType>()

    val selectedPartyType: PartyType?
        get() = partyTypeList.firstOrNull { it.isSelected }

    /**
     * Start and end colours of each background swatch. createEvent sends the toString of the entry
     * whose isSelected is true, or null when none is selected.
     */
    var gradientColorList = arrayListOf(
        PartyGradientBackground("#271843", "#A43172"),
        PartyGradientBackground("#5D2EA2", "#D076A3"),
        PartyGradientBackground("#346133", "#A7AF44"),
        PartyGradientBackground("#2421AD", "#6690CE"),
        PartyGradientBackground("#B04987", "#D7766D"),
        PartyGradientBackground("#006484", "#00B5C0"),
        PartyGradientBackground("#4D4760", "#82A4AF"),
        PartyGradientBackground("#323537", "#70767A")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, for example when the fragment is built without newInstance, quota
        // stays null.
        quota = arguments?.getParcelable(PARAMS_1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_event_create, container, false)
    }

    /**
     * The view exists by now, so the init calls can use requireView. refreshCreateButtonState runs
     * last because it reads the name field and the category list that the earlier calls set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initMainView()
        initDayAndTime()
        initBackgroundListView()
        initRoomTypeListView()
        refreshCreateButtonState()
    }

    open fun initMainView() {
        requireView().findViewById<CommonActionBar>(R.id.actionbar).init(
            R.drawable.ic_x, { popBackStack() }, getString(R.string.Create_event), null,
            getString(R.string.Create), { createEvent() }, false
        )
        requireView().findViewById<EditText>(R.id.et_room_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshCreateButtonState()
            }
        })
    }

    /** Starts one hour from now, on the hour; the pickers change it. */
    open fun initDayAndTime() {
        // Adding an hour rolls the date over when needed, and minute is then forced to 0. At 23:40
        // on Jan 31 the start becomes 00:00 on Feb 1, only 20 minutes ahead.
        val calendar = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = 0
        requireView().findViewById<TextView>(R.id.et_date).setOnClickListener {
            // The picker opens on the current selection and returns a zero-based month, which is
            // stored as-is for Calendar.
            DatePickerDialog(requireContext(), { _, y, m, d ->
                year = y; month = m; day = d
                refreshTimeAndDayText()
                refreshCreateButtonState()
            }, year, month, day).show()
        }
        requireView().findViewById<TextView>(R.id.et_time).setOnClickListener {
            // false gives a 12-hour clock, matching the h:mm a text.
            TimePickerDialog(requireContext(), { _, h, min ->
                hour = h; minute = min
                refreshTimeAndDayText()
                refreshCreateButtonState()
            }, hour, minute, false).show()
        }
        refreshTimeAndDayText()
    }

    /**
     * Builds millis in the device time zone from the fields. Seconds and millis are zeroed, so the
     * same pick always gives the same value. Calendar is lenient here, so out-of-range parts roll
     * over.
     */
    private fun selectedTime(): Long = Calendar.getInstance().apply {
        set(year, month, day, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    fun refreshTimeAndDayText() {
        val time = selectedTime()
        // Locale.US keeps English day and month names whatever the device language is.
        requireView().findViewById<TextView>(R.id.et_date).text = SimpleDateFormat("EEE, MMM d", Locale.US).format(time)
        requireView().findViewById<TextView>(R.id.et_time).text = SimpleDateFormat("h:mm a", Locale.US).format(time)
        // Quota of the picked day, when the server listed it
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time)
        requireView().findViewById<TextView>(R.id.tv_remain_count).text =
            quota?.quotas?.firstOrNull { it.date == date }?.let {
                getString(R.string.d_remaining_events_for_that_day, it.quota)
            } ?: ""
    }

    /** The time must be in the future and within 7 days; otherwise a toast says why. */
    fun isTimeEnable(): Boolean {
        val time = selectedTime()
        val now = System.currentTimeMillis()
        return when {
            time <= now -> {
                showToast(getString(R.string.The_event_can_not_be_in_the_past)); false
            }
            // 7 * 24 * 3600 * 1000L is 604,800,000 ms. The check is strictly greater, so a time
            // exactly 7 days ahead passes and one 7 days and 1 minute ahead fails.
            time - now > 7 * 24 * 3600 * 1000L -> {
                showToast(getString(R.string.Events_need_to_be_scheduled_within_7_days)); false
            }
            else -> true
        }
    }

    private fun initBackgroundListView() {
        val rvColors = requireView().findViewById<RecyclerView>(R.id.rv_colors)
        // Four swatches per row, so the eight gradients fill two rows.
        rvColors.layoutManager = GridLayoutManager(context, 4)
        // The callback runs on each swatch tap. The button refresh does not depend on the swatch,
        // because refreshCreateButtonState reads only the name and the category.
        rvColors.adapter = RoomBackgroundAdapter(gradientColorList, R.layout.item_party_backgroud_create) {
            refreshCreateButtonState()
            hideKeyboard()
        }
    }

    open fun initRoomTypeListView() {
        // The list is replaced each time this runs, so repeat runs do not pile up PartyType
        // entries.
        partyTypeList = ArrayList()
        ROOM_CATEGORY.forEach { partyTypeList.add(PartyType(it)) }
        if (chatViewModel.isSchoolJoined) {
            // School is inserted at index 0, ahead of every ROOM_CATEGORY entry, so it always
            // lands in the first row.
            partyTypeList.add(0, PartyType("School", false, chatViewModel.isSchoolActive))
        }
        val views = ArrayList<TextView>()
        for ((index, type) in partyTypeList.withIndex()) {
            val typeTextView = TextView(context)
            typeTextView.setBackgroundResource(R.drawable.bg_party_type)
            typeTextView.setPadding(getDp(16).toInt(), 0, getDp(16).toInt(), 0)
            typeTextView.setTextColor(resources.getColorStateList(R.color.room_type_label_selector))
            typeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            typeTextView.gravity = Gravity.CENTER_VERTICAL
            TypefaceUtil.setRegular(typeTextView)
            typeTextView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getDp(32).toInt()).apply {
                setMargins(getDp(4).toInt(), getDp(8).toInt(), getDp(4).toInt(), getDp(8).toInt())
            }
            requireView().findViewById<LinearLayout>(if (index < 4) R.id.layout_line1 else R.id.layout_line2).addView(typeTextView)
            views.add(typeTextView)
            // Disabled categories get a grey colour instead of the selector. They stay clickable
            // so the tap can show a toast.
            if (!type.isEnable) typeTextView.setTextColor(Color.parseColor("#B8BDC0"))
            typeTextView.text = type.type
            typeTextView.setOnClickListener {
                if (type.isEnable) {
                    // Every model flag and view flag is cleared before this one is set, which
                    // keeps a single selection in both.
                    partyTypeList.forEach { it.isSelected = false }
                    views.forEach { it.isSelected = false }
                    type.isSelected = true
                    typeTextView.isSelected = true
                    hideKeyboard()
                    refreshCreateButtonState()
                } else {
                    showToast(getString(R.string.You_can_only_create_school_events_if_the_school_is_activated))
                }
            }
        }
    }

    open fun refreshCreateButtonState() {
        val name = requireView().findViewById<EditText>(R.id.et_room_name).text.toString()
        // This is also called once at start, so Create begins disabled until a name and a category
        // exist.
        requireView().findViewById<CommonActionBar>(R.id.actionbar).getRightButton().isEnabled =
            name.isNotEmpty() && selectedPartyType != null
    }

    private fun createEvent() {
        // Out-of-range times are rejected before any network call. The server can still reject a
        // time, which the ScheduledTime error cases below cover.
        if (!isTimeEnable()) return
        val request = CreateEventRequest(
            scheduledTime = selectedTime(),
            title = requireView().findViewById<EditText>(R.id.et_room_name).text.toString(),
            category = selectedPartyType?.type,
            announcement = requireView().findViewById<EditText>(R.id.et_announcement).text.toString(),
            background = gradientColorList.firstOrNull { it.isSelected }?.toString()
        )
        hideKeyboard()
        showLoading()
        // Observing with viewLifecycleOwner stops delivery if the view is destroyed before the
        // response arrives.
        eventViewModel.createEvent(request).observe(viewLifecycleOwner) { response ->
            hideLoading()
            if (response.isSuccess && response.data != null) {
                // Observers of updateEventLive receive the new event. data!! cannot fail because
                // of the null check above.
                eventViewModel.updateEventLive.postValue(PartyEventUpdate(PartyEventUpdate.ACTION_CREATE, response.data!!))
                popBackStack()
            } else {
                // Known server error codes map to fixed messages. A missing errorBody or an
                // unknown code shows the response message instead.
                when (response.errorBody?.error) {
                    "QuotaNotEnough" -> showToast(getString(R.string.You_already_scheduled_too_many_events_for_that_day_Please_pick_a_different_date))
                    "ModerationRejected" -> showToast(getString(R.string.The_event_name_violates_our_guidelines))
                    "ScheduledTimeHasPast" -> showToast(getString(R.string.The_event_can_not_be_in_the_past))
                    "ScheduledTimeOutOfRange" -> showToast(getString(R.string.Events_need_to_be_scheduled_within_7_days))
                    "SchoolNotVerified" -> showToast(getString(R.string.You_can_only_create_school_events_if_the_school_is_activated))
                    else -> showToast(response.message)
                }
            }
        }
    }

    companion object {
        /**
         * The arguments key under which newInstance stores the quota and onCreate reads it.
         */
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(quota: EventQuotaResponse) = CreateEventFragment().apply {
            arguments = Bundle().apply { putParcelable(PARAMS_1, quota) }
        }
    }
}
