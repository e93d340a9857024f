/*
 * Shows a fixed grid of four album slots, each holding either a chosen image or an add-media cell,
 * with a numbered badge in each slot. getItemViewType checks mItems to pick the slot kind,
 * onCreateViewHolder inflates the matching layout and sets the shared itemHeight from the screen
 * width, and onBindViewHolder lets the parent bind the content before it sets the badge. While
 * isItemDropping is set every badge is hidden. onItemSelected hides the selected view's badge and
 * rebinds every other slot.
 */
package com.garlabex.chat.minionboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.setVisibility
import com.garlabex.feed.CreatePostMediaSelectAdapter

open class ProfileAlbumSelectAdapter : CreatePostMediaSelectAdapter() {

    /**
     * Always four slots, whatever the size of mItems; positions past the end of mItems become
     * add-media cells through getItemViewType.
     */
    override fun getItemCount(): Int = 4

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // -1 marks a slot without an image (the "add media" cell)
        val layoutId = when (viewType) {
            VIEW_TYPE_IMAGE -> R.layout.item_album_photo
            -1 -> R.layout.item_album_add_media
            else -> R.layout.item_album_add_media
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val dm = parent.resources.displayMetrics
        // Recomputed on every created holder, with integer division: if widthPixels is 1080 and
        // getDp(48) gives 144, itemHeight becomes (1080 - 144) / 2 = 468.
        itemHeight = (dm.widthPixels - getDp(48).toInt()) / 2

        return ItemViewHolder(view, this)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The parent binds the slot content first, so the badge changes below are applied on top
        // of it.
        super.onBindViewHolder(holder, position)
        if (isItemDropping) {
            holder.itemView.findViewById<ImageView>(R.id.iv_position)?.run {
                setVisibility(false)
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_position)?.run {
                setVisibility(true)
            }
            // Positions 0 to 3 map to ic_1 to ic_4, which covers every position because the count
            // is fixed at four.
            when (position) {
                0 -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_position)?.run {
                        setImageResource(R.drawable.ic_1)
                    }
                }
                1 -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_position)?.run {
                        setImageResource(R.drawable.ic_2)
                    }
                }
                2 -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_position)?.run {
                        setImageResource(R.drawable.ic_3)
                    }
                }
                3 -> {
                    holder.itemView.findViewById<ImageView>(R.id.iv_position)?.run {
                        setImageResource(R.drawable.ic_4)
                    }
                }
            }
        }


    }

    override fun getItemViewType(position: Int): Int {
        // The size check keeps the index in range: with two items in mItems, positions 2 and 3
        // return -1.
        return if (position < mItems.size && mItems[position] is ImageMedia) VIEW_TYPE_IMAGE
                else -1
    }

    override fun onItemSelected(itemView: View, pos: Int) {
        super.onItemSelected(itemView, pos)
        itemView.findViewById<ImageView>(R.id.iv_position)?.run {
            setVisibility(false)
        }
        // The selected position is skipped so its badge stays hidden, while the others rebind and
        // show or hide their badge according to isItemDropping.
        for(i in 0 until itemCount) {
            if(i != pos) {
                notifyItemChanged(i)
            }
        }
    }


}
