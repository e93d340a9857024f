/*
 * Shows a list of party types as selectable text rows and lets the user choose one. Each row's
 * text colour comes from the item's isEnable flag, and its bold or regular style comes from
 * isSelected. Tapping an enabled row changes the isSelected flags in the shared typeList, redraws
 * the list and reports the position through clickBlock. Tapping a disabled row only shows a toast
 * through baseFragment.
 */
package com.garlabex.supermario.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.TypefaceUtil

import kotlinx.android.synthetic.main.item_party_type.view.*

class PartyTypeAdapter(
    var typeList: MutableList<PartyType>,
    var clickBlock: ((Int) -> Unit)? = null,
    var baseFragment: BaseFragment,
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_party_type, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = typeList[position]
        // Black marks a row that can be tapped, and grey marks one that cannot; the click handler
        // below checks the same flag.
        if (item.isEnable) {
            holder.itemView.tv_type.setTextColor(Color.parseColor("#000000"))
        } else {
            holder.itemView.tv_type.setTextColor(Color.parseColor("#B8BDC0"))
        }
        holder.itemView.tv_type.text = item.type
        // The selected state and the bold or regular typeface are both set on every bind, because
        // recycled views keep whatever state they were last given.
        holder.itemView.tv_type.isSelected = item.isSelected
        if (item.isSelected) {
            TypefaceUtil.setBold(holder.itemView.tv_type)
        } else {
            TypefaceUtil.setRegular(holder.itemView.tv_type)
        }
        // The listener captures the position this row had when it was bound, so the selection and
        // the callback use that index.
        holder.itemView.tv_type.setOnClickListener {
            if (item.isEnable) {
                for (i in typeList.indices) {
                    // Every item is written on each tap, so exactly one item ends up selected. For
                    // example, tapping index 1 of three items sets the flags to false, true,
                    // false.
                    typeList[i].isSelected = position == i
                    notifyDataSetChanged()
                }
                // The callback runs only after the selection flags have been updated in typeList.
                clickBlock?.invoke(position)
            } else {
                baseFragment.showToast(holder.itemView.context.getString(R.string.You_can_only_create_school_audio_rooms_if_the_school_is_activated))
            }
        }
    }

    override fun getItemCount(): Int {
        return typeList.size
    }
}
