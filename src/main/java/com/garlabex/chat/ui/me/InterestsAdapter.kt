/*
 * Shows a list of interests as chips with a title, an icon taken from the interest's category id,
 * and a selected look for interests in common. `allInterests` is a mutable property, so a caller
 * that replaces it must also notify the adapter.
 */
package com.garlabex.chat.ui.me

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.db.chat.Interest
import com.garlabex.common.ui.ViewHolder

class InterestsAdapter(var allInterests: List<Interest>) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_profile_interest, parent, false))
    }

    override fun getItemCount(): Int = allInterests.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        val interest = allInterests[position]
        holder.itemView.findViewById<TextView>(R.id.tv_interest).text = interest.title
        // Depends on `categoryId` being set, as `InterestSelectorFragment.loadInterest` does for
        // the interests it loads.
        holder.itemView.findViewById<ImageView>(R.id.iv_icon).setImageResource(InterestCategoryAdapter.getCategoryIconById(interest.categoryId))
        // Interests in common are marked through the row layout's selected state.
        holder.itemView.findViewById<LinearLayout>(R.id.layout_interest_item).isSelected = interest.isCommon
    }
}
