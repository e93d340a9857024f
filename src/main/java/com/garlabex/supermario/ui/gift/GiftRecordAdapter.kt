/*
 * Shows paged gift records in a RecyclerView and can add one status row after the records. Each
 * record row shows the other party's avatar and name plus the gift's image and name. The status
 * row exists whenever networkState is set and is not LOADED. getItemCount, getItemViewType and
 * setNetworkState all work this out through hasExtraRow. View types are the layout ids themselves,
 * which onCreateViewHolder inflates directly.
 */
package com.garlabex.supermario.ui.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.GiftRecord
import com.garlabex.supermario.remote.LMKProfile

class GiftRecordAdapter(var baseFragment: BaseFragment):
    PagedListAdapter<GiftRecord, ViewHolder>(GIFT_COMPARATOR) {

    companion object {
        /**
         * Records with the same recordId count as the same row, and their contents are compared
         * with equals.
         */
        val GIFT_COMPARATOR = object : DiffUtil.ItemCallback<GiftRecord>() {
            override fun areContentsTheSame(oldItem: GiftRecord, newItem: GiftRecord): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: GiftRecord, newItem: GiftRecord): Boolean {
                return oldItem.recordId == newItem.recordId
            }
        }
    }

    private var networkState: NetworkState? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only record rows are bound here; the status row keeps its layout as inflated.
        if (getItemViewType(position) == R.layout.item_gift_record) {
            val currentGift = getItem(position)
            // The partner is the sender when present, otherwise the recipient. getItem returns
            // null for placeholders that have not loaded.
            val partner : LMKProfile? = if (currentGift != null) {
                (currentGift.sender ?: currentGift.recipient)
            } else {
                null
            }
            partner?.let {
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)
                    .setAvatarUrl(it.avatarUrl)
                holder.itemView.findViewById<TextView>(R.id.tv_sender_name).text = it.firstName
                // Tapping the row opens that partner's profile in R.id.container.
                holder.itemView.setOnClickListener {
                    baseFragment.addFragment(
                        R.id.container,
                        UserProfileFragment.newInstance(partner.id, false, ProfileSource.audioRoom), false, false)
                }
            }
            currentGift?.let {
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_gift).setAvatarUrl(currentGift.gift.imageUrl)
                holder.itemView.findViewById<TextView>(R.id.tv_gift_name).text = currentGift.gift.name
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }
    
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.LOADED
    }


    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.item_gift_record
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    /**
     * Compares the extra-row state before and after the change so that exactly the right
     * notification is sent. Going from null to LOADING inserts the row at index
     * super.getItemCount(), just after the last record. Going from LOADING to FAILED keeps the row
     * and marks its last position as changed. Going from any state to LOADED removes the row.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }
    
}
