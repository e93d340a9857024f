/*
 * Feeds album photos to a RecyclerView-backed pager. Each adapter position maps onto a photo by
 * modulo, so an album with more than one photo repeats many times. The first photo is loaded at
 * 200x200 with the masking layout hidden. Every other photo is blurred with the mask shown, unless
 * with2Photos is set, in which case all photos load unblurred.
 */
package com.garlabex.amour.swipe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.blur
import com.garlabex.common.db.feed.ImageContent
import com.garlabex.common.setImageUrlResized
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder

class AlbumViewPagerAdapter(var photos: MutableList<ImageContent>, var with2Photos: Boolean = false, var fragment: BaseFragment) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_swipe_album, parent, false)
        return ViewHolder(view)
    }

    // Multiple photos are repeated so the pager can loop
    override fun getItemCount():Int {
        // For example, 5 photos give 5000 positions. A single photo or an empty list is not
        // repeated, so an empty list yields no items and onBindViewHolder never divides by zero.
        return if(photos.size>1) photos.size*1000 else photos.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            // For example, position 1003 with 5 photos gives index 3.
            val index= position%photos.size
            val data= photos[index]


            val image = itemView.findViewById<SimpleDraweeView>(R.id.image)
            val mask = itemView.findViewById<ConstraintLayout>(R.id.layout_masking)
            if (index==0 || with2Photos) {
                setVisibility(mask, false)
                image.setImageUrlResized(data.fileUrl,200,200)
            } else {
                setVisibility(mask, true)
                image.blur(data.fileUrl, sampling = 200, downSampling = 200)
            }
        }
    }
}
