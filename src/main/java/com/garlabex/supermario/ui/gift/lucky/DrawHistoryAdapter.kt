/*
 * Shows a paged list of lucky draw history entries, each row with the gift name, gem price, a
 * lower-cased timestamp and the gift image. The view type of each position is a layout resource
 * id: getItemViewType chooses it, onCreateViewHolder inflates it as is, and onBindViewHolder fills
 * only history rows. When hasExtraRow() reports an extra row, the last position becomes a network
 * state row, and there are no header or footer rows.
 */
package com.garlabex.supermario.ui.gift.lucky

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.garlabex.chat.R
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.StringUtils
import com.garlabex.supermario.remote.LuckyDrawHistory
import com.garlabex.supermario.ui.PartyGiftView

@Suppress("DEPRECATION")
class DrawHistoryAdapter :
    PagingListWithHeaderAdapter<LuckyDrawHistory>(
        COMPARATOR
    ) {
    companion object {
        /**
         * Rows match by id, and their contents are compared with ==, so an entry with the same id
         * but any changed field is rebound in place.
         */
        val COMPARATOR: DiffUtil.ItemCallback<LuckyDrawHistory> =
            object : DiffUtil.ItemCallback<LuckyDrawHistory>() {
                override fun areItemsTheSame(
                    oldItem: LuckyDrawHistory,
                    newItem: LuckyDrawHistory
                ): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: LuckyDrawHistory,
                    newItem: LuckyDrawHistory
                ): Boolean =
                    oldItem == newItem
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is a layout id, inflated unattached because RecyclerView adds the view itself.
        return ViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(viewType, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The network state row is only inflated here, and nothing is bound to it.
        if (getItemViewType(position) == R.layout.item_lucky_draw_history) {
            // If getItem returns null for this position, the row is left as it was.
            getItem(position)?.let {
                holder.itemView.findViewById<TextView>(R.id.tv_gift_name).text = it.gift.name
                holder.itemView.findViewById<TextView>(R.id.tv_gem_value).text =
                    "\uD83D\uDC8E${it.gift.gemPrice}"
                holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                    StringUtils.formatForTimeStamp(it.createdTime).toLowerCase()
                holder.itemView.findViewById<PartyGiftView>(R.id.iv_gift).bindGift(it.gift)
            }
        }
    }

    override val headerCount: Int = 0
    override val footerCount: Int = 0
    override fun getItemViewType(position: Int): Int {
        // Only the final position can be the network state row, and only while hasExtraRow() is
        // true; every other position is a history row.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.item_lucky_draw_history
        }
    }
}
