/*
 * Shows one RecyclerView list built from three event lists, mine, live and upcoming, by placing
 * their positions back to back. getItem turns a list position into an event, and getItemCount is
 * the sum of the three sizes. Each row uses the same layout, and a row that begins a non-empty
 * section also shows a title. For example, with mine=2, live=3 and upcoming=1, the titles appear
 * at positions 0, 2 and 5. A moderation marker appears only on the current user's own caught
 * events and opens a dialog for that event.
 */
package com.garlabex.supermario.event.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.event.remote.EventListResponse
import com.garlabex.supermario.event.remote.PartyEvent

class SchoolPartyItemAdapter(
    var activity: BaseActivity,
    var response: EventListResponse
) : RecyclerView.Adapter<ViewHolder>() {

    var itemViewClickListener: ItemViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        val context = holder.itemView.context
        val viewType = getItemViewType(position)
        when (viewType) {
            R.layout.item_party_event -> {
                val item = getItem(position)
                // Each check compares against a section's start offset. With mine empty, live
                // starts at 0, so the "Live now" title falls on the first row.
                if (myEventCount() > 0 && position == 0) {
                    itemView.findViewById<RelativeLayout>(R.id.layout_title).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_event_classify).text = context.getString(R.string.My_events)
                    itemView.findViewById<LottieAnimationView>(R.id.iv_wave).visibility = View.GONE
                } else if (liveNowCount() > 0 && position == myEventCount()) {
                    itemView.findViewById<RelativeLayout>(R.id.layout_title).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_event_classify).text = context.getString(R.string.Live_now)
                    itemView.findViewById<LottieAnimationView>(R.id.iv_wave).visibility = View.VISIBLE
                } else if (upcomingCount() > 0 && position == myEventCount() + liveNowCount()) {
                    itemView.findViewById<RelativeLayout>(R.id.layout_title).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_event_classify).text = context.getString(R.string.Upcoming)
                    itemView.findViewById<LottieAnimationView>(R.id.iv_wave).visibility = View.GONE
                } else {
                    // Hiding is required because recycled rows keep the title visibility set by an
                    // earlier bind.
                    itemView.findViewById<RelativeLayout>(R.id.layout_title).visibility = View.GONE
                }
                // Shared event content is bound by EventViewHolder, with "calendar" passed along
                // as the source.
                EventViewHolder.bindPartyEvent(itemView, item, activity, "calendar")

                // Only the creator sees the failed-moderation marker on their own event
                itemView.findViewById<ImageView>(R.id.iv_moderation_fail).visibility =
                    if (item.eventModeration?.status == "Caught" && item.creator?.id == CommonModule.userId) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // The listener is attached to every row; it can only be tapped where the marker is
                // visible.
                itemView.findViewById<ImageView>(R.id.iv_moderation_fail).setOnClickListener {
                    EventNameModerationDialog.newInstance(item).show(activity.supportFragmentManager, null)
                }
            }
        }
    }

    // Items are laid out as mine, then live, then upcoming
    fun getItem(position: Int): PartyEvent {
        // Example: mine=2, live=3, position 4 fails the first check (4<2), passes the second
        // (4<5), and returns live[2].
        return when {
            position < response.mine.size -> {
                response.mine[position]
            }
            position < response.mine.size + response.live.size -> {
                response.live[position - response.mine.size]
            }
            else -> {
                // A position at or beyond getItemCount would index past upcoming and throw.
                response.upcoming[position - response.mine.size - response.live.size]
            }
        }
    }

    override fun getItemViewType(position: Int): Int = R.layout.item_party_event
    private fun myEventCount(): Int = response.mine.size
    private fun liveNowCount(): Int = response.live.size
    private fun upcomingCount(): Int = response.upcoming.size

    /**
     * This sum must stay consistent with the ranges in getItem and the title offsets in
     * onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return myEventCount() + liveNowCount() + upcomingCount()
    }
}
