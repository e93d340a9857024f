package com.garlabex.amour.match

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.ui.circleprogress.CircleProgress
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState
import com.garlabex.common.setVisibility
import com.garlabex.common.setImageUrlResized
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.dp

import java.util.ArrayList

class AllMatchesAdapter(var viewEventCallback: ItemViewClickListener) : RecyclerView.Adapter<ViewHolder>() {

    private var networkState: NetworkState? = null
    var matchList:ArrayList<SwipeMatch> = arrayListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is a layout resource id, so it can be inflated directly.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        return ViewHolder(itemView)
    }

    private fun hasExtraRow(): Boolean {
        // A trailing row is shown only while the state is LOADING; any other state, or null, shows
        // none.
        return networkState != null && networkState == NetworkState.LOADING
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.item_swipe_like_loading
        } else {
            R.layout.item_swipe_all_matches
        }
    }

    override fun getItemCount(): Int {
        return matchList.size + if (hasExtraRow()) 1 else 0
    }

    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        // Both flags are read around the assignment, because hasExtraRow() depends on the current
        // networkState.
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The trailing row always sits at index matchList.size, after the last match.
                notifyItemRemoved(matchList.size)
            } else {
                notifyItemInserted(matchList.size)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only match rows are bound; the loading row keeps its inflated layout.
        if (getItemViewType(position) == R.layout.item_swipe_all_matches) {
            val matches = matchList[position]
            val superMatch = holder.itemView.findViewById<ImageView>(R.id.iv_super_match)
            superMatch.setVisibility(matches.superLikedMatch)

            val turboMatch = holder.itemView.findViewById<ImageView>(R.id.iv_turbo)
            turboMatch.setVisibility(matches.boosted)

            val av = holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_header)
            av.setImageUrlResized(matches.profile?.avatarUrl, 128, 128)

            val ivSwipeCoverView = holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_swipe_cover)
            ivSwipeCoverView.setAvatarUrl(matches.profile!!.amourCover)

            if (matches.isExpiryEnable()) {
                val deltaTime: Long = matches.expiryTime - System.currentTimeMillis()
                Xlog.d("onBindViewHolder():holder = [" + holder + "], deltaTime = [" + deltaTime + "]")

                // deltaTime is cut to whole seconds before the float math. For example, 90,500 ms
                // becomes 90, and with expiryDuration 3600 the progress is 2.5. A zero
                // expiryDuration yields infinity or NaN rather than an exception.
                val progress: Float = deltaTime / 1000 * 100.0f / matches.expiryDuration
                Xlog.d("onBindViewHolder():holder = [" + holder + "], position = [" + position + "], progress = [" + progress + "]")
                if (progress <= 0) {
                    // Every branch sets the tag, startSpace and showEndPoint, because recycled
                    // holders keep values from earlier rows.
                    holder.itemView.findViewById<TextView>(R.id.tag_expired).visibility = View.VISIBLE
                    holder.itemView.findViewById<CircleProgress>(R.id.match_progress).startSpace = 0F
                    holder.itemView.findViewById<CircleProgress>(R.id.match_progress).showEndPoint = false
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tag_expired).visibility = View.GONE
                    holder.itemView.findViewById<CircleProgress>(R.id.match_progress)
                        .startSpace = holder.itemView.context.dp(4).toFloat()
                    holder.itemView.findViewById<CircleProgress>(R.id.match_progress).showEndPoint = true
                }
                // The circle shows the elapsed share, so a progress of 25 draws 75.
                holder.itemView.findViewById<CircleProgress>(R.id.match_progress).setValue(100 - progress)

            } else {
                holder.itemView.findViewById<TextView>(R.id.tag_expired).visibility = View.GONE
                holder.itemView.findViewById<CircleProgress>(R.id.match_progress).startSpace = 0f
                holder.itemView.findViewById<CircleProgress>(R.id.match_progress).showEndPoint = false
                holder.itemView.findViewById<CircleProgress>(R.id.match_progress).setValue(100F)
            }

            val tvName = holder.itemView.findViewById<TextView>(R.id.tv_name)
            PremiumUtil.bindNameToView(tvName, matches.profile!!.firstName ?: "", isPremium = matches.profile!!.membership?.isPremium() == true, showCrown = false)

            holder.itemView.findViewById<View>(R.id.red_point).setVisibility(!matches.read)

            // The shared click listener reads the event name and payload from these tags.
            holder.itemView.setTag(R.id.tag_event, "matched")
            holder.itemView.setTag(R.id.tag_param1, matches)
            holder.itemView.setTag(R.id.tag_param2, matches.id)
            holder.itemView.setOnClickListener(viewEventCallback)
        }
    }

}
