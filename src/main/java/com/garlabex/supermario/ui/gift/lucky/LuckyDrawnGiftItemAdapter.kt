/*
 * Shows lucky-draw gift results as RecyclerView rows, each binding the gift image, the gift name
 * with an optional quantity suffix, and a daily-gift marker. Rows read giftList directly by
 * position, and the adapter sends no change notifications itself when the list is replaced.
 */
package com.garlabex.supermario.ui.gift.lucky

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.remote.LuckyDrawGift

import kotlinx.android.synthetic.main.item_gift_luck_draw_result.view.*

class LuckyDrawnGiftItemAdapter(
    var giftList: List<LuckyDrawGift> = mutableListOf()
) : RecyclerView.Adapter<ViewHolder>() {

    var countDownTimer: CountDownTimer? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).run {
            inflate(R.layout.item_gift_luck_draw_result, parent, false)
        })
    }

    fun getItem(position: Int): LuckyDrawGift {
        return giftList[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.iv_gift.bindGift(item.gift)
        // A null quantity counts as 0, so only quantities above 1 get a suffix: 3 shows "x3"
        // beside the name, while 1 or null shows the name alone.
        if ((item.quantity ?: 0) > 1) {
            holder.itemView.tv_gift_name.setText(item.gift.name, "x${item.quantity}")
        } else {
            holder.itemView.tv_gift_name.setText(item.gift.name)
        }
        // A null dailyGift hides the marker, the same as false.
        holder.itemView.iv_daily_gift.visibility = if (item.dailyGift == true) View.VISIBLE else View.GONE

    }

    override fun getItemCount(): Int {
        return giftList.size
    }
}
