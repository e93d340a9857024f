/*
 * A RecyclerView adapter that shows one cell per gift record, with the gift image and the sender's
 * avatar. It always reports at least four cells. Cells past the end of the list are bound with
 * both images cleared, so short lists still fill a fixed grid of empty slots.
 */
package com.garlabex.supermario.ui.user

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.remote.GiftRecord

/**
 * The list is a var, and both the item count and binding read it directly each time they are
 * called.
 */
class UserGiftRecordAdapter(var giftRecordList: List<GiftRecord> = mutableListOf()): RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_gift, parent, false))
    }

    fun getItem(position: Int) = giftRecordList[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // at least four slots are shown; positions past the list stay empty
        if (position < giftRecordList.size) {
            val item = getItem(position)
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_gift).setAvatarUrl(item.gift.imageUrl)
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).setAvatarUrl(item.sender?.avatarUrl)
        } else {
            // Holders are recycled, so padding cells must be cleared explicitly or they would keep
            // a previous record's images.
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_gift).setImageURI(null as String?)
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageURI(null as String?)
        }
    }

    override fun getItemCount(): Int {
        // For example, 2 records give 4 cells (positions 2 and 3 empty), while 6 records give 6
        // cells.
        return Math.max(4, giftRecordList.size)
    }

}
