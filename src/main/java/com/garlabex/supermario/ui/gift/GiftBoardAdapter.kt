/*
 * Shows a ranked list of paged GiftRank entries in a RecyclerView, with one extra trailing row
 * (layout network_state_item) while a network state other than LOADED is set. getItemCount and
 * getItemViewType both ask hasExtraRow, so setNetworkState must report the insertion, removal or
 * change of that row each time the state changes. Each ranked row shows a one-based rank, name,
 * gift value and an avatar that opens a profile. In sender mode the first three positions also get
 * a coloured circular border and a rank badge. Items are matched by profile id and compared in
 * full to detect content changes.
 */
package com.garlabex.supermario.ui.gift

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.facebook.drawee.generic.RoundingParams
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.getDp
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.GiftRank
import kotlinx.android.synthetic.main.item_gift_baord.view.*

class GiftBoardAdapter(var baseFragment: BaseFragment, var isSender:Boolean) :
    PagedListAdapter<GiftRank, ViewHolder>(GIFT_COMPARATOR) {


    // Only ranked rows are bound; the extra network-state row matches no branch and keeps its
    // inflated layout, and a null item from getItem leaves the row unbound.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.run {
            when (getItemViewType(position)) {
                R.layout.item_gift_baord -> {
                    val item = getItem(position)
                    if (item != null) {

                        val user = item.profile

                        // Rank is position plus one, so position 0 shows "1".
                        holder.itemView.tv_position.text=(position+1).toString()
                        holder.itemView.iv_header.setUserProfile(user)
                        // Opens the profile in R.id.container through the fragment given to the
                        // constructor.
                        holder.itemView.iv_header.setOnClickListener {
                            baseFragment.addFragment(
                                R.id.container,
                                UserProfileFragment.newInstance(user.id, source = ProfileSource.audioRoom)
                            )

                        }
                        holder.itemView.tv_name.text = user.firstName
                        holder.itemView.tv_gems.text ="${item.giftValue} \uD83D\uDC8E"


                        // Every position in sender mode sets both badge visibility and border, so
                        // a recycled holder that showed a top-three row is reset. For example,
                        // position 1 gets "#B5C1CF" and gift_rank2, and position 5 gets a
                        // transparent border with the badge GONE. Outside sender mode neither is
                        // touched.
                        if (isSender){
                            val color=when(position){
                                0->"#F7CF4F"
                                1-> "#B5C1CF"
                                2-> "#D39260"
                                else-> "#00000000"
                            }

                            holder.itemView.iv_gift_rank.visibility = if (position in 0..2) View.VISIBLE else View.GONE

                            when(position){
                                0->holder.itemView.iv_gift_rank.setImageResource(R.drawable.gift_rank1)
                                1-> holder.itemView.iv_gift_rank.setImageResource(R.drawable.gift_rank2)
                                2-> holder.itemView.iv_gift_rank.setImageResource(R.drawable.gift_rank3)
                                else-> {}
                            }


                            // Eight-digit hex is read with alpha first, so "#00000000" gives a
                            // fully transparent border.
                            val colorInt=Color.parseColor(color)
                            // roundAsCircle is set below, so the avatar is drawn as a circle
                            // with a 2dp border.
                            val roundingParams = RoundingParams.fromCornersRadius(getDp(24).toFloat())
                            roundingParams.setBorder(colorInt, getDp(2).toFloat())
                            roundingParams.roundAsCircle = true
                            // Replaces the avatar's rounding params on each bind rather than
                            // changing the previous ones.
                            holder.itemView.iv_header.avatarView.hierarchy.roundingParams=roundingParams
                        }


                    }


                }
            }
        }
    }

    // Null or LOADED means no extra row.
    private var networkState: NetworkState? = null
    // Compares the extra-row state before and after the update. With 10 items, null to RUNNING
    // inserts at 10, RUNNING to LOADED removes at 10, and a change between two non-LOADED states
    // only redraws the last row.
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount counts paged items only, so it is the index of the extra row.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    // The view type is a layout resource id, so it is inflated directly.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        )
    }


    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.LOADED
    }

    // With 10 items plus the extra row, itemCount is 11 and position 10 uses network_state_item.
    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else {
            R.layout.item_gift_baord
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }


    companion object {
        val GIFT_COMPARATOR: DiffUtil.ItemCallback<GiftRank> = object : DiffUtil.ItemCallback<GiftRank>() {
            // Two entries with the same profile id count as the same item, even if their gift
            // values differ.
            override fun areItemsTheSame(oldItem: GiftRank, newItem: GiftRank): Boolean =
                oldItem.profile.id == newItem.profile.id

            override fun areContentsTheSame(oldItem: GiftRank, newItem: GiftRank): Boolean =
                oldItem == newItem
        }
    }
}
