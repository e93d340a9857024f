/*
 * Renders interest categories as labelled icons and underlines the one whose id matches
 * selectedCategory. Each item tags itself with the event "category" and its position, then
 * forwards clicks to viewEventCallback, which decides what a click does. The adapter never changes
 * categoryList or selectedCategory itself, so the owner must set them and notify for the change to
 * show. Icons come from a fixed id-to-drawable table in the companion.
 */
package com.garlabex.chat.ui.me

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.InterestCategory
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder

class InterestCategoryAdapter: RecyclerView.Adapter<ViewHolder>() {
    /**
     * The owner fills or replaces this list; the item count and the positions stored in click tags
     * both come from it.
     */
    var categoryList = mutableListOf<InterestCategory>()
    var viewEventCallback: ItemViewClickListener? = null

    /**
     * Selection is matched by id rather than by object identity, so an equal category from a fresh
     * list still underlines.
     */
    var selectedCategory: InterestCategory? = null

    companion object {
        /*
        72c290e2-d95a-4b36-98bc-770bac8eee4b  Book
        610e374b-e390-42d3-98dd-14680e8f9104 movie
        8274f88d-ac9b-46f8-bd4b-19a5e115cbe3 game
        efd77dfe-d932-49a1-a563-8d924017ae86 hobby
        c35776dd-c324-4d39-8f33-63d95c3a8abd sport
        99ed7ec3-6bcf-4444-95fb-53768706f34b fashion
        3fed8d09-d25b-4c7a-b4cc-d990a6a24986 music
        72e7cfd7-19d0-4ba9-889e-716e12f3e282 tv
        ff6faa4f-50f9-4f0e-8191-3b5d00e78677 food
         */
        fun getCategoryIconById(id: String?): Int{
            // The match is on exact id strings; a null or unlisted id falls through to the hobbies
            // drawable rather than showing no icon.
            return when (id){
                "ff6faa4f-50f9-4f0e-8191-3b5d00e78677" -> R.drawable.interest_food
                "72e7cfd7-19d0-4ba9-889e-716e12f3e282" -> R.drawable.interest_tv
                "3fed8d09-d25b-4c7a-b4cc-d990a6a24986" -> R.drawable.interest_music
                "99ed7ec3-6bcf-4444-95fb-53768706f34b" -> R.drawable.interest_fashion
                "c35776dd-c324-4d39-8f33-63d95c3a8abd" -> R.drawable.interest_sports
                "efd77dfe-d932-49a1-a563-8d924017ae86" -> R.drawable.interest_hobbies
                "8274f88d-ac9b-46f8-bd4b-19a5e115cbe3" -> R.drawable.interest_game
                "610e374b-e390-42d3-98dd-14680e8f9104" -> R.drawable.interest_movies
                "72c290e2-d95a-4b36-98bc-770bac8eee4b" -> R.drawable.interest_books
                else -> R.drawable.interest_hobbies
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_interest_category, parent, false))

    override fun getItemCount(): Int = categoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categoryList[position]
        holder.itemView.findViewById<TextView>(R.id.tv_interest).text = category.title
        // The icon goes in the top compound slot, so it is drawn above the title at its intrinsic
        // size.
        holder.itemView.findViewById<TextView>(R.id.tv_interest).setCompoundDrawablesWithIntrinsicBounds(0, getCategoryIconById(category.id), 0, 0)
        val line = holder.itemView.findViewById<View>(R.id.under_line)
        // This is re-evaluated on every bind. Changing selectedCategory from A to B moves the
        // underline only after both rows are rebound, for example by calling notifyDataSetChanged.
        setVisibility(line, category.id == selectedCategory?.id)

        holder.itemView.setTag(R.id.tag_event, "category")
        // The position is captured at bind time. The listener reads it back to find the clicked
        // category, which stays correct only while categoryList is unchanged since the last bind.
        holder.itemView.setTag(R.id.tag_param1, position)
        holder.itemView.setOnClickListener(viewEventCallback)
    }
}
