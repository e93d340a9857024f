/*
 * Turns a paged list of recommended rooms into a RecyclerView list that can also hold an events
 * header, a loading or no-more footer and a recommended-user widget. Positions run as an optional
 * events row at 0, then the paged rooms, then an optional network-state row, then an optional
 * widget row in last place. getItemCount and getItemViewType work out this layout from events,
 * networkState and recommendUserList. Each view type is a layout resource id, which
 * onCreateViewHolder inflates directly and onBindViewHolder branches on. setNetworkState sends the
 * insert, remove or change notice for the footer row.
 */
package com.garlabex.supermario.ui.discover

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.chat.ui.recommend.RecommendUserWidgetView
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.getDp
import com.garlabex.common.setMiniAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.tagEvent
import com.garlabex.common.widthPixels
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.event.ui.EventViewHolder
import com.garlabex.supermario.remote.PartyVideoVendor
import com.garlabex.supermario.remote.RecommendRoom

class FolloweePartyItemAdapter constructor(
    var baseFragment: BaseFragment
) : PagingListWithHeaderAdapter<RecommendRoom>(DIFF) {
    var itemViewClickListener: ItemViewClickListener? = null
    /**
     * Decides through hasExtraRow whether a footer row exists and which footer layout it uses.
     */
    private var networkState: NetworkState? = null
    /**
     * A non-empty list adds one widget row in the last position.
     */
    var recommendUserList: List<RecommendUser>? = null
    /**
     * A non-empty list adds one header row at position 0, and only its first two events are shown.
     */
    var events: MutableList<PartyEvent> = ArrayList()
    companion object {
        // Rooms match by room.id. Contents compare room, roomMember and memberCount, so a change
        // in any of them counts as a content change.
        val DIFF = object : DiffUtil.ItemCallback<RecommendRoom>() {
            override fun areItemsTheSame(
                oldItem: RecommendRoom,
                newItem: RecommendRoom
            ): Boolean =
                oldItem.room.id == newItem.room.id

            override fun areContentsTheSame(
                oldItem: RecommendRoom,
                newItem: RecommendRoom
            ): Boolean =
                oldItem.room == newItem.room &&
                    oldItem.memberCount == newItem.memberCount &&
                    oldItem.roomMember == newItem.roomMember

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Xlog.d("onBindViewHolder():holder = [$holder], position = [$position],getItemViewType(position):${getItemViewType(position)}")
        val itemView = holder.itemView
        // Older room layout: shows only the first member by name and avatar.
        if (getItemViewType(position) == R.layout.item_party_discover_followee) {
            getItem(position)?.let { roomWithAttendees ->
                if (roomWithAttendees.roomMember.isNotEmpty()) {
                    // The first member is treated as the main member. Its role must equal the
                    // exact string "Creator" for the role tag to show.
                    val mainMember = roomWithAttendees.roomMember[0]
                    itemView.findViewById<TextView>(R.id.tv_creator_name).text =
                        mainMember.firstName
                    itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar_member_1)
                        .setMiniAvatarUrl(mainMember.avatarUrl)
                    itemView.findViewById<ImageView>(R.id.iv_tag_role).visibility =
                        if (mainMember.role == "Creator") View.VISIBLE else View.GONE
                }
                // A YouTube label needs both a playing video and a vendor string equal to the
                // YouTube enum name.
                val canPlayVideo =
                    roomWithAttendees.room.playingVideo && roomWithAttendees.room.videoVendor == PartyVideoVendor.YouTube.name
                itemView.findViewById<ImageView>(R.id.iv_youtube_label).visibility =
                    if (canPlayVideo) View.VISIBLE else View.GONE
                itemView.findViewById<TextView>(R.id.tv_category).text =
                    roomWithAttendees.room.category
                itemView.findViewById<TextView>(R.id.tv_room_name).text =
                    roomWithAttendees.room.title
                itemView.findViewById<TextView>(R.id.tv_member_count).text =
                    roomWithAttendees.memberCount.toString()
                itemView.tagEvent("click", roomWithAttendees)
                itemView.setOnClickListener(itemViewClickListener)
                // The listener hears about every bind, including rebinds of a recycled row, and
                // not just clicks.
                itemViewClickListener?.onEvent("onBindViewHolder", roomWithAttendees)
            }

        } else if (getItemViewType(position) == R.layout.item_party_discover_followee_v2) {
            val roomWithAttendees = getItem(position) ?: return
            // Rows are recycled, so the avatars from a previous room are cleared first. Without
            // this they would pile up.
            itemView.findViewById<RelativeLayout>(R.id.layout_follower_list).removeAllViews()

            if (roomWithAttendees.roomMember.isNotEmpty()) {
                val mainMember = roomWithAttendees.roomMember[0]
                itemView.findViewById<ImageView>(R.id.iv_tag_role).setVisibility(
                    mainMember.role == "Creator"
                )
                val context: Context = itemView.getContext()
                // How many overlapping 24dp avatars, 18dp apart, fit into half the screen width
                val maxCount =
                    (((widthPixels(context) - getDp(44)) / 2 - getDp(24) - getDp(6)) / getDp(18)).toInt()
                val displayCount = minOf(roomWithAttendees.roomMember.size, maxCount)
                Xlog.d("onBindViewHolder() displayCount:$displayCount")
                Xlog.d("onBindViewHolder() maxCount:$maxCount")
                if (displayCount > 0) {
                    for (index in 0 until displayCount) {
                        val view = LayoutInflater.from(itemView.getContext())
                            .inflate(R.layout.item_party_discover_followee_avatar, null)
                        // Avatars are added from the last shown member back to member 0.
                        // RelativeLayout draws later children on top, so member 0 sits uppermost
                        // at the start edge.
                        val displayIndex = displayCount - 1 - index
                        Xlog.d("onBindViewHolder() displayIndex:$displayIndex")
                        view.findViewById<SimpleDraweeView>(R.id.iv_avatar)
                            .setMiniAvatarUrl(roomWithAttendees.roomMember[displayIndex].avatarUrl)
                        // The view was inflated without a parent, so its XML layout params are
                        // lost and a fixed 24dp square is set here. A start margin of displayIndex
                        // * 18dp makes each avatar overlap the one before by 6dp.
                        val layoutParams =
                            RelativeLayout.LayoutParams(getDp(24).toInt(), getDp(24).toInt())
                        layoutParams.setMarginStart(displayIndex * getDp(18).toInt())
                        view.layoutParams = layoutParams
                        itemView.findViewById<RelativeLayout>(R.id.layout_follower_list)
                            .addView(view)
                    }

                }

            }
            // The count shows every member, even when fewer avatars fit on screen.
            itemView.findViewById<TextView>(R.id.tv_following_count).text =
                itemView.context.getString(
                    R.string.d_following,
                    roomWithAttendees.roomMember.size
                )
            val canPlayVideo =
                roomWithAttendees.room.playingVideo && roomWithAttendees.room.videoVendor == com.garlabex.supermario.remote.PartyVideoVendor.YouTube.name
            itemView.findViewById<ImageView>(R.id.iv_youtube_label).visibility =
                if (canPlayVideo) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tv_category).text =
                roomWithAttendees.room.category
            itemView.findViewById<TextView>(R.id.tv_room_name).text =
                roomWithAttendees.room.title
            itemView.findViewById<TextView>(R.id.tv_member_count).text =
                roomWithAttendees.memberCount.toString()
            itemView.tagEvent("click", roomWithAttendees)
            itemView.setOnClickListener(itemViewClickListener)
            itemViewClickListener?.onEvent("onBindViewHolder", roomWithAttendees)
        } else if (getItemViewType(position) == R.layout.item_recommend_user_widget_party) {
            // This type is only returned while recommendUserList is non-empty, so the list is
            // non-null here.
            itemView.findViewById<RecommendUserWidgetView>(R.id.recommend_user_list_view)
                .bindData(
                    baseFragment,
                    recommendUserList!!,
                    RecommendedUserEntry.AudioRoomFollowTab
                )
        } else if (getItemViewType(position) == R.layout.item_party_discover_event) {
            // With a single event, the divider and the second slot are hidden. They are shown
            // again for two or more because the row may be recycled.
            if (events.size < 2) {
                holder.itemView.findViewById<View>(R.id.line_1).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.event_content_2).visibility = View.GONE
            } else {
                holder.itemView.findViewById<View>(R.id.line_1).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.event_content_2).visibility = View.VISIBLE
            }
            // Only indexes 0 and 1 have slots; any further events are skipped.
            events.forEachIndexed { index, event ->
                when (index) {
                    0 -> {
                        EventViewHolder.bindPartyEvent(
                            holder.itemView.findViewById(R.id.event_content_1),
                            event,
                            baseFragment.activity as BaseActivity,
                            "followTab"
                        )
                    }

                    1 -> {
                        EventViewHolder.bindPartyEvent(
                            holder.itemView.findViewById(R.id.event_content_2),
                            event,
                            baseFragment.activity as BaseActivity,
                            "followTab"
                        )
                    }
                }
            }
            itemView.findViewById<RelativeLayout>(R.id.tv_all_events)
                .tagEvent("allEventClick")
            itemView.findViewById<RelativeLayout>(R.id.tv_all_events)
                .setOnClickListener(itemViewClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Xlog.d("onCreateViewHolder():parent = [$parent], viewType = [$viewType]")
        // viewType is itself a layout resource id, so it is inflated as is.
        val inflate = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(inflate)
    }

    override fun hasExtraRow(): Boolean {
        // A loading footer always shows. A no-more footer shows only after everything has loaded,
        // while the recommendFollowEnable flag is off and a widget row is present.
        return if (networkState == NetworkState.LOADING) {
            true
        } else networkState == NetworkState.ALL_LOADED && !WonderlandRemoteConfig.recommendFollowEnable && getRecommendUserCount() == 1

    }

    private fun getNetWorkCount(): Int =
        if (hasExtraRow()) 1 else 0

    private fun getRecommendUserCount(): Int =
        if (recommendUserList.isNullOrEmpty()) 0 else 1

    private fun getEventCount(): Int =
        if (events.isNullOrEmpty()) 0 else 1

    /**
     * The footer sits just before the widget row, if there is one. For example, with itemCount 6
     * and both rows present, it is at 6 - 2 = 4 and the widget is at 5.
     */
    private fun getNetWorkPosition(): Int =
        itemCount - (getNetWorkCount() + getRecommendUserCount())

    /**
     * The checks run in order, and the first match wins: the events header at 0, then the widget
     * in the last place, then the footer, and any other position is a room. For example, with two
     * events, three rooms, LOADING and some recommended users, the layout is event, room, room,
     * room, network state, widget.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0 && getEventCount() == 1) {
            R.layout.item_party_discover_event
        } else if (getRecommendUserCount() == 1 && position == itemCount - 1) {
            R.layout.item_recommend_user_widget_party
        } else if (hasExtraRow() && position == getNetWorkPosition()) {
            if (networkState == NetworkState.LOADING) {
                R.layout.network_state_item
            } else {
                R.layout.item_party_no_more
            }
        } else {
            if (WonderlandRemoteConfig.audioRoomFollowTabVariantA) {
                R.layout.item_party_discover_followee_v2
            }else{
                R.layout.item_party_discover_followee
            }
        }

    /**
     * Either room layout counts, so callers do not depend on the remote-config variant.
     */
    fun isRoomItem(position: Int): Boolean =
        getItemViewType(position) == R.layout.item_party_discover_followee || getItemViewType(
            position
        ) == R.layout.item_party_discover_followee_v2

    /**
     * Each optional row adds 0 or 1 to the paged item count.
     */
    override fun getItemCount(): Int =
        mDiffer.getItemCount() + getNetWorkCount() + getRecommendUserCount() + getEventCount()

    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState: NetworkState? = networkState
        // hadExtraRow is read before networkState is replaced, because afterwards hasExtraRow
        // would reflect only the new state.
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        // When the footer appears or disappears, the row is inserted or removed at
        // super.getItemCount(). When it stays but its state has changed, its current position is
        // rebound.
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(getNetWorkPosition())
        }

    }

    /**
     * The events row is the only header, so this is 1 exactly when events is non-empty.
     */
    override val headerCount: Int
        get() = getEventCount()

}
