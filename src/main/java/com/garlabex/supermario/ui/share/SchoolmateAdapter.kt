/*
 * Shows paged UserProfile items as the same invite rows, built on PagingListWithHeaderAdapter with
 * no header rows. getItemViewType returns a layout resource id, which onCreateViewHolder inflates
 * directly, and picks a network-state row for the last position when hasExtraRow is true. Binding
 * reads invite state from the shared inviteMap by key presence. A click records the id, disables
 * the button as "invited" and sends an "invite" event with the user to the listener.
 */
package com.garlabex.supermario.ui.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.garlabex.chat.R
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil
import kotlinx.android.synthetic.main.item_party_invite_user.view.*

class SchoolmateAdapter(
    var baseFragment: BaseFragment,
    var inviteMap: HashMap<String, Boolean>,
    var itemViewClickListener: ItemViewClickListener,
) : PagingListWithHeaderAdapter<UserProfile>(
    FOLLOWER_COMPARATOR) {
    companion object {
        /**
         * Items count as the same row when their ids match, and their contents are compared with
         * equals.
         */
        val FOLLOWER_COMPARATOR: DiffUtil.ItemCallback<UserProfile> = object : DiffUtil.ItemCallback<UserProfile>() {
            override fun areItemsTheSame(
                oldItem: UserProfile,
                newItem: UserProfile
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: UserProfile,
                newItem: UserProfile
            ): Boolean =
                oldItem == newItem
        }
    }

    override val headerCount: Int
        get() = 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only user rows are bound here; the network-state row gets no binding in this method.
        if(getItemViewType(position) == R.layout.item_party_invite_user){
            // getItem can return null for an item that has not loaded yet, and such rows are
            // skipped.
            var user = getItem(position)
            user?.let {
                // Recomputed on each bind so recycled rows follow the map instead of a stale flag.
                it.invited = inviteMap.containsKey(it.id)

                holder.itemView.iv_header.setUserProfile(it)
                holder.itemView.tv_name.text = it.firstName

                holder.itemView.tv_name.apply {
                    PremiumUtil.bindNameToView(
                        this,
                        it.firstName ?: "",
                        "#FF000000",
                        it.membership?.isPremium ?: false
                    )
                }

                if (it.invited) {
                    holder.itemView.btn_invite.text =
                        holder.itemView.context.getString(R.string.invited)
                } else {
                    holder.itemView.btn_invite.text =
                        holder.itemView.context.getString(R.string.invite)
                }

                holder.itemView.btn_invite.isEnabled = !it.invited
                // The listener captures this item, so a click records its id, or the empty-string
                // key when id is null.
                holder.itemView.btn_invite.setOnClickListener { _ ->
                    inviteMap[it.id ?: ""] = true
                    holder.itemView.btn_invite.text =
                        holder.itemView.context.getString(R.string.invited)
                    holder.itemView.btn_invite.isEnabled = false

                    itemViewClickListener.onEvent("invite", it)
                }

            }




        }
    }

    // viewType is itself a layout resource id, so it is inflated directly without a mapping.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    // For example, with itemCount 21 and hasExtraRow true, position 20 gets network_state_item
    // while positions 0 to 19 get invite rows.
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.item_party_invite_user
        }
    }
}
