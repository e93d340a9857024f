/*
 * Shows a paged list of recommended rooms as cards of a fixed width, plus one footer row whose
 * presence and layout follow networkState. The footer appears after the last paged item while
 * state is LOADING (spinner layout) or ALL_LOADED (no-more layout). The networkState setter sends
 * the insert, remove or change notice for that footer. Layout resource ids double as view types,
 * so onCreateViewHolder inflates the view type directly. Paging diffs rooms with the comparator in
 * the companion object.
 */
package com.garlabex.supermario.ui.discover

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.setMiniAvatarUrl
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.PartyVideoVendor
import com.garlabex.supermario.remote.RecommendRoom

class DiscoverPartyItemAdapter : PagedListAdapter<RecommendRoom, ViewHolder>(RECOMMEND_ROOM_COMPARATOR) {
  var networkState: NetworkState? = null
    set(value) {
      // Both the old state and the old footer flag are read before assigning, so the setter can
      // tell which notification the change needs.
      val previousState = field
      val previousExtraRow = hasExtraRow()
      field = value
      val newExtraRow = hasExtraRow()
      if (previousExtraRow != newExtraRow) {
        if (previousExtraRow) {
          // The footer sat right after the last paged item, at index super.getItemCount().
          notifyItemRemoved(super.getItemCount())
        } else {
          notifyItemInserted(super.getItemCount())
        }
      } else if (newExtraRow && previousState != value) {
        // The footer stays but moves between LOADING and ALL_LOADED, so it is rebound to swap its
        // layout.
        notifyItemChanged(itemCount - 1)
      }
    }
  var itemViewClickListener: ItemViewClickListener? = null

  override fun getItemCount(): Int {
    return super.getItemCount() + if (hasExtraRow()) 1 else 0
  }

  override fun getItemViewType(position: Int): Int {
    // With 10 rooms and LOADING, itemCount is 11 and position 10 gets network_state_item.
    return if (hasExtraRow() && position == itemCount - 1) {
      if (networkState == NetworkState.LOADING) R.layout.network_state_item else R.layout.item_party_no_more
    } else {
      R.layout.item_party_discover
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
    if (viewType == R.layout.item_party_discover) {
      view.layoutParams = view.layoutParams.apply {
        // The card is half the screen width less getDp(8); e.g. a widthPixels of 1080 and a
        // getDp(8) of 24 give 516.
        width = (view.resources.displayMetrics.widthPixels / 2 - getDp(8)).toInt()
      }
    }
    return ViewHolder(view)
  }

  // A footer row is shown while loading and once everything has been loaded
  private fun hasExtraRow() =
    networkState != null && (networkState == NetworkState.LOADING || networkState == NetworkState.ALL_LOADED)

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    when (getItemViewType(position)) {
      R.layout.item_party_discover -> {
        val recommendRoom = getItem(position)
        // A null item (a placeholder) leaves the row showing whatever it was last bound to.
        if (recommendRoom != null) {
          holder.itemView.findViewById<TextView>(R.id.tv_category).text = recommendRoom.room.category
          holder.itemView.findViewById<TextView>(R.id.tv_creator_name).text = recommendRoom.creator?.firstName
          holder.itemView.findViewById<TextView>(R.id.tv_room_name).text = recommendRoom.room.title
          holder.itemView.findViewById<TextView>(R.id.tv_member_count).text = recommendRoom.memberCount.toString()
          holder.itemView.findViewById<ImageView>(R.id.iv_youtube_label).visibility =
            if (recommendRoom.room.playingVideo && recommendRoom.room.videoVendor == PartyVideoVendor.YouTube.name) View.VISIBLE else View.GONE
          listOf(
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar_member_1),
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar_member_2),
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar_member_3),
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar_member_4),
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar_member_5)
          ).forEachIndexed { i, it ->
            if (recommendRoom.roomMember.isEmpty() || i >= recommendRoom.roomMember.size) {
              it.visibility = View.GONE
            } else {
              it.visibility = View.VISIBLE
              setMiniAvatarUrl(it, recommendRoom.roomMember[i].avatarUrl)
            }
          }

          // The room is tagged on the view so the shared click listener can recover it.
          holder.itemView.tagEvent("click", recommendRoom)
          holder.itemView.setOnClickListener(itemViewClickListener)
          // The listener is also told each time a room is bound.
          itemViewClickListener?.onEvent("onBindViewHolder", recommendRoom)
        }
      }
    }
  }

  companion object {
    val RECOMMEND_ROOM_COMPARATOR = object : DiffUtil.ItemCallback<RecommendRoom>() {
      override fun areItemsTheSame(oldItem: RecommendRoom, newItem: RecommendRoom): Boolean =
        oldItem.room.id == newItem.room.id

      override fun areContentsTheSame(oldItem: RecommendRoom, newItem: RecommendRoom): Boolean =
        oldItem.room == newItem.room

    }
  }
}
