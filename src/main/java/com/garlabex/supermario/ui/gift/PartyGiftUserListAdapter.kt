/*
 * Shows a list of party users, each with a role badge, avatar, name and a check mark, and keeps
 * the chosen users in a shared LiveData that other code can observe. Binding reads that LiveData
 * to decide whether each row shows its mark. A click flips the mark, builds a new selection list,
 * adds or removes the user, assigns the list back to the LiveData and redraws every row. In
 * multiple mode the current selection is extended; otherwise each click starts from an empty list.
 */
package com.garlabex.supermario.ui.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.model.PartyUser

class PartyGiftUserListAdapter(
    var userList: MutableList<PartyUser> = mutableListOf(),
    var selectedRecipientsLive: MutableLiveData<MutableList<PartyUser>>,
    var mutiple: Boolean = true
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_gift_user_selector, parent, false
        )
        return ViewHolder(view)
    }

    fun getItem(position: Int) = userList[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = getItem(position)
        // Recycled rows may still carry a badge from an earlier user, so the badge is hidden
        // first; a manager shows the manager badge even if also creator.
        holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).visibility = View.GONE
        if (user.isManagerRole) {
            holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).setImageResource(R.drawable.ic_manager)
        } else if (user.isCreatorRole) {
            holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).visibility = View.VISIBLE
            holder.itemView.findViewById<ImageView>(R.id.iv_tag_role).setImageResource(R.drawable.ic_landlord)
        }
        holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_avatar).setAvatarUrl(user.avatarUrl)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = user.firstName
        holder.itemView.setTag(R.id.tag_event, "user")
        // The mark follows the LiveData selection, not the view's old state, so recycled rows show
        // the right mark.
        holder.itemView.findViewById<ImageView>(R.id.iv_selected).visibility =
            if (selectedRecipientsLive.value?.contains(user) == true) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // Toggle the selection mark, then update the selected list to match it
            holder.itemView.findViewById<ImageView>(R.id.iv_selected).visibility =
                if (holder.itemView.findViewById<ImageView>(R.id.iv_selected).visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // In single mode the new list starts empty, so selecting user B after A leaves only
            // [B], and unticking B leaves [].
            val list =
                if (mutiple) selectedRecipientsLive.value?.toMutableList() ?: mutableListOf()
                else mutableListOf()
            if (holder.itemView.findViewById<ImageView>(R.id.iv_selected).visibility == View.VISIBLE) {
                list.add(user)
            } else {
                list.remove(user)
            }
            // A new list object is assigned rather than the old one changed, so observers get a
            // fresh value on each click.
            selectedRecipientsLive.value = list
            // A full redraw is needed because in single mode the row that was selected before must
            // lose its mark too.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = userList.size

}
