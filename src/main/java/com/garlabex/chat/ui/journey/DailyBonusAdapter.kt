/*
 * Shows DailyGem entries as item_daily_bonus rows, one row per day in list order. Each row shows
 * the gem count with a plus sign, a day label taken from the row position, and one of three
 * states: claimed, selected or plain. dailyGems is a var, so a caller that replaces it must also
 * notify the adapter.
 */
package com.garlabex.chat.ui.journey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder

class DailyBonusAdapter(var dailyGems: List<DailyGem>) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_daily_bonus, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dailyGems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val daily = dailyGems[position]
        holder.itemView.findViewById<TextView>(R.id.tv_gem_count).text = "+${daily.gem}"
        // The day number comes from the position and not from DailyGem, so the first entry shows
        // Day 1 and reordering the list renumbers the days.
        holder.itemView.findViewById<TextView>(R.id.tv_day).text =
            holder.itemView.context.getString(R.string.Day_d, position + 1)

        // Claimed takes precedence over isSelected, so a claimed entry shows the claimed icon and
        // is never highlighted. Every branch sets both views because recycled rows would otherwise
        // keep a previous row's state.
        if (daily.isClaimed) {
            holder.itemView.findViewById<ImageView>(R.id.iv_claimed).visibility = View.VISIBLE
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_daily_gem).isSelected = false
        } else {
            // For an unclaimed entry the icon stays hidden and the layout's selected state follows
            // isSelected.
            if (daily.isSelected) {
                holder.itemView.findViewById<ImageView>(R.id.iv_claimed).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_daily_gem).isSelected =
                    true
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_claimed).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_daily_gem).isSelected =
                    false
            }
        }
    }
}
