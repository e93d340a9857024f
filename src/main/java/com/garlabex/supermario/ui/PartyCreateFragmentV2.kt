/*
 * A party creation screen that swaps in its own layout, a random title button and a grid of room
 * category labels. The factory passes the remaining count in the arguments bundle.
 * afterInitMainView and initRoomTypeListView look up views with !!, so they depend on the view
 * that onCreateView inflates. partyTypeList and the local labelViewList stay aligned by index, and
 * a label click updates both before asking the base class to refresh the create button.
 */
package com.garlabex.supermario.ui

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.getStringId
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.TypefaceUtil
import com.garlabex.supermario.remote.ROOM_CATEGORY

class PartyCreateFragmentV2 : PartyCreateFragment() {
    companion object {
        @JvmStatic
        fun newInstance(remainCount: Int): PartyCreateFragmentV2 {
            val fragment = PartyCreateFragmentV2()
            val bundle = Bundle()
            // Keeping the count in the arguments bundle, under the key PARAMS_1, lets it survive
            // when the system re-creates the fragment.
            bundle.putInt("PARAMS_1", remainCount)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_party_create_v2, container, false)
    }

    override fun afterInitMainView() {
        // The !! throws if the view is null or has no iv_random, so this must run after
        // onCreateView.
        view?.findViewById<ImageView>(R.id.iv_random)!!.setOnClickListener {
            Tracker.logEvent("room_randomTitleClick", "source", "createPage")
            // Without a selected type, pick a random title from any category
            val name = if (getSelectedPartyType() == null) {
                // With no type selected, this picks a random category, then a random title in it.
                // randomOrNull() gives null on an empty map or an empty title list, as the ?. calls
                // do for null.
                partyViewModel.creationQuota?.suggestedTitles?.values?.randomOrNull()?.randomOrNull()
            } else {
                // The selected type's type string is the map key, so a category with no entry
                // gives null.
                partyViewModel.creationQuota?.suggestedTitles?.get(getSelectedPartyType()?.type)?.randomOrNull()
            }
            // A null name sets empty text, which clears any title already typed.
            this@PartyCreateFragmentV2.view?.findViewById<EditText>(R.id.et_room_name)!!.setText(name)
        }
    }

    override fun initRoomTypeListView() {
        val size = ROOM_CATEGORY.size
        // The order of ROOM_CATEGORY sets the order of the labels.
        for (i in 0 until size) {
            val partyType = PartyType(ROOM_CATEGORY[i])
            partyTypeList.add(partyType)
        }
        // School goes in at index 0, so it pushes every category down one slot. For example, with
        // six categories plus School, indexes 0–3 (School and three categories) fill the first
        // line and the other three go to the second.
        if (chatViewModel.isSchoolJoined) {
            partyTypeList.add(
                0,
                PartyType("School", isEnable = chatViewModel.isSchoolActive)
            )
        }
        // Filled in step with partyTypeList, so a click can clear every label's selected state.
        val labelViewList = arrayListOf<TextView>()
        partyTypeList.forEachIndexed { index, type ->
            val label = TextView(context)
            label.setBackgroundResource(R.drawable.bg_party_type)
            label.setPadding(getDp(16).toInt(), 0, getDp(16).toInt(), 0)
            label.setTextColor(resources.getColorStateList(R.color.room_type_label_selector))
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            label.gravity = Gravity.CENTER_VERTICAL
            TypefaceUtil.setRegular(label)

            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getDp(32).toInt())
            params.setMargins(getDp(4).toInt(), getDp(8).toInt(), getDp(4).toInt(), getDp(8).toInt())
            label.layoutParams = params

            // The first four types go on the first line, the rest on the second
            val layoutLine =
                if (index < 4) view?.findViewById<LinearLayout>(R.id.layout_line1) else view?.findViewById<LinearLayout>(
                    R.id.layout_line2
                )
            layoutLine!!.addView(label)
            labelViewList.add(label)
            // Disabled types get a fixed grey that replaces the selector colours, but they still
            // get a click listener.
            if (!type.isEnable) {
                label.setTextColor(Color.parseColor("#B8BDC0"))
            }
            label.text = getString(getStringId(context!!, type.type))
            label.setOnClickListener {
                // Selection is exclusive: every model and label flag is cleared before the clicked
                // one is set. A disabled type shows a toast and leaves the current selection as it
                // was.
                if (type.isEnable) {
                    partyTypeList.forEach {
                        it.isSelected = false
                    }
                    partyTypeList[index].isSelected = true
                    labelViewList.forEach {
                        it.isSelected = false
                    }
                    label.isSelected = true
                    // This runs after the flags change, so the button state reflects the new
                    // selection.
                    refreshCreateButtonState()
                    hideKeyboard()
                } else {
                    showToast(getString(R.string.You_can_only_create_school_audio_rooms_if_the_school_is_activated))
                }
            }
        }
    }
}
