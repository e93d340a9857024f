/*
 * Lists gem packets using a single row layout, fills each row with prices, savings, an icon and a
 * tag, and keeps the choice in the packets' own isSelected flags. The first tap on a row marks
 * that packet alone as selected and redraws the list. A tap on the row that is already selected
 * calls payCallback, so buying takes two taps.
 */
package com.garlabex.chat.ui.journey

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.GemPacket
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.ViewHolder

import kotlin.math.roundToInt

class GemPayWallItemAdapter(
    var storeList: List<GemPacket>,
    var payCallback: () -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate the
     * viewType value directly.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_store_gems
    }

    override fun getItemCount(): Int {
        return storeList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gemPacket = storeList[position]
        bindStoreToSubView(gemPacket, holder.itemView as ViewGroup)

        // Tapping the already selected packet pays; otherwise it becomes the selected one
        holder.itemView.setOnClickListener {
            if (storeList[position].isSelected) payCallback()
            else storeList.forEachIndexed { index, storeGems ->
                storeGems.isSelected = index == position
                notifyDataSetChanged()
            }
        }
        // gemIconCount 0 to 5 picks gems_1 to gems_6; any other value leaves whatever image the
        // row already shows.
        when (gemPacket.gemIconCount) {
            0 -> holder.itemView.findViewById<ImageView>(R.id.iv_gems)
                .setImageResource(R.drawable.gems_1)
            1 -> holder.itemView.findViewById<ImageView>(R.id.iv_gems)
                .setImageResource(R.drawable.gems_2)
            2 -> holder.itemView.findViewById<ImageView>(R.id.iv_gems)
                .setImageResource(R.drawable.gems_3)
            3 -> holder.itemView.findViewById<ImageView>(R.id.iv_gems)
                .setImageResource(R.drawable.gems_4)
            4 -> holder.itemView.findViewById<ImageView>(R.id.iv_gems)
                .setImageResource(R.drawable.gems_5)
            5 -> holder.itemView.findViewById<ImageView>(R.id.iv_gems)
                .setImageResource(R.drawable.gems_6)
        }

        // mostPopular wins over bestValue when both are set, and the tag is hidden when neither
        // is.
        if (gemPacket.mostPopular) {
            holder.itemView.findViewById<TextView>(R.id.tv_tag).setVisibility(true)
            holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
                holder.itemView.context.getString(R.string.MOST_POPULAR)
        } else if (gemPacket.bestValue) {
            holder.itemView.findViewById<TextView>(R.id.tv_tag).setVisibility(true)
            holder.itemView.findViewById<TextView>(R.id.tv_tag).text =
                holder.itemView.context.getString(R.string.BEST_VALUE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_tag).setVisibility(false)
        }
    }

    private fun bindStoreToSubView(gemPacket: GemPacket, view: ViewGroup) {
        val discountedPrice = String.format("%.2f", gemPacket.discountedPrice)
        val price = String.format("%.2f", gemPacket.price)
        // The saving is rounded to a whole number, e.g. price 9.99 and discountedPrice 4.99 give
        // 5.0, which rounds to 5.
        val saveValue = (gemPacket.price - gemPacket.discountedPrice).roundToInt()

        var gemsCount = gemPacket.gems.toString()
        val builder = StringBuilder(gemsCount)
        // One comma is inserted three characters from the end, e.g. 12500 becomes "12,500".
        if (gemPacket.gems >= 1000) {
            gemsCount = builder.insert(builder.length - 3, ",").toString()
            view.findViewById<TextView>(R.id.tv_gems_count).text = gemsCount
        } else {
            view.findViewById<TextView>(R.id.tv_gems_count).text = gemsCount
        }

        val unit = gemPacket.unit
        view.findViewById<TextView>(R.id.tv_price).text = unit + discountedPrice
        view.findViewById<TextView>(R.id.tv_origin_price).text = unit + price
        view.findViewById<TextView>(R.id.tv_origin_price).apply {
            // Assigning flags replaces the existing paint flags, so anti-aliasing is switched back
            // on in the next line.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true
        }
        view.findViewById<TextView>(R.id.tv_save_value).text = unit + saveValue
        // With no saving (for example, equal prices round to 0), both the savings badge and the
        // struck-through original price are hidden.
        view.findViewById<LinearLayout>(R.id.layout_save_value).visibility =
            if (saveValue > 0) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tv_origin_price).visibility =
            if (saveValue > 0) View.VISIBLE else View.GONE
        // The selected state drives the row's highlighted look, and its value comes from the click
        // handler's isSelected updates.
        view.findViewById<LinearLayout>(R.id.layout_item).isSelected = gemPacket.isSelected
    }
}
