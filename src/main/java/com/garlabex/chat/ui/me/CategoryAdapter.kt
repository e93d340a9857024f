/*
 * Shows each FeedbackCategory as a checkable row and flips its isSelected flag on tap. Selection
 * lives in the shared categoryList rather than in the views. After each flip the row is rebound
 * and callback fires, so the owner can read the updated list.
 */
package com.garlabex.chat.ui.me

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder

class CategoryAdapter(var categoryList: MutableList<FeedbackCategory> = mutableListOf()) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Invoked after each toggle, once the flag has already changed; it stays null until an owner
     * assigns it.
     */
    var callback: (() -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_account_deletion_category, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_desc).text = categoryList[position].title
        val isSelected = categoryList[position].isSelected
        // The same flag goes to the check icon, the text and the row container, so each can show
        // its selected look.
        holder.itemView.findViewById<ImageView>(R.id.iv_check).isSelected = isSelected
        holder.itemView.findViewById<TextView>(R.id.tv_desc).isSelected = isSelected
        holder.itemView.findViewById<RelativeLayout>(R.id.layout_item).isSelected = isSelected
        holder.itemView.setOnClickListener {
            categoryList[position].isSelected = !isSelected
            notifyItemChanged(position)
            callback?.invoke()
        }
    }
}
