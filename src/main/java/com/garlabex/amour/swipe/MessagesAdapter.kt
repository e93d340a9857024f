/*
 * Shows suggested message strings in a list and routes every row's clicks to a single shared
 * listener. Each row's text view carries its message and position as tags, so the listener can
 * tell from the clicked view which suggestion was tapped.
 */
package com.garlabex.amour.swipe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder

class MessagesAdapter(var messages: MutableList<String>, var onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_suggest_message, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            itemView.findViewById<TextView>(R.id.text).text=messages[position]
            // The default tag holds the message, and the R.id.tag_param1 tag holds the position.
            // Both are rewritten on every bind because rows are recycled.
            itemView.findViewById<TextView>(R.id.text).setTag(messages[position])
            itemView.findViewById<TextView>(R.id.text).setTag(R.id.tag_param1, position)
            itemView.findViewById<TextView>(R.id.text).setOnClickListener(onClickListener)

        }
    }
}
