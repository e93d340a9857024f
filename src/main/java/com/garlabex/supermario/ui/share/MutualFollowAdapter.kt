/*
 * Shows a paged list of Follower rows, each with an invite button, plus an optional trailing row
 * for the loading or error state. PagedListAdapter diffs incoming pages with POST_COMPARATOR.
 * onBindViewHolder derives each row's invited flag from inviteMap. A click calls inviteBlock,
 * records the id in inviteMap and disables the button. getItemViewType returns a layout resource
 * id, which onCreateViewHolder inflates directly. setNetworkState has to be called as loading
 * state changes, so that its notify calls match what getItemCount reports.
 */
package com.garlabex.supermario.ui.share

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil
import com.garlabex.feed.remote.Follower
import com.garlabex.question.paging.NetworkState

import kotlinx.android.synthetic.main.item_party_invite_user.view.*

class MutualFollowAdapter(
    var inviteBlock: (Follower) -> Unit,
    var inviteMap: HashMap<String, Boolean>
) :
    PagedListAdapter<Follower, ViewHolder>(POST_COMPARATOR) {

    companion object {
        /**
         * Rows count as the same follower when their ids match, and their contents are compared
         * with Follower equals, so any change that equals sees rebinds the row.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<Follower>() {
            override fun areItemsTheSame(oldItem: Follower, newItem: Follower): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Follower, newItem: Follower): Boolean =
                oldItem == newItem
        }
    }

    // Null or LOADED means there is no trailing status row, and any other value adds one.
    private var networkState: NetworkState? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only follower rows are bound here, and the trailing status row receives no data from
        // this method.
        if (getItemViewType(position) == R.layout.item_party_invite_user) {
            val item = getItem(position)
            item?.let {
                // The invited flag is recomputed from inviteMap on every bind, so a recycled or
                // reloaded item still shows invites recorded earlier through this adapter.
                it.invited = inviteMap.containsKey(it.id)
                holder.itemView.iv_header.setUserProfile(it)
                holder.itemView.tv_name.text = it.firstName
                PremiumUtil.bindNameToView(
                    holder.itemView.tv_name,
                    it.firstName,
                    "#FF000000",
                    it.membership?.isPremium == true
                )

                if (it.invited) {
                    holder.itemView.btn_invite.text =
                        holder.itemView.context.getString(R.string.invited)
                } else {
                    holder.itemView.btn_invite.text =
                        holder.itemView.context.getString(R.string.invite)
                }
                holder.itemView.btn_invite.isEnabled = !it.invited
                // The handler captures this item and holder and updates the button in place,
                // without notifying the adapter.
                holder.itemView.btn_invite.setOnClickListener {
                    inviteBlock(item)
                    item.invited = true
                    holder.itemView.btn_invite.text =
                        holder.itemView.context.getString(R.string.invited)
                    // Recording the id keeps the row shown as invited when it is rebound later,
                    // because binding reads this map.
                    inviteMap.put(item.id, true)
                    holder.itemView.btn_invite.isEnabled = false
                }

            }
        }
    }

    // viewType is a layout resource id from getItemViewType, so it is inflated as is.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                viewType,
                parent, false
            )
        )
    }

    // An extra row at the end shows the loading or error state
    private fun hasExtraRow() = networkState != null && networkState != NetworkState.LOADED

    override fun getItemViewType(position: Int): Int {
        // Example: with 10 loaded followers and state LOADING, itemCount is 11, so position 10 is
        // the status row.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.item_party_invite_user
        }
    }

    override fun getItemCount(): Int {
        // super.getItemCount() counts only the paged followers.
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = networkState
        // Whether the extra row existed is captured before the state is replaced, so the
        // difference can be turned into the matching notify call.
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The status row sits at the paged item count, e.g. position 10 with 10 followers,
                // both when it is removed and when it is inserted.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            // The row stays but its state changed, e.g. from LOADING to FAILED, so only that last
            // row is rebound.
            notifyItemChanged(itemCount - 1)
        }
    }


}
