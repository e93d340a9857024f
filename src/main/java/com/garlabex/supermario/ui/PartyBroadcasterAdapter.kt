/*
 * Drives a fixed grid of 8 speaker seats from a map of seat key to PartyUser. getItem turns a
 * position into a seat key and looks it up, and the view type picks the empty-seat or
 * occupied-seat layout. A full bind fills in the avatar, name, mute, role, gift rank and level for
 * an occupied seat, and the payload bind only starts the speaking animation. Every seat view gets
 * an event tag, its position and its user as view tags, then the shared viewEventListener, which
 * reads those tags to tell the two click kinds apart.
 */
package com.garlabex.supermario.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyChannelAttributes
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.ui.level.getLevelBadge
import com.garlabex.supermario.ui.widget.SpeakerLoadingView
import java.util.concurrent.ConcurrentHashMap

class PartyBroadcasterAdapter : RecyclerView.Adapter<ViewHolder>() {
    var viewEventListener: ItemViewClickListener? = null
    /**
     * Keys are the strings in PartyChannelAttributes.KEY_SEAT_ARRAY. A seat with no entry shows as
     * empty.
     */
    var userSeatMap: ConcurrentHashMap<String, PartyUser?> = ConcurrentHashMap()

    var creatorId: String? = null

    var managerId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Type 1 means an occupied seat and any other value means an empty seat. The types come
        // from getItemViewType.
        val layout = when (viewType) {
            1 -> R.layout.item_speaker_seat
            else -> R.layout.item_speaker_seat_empty
        }
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) 0 else 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // The default super call already does a full bind. A non-empty payload then starts the
        // speaking animation unless the seat's user is muted. The safe call covers layouts that
        // have no speakering_view, such as the empty seat.
        if (payloads.size > 0) {
            val partyUser = getItem(position)
            if (partyUser == null || !partyUser.isMute) {
                val speakingView = holder.itemView.findViewById<SpeakerLoadingView>(R.id.speakering_view)
                speakingView?.startAnimation()
            }
        }
    }

    fun getItem(position: Int): PartyUser? {
        // position indexes KEY_SEAT_ARRAY, and getItemCount keeps it in 0..7.
        return userSeatMap[PartyChannelAttributes.KEY_SEAT_ARRAY[position]]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var cUser: PartyUser? = getItem(position)
        // Seat 0 always binds PartyManager.partyData.creator. Its view type still comes from the
        // seat map, so if that seat has no entry it uses the empty layout.
        if (position == 0) {
            cUser = PartyManager.partyData.creator;
        }

        // For empty seats, the position is shown as 1-based, so position 2 displays "3".
        if (getItemViewType(position) == 0) {
            holder.itemView.setTag(R.id.tag_event, "requestOrChangeSeat")
            holder.itemView.findViewById<TextView>(R.id.tv_position)?.let {
                it.text = "${position + 1}"
            }
        } else if (cUser != null && holder.itemView.findViewById<ImageView>(R.id.iv_tag_role) != null) {
            holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).visibility = View.GONE
            // The manager check comes first, so a user who matches both managerId and creatorId
            // gets the manager badge.
            if (cUser.uid.toString() == managerId) {
                holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).setImageResource(R.drawable.ic_manager)
            } else if (cUser.uid.toString() == creatorId) {
                holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).setImageResource(R.drawable.ic_landlord)
            }

            // Ranks 0..2 show a medal and any other rank hides it. For example, giftRank 1 shows
            // gift_rank2.
            holder.itemView.findViewById<ImageView>(R.id.iv_gift_rank).visibility = if (cUser.giftRank in 0..2) View.VISIBLE else View.GONE
            when (cUser.giftRank) {
                0 -> holder.itemView.findViewById<ImageView>(R.id.iv_gift_rank).setImageResource(R.drawable.gift_rank1)
                1 -> holder.itemView.findViewById<ImageView>(R.id.iv_gift_rank).setImageResource(R.drawable.gift_rank2)
                2 -> holder.itemView.findViewById<ImageView>(R.id.iv_gift_rank).setImageResource(R.drawable.gift_rank3)
            }

            holder.itemView.findViewById<ImageView>(R.id.iv_level_badge).visibility = if (cUser.level > 0) View.VISIBLE else View.GONE
            if (cUser.level > 0) {
                holder.itemView.findViewById<ImageView>(R.id.iv_level_badge).setImageResource(holder.itemView.context.getLevelBadge(cUser.level))
            }

            holder.itemView.findViewById<LMKAvatarView>(R.id.iv_avatar).setUserProfile(cUser)
            holder.itemView.findViewById<ImageView>(R.id.iv_mute).visibility = if (cUser.isMute) View.VISIBLE else View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = cUser.firstName
            holder.itemView.setTag(R.id.tag_event, "user")
        }

        // viewEventListener reads tag_event, tag_param1 and tag_param2 to handle the click. For
        // seat 0 these carry the creator.
        holder.itemView.setTag(R.id.tag_param1, position)
        holder.itemView.setTag(R.id.tag_param2, cUser)
        holder.itemView.setOnClickListener(viewEventListener)
    }

    override fun getItemCount(): Int {
        // The grid always shows 8 seats, whatever the map contains.
        return 8
    }
}
