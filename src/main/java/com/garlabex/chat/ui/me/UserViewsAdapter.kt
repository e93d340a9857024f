/*
 * Binds a list of Visitor records into rows and picks one of two row layouts from the adapter's
 * isPremium flag. In premium mode a row shows the avatar, name and last-visit time, and tapping it
 * opens that visitor's profile. Otherwise the name and avatar are replaced by placeholder images,
 * older visit times are hidden, and both the row and its reveal button send the user to the
 * fragment's paywall. isPremium is mutable and is read both when choosing the view type and when
 * binding, so whoever changes it must then call notifyDataSetChanged, as UserViewsFragment does.
 */
package com.garlabex.chat.ui.me

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.Visitor
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker

class UserViewsAdapter(
    var baseFragment: UserViewsFragment,
    var visitors: List<Visitor>,
    var isPremium:Boolean = false
) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is the layout resource id itself, so it can be passed straight to inflate.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun getItemViewType(position: Int): Int {
        // Every row has the same type at any one time; flipping isPremium changes the type, so
        // after a data-set change RecyclerView inflates new holders with the other layout.
        return if (isPremium) R.layout.item_user_view_premium else R.layout.item_user_view
    }

    override fun getItemCount(): Int {
        return visitors.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = visitors.get(position)
        holder.itemView.findViewById<TextView>(R.id.tv_visit_times).text = user.count.toString()
        if (isPremium) {
            holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(user)
            holder.itemView.findViewById<TextView>(R.id.tv_last_visit_time).text = holder.context.getString(R.string.Last_visit_) + " " +
                    StringUtils.convertVisitUpdateTime(
                        holder.context,
                        user.lastVisitAt
                    )
            // The name styling follows the visitor's own membership, not the viewer's isPremium
            // mode.
            PremiumUtil.bindNameToView(holder.itemView.findViewById<TextView>(R.id.tv_name),
                user.firstName,
                isPremium = user.membership.isPremium())
            // Click listeners are set again on every bind because holders are recycled between
            // positions and modes.
            holder.itemView.setOnClickListener {
                baseFragment.addFragment(
                    R.id.container, UserProfileFragment.newInstance(
                        user.id
                    )
                )
            }
        } else {
            // Visits older than three days show a blurred timestamp
            if (System.currentTimeMillis() - user.lastVisitAt >= 1000 * 3600 * 24 * 3) {
                // The threshold is 259,200,000 ms; a visit four days ago (345,600,000 ms) lands
                // here and shows only the label with a blur icon at its end.
                holder.itemView.findViewById<TextView>(R.id.tv_last_visit_time).text = holder.context.getString(R.string.Last_visit_) + ""
                holder.itemView.findViewById<TextView>(R.id.tv_last_visit_time).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_timestamp_blur, 0)
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_last_visit_time).text = holder.context.getString(R.string.Last_visit_) + " " +
                        StringUtils.convertVisitUpdateTime(
                            holder.context,
                            user.lastVisitAt
                        )
                // A recycled holder may still carry the blur icon from an older row, so it is
                // cleared here.
                holder.itemView.findViewById<TextView>(R.id.tv_last_visit_time).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            holder.itemView.setOnClickListener {
                Tracker.logEvent("visitors_page_table_cell_clicked")
                baseFragment.showWVMPPayWall()
            }
            holder.itemView.findViewById<ImageView>(R.id.btn_reveal).setOnClickListener {
                Tracker.logEvent("visitors_page_table_cell_button_clicked")
                baseFragment.showWVMPPayWall()
            }
            // The name and avatar placeholders are set on every bind, so a recycled view never
            // shows a real name in this mode.
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = ""
            holder.itemView.findViewById<TextView>(R.id.tv_name).setBackgroundResource(R.drawable.ic_name_blur)
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_header_fake).setBackgroundResource(R.drawable.shape_transparent)
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_header_fake).setImageResource(R.drawable.wvmp_avatar)
        }
    }
}
