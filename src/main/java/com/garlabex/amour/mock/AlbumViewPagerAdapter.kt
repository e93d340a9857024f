/*
 * Supplies the album pages for a ViewPager2. Each page inflates item_swipe_album and loads one
 * photo URL into its image view, and the list is repeated so that positions wrap around.
 */
package com.garlabex.amour.mock

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.db.feed.ImageContent
import com.garlabex.common.ui.ViewHolder

class AlbumViewPagerAdapter(var photos: List<ImageContent>) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_swipe_album, parent, false)
        return ViewHolder(view)
    }

    // Repeat the photos many times so the pager can be swiped in a loop
    override fun getItemCount(): Int {
        return if (photos.size > 1) photos.size * 1000 else photos.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Maps the repeated position back to a real photo. For example, with 3 photos, position
        // 1004 gives index 2.
        val pos = position % photos.size
        val content = photos[pos]
        holder.itemView.findViewById<SimpleDraweeView>(R.id.image).setImageURI(content.fileUrl)


    }


}
