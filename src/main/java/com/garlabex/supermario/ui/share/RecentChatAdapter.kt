/*
 * Binds a list of conversations to invite rows that show the other participant's avatar, name and
 * invite button. Invite state lives in the shared inviteMap keyed by user id, where only the
 * presence of a key counts as invited and its Boolean value is never read. A click records the id
 * in the map, switches the button to a disabled "invited" state and forwards an "invite" event
 * carrying the user to the listener.
 */
package com.garlabex.supermario.ui.share

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil
import kotlinx.android.synthetic.main.item_party_invite_user.view.*

class RecentChatAdapter(
    var baseFragment: BaseFragment,
    var chatList:  List<Conversation> = ArrayList(),
    var inviteMap: HashMap<String, Boolean>,
    var itemViewClickListener: ItemViewClickListener,
    ) : RecyclerView.Adapter<ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder,position: Int) {
        val conversation = chatList.get(position)
        // Every conversation must have a non-null other participant, or binding throws.
        var user: UserProfile = conversation.other!!
        // Recomputed on each bind so a recycled row follows the map rather than a flag left over
        // from an earlier bind.
        user.invited = inviteMap.containsKey(user.id)

        holder.itemView.iv_header.setUserProfile(user)
        holder.itemView.tv_name.text = user.firstName

        holder.itemView.tv_name.apply {
            // Falls back to an empty name when firstName is null and to non-premium styling when
            // membership is missing.
            PremiumUtil.bindNameToView(
                this,
                user.firstName ?: "",
                "#FF000000",
                user.membership?.isPremium ?: false
            )
        }

        if (user.invited) {
            holder.itemView.btn_invite.text =
                holder.itemView.context.getString(R.string.invited)
        } else {
            holder.itemView.btn_invite.text =
                holder.itemView.context.getString(R.string.invite)
        }

        // A disabled button keeps an already invited user from being invited again from this row.
        holder.itemView.btn_invite.isEnabled = !user.invited
        holder.itemView.btn_invite.setOnClickListener {
            // The map is updated before the button so a later rebind of this row still shows it as
            // invited; a null id is stored under the empty-string key.
            inviteMap[user.id ?: ""] = true
            holder.itemView.btn_invite.text =
                holder.itemView.context.getString(R.string.invited)
            holder.itemView.btn_invite.isEnabled = false

            // The event name "invite" is what the listener receives, together with the bound user.
            itemViewClickListener.onEvent("invite", user)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_party_invite_user, parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount(): Int {
        return chatList.size
    }
}
