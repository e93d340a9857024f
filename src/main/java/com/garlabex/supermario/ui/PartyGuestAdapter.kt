/*
 * Lists the users in userList, each row showing an avatar, a first name and a follow button
 * inflated from item_party_end_follow_user. Rows differ only in the tracking event handed to the
 * follow button: the room creator's row gets the creator event and every other row the non-creator
 * one. The host fragment must be attached to an activity that is a BaseActivity whenever rows
 * bind.
 */
package com.garlabex.supermario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.model.PartyUser

import java.util.Objects

class PartyGuestAdapter(
    var baseFragment: BaseDialogFragment,
    var viewModel: PartyViewModel,
    var userList: ArrayList<PartyUser>,
    var creatorId: String?,
    var roomId: String?
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = userList[position]
        holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(item)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.firstName
        val btnLmkFollow = holder.itemView.findViewById<LMKFollowButton>(R.id.btn_lmk_follow)
        // A null creatorId matches no row, so every user then gets the non-creator event.
        if (item.userId == creatorId) {
            // requireNonNull throws with this message if the fragment has no activity at bind
            // time, and the cast fails unless that activity is a BaseActivity.
            btnLmkFollow.bindUser(
                Objects.requireNonNull(
                    baseFragment.activity,
                    "null cannot be cast to non-null type com.garlabex.common.ui.BaseActivity"
                ) as BaseActivity,
                item,
                "room_followCreator_roomEndPopup",
                1,
                null,
                "room_followCreator_roomEndPopup",
            )
        } else {
            btnLmkFollow.bindUser(
                Objects.requireNonNull(
                    baseFragment.activity,
                    "null cannot be cast to non-null type com.garlabex.common.ui.BaseActivity"
                ) as BaseActivity,
                item,
                "room_followNonCreator_roomEndPopup",
                1,
                null,
                "room_followNonCreator_roomEndPopup",
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_party_end_follow_user, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Reads the list as it stands, so changes to userList appear only after the adapter is
        // notified.
        return userList.size
    }
}
