/*
 * Shows every interest as a toggle chip whose state comes from selectedInterestLive, a map keyed
 * by interest id that keeps insertion order. Tapping a chip adds or removes its interest, flips
 * the chip's look at once, and posts the map so observers update. Adding is refused at 30 picks,
 * which is reported as "limited30" through viewEventCallback.
 */
package com.garlabex.chat.ui.me

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.db.chat.Interest
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder

open class InterestSelectorAdapter: RecyclerView.Adapter<ViewHolder>() {
    var allInterests = mutableListOf<Interest>()
    var viewEventCallback: ItemViewClickListener? = null
    /**
     * Keying by id makes reselecting an interest overwrite its entry instead of duplicating it,
     * and LinkedHashMap preserves the order of picks.
     */
    var selectedInterestLive = MutableLiveData<LinkedHashMap<String, Interest>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_interest_selector, parent, false))

    override fun getItemCount(): Int = allInterests.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_interest).text = allInterests[position].title
        holder.itemView.findViewById<TextView>(R.id.tv_interest).isSelected = isItemSelected(allInterests[position])

        holder.itemView.findViewById<TextView>(R.id.tv_interest).setOnClickListener {
            // The listener reuses the position captured when the row was bound and re-checks
            // selection at tap time, not at bind time.
            val isSelected = isItemSelected(allInterests[position])
            // For example, with 30 picks, tapping an unselected chip only sends "limited30".
            // Tapping a selected chip still removes it, leaving 29.
            if (!isSelected && (selectedInterestLive.value?.size ?: 0) >= 30){
                viewEventCallback?.onEvent("limited30")
                return@setOnClickListener
            }

            // An existing map is mutated in place and re-posted as the same instance. A new map is
            // created only when nothing has been posted yet.
            val list = selectedInterestLive.value ?: LinkedHashMap()
            if (isSelected){
                list.remove(allInterests[position].id)
            }else{
                list[allInterests[position].id] = allInterests[position]
            }
            // The chip is flipped directly because postValue delivers later and this path does not
            // rebind the row.
            holder.itemView.findViewById<TextView>(R.id.tv_interest).isSelected = !isSelected
            selectedInterestLive.postValue(list)
        }
    }

    private fun isItemSelected(interest: Interest): Boolean {
        return selectedInterestLive.value?.containsKey(interest.id) == true
    }
}
