/*
 * Renders a paged list of recommended rooms, with up to two header rows in front: a school-info
 * row and a card showing up to two party events. getItemViewType picks a layout resource id for
 * each position from schoolInfo, events and the load-more state. onCreateViewHolder inflates that
 * id directly, and onBindViewHolder fills the views that match it. headerCount uses the same two
 * checks as getItemViewType, so changing schoolInfo or events shifts every room row. Clicks from
 * all rows go to the one itemViewClickListener, and each clickable view is first tagged by
 * tagEvent with an event name and, for some, a payload.
 */
package com.garlabex.school.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.common.getDp
import com.garlabex.common.s
import com.garlabex.common.setMiniAvatarUrl
import com.garlabex.common.tagEvent
import com.garlabex.common.db.chat.SchoolInfo
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.event.ui.EventViewHolder
import com.garlabex.supermario.remote.PartyVideoVendor
import com.garlabex.supermario.remote.RecommendRoom

import kotlinx.android.synthetic.main.item_party_discover.view.*
import kotlinx.android.synthetic.main.item_party_discover.view.tv_member_count
import kotlinx.android.synthetic.main.item_party_discover_event.view.*
import kotlinx.android.synthetic.main.item_party_school_info.view.*

class SchoolPartyItemAdapter(
    var activity: BaseActivity
) : PagingListWithHeaderAdapter<RecommendRoom>(DIFF) {

    companion object {
        /**
         * Rows are the same item when their room ids match. Contents are compared through room
         * equality alone, so fields of RecommendRoom outside room, such as memberCount, creator or
         * roomMember, are never compared here.
         */
        val DIFF: DiffUtil.ItemCallback<RecommendRoom> =
            object : DiffUtil.ItemCallback<RecommendRoom>() {
                override fun areItemsTheSame(
                    oldItem: RecommendRoom,
                    newItem: RecommendRoom
                ): Boolean {
                    return oldItem.room.id == newItem.room.id
                }

                override fun areContentsTheSame(
                    oldItem: RecommendRoom,
                    newItem: RecommendRoom
                ): Boolean {
                    return oldItem.room == newItem.room
                }
            }

        /**
         * These names are passed to tagEvent and to itemViewClickListener.onEvent, so the single
         * listener can tell which view or bind produced a callback.
         */
        const val event_onBindViewHolder = "onBindViewHolder"
        const val event_roomClick = "roomClick"
        const val event_memberCountClick = "memberCountClick"
        const val event_inviteCountClick = "inviteCountClick"
        const val event_allEventClick = "allEventClick"
    }

    // A non-null school here makes position 0 the school header.
    var schoolInfo: SchoolInfo? = null
    // A non-empty list adds the events header, but only the first two entries are ever bound.
    var events: MutableList<PartyEvent> = mutableListOf()
    // Read at bind time and attached to each clickable view, so setting it after rows are bound
    // leaves those rows with the old value.
    var itemViewClickListener: ItemViewClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_party_discover -> {
                // When getItem returns null, nothing is rebound and the recycled view keeps its
                // earlier content.
                getItem(position)?.let { item ->
                    holder.itemView.tv_category.text = item.room.category
                    holder.itemView.tv_creator_name.text = item.creator?.firstName
                    holder.itemView.tv_room_name.text = item.room.title
                    holder.itemView.tv_member_count.text = item.memberCount.toString()

                    // The label shows only while a video is playing and the vendor string equals
                    // the YouTube enum name.
                    holder.itemView.iv_youtube_label.visibility =
                        if (item.room.playingVideo && item.room.videoVendor == PartyVideoVendor.YouTube.name) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    val imgViews = listOf<SimpleDraweeView>(
                        holder.itemView.iv_avatar_member_1,
                        holder.itemView.iv_avatar_member_2,
                        holder.itemView.iv_avatar_member_3,
                        holder.itemView.iv_avatar_member_4,
                        holder.itemView.iv_avatar_member_5
                    )

                    // Slot idx is shown only when there is a member at idx. For example, with 3
                    // members slots 0 to 2 show avatars and slots 3 and 4 are hidden. With more
                    // than five members, only the first five appear.
                    imgViews.forEachIndexed { idx, it ->
                        if (item.roomMember.isEmpty() || idx >= item.roomMember.size) {
                            imgViews[idx].visibility = View.GONE
                        } else {
                            imgViews[idx].visibility = View.VISIBLE
                            imgViews[idx].setMiniAvatarUrl(item.roomMember[idx].avatarUrl)
                        }
                    }
                    // The whole item is attached, so a room click hands the listener the full
                    // RecommendRoom.
                    holder.itemView.tagEvent(
                        event_roomClick,
                        item
                    )
                    holder.itemView.setOnClickListener(itemViewClickListener)
                    // Every bind of a room row is also reported to the listener, separately from
                    // clicks.
                    itemViewClickListener?.onEvent(
                        event_onBindViewHolder,
                        item
                    )
                }
            }

            R.layout.item_party_school_info -> {
                holder.itemView.let { it ->

                    val school = schoolInfo?.school
                    // Missing info falls back to 0, which hides the invite text and divider below.
                    val invitesLeft = schoolInfo?.invitesLeft ?: 0
                    val memberCount = school?.memberCount ?: 0

                    it.tv_school_name.text = school?.name
                    it.tv_member_count.text = "$memberCount Members"
                    it.tv_invite_count.text =
                        "$invitesLeft Invite${invitesLeft.s()} left"

                    // The invite count and its divider line are shown or hidden together.
                    it.tv_invite_count.visibility =
                        if (invitesLeft > 0) View.VISIBLE else View.GONE
                    it.view_line.visibility =
                        if (invitesLeft > 0) View.VISIBLE else View.GONE

                    it.layout_school.tagEvent(event_memberCountClick, memberCount)
                    it.layout_school.setOnClickListener(itemViewClickListener)
                    it.tv_invite_count.tagEvent(event_inviteCountClick)
                    it.tv_invite_count.setOnClickListener(itemViewClickListener)
                }
            }
            R.layout.item_party_discover_event -> {
                // Visibility is reset on every bind because holders are recycled. For example, a
                // holder that last showed two events must hide the second slot when only one
                // remains.
                if (events.size < 2) {
                    holder.itemView.line_1.visibility = View.GONE
                    holder.itemView.event_content_2.visibility = View.GONE
                } else {
                    holder.itemView.line_1.visibility = View.VISIBLE
                    holder.itemView.event_content_2.visibility = View.VISIBLE
                }
                // Only indices 0 and 1 are handled, so with three events the third is ignored.
                events.forEachIndexed { index, item ->
                    when (index) {
                        0 -> {
                            holder.itemView.event_content_1.let {
                                EventViewHolder.bindPartyEvent(
                                    it,
                                    item,
                                    activity,
                                    "schoolTab"
                                )
                            }
                        }
                        1 -> {
                            holder.itemView.line_1.visibility = View.VISIBLE
                            holder.itemView.event_content_2.let {
                                EventViewHolder.bindPartyEvent(
                                    it,
                                    item,
                                    activity,
                                    "schoolTab"
                                )
                            }
                        }
                    }
                }
                holder.itemView.tv_all_events.tagEvent(event_allEventClick)
                holder.itemView.tv_all_events.setOnClickListener(itemViewClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is itself a layout resource id, which is why it can be inflated as is.
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        if (viewType == R.layout.item_party_discover) {
            val params = v.layoutParams

            // Room cards get half the screen width minus 8.getDp(), truncated to Int. For example,
            // a 1080px-wide screen gives 540 minus that amount.
            val screeWidth = v.resources.displayMetrics.widthPixels
            val itemWidth = (screeWidth / 2 - 8.getDp()).toInt()
            params.width = itemWidth
            v.layoutParams = params

        }
        return ViewHolder(v)
    }

    // With both headers, position 0 is school info, 1 is events and rooms start at 2. With only
    // events, headerCount is 1 and position 0 is the events row.
    override fun getItemViewType(position: Int): Int =
        when {
            // Header rows come first: school info, then events.
            position == 0 && showSchoolInfo() -> {
                R.layout.item_party_school_info
            }

            position == headerCount - 1 && showEventInfo() -> {
                R.layout.item_party_discover_event
            }
            // The trailing status row shows a progress layout while loading more and a no-more
            // layout otherwise.
            hasExtraRow() && position == itemCount - headerCount -> {
                if (loadMoreNetworkState == NetworkState.LOADING) {
                    R.layout.network_state_item
                } else {
                    R.layout.item_party_no_more
                }
            }
            else -> R.layout.item_party_discover
        }

    // Returns mDiffer's count as is, with no header offset added.
    fun getDiffItemCount() = mDiffer.itemCount

    // Ranges from 0 to 2 and uses the same checks as getItemViewType, so header positions and the
    // header count stay in step.
    override val headerCount: Int get() {
        return (if (showSchoolInfo()) 1 else 0) + (if (showEventInfo()) 1 else 0)
    }

    private fun showSchoolInfo() = schoolInfo?.school != null

    private fun showEventInfo() = events.isNotEmpty()

}
