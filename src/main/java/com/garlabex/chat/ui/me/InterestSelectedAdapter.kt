/*
 * Lists the interests the user has already chosen, each with its title and an x icon. The x icon
 * carries the event "x" and the interest's id as tags and forwards clicks to viewEventCallback.
 * The listener therefore performs the removal and must then replace selectedInterest and notify.
 */
package com.garlabex.chat.ui.me

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.db.chat.Interest
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder

open class InterestSelectedAdapter: RecyclerView.Adapter<ViewHolder>() {
    /**
     * This is a read-only list that the owner replaces wholesale; it starts empty, so nothing is
     * shown until it is assigned.
     */
    var selectedInterest = emptyList<Interest>()
    var viewEventCallback: ItemViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_interest_selected, parent, false))

    override fun getItemCount(): Int = selectedInterest.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        val interest = selectedInterest[position]
        holder.itemView.findViewById<TextView>(R.id.tv_interest).text = interest.title
        holder.itemView.findViewById<ImageView>(R.id.iv_x).setTag(R.id.tag_event, "x")
        // The tag stores the id rather than the position, so the listener removes the right
        // interest even if rows have shifted.
        holder.itemView.findViewById<ImageView>(R.id.iv_x).setTag(R.id.tag_param1, interest.id)
        holder.itemView.findViewById<ImageView>(R.id.iv_x).setOnClickListener(viewEventCallback)
    }
}
