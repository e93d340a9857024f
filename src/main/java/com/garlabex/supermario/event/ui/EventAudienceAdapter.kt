/*
 * Shows a list of LMKProfile entries as RecyclerView rows, each with an avatar and a tag icon that
 * appears only on the first row. Every row is passed to tagEvent with its profile under the key
 * "user" and given the same viewEventListener, so one listener serves all rows.
 */
package com.garlabex.supermario.event.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.remote.LMKProfile

/**
 * Both properties are plain vars that the adapter does not watch, so callers must call a notify
 * method after replacing or editing partyUserList.
 */
class EventAudienceAdapter(
    var partyUserList: ArrayList<LMKProfile> = arrayListOf(),
    var viewEventListener: ItemViewClickListener? = null
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_party_event_audience, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val eventUser = partyUserList[position]
        // The first audience entry is the event manager
        holder.itemView.findViewById<ImageView>(R.id.iv_manager_tag).visibility = if (position == 0) View.VISIBLE else View.GONE
        holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).setAvatarUrl(eventUser.avatarUrl)
        // This runs on every bind so that a recycled row is re-tagged with the profile now at its
        // position.
        holder.itemView.tagEvent("user", eventUser)
        holder.itemView.setOnClickListener(viewEventListener)
    }

    override fun getItemCount(): Int {
        return partyUserList.size
    }
}
