/*
 * Adapts a list of schools to rows that end in a single footer, and sends join and footer taps to
 * one shared `ItemViewClickListener` using tagged events. Each school row shows the name, an
 * address built from whichever parts exist, and a join button tagged with that school. Because
 * `list` is a plain property, assigning it does not notify the RecyclerView by itself.
 */
package com.garlabex.school.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.db.chat.School
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder

class SchoolInvitedListAdapter(
    var itemViewListener: ItemViewClickListener
) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * Starts empty, so the adapter shows only the footer at first (itemCount 1).
     */
    var list: List<School> = emptyList()

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer; with three schools, position 3 is the footer.
        return if (position == itemCount - 1) R.layout.item_school_search_footer else R.layout.item_school_search
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == R.layout.item_school_search_footer) {
            holder.itemView.findViewById<TextView>(R.id.text).tagEvent("footerClick")
            holder.itemView.findViewById<TextView>(R.id.text).setOnClickListener(itemViewListener)
        } else if (viewType == R.layout.item_school_search) {
            // There is no header, so the position indexes the list directly.
            val school = list[position]
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = school.name
            // A street, city and state give "street, city, state"; when all three are null the
            // text is empty.
            val sb = StringBuffer()
            if (school.street != null) sb.append("${school.street}, ")
            if (school.city != null) sb.append("${school.city}, ")
            if (school.stateCode != null) sb.append("${school.stateCode}")
            holder.itemView.findViewById<TextView>(R.id.tv_address).text = sb.toString()
            // The address line is hidden when none of its parts exist.
            holder.itemView.findViewById<TextView>(R.id.tv_address).isVisible = sb.toString().isNotEmpty()
            // The listener receives "joinClick" with this school as param1.
            holder.itemView.findViewById<TextView>(R.id.btn_join).tagEvent("joinClick", school)
            holder.itemView.findViewById<TextView>(R.id.btn_join).setOnClickListener(itemViewListener)
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the footer.
        return list.size + 1
    }

}
