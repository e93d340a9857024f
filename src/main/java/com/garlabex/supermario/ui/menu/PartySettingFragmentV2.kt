/*
 * Offers another version of the settings screen, with its own layout, a random-title button, and a
 * category picker built from plain TextViews in two rows instead of a grid. The parent's
 * onActivityCreated runs first and calls the overridden initRoomTypeListView, so the picker is
 * built here while the name field, the watcher and the save flow are inherited. Selection state
 * lives in partyTypeList, which the inherited save reads through selectedPartyType.
 */
package com.garlabex.supermario.ui.menu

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
import com.garlabex.supermario.ui.PartyType

class PartySettingFragmentV2 : PartySettingFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_party_edit_v2, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)



        // With a type selected, the title is drawn only from that category's suggestions in
        // creationQuota; a missing quota, map entry or empty list gives null, which is passed to
        // setText.
        requireView().findViewById<ImageView>(R.id.iv_random).setOnClickListener {
            Tracker.logEvent("room_randomTitleClick", "source", "editPage")
            // Without a selected type, pick a random title from any category
            val partyType = selectedPartyType
            val titleStr = if (partyType != null) {
                partyViewModel.creationQuota?.suggestedTitles?.get(partyType.type)?.randomOrNull()
            } else {
                partyViewModel.creationQuota?.suggestedTitles?.values?.randomOrNull()?.randomOrNull()
            }
            requireView().findViewById<EditText>(R.id.et_room_name).setText(titleStr)
        }




    }

    override fun initRoomTypeListView() {
        // These enable rules differ from the parent's: ordinary categories are enabled only when
        // the room is not School, and School is enabled only when the school is active and the
        // room already is School. As a result, a room can neither move into nor out of School
        // here.
        val category = partyViewModel.partyData.partyAttributes.category
        for (type in ROOM_CATEGORY) {
            partyTypeList.add(
                PartyType(
                    type,
                    type == category,
                    category != "School"
                )
            )
        }

        if (chatViewModel.isSchoolJoined) {
            partyTypeList.add(0, PartyType("School", "School" == category,
                chatViewModel.isSchoolActive && "School" == category
            ))
        }

        // Collected so that one click can clear the selected look on every label.
        val textList = arrayListOf<TextView>()
        for ((index, partyType) in partyTypeList.withIndex()) {
            val tv = TextView(context)
            tv.setBackgroundResource(R.drawable.bg_party_type)
            tv.setPadding(getDp(16).toInt(), 0, getDp(16).toInt(), 0)
            tv.setTextColor(resources.getColorStateList(R.color.room_type_label_selector))
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            tv.gravity = Gravity.CENTER_VERTICAL
            TypefaceUtil.setRegular(tv)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getDp(32).toInt())
            params.setMargins(getDp(4).toInt(), getDp(8).toInt(), getDp(4).toInt(), getDp(8).toInt())
            params.gravity = Gravity.CENTER
            tv.layoutParams = params
            // The first four types go on the first line, the rest on the second
            if (index < 4) {
                requireView().findViewById<LinearLayout>(R.id.layout_line1).addView(tv)
            } else {
                requireView().findViewById<LinearLayout>(R.id.layout_line2).addView(tv)
            }

            textList.add(tv)

            // Disabled labels get a fixed grey that replaces the colour selector set above.
            if (!partyType.isEnable) {
                tv.setTextColor(Color.parseColor("#B8BDC0"))

            }
            tv.text = getString(getStringId(requireContext(), partyTypeList[index].type))
            tv.isSelected = partyTypeList[index].isSelected
            tv.setOnClickListener {
                // Clears every flag in both the list and the labels before marking this one, so
                // only one entry stays selected for selectedPartyType.
                if (partyType.isEnable) {
                    for (item in partyTypeList) {
                        item.isSelected = false
                    }

                    partyTypeList[index].isSelected = true
                    for (item in textList) {
                        item.isSelected = false
                    }
                    tv.isSelected = true
                    hideKeyboard()
                } else if (partyType.type == "School") {
                    showToast("You cannot change to School.")

                } else {
                    showToast("You cannot change this setting because this is a room within School.")
                }
            }
        }


    }
}
