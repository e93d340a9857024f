/*
 * Shows avatar images from drawable resource ids in a RecyclerView that scrolls without end by
 * cycling through the same list.
 */
package com.garlabex.flash.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder

private const val MIN_SCALE = 0.75f

class InstantChatAvatarAdapter(var avatarResList: List<Int>) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_instant_avatar, parent, false))
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position wraps around the list: with 3 avatars, position 7 gives index 1. The list
        // must not be empty, because a size of zero makes the modulo throw.
        val currentItem = avatarResList[position % avatarResList.size]
        holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageResource(currentItem)
    }
    // Endless list; positions wrap around the avatar list
    override fun getItemCount(): Int = Int.MAX_VALUE
}
