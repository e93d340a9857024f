/*
 * Binds a list of image contents into RecyclerView cells, sizing each cell and giving it a Fresco
 * controller whose URL asks for a size that fits. The constructor fixes the size limits once from
 * isDetail: detail mode uses the screen width minus 16dp with no height cap, plus a 248x208dp
 * bound for a low-resolution preview, while list mode caps images at 248x208dp. onBindViewHolder
 * scales each image with PostContentViewHolder.getResizeImageSize, stores the result back on the
 * item, and tags the photo view with its position for the one shared click listener.
 */
package com.garlabex.feed

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.garlabex.chat.R
import com.garlabex.common.db.feed.ImageContent
import com.garlabex.common.repository.Size
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Xlog
import com.garlabex.feed.viewholder.PostContentViewHolder

class PostPhotoListAdapter(var context: Context, var isDetail: Boolean = false) :
    RecyclerView.Adapter<ViewHolder>() {
    var onItemClickListener: ItemViewClickListener? = null
    /**
     * The size of the whole list decides the shape of every cell in onBindViewHolder, so changing
     * the item count can change the bounds of cells that were already bound.
     */
    var mItems: MutableList<ImageContent> = mutableListOf()
    var maxMediaWidth: Int = 0
    var maxMediaHeight: Int = 0
    var lowDetailMediaWidth: Int = 0
    var lowDetailMediaHeight: Int = 0

    init {
        maxMediaWidth = if (isDetail) {
            context.resources.displayMetrics.widthPixels - AppUtil.dp2px(context, 16)
        } else {
            AppUtil.dp2px(context, 248)
        }
        maxMediaHeight = if (isDetail) Int.MAX_VALUE else AppUtil.dp2px(context, 208)

        // The low-resolution placeholder size is only needed in detail mode
        if (isDetail) {
            lowDetailMediaWidth = AppUtil.dp2px(context, 248)
            lowDetailMediaHeight = AppUtil.dp2px(context, 208)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is a layout resource id, because getItemViewType returns the layout itself, so
        // it is inflated directly.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemViewType(position: Int) = if (isDetail) {
        R.layout.item_post_detail_photos_content
    } else {
        R.layout.item_post_photos_content
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Xlog.d("onBindViewHolder():holder = [$holder], position = [$position]")
        val content = mItems[position]
        val resizeImageSize = PostContentViewHolder.getResizeImageSize(
            content.w,
            content.h,
            maxMediaWidth,
            maxMediaHeight
        )
        val resizeImageSize1 = PostContentViewHolder.getResizeImageSize(
            content.w,
            content.h,
            lowDetailMediaWidth,
            lowDetailMediaHeight
        )
        holder.itemView.apply {
            // Grid cells with several photos are square, half the max width
            val bounds = if (isDetail || mItems.size == 1) {
                resizeImageSize
            } else {
                Size(maxMediaWidth / 2, maxMediaWidth / 2)
            }

            // The stored viewSize is always the scaled size, even when the cell is drawn with the
            // square grid bounds instead.
            mItems[position].viewSize = resizeImageSize
            PostContentViewHolder.updateViewSize(bounds, this)
            val imageContent = mItems[position]
            // These two tags let the shared onItemClickListener tell what kind of event this is
            // and which position was tapped.
            findViewById<SimpleDraweeView>(R.id.iv_photo).setTag(R.id.tag_event, "click")
            findViewById<SimpleDraweeView>(R.id.iv_photo).setTag(R.id.tag_param1, position)
            // The "original" segment of fileUrl is replaced with half the target size, so a
            // 600x400 target asks for "300x200"; a null fileUrl throws here because of !!.
            val url = imageContent.fileUrl!!.replace("original", "${resizeImageSize.width / 2}x${resizeImageSize.height / 2}")
            val lowUrl = imageContent.fileUrl!!.replace("original", "${resizeImageSize1.width / 2}x${resizeImageSize1.height / 2}")
            Xlog.d("setImageContent():imageContent = [$imageContent] maxMediaWidth = [$maxMediaWidth], maxMediaHeight = [$maxMediaHeight], url = [$url], lowUrl = [$lowUrl]")
            val uri = Uri.parse(url)
            if (uri != null) {
                val pipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setTapToRetryEnabled(true)
                // Only detail mode adds the low-resolution request, built from the 248x208dp
                // bound, which Fresco shows while the full-size image loads.
                if (isDetail) {
                    pipelineDraweeControllerBuilder.setLowResImageRequest(
                        ImageRequest.fromUri(Uri.parse(lowUrl))
                    )
                }
                val controller = pipelineDraweeControllerBuilder.build()
                findViewById<SimpleDraweeView>(R.id.iv_photo).controller = controller
            }
            // The listener is read on each bind, so setting a new one reaches only cells bound
            // after that.
            findViewById<SimpleDraweeView>(R.id.iv_photo).setOnClickListener(onItemClickListener)
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }
}
