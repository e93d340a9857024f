/*
 * Fills a grid of avatar option cells for one AvatarSection and reports taps through callback with
 * the tapped item's index. Each cell is a square a quarter of the screen width, less 16 dp.
 * onBindViewHolder draws each cell in one of three ways: a placeholder for index 0 outside the
 * Color section, a rounded color swatch in the Color section, or one or two Fresco images scaled
 * and shifted by part type. Binding records the highlighted row in selectedPosition. The shared
 * click listener reads the item and position stored as view tags, sets
 * avatarSection.selected.image, then rebinds the highlighted row and the tapped row.
 */
package com.garlabex.chat.avatar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.garlabex.chat.R
import com.garlabex.common.MyGson
import com.garlabex.common.dp
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Xlog

class AvatarItemAdapter(var avatarSection: AvatarSection, var callback: (index: Int) -> Unit) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Adapter position of the row last bound as current. It starts at 0 and changes only during
     * binding, so until the current item's row is bound it may still name row 0 or an older row.
     */
    var selectedPosition: Int = 0
    /**
     * Both tags are written in onBindViewHolder. The first notifyItemChanged redraws the row that
     * was highlighted and the second redraws the tapped row, so each rebind compares
     * currentImageIndex with its item index again.
     */
    var onClickListener: View.OnClickListener = View.OnClickListener { v ->
        val imageItem: AvatarItem = v?.tag as AvatarItem
        val lastSelectedPosition: Int = v.getTag(com.garlabex.common.R.id.tag_param1) as Int

        avatarSection.selected.image = imageItem
        callback?.invoke(imageItem.index)

        notifyItemChanged(selectedPosition)
        notifyItemChanged(lastSelectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_avatar_selector_item, parent, false))
    }

    override fun getItemCount(): Int {
        return avatarSection.imageList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context: Context = holder.itemView.context
        // If dp(context, 16) gives 48 on a 1080 px wide screen, itemSize = (1080 - 48) / 4 = 258
        // px, and every cell is 258 x 258.
        val itemSize: Int = (context.resources.displayMetrics.widthPixels - dp(context, 16)) / 4

        val layoutParams: ViewGroup.LayoutParams = holder.itemView.layoutParams
        // Overrides the inflated layout's size so that four square cells fit across each row.
        layoutParams.width = itemSize
        layoutParams.height = itemSize
        holder.itemView.layoutParams = layoutParams

        val imageItem: AvatarItem = avatarSection.imageList[position]
        // 选中状态
        holder.itemView.findViewById<View>(R.id.bg_selected).isSelected = (avatarSection.currentImageIndex == imageItem.index)
        // selectedPosition moves only when the current item's row is bound; rows that are never
        // bound leave it unchanged.
        if (avatarSection.currentImageIndex == imageItem.index) {
            selectedPosition = position
        }

        Xlog.d("onBindViewHolder():imageItem = [" + MyGson.gson.toJson(imageItem) + "]," +
                " position = [" + position + "], width = [" + itemSize + "]")

        // The position tag must be rewritten on every bind because a holder is reused for other
        // positions and the click listener trusts it.
        holder.itemView.tag = imageItem
        holder.itemView.setTag(com.garlabex.common.R.id.tag_param1, position)
        holder.itemView.setOnClickListener(onClickListener)

        // Branch order matters: the placeholder case excludes the Color section, so index 0 in a
        // Color section still gets a swatch.
        when {
            // 无...
            imageItem.index == 0 && avatarSection.type != AvatarSectionType.Color.value -> {
                // Scale and offset are reset here and in the color branch because a recycled
                // holder may still carry the 2.5 scale or an offset from an earlier part image.
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).setImageResource(R.drawable.ic_no_res)
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item_background).setVisibility(false)
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).translationY = 0.0f
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).scaleX = 1.0f
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).scaleY = 1.0f
            }
            // 颜色
            avatarSection.type == AvatarSectionType.Color.value -> {
                val gradientDrawable = GradientDrawable()
                gradientDrawable.cornerRadius = itemSize.toFloat()
                gradientDrawable.setStroke(itemSize / 3, Color.TRANSPARENT)
                // Color.parseColor throws IllegalArgumentException when colorValue is not a color
                // string it can parse, so such a value fails the bind.
                gradientDrawable.setColor(Color.parseColor(imageItem.colorValue))
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).setImageDrawable(gradientDrawable)
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item_background).setVisibility(false)
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).translationY = 0.0f
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).scaleX = 1.0f
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).scaleY = 1.0f
            }
            else -> {
                /// 资源图片
                var scale: Float = 1.0f
                // Small features (eyebrow, eye, mouth, nose) are drawn at 2.5x so that they fill
                // the cell. Every other type, including any type not listed, keeps 1.0.
                if (imageItem.type == AvatarSectionType.Eyebrow.value || imageItem.type == AvatarSectionType.Eye.value) {
                    scale = 2.5f
                } else if (imageItem.type == AvatarSectionType.Face.value) {
                    scale = 1.0f
                } else if (imageItem.type == AvatarSectionType.Hair.value || imageItem.type == AvatarSectionType.Glasses.value) {
                    scale = 1.0f
                } else if (imageItem.type == AvatarSectionType.Mouth.value || imageItem.type == AvatarSectionType.Nose.value) {
                    scale = 2.5f
                } else if (imageItem.type == AvatarSectionType.Shirt.value || imageItem.type == AvatarSectionType.Beard.value) {
                    scale = 1.0f
                }
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).scaleX = scale
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).scaleY = scale

                var translationRatio: Float = 0.0f
                if (imageItem.type == AvatarSectionType.Eyebrow.value) {
                    translationRatio = 0.1f
                } else if (imageItem.type == AvatarSectionType.Eye.value) {
                    translationRatio = 0.0f
                } else if (imageItem.type == AvatarSectionType.Face.value) {
                    translationRatio = -0.1f
                } else if (imageItem.type == AvatarSectionType.Hair.value || imageItem.type == AvatarSectionType.Glasses.value) {
                    translationRatio = 0.0f
                } else if (imageItem.type == AvatarSectionType.Mouth.value) {
                    translationRatio = -0.3f
                } else if (imageItem.type == AvatarSectionType.Nose.value) {
                    translationRatio = -0.2f
                } else if (imageItem.type == AvatarSectionType.Shirt.value || imageItem.type == AvatarSectionType.Beard.value) {
                    translationRatio = -0.3f
                }
                // The offset is a fraction of the cell size, so it scales with the screen. For
                // example, a Mouth item in a 258 px cell gets 258 * -0.3 = -77.4 px, which moves
                // the image up. Unlisted types stay at 0.
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).translationY = itemSize * translationRatio

                if (imageItem.isMultiple) { // 多层的
                    // Multi-layer items load a front and a back image, each for the chosen color's
                    // index, or index 0 when no color is selected. Both layers are sized with the
                    // same itemSize.
                    val fonturi: Uri? = imageItem.getFontFilePath(AvatarConfigManager.rootPath, avatarSection.selected.color?.index ?: 0)
                    Xlog.d("onBindViewHolder():fonturi = [" + fonturi + "], position = [" + position + "]")
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).bindItemView(fonturi, itemSize)

                    val backuri: Uri? = imageItem.getBackFilePath(AvatarConfigManager.rootPath, avatarSection.selected.color?.index ?: 0)
                    Xlog.d("onBindViewHolder():backuri = [" + backuri + "], position = [" + position + "]")
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item_background).setVisibility(true)
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item_background).bindItemView(backuri, itemSize)
                } else { // 单层
                    // Nose images are looked up without a color index; every other single-layer
                    // type passes the selected color index.
                    val uri: Uri? = if (imageItem.type == AvatarSectionType.Nose.value) {
                        imageItem.getFilePathUri(AvatarConfigManager.rootPath)
                    } else {
                        imageItem.getFilePathUri(AvatarConfigManager.rootPath, avatarSection.selected.color?.index ?: 0)
                    };
                    // The cache check only picks the log level; the image is loaded the same way
                    // either way.
                    val inMemoryCache: Boolean = Fresco.getImagePipeline().isInBitmapMemoryCache(uri)
                    if (inMemoryCache) {
                        Xlog.d("onBindViewHolder():uri = [" + uri + "], position = [" + position + "]," +
                                "  inMemoryCache = [" + inMemoryCache + "]")
                    } else {
                        Xlog.w("onBindViewHolder():uri = [" + uri + "], position = [" + position + "]," +
                                "  inMemoryCache = [" + inMemoryCache + "]")
                    }
                    // Hides a background layer that a previous multi-layer bind of this recycled
                    // holder may have left visible.
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item_background).setVisibility(false)
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).bindItemView(uri, itemSize)
                }
            }
        }
    }

    private fun SimpleDraweeView.bindItemView(uri: Uri?, itemSize: Int) {
        // Views scaled above 1.0 (the 2.5 part types) load the full image with no resize. A scale
        // of 1.0 builds a request resized to itemSize x itemSize, for example 258 x 258 px.
        // Passing the old controller lets Fresco reuse it for the new request.
        if (this.scaleX > 1.0) {
            this.setImageURI(uri)
        } else {
            val builder: ImageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
            builder.setResizeOptions(ResizeOptions(itemSize * this.scaleX.toInt(), itemSize * this.scaleX.toInt()));
            val controller: DraweeController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(builder.build())
                    .setOldController(this.getController())
                    .build()
            this.controller = controller;
        }
    }
}
