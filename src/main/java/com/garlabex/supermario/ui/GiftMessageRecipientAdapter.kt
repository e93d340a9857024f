/*
 * Shows one avatar per gift recipient in a list. Each bound avatar carries the "avatarClick" event
 * and its recipient, and gets the single itemClickListener shared by every row.
 */
package com.garlabex.supermario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.model.PartyUser

class GiftMessageRecipientAdapter(var recipients: List<PartyUser>) :
  RecyclerView.Adapter<ViewHolder>() {
  /**
   * Read each time a row is bound, so set it before binding. If it is null,
   * setOnClickListener(null) leaves the avatar with no click handler.
   */
  var itemClickListener: ItemViewClickListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_gift_message_recipent, parent, false)
    return ViewHolder(view)
  }

  override fun getItemCount() = recipients.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)
      .setAvatarUrl(recipients[position].avatarUrl)
    // Passes the event name and this row's recipient along with the avatar view, so the one shared
    // listener has per-row data to act on.
    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).tagEvent(
      "avatarClick",
      recipients[position]
    )
    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar)
      .setOnClickListener(itemClickListener)
  }
}
