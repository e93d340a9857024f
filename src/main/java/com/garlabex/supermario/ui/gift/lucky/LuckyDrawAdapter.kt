/*
 * Fills a fixed 3x3 grid for a lucky draw. The center cell, position 4, uses its own layout and is
 * not bound, while the other eight cells each show a gift from giftList. getRealPosition maps a
 * grid cell to a gift index so that the indices run around the center, and type chooses the cell
 * background.
 */
package com.garlabex.supermario.ui.gift.lucky

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.ui.PartyGiftView

class LuckyDrawAdapter(
    var giftList: List<Gift>,
    var type: String
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        // Maps a cell of the 3x3 grid to the gift index, going around the center cell
        fun getRealPosition(position: Int): Int {
            // Top row cells 0,1,2 map to 7,0,1, cell 5 to 2, bottom row cells 8,7,6 to 3,4,5 and
            // cell 3 to 6. Index 0 therefore starts at top middle and the indices run clockwise;
            // giftList needs at least eight entries or binding throws.
            return when (position) {
                0 -> 7
                2 -> 1
                3 -> 6
                5 -> 2
                6 -> 5
                7 -> 4
                8 -> 3
                else -> 0
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        return when(position) {
            // The view type is a layout id that onCreateViewHolder inflates directly.
            4 -> R.layout.item_gift_item_luck_draw_center
            else -> R.layout.item_gift_item_luck_draw
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(getItemViewType(position) == R.layout.item_gift_item_luck_draw) {
            val gift = giftList[getRealPosition(position)]
            holder.itemView.findViewById<PartyGiftView>(R.id.iv_gift).bindGift(gift)
            holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                gift.name
            holder.itemView.findViewById<TextView>(R.id.tv_price).text =
                gift.gemPrice.toString()
            // Any type other than "Economy" gets the yellow background.
            val bg = if(type == "Economy")
                R.drawable.shape_purple_10_16
            else
                R.drawable.shape_yellow_10_16
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_content).setBackgroundResource(bg)
        }
    }

    /**
     * The count is always nine, whatever the size of giftList.
     */
    override fun getItemCount(): Int = 9
}
