/*
 * Binds each PartyUser to a row that shows an avatar and a first name. Every row shares one
 * ItemViewClickListener, so the row's identity travels with the user attached through
 * tagEvent("click", user).
 */
package com.garlabex.supermario.ui.moderation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.model.PartyUser

/**
 * userList is a plain var; assigning a new list does not notify the RecyclerView, so callers must
 * trigger a refresh themselves.
 */
class ReportUserAdapter(
    var userList: List<PartyUser>,
    var itemViewClickListener: ItemViewClickListener) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_party_report_user, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = userList[position]
        holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(user)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = user.firstName
        // Retagged on every bind because a recycled row gets a new user; without this, a click
        // would carry the previously bound user.
        holder.itemView.tagEvent("click", user)
        holder.itemView.setOnClickListener(itemViewClickListener)
    }

}
