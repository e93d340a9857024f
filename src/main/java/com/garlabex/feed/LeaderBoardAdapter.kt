/*
 * Shows a leaderboard in a RecyclerView, with the first three entries packed into one header row
 * and every later entry in its own row. getItemViewType returns the position, so
 * onCreateViewHolder inflates the three-slot header layout only for position 0 and the single-user
 * layout for all others. onBindViewHolder fills each header slot through bindItem and binds the
 * other rows inline, offsetting their index by two. The header and the rows both give each follow
 * button a tracking bundle and route avatar clicks to the shared headerClickListener.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.remote.Leaderboard

/**
 * The list is read by index and is never copied or sorted, so entries appear in the order given;
 * type is written into every follow button's tracking bundle under "boardType".
 */
class LeaderBoardAdapter(var activity: BaseActivity, var boardItems: List<Leaderboard>, var headerClickListener: ItemViewClickListener, var type: String) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Since the view type equals the position, the header layout is inflated only when
        // viewType is 0.
        return if (viewType == 0) {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard_t3, parent, false))
        } else {
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_leaderboard_user, parent, false))

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (position == 0) {
            // top 3
            if (boardItems.isNotEmpty()) {
                val item = boardItems[0]
                val avatar = itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar_1)
                val name = itemView.findViewById<TextView>(R.id.tv_name_1)
                val gemCount = itemView.findViewById<TextView>(R.id.tv_gem_count_1)
                val memberCount = itemView.findViewById<TextView>(R.id.tv_room_member_count_1)
                val followButton = itemView.findViewById<LMKFollowButton>(R.id.btn_follow_1)
                val infoLayout = itemView.findViewById<LinearLayout>(R.id.layout_room_info_1)
                val creator = itemView.findViewById<TextView>(R.id.tv_creator_1)
                bindItem(activity, item, avatar, name, gemCount, memberCount, followButton, infoLayout, creator)
            }
            // Visibility is set in both branches, so the slot is shown or hidden to match the
            // current list size each time position 0 is bound.
            if (boardItems.size >= 2) {
                val layoutTop2 = itemView.findViewById<ConstraintLayout>(R.id.layout_top_2)
                layoutTop2.visibility = View.VISIBLE
                val item = boardItems[1]
                val avatar = itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar_2)
                val name = itemView.findViewById<TextView>(R.id.tv_name_2)
                val gemCount = itemView.findViewById<TextView>(R.id.tv_gem_count_2)
                val memberCount = itemView.findViewById<TextView>(R.id.tv_room_member_count_2)
                val followButton = itemView.findViewById<LMKFollowButton>(R.id.btn_follow_2)
                val infoLayout = itemView.findViewById<LinearLayout>(R.id.layout_room_info_2)
                val creator = itemView.findViewById<TextView>(R.id.tv_creator_2)
                bindItem(activity, item, avatar, name, gemCount, memberCount, followButton, infoLayout, creator)
            } else {
                val layoutTop2 = itemView.findViewById<ConstraintLayout>(R.id.layout_top_2)
                layoutTop2.visibility = View.GONE
            }
            if (boardItems.size >= 3) {
                val layoutTop3 = itemView.findViewById<ConstraintLayout>(R.id.layout_top_3)
                layoutTop3.visibility = View.VISIBLE
                val item = boardItems[2]
                val avatar = itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar_3)
                val name = itemView.findViewById<TextView>(R.id.tv_name_3)
                val gemCount = itemView.findViewById<TextView>(R.id.tv_gem_count_3)
                val memberCount = itemView.findViewById<TextView>(R.id.tv_room_member_count_3)
                val followButton = itemView.findViewById<LMKFollowButton>(R.id.btn_follow_3)
                val infoLayout = itemView.findViewById<LinearLayout>(R.id.layout_room_info_3)
                val creator = itemView.findViewById<TextView>(R.id.tv_creator_3)
                bindItem(activity, item, avatar, name, gemCount, memberCount, followButton, infoLayout, creator)
            } else {
                val layoutTop3 = itemView.findViewById<ConstraintLayout>(R.id.layout_top_3)
                layoutTop3.visibility = View.GONE
            }

            // Returning here keeps the header holder out of the single-row binding below, which
            // has no matching views in the header layout.
            return
        }

        // position 0 holds the first three entries, so later rows are shifted by two
        val item = boardItems[position + 2]
        val rank = itemView.findViewById<TextView>(R.id.tv_rank)
        rank.text = item.rank.rank.toString()
        val avatar = itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)
        avatar.setAvatarUrl(item.user.avatarUrl)
        itemView.findViewById<TextView>(R.id.tv_name).text = item.user.firstName
        itemView.findViewById<TextView>(R.id.tv_gem_count).text = item.rank.gemSpent.toString()
        // When room is null the safe call makes the text "null", but the line below hides the
        // whole member-count layout because the elvis default of 0 fails the > 0 test.
        itemView.findViewById<TextView>(R.id.tv_room_member_count).text = item.room?.roomMemberCount.toString()
        val layoutMemberCount = itemView.findViewById<LinearLayout>(R.id.layout_room_member_count)
        layoutMemberCount.visibility = if ((item.room?.roomMemberCount ?: 0) > 0) View.VISIBLE else View.GONE
        val followButton = itemView.findViewById<LMKFollowButton>(R.id.btn_lmk_follow)
        // A fresh bundle is built on every bind, so a rebound button never keeps another user's
        // id.
        followButton.trackingBundle = (Bundle().apply {
            putString("boardType", type)
            putString("profile_user_id", item.user.id)
        })
        followButton.bindUser(activity, item.user, "leaderboard_followClick", 1, followOrigin = "leaderboard_followClick")
        itemView.findViewById<LinearLayout>(R.id.layout_room_info).visibility = if (item.room != null) View.VISIBLE else View.GONE
        // The comparison is exact and case-sensitive; a null room gives null, which is not equal
        // to "Creator", so the label is hidden.
        itemView.findViewById<TextView>(R.id.tv_creator).visibility = if (item.room?.roomRole == "Creator") View.VISIBLE else View.GONE

        // The item is tagged before the shared listener is attached, so one listener serves every
        // avatar.
        avatar.tagEvent("avatarClick", item)
        avatar.setOnClickListener(headerClickListener)

    }

    /**
     * Binds one header slot from the views of slots 1 to 3, matching the row binding except for
     * how the member count is hidden.
     */
    private fun bindItem(
        activity: BaseActivity,
        item: Leaderboard,
        avatar: SimpleDraweeView,
        name: TextView,
        gemCount: TextView,
        memberCount: TextView,
        followButton: LMKFollowButton,
        infoLayout: View,
        creator: TextView
    ) {
        avatar.setAvatarUrl(item.user.avatarUrl)
        name.text = item.user.firstName
        gemCount.text = item.rank.gemSpent.toString()
        memberCount.text = item.room?.roomMemberCount.toString()
        // INVISIBLE keeps the member-count view's space when there is no room.
        memberCount.visibility = if (item.room == null) View.INVISIBLE else View.VISIBLE
        followButton.trackingBundle = (Bundle().apply {
            putString("boardType", type)
            putString("profile_user_id", item.user.id)
        })
        followButton.bindUser(activity, item.user, "leaderboard_followClick", 1, followOrigin = "leaderboard_followClick")
        infoLayout.visibility = if (item.room != null) View.VISIBLE else View.GONE
        creator.visibility = if (item.room?.roomRole == "Creator") View.VISIBLE else View.GONE
        avatar.tagEvent("avatarClick", item)
        avatar.setOnClickListener(headerClickListener)
    }

    /**
     * The header counts as one row however short the list is. For example, 5 entries give 3 rows:
     * position 0 covers indices 0 to 2, and positions 1 and 2 map to indices 3 and 4. An empty
     * list still gives 1, the header.
     */
    override fun getItemCount(): Int = maxOf(boardItems.size - 2, 1)

    /**
     * Every position has its own view type, so RecyclerView only reuses a holder for the position
     * it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
