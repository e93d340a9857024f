/*
 * Lists recommended users under one header row whose text depends on type. Adapter positions are
 * shifted by one against userList because the header takes position 0. Each user row shows the
 * avatar, a room indicator, the styled name, the reason text and a check mark. A tap flips
 * isSelected on the RecommendUser itself, adds deselected users to the caller's deselectedUserMap,
 * and reports through itemViewListener. The "onBindViewHolder" event fires on every bind of a user
 * row.
 */
package com.garlabex.chat.minionboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil

/**
 * deselectedUserMap is supplied by the caller and written here, so the caller reads the
 * deselections from its own map.
 */
class RecommendUserAdapter(
    var type: String,
    var userList: List<RecommendUser>,
    var deselectedUserMap: HashMap<String, RecommendUser>,
    var itemViewListener: ItemViewClickListener
) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType 0 comes only from position 0, as set by getItemViewType.
        val holder = if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_recommend_user_title,
                        parent,
                        false
                    )
            ViewHolder(view)
        }else {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_recommend_user,
                        parent,
                        false
                    )
            ViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        // For a type that matches neither constant, the header keeps whatever text its layout or
        // an earlier bind left in it.
        if(position == 0) {
            if(type == MiniOnboardingRecommendUserFragment.RECOMMEND_CONTACT) {
                itemView.findViewById<TextView>(R.id.tv_title).setText(itemView.context.getString(R.string.Let_follow_your_friends))
                // The contact header has no description line, so the description is hidden rather
                // than left empty.
                itemView.findViewById<TextView>(R.id.tv_desc).visibility = View.GONE
            }else if(type == MiniOnboardingRecommendUserFragment.RECOMMEND_INTRO) {
                itemView.findViewById<TextView>(R.id.tv_title).setText(itemView.context.getString(R.string.Suggestions_for_you_to_follow))
                itemView.findViewById<TextView>(R.id.tv_desc).setText(itemView.context.getString(R.string.We_recommend_following_them_all))
                itemView.findViewById<TextView>(
                    R.id.tv_desc
                ).visibility = View.VISIBLE
            }

        }else{
            // Position minus one skips the header: position 3 binds userList[2].
            val recommendUser = userList.get(position - 1)
            itemView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(recommendUser.user)
            itemView.findViewById<RelativeLayout>(R.id.layout_room_wave).visibility =
                if (recommendUser.room == null) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_name).setText(recommendUser.user.firstName)
            itemView.findViewById<TextView>(R.id.tv_name).run {
                // The name set just above is passed again to PremiumUtil.bindNameToView with a
                // black color string and the user's premium flag.
                PremiumUtil.bindNameToView(
                    this,
                    recommendUser.user.firstName,
                    "#ff000000",
                    recommendUser.user.isPremium,
                    false
                )
            }

            itemView.findViewById<TextView>(R.id.tv_source).setText(recommendUser.reason.copy)
            // The check state comes from the model on each bind, because a recycled view may still
            // show the state of another user.
            itemView.findViewById<ImageView>(R.id.iv_check).isSelected = recommendUser.isSelected
            // The listener is attached again on each bind and captures this row's RecommendUser,
            // so a tap changes that object directly.
            itemView.setOnClickListener {
                recommendUser.isSelected = !recommendUser.isSelected
                itemView.findViewById<ImageView>(R.id.iv_check).isSelected =
                    recommendUser.isSelected
                if(!recommendUser.isSelected) {
                    // Only deselection is recorded; selecting the user again does not remove an
                    // earlier entry. A null user id throws here.
                    deselectedUserMap[recommendUser.user.id!!] = recommendUser
                }
                itemViewListener.onEvent("selectAction")
            }

            // This fires again whenever the row is rebound, for example after scrolling back.
            itemViewListener.onEvent("onBindViewHolder", recommendUser)
        }


    }

    override fun getItemCount(): Int {
        // One extra row for the header, so an empty userList still shows the header alone.
        return userList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if(position == 0) {
            0
        }else {
            1
        }
    }
}
