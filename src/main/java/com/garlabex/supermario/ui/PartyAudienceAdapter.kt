/*
 * Binds audience members to rows. Each row shows an avatar, a manager tag, a position number, a
 * gift-rank medal for ranks 0 to 2, and a level badge when the level is positive. Every row view
 * is tagged with the event "item", its position and its user, and all rows share
 * viewEventListener. One listener can therefore tell which row and member were tapped by reading
 * those tags.
 */
package com.garlabex.supermario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.ui.level.getLevelBadge

class PartyAudienceAdapter : RecyclerView.Adapter<ViewHolder>() {

  var partyUserList: MutableList<PartyUser> = mutableListOf()
  var managerId: String? = null
  var viewEventListener: ItemViewClickListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val itemView =
      LayoutInflater.from(parent.context).inflate(R.layout.item_audience, parent, false)
    return ViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val user = partyUserList[position]
    holder.itemView.findViewById<ImageView>(R.id.iv_manager_tag).isVisible = user.isManagerRole
    holder.itemView.findViewById<LMKAvatarView>(R.id.iv_avatar).setUserProfile(user)
    // The shown number is the position plus 9, so position 0 shows "9" and position 3 shows "12".
    holder.itemView.findViewById<TextView>(R.id.tv_position).text = (position + 9).toString()
    // These tags are rewritten on every bind, so a recycled view never keeps an earlier row's
    // position or user.
    holder.itemView.setTag(R.id.tag_event, "item")
    holder.itemView.setTag(R.id.tag_param1, position)
    holder.itemView.setTag(R.id.tag_param2, user)
    holder.itemView.setOnClickListener(viewEventListener)
    // Visibility is set on every bind because views are recycled. A rank outside 0..2, such as 3
    // or -1, hides the icon and leaves the old image hidden.
    holder.itemView.findViewById<ImageView>(R.id.iv_gift_rank).isVisible =
      user.giftRank in 0..2
    when (user.giftRank) {
      0 -> holder.itemView.findViewById<ImageView>(R.id.iv_gift_rank).setImageResource(R.drawable.gift_rank1)
      1 -> holder.itemView.findViewById<ImageView>(R.id.iv_gift_rank).setImageResource(R.drawable.gift_rank2)
      2 -> holder.itemView.findViewById<ImageView>(R.id.iv_gift_rank).setImageResource(R.drawable.gift_rank3)
    }

    // A level of 0 or below hides the badge, and getLevelBadge is then never called.
    holder.itemView.findViewById<ImageView>(R.id.iv_level_badge).isVisible = user.level > 0
    if (user.level > 0) {
      holder.itemView.findViewById<ImageView>(R.id.iv_level_badge).setImageResource(
        holder.itemView.context.getLevelBadge(user.level)
      )
    }
  }

  override fun getItemCount() = partyUserList.size
}
