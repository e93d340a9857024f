/*
 * Splits the gift list into pages of eight, each shown as a four-column grid backed by its own
 * PartyGiftItemAdapter. The child adapters are built once in init from subList views of giftList
 * and share the same selectedGift LiveData. Each child's click callback refreshes the whole pager,
 * and a recipient change is pushed to every child so its dimming rule uses the new target.
 */
package com.garlabex.supermario.ui.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift
import kotlin.math.ceil
import kotlin.math.min

class PartyGiftPagerAdapter(
    var giftList: ArrayList<Gift> = arrayListOf(),
    var selectedGift: MutableLiveData<Gift?>
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Holds one child adapter per page, indexed by pager position; it is filled only in init.
     */
    var adapterList= ArrayList<PartyGiftItemAdapter>()

    override fun getItemViewType(position: Int): Int {
        // With no gifts, the single page uses the empty-state layout.
        return if (giftList.isEmpty()) R.layout.item_gift_pager_empty else R.layout.item_gift_pager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (giftList.isNotEmpty()){
            // Every bind reassigns the shared selectedGift and installs a fresh four-column
            // GridLayoutManager before attaching the page's adapter.
            adapterList[position].selectedGift = selectedGift
            holder.itemView.findViewById<RecyclerView>(R.id.recycleview)?.layoutManager = GridLayoutManager(holder.itemView.context, 4)
            holder.itemView.findViewById<RecyclerView>(R.id.recycleview)?.adapter = adapterList[position]
        }
    }



    // One page per 8 gifts; a single empty page when there are none
    override fun getItemCount(): Int {
        // For example, 17 gifts give ceil(2.125) = 3 pages, and the last page holds one gift.
        return if (giftList.isNotEmpty()) ceil(giftList.size*1.0f/8).toInt() else 1
    }

    init {
        // itemCount reads giftList at construction. Page i covers indexes i*8 up to min(size,
        // i*8+8), so with 17 gifts page 2 is subList(16, 17).
        repeat(itemCount){i ->
            adapterList.add(PartyGiftItemAdapter(
                giftList.subList(i*8, min(giftList.size,i*8+8)),
                selectedGift,
                null,
            ){
                // A click on any page rebinds the pages, reattaching each child adapter so cells
                // elsewhere reflect the new selection.
                notifyDataSetChanged()
            })
        }
    }

    /**
     * Sets the target on every page and redraws it; a null recipient makes the child fall back to
     * a dimming threshold of 0.
     */
    fun onRecipientSelected(recipient: PartyUser?){
        adapterList.forEach {
            it.targetUser = recipient
            it.notifyDataSetChanged()
        }
    }
}
