/*
 * Feeds a grid of selected images and videos for a new post, with a trailing cell for adding more.
 * The grid holds at most four cells. Each tap goes to the single onItemClickListener, and view
 * tags under tag_event and tag_param1 say which action it was and carry its payload. An item touch
 * helper drives drag reordering and swipe removal through onItemMove and onItemDismiss. Each
 * holder reports the start and end of a drag back to the adapter, which sets isItemDropping and
 * rebinds every cell once the item is released.
 */
package com.garlabex.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.getUri
import com.garlabex.common.ui.itemtouchhelp.ItemTouchHelperAdapter
import com.garlabex.common.ui.itemtouchhelp.ItemTouchHelperViewHolder
import com.garlabex.common.util.Xlog
import kotlinx.android.synthetic.main.item_create_post_photo.view.*

open class CreatePostMediaSelectAdapter() :
    RecyclerView.Adapter<CreatePostMediaSelectAdapter.ItemViewHolder>(), ItemTouchHelperAdapter,
    ItemTouchHelperListener {
    var mItems: ArrayList<BaseMedia> = ArrayList()
    var VIEW_TYPE_IMAGE = 1
    var VIEW_TYPE_VIDEO = 2

    open var itemHeight = 0

    var isItemDropping = false

    var onItemClickListener: ItemViewClickListener? = null


    // Any type other than image or video, including the -1 used for the add cell, gets the
    // add-media layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layout: Int = when (viewType) {
            -1 -> R.layout.item_create_post_add_media
            VIEW_TYPE_IMAGE -> R.layout.item_create_post_photo
            VIEW_TYPE_VIDEO -> R.layout.item_create_post_video
            else -> R.layout.item_create_post_add_media
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        // Half of the screen width less 24.getDp(). If getDp yields 72 on a screen 1080 pixels
        // wide, this gives (1080 - 72) / 2 = 504. It is recomputed for each new holder and applied
        // in onBindViewHolder.
        itemHeight = (parent.resources.displayMetrics.widthPixels - 24.getDp().toInt()) / 2
        return ItemViewHolder(
            view,
            this
        )
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Positions past the end of mItems are the add cell.
            position < mItems.size -> {
                when {
                    mItems[position] is ImageMedia -> VIEW_TYPE_IMAGE
                    mItems[position] is VideoMedia -> VIEW_TYPE_VIDEO
                    else -> -1
                }
            }
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        Xlog.d("onBindViewHolder():holder = [${holder}], position = [${position}]")


        // The add cell only tags iv_photo, so the shared click listener can tell it apart from
        // media taps.
        if (position >= mItems.size) {
            holder.itemView.iv_photo.setTag(R.id.tag_event, "addMedia")
        } else {
            val media = mItems[position]
            val uri = media.getUri()

            holder.itemView.iv_photo.setImageURI(uri, this)
            holder.itemView.iv_photo.setTag(
                R.id.tag_event,
                if (media is ImageMedia) "imageMedia" else "videoMedia"
            )
            holder.itemView.iv_photo.setTag(
                R.id.tag_param1,
                mItems[position]
            )
            holder.itemView.iv_delete.setTag(R.id.tag_event, "deleteMedia")
            holder.itemView.iv_delete.setTag(R.id.tag_param1, mItems[position].getUri())

            holder.itemView.iv_delete.setOnClickListener(
                onItemClickListener
            )
        }

        holder.itemView.layoutParams.height = itemHeight

        holder.pos = position

        holder.itemView.iv_photo.setOnClickListener(onItemClickListener)
    }

    // Removes from mItems with no bounds check, so the position must point at a media cell and not
    // the add cell.
    override fun onItemDismiss(position: Int) {
        mItems.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Xlog.d("onItemMove():fromPosition = [${fromPosition}], toPosition = [${toPosition}]")
        // Remove-then-insert shifts the items in between. For example, [A, B, C] moved from 0 to 2
        // becomes [B, C, A].
        val medium = mItems.removeAt(fromPosition)
        mItems.add(toPosition, medium)
        notifyItemMoved(
            fromPosition,
            toPosition
        )
        // Returning true accepts every move the touch helper proposes.
        return true
    }

    override fun getItemCount(): Int {

        // Worked cases: 0 items give 1 (just the add cell), 2 images give 3, 1 video gives 1 (no
        // add cell), 3 items give 4, and 4 or more give 4. So with exactly four items there is no
        // add cell, and items past index 3 are never shown.
        return when {
            mItems.size < 4 -> {
                when {
                    mItems.size == 1 && mItems[0] is VideoMedia -> {
                        1
                    }
                    else -> {
                        mItems.size + 1
                    }
                }
            }

            else -> 4
        }
    }

    override fun onItemSelected(itemView: View, pos: Int) {
        isItemDropping = true
    }

    override fun onItemClear(itemView: View) {
        isItemDropping = false
        // notifyItemMoved does not rebind, so holder.pos and the tags still describe the old order
        // until this full rebind.
        notifyDataSetChanged()
    }

    class ItemViewHolder(
        var view: View,
        var callback: ItemTouchHelperListener
    ) : RecyclerView.ViewHolder(view),
        ItemTouchHelperViewHolder {

        /**
         * The position from the last bind, reported to the adapter when a drag starts.
         */
        var pos = 0

        override fun onItemSelected() {
            itemView.alpha = 0.75f
            callback.onItemSelected(view, pos)
        }

        override fun onItemClear() {
            itemView.alpha = 1f
            callback.onItemClear(view)
        }

    }
}
