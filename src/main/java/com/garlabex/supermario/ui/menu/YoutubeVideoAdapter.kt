/*
 * Binds PartyVideo pages into RecyclerView rows and adds a footer row while the network state is
 * LOADING. View types are layout resource ids, so onCreateViewHolder inflates whatever
 * getItemViewType returned. The first row of a TRENDING list gets its own layout. setNetworkState
 * keeps itemCount and change notifications in step as the footer appears or disappears, and
 * YOUTUBE_COMPARATOR lets the paging diff match rows by videoId.
 */
package com.garlabex.supermario.ui.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.StringUtils
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.PartyVideo

class YoutubeVideoAdapter(var type:VideoType, var itemViewClickListener:ItemViewClickListener) : PagedListAdapter<PartyVideo, ViewHolder>(YOUTUBE_COMPARATOR) {
    private var networkState: NetworkState? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The footer row binds nothing, and a null item leaves the row unbound.
        if (getItemViewType(position) != R.layout.network_state_item) {
            var item = getItem(position);
            if (item != null) {
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_cover).setImageURI(item.cover)
                holder.itemView.findViewById<TextView>(R.id.tv_name).setText(item.videoTitle)
                holder.itemView.findViewById<TextView>(R.id.tv_channel).setText(item.channel)
                // A null viewCount is shown as 0. The count is formatted by getDisplayKCount and
                // placed into the d_views string.
                holder.itemView.findViewById<TextView>(R.id.tv_views).setText(holder.itemView.context.getString(R.string.d_views, StringUtils.getDisplayKCount(item.viewCount?.toLong() ?: 0L)))
                holder.itemView.findViewById<TextView>(R.id.tv_duration).setText(StringUtils.getCountTimeStringFromSecond(item.duration))
                // The view is tagged with the event name and the item before the shared click
                // listener is attached.
                holder.itemView.tagEvent("videoClick",item)
                holder.itemView.setOnClickListener(itemViewClickListener);
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
       var view = LayoutInflater.from(parent.context).inflate(viewType, parent, false);
        return ViewHolder(view)
    }

    private fun hasExtraRow(): Boolean {
        // Only LOADING adds a row. LOADED, ALL_LOADED, FAILED and null show no footer.
        return networkState != null && networkState == NetworkState.LOADING
    }

    override fun getItemViewType(position: Int): Int {
        // The footer check comes first. So with an empty list in the LOADING state, position 0 is
        // the footer, not the TRENDING first-row layout.
        if (hasExtraRow() && position == itemCount - 1) {
            return R.layout.network_state_item;
        } else if(position == 0 && type == VideoType.TRENDING){
            return R.layout.item_party_youtube_pos0
        } else {
            return R.layout.item_party_youtube;
        }
    }

    override fun getItemCount(): Int {
        // super.getItemCount() counts only loaded items, so it equals the footer's position
        // whenever the footer exists.
        return super.getItemCount() + if (hasExtraRow()) 1 else 0;
    }

    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = networkState;
        val hadExtraRow = hasExtraRow();
        networkState = newNetworkState;
        val hasExtraRow = hasExtraRow();
        // Example: 12 items and the state changes from LOADED to LOADING. hadExtraRow is false and
        // hasExtraRow is true, so notifyItemInserted(12) adds the footer just after the last item.
        // itemCount is now 13, and changing back removes position 12.
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount());
            } else {
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1);
        }
    }

    companion object {
        val YOUTUBE_COMPARATOR =
            object : DiffUtil.ItemCallback<PartyVideo>() {
                override fun areItemsTheSame(oldItem: PartyVideo, newItem: PartyVideo): Boolean {
                    // A matching videoId marks the same row. areContentsTheSame then uses
                    // PartyVideo equality to decide whether the row needs rebinding.
                    return oldItem.videoId.equals(newItem.videoId)
                }

                override fun areContentsTheSame(oldItem: PartyVideo, newItem: PartyVideo): Boolean {
                    return oldItem.equals(newItem)
                }
            }
    }
}
