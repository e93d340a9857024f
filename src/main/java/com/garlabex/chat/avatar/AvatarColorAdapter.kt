/*
 * Shows one section's color choices as a list of images and records the tapped one on the shared
 * section. Each bound row carries its item in the view tag, so the single shared click listener
 * reads it back, writes it to the section's selected color, reports the index through the callback
 * and rebinds every row so the highlight can move.
 */
package com.garlabex.chat.avatar

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Xlog

class AvatarColorAdapter(var avatarSection: AvatarSection, var callback: (Int) -> Unit) :
    RecyclerView.Adapter<ViewHolder>() {

    var onClickListener = View.OnClickListener { view ->
        val data = view.tag as AvatarItem
        avatarSection.selected.color = data
        callback(data.index)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            inflater.inflate(R.layout.item_avatar_selector_color, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return avatarSection.colorList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = avatarSection.colorList[position]

        val uri: Uri = data.getFilePathUri(AvatarConfigManager.rootPath)
        Xlog.d("onBindViewHolder():uri = [${uri}], position = [${position}]")
        val bgSelected = holder.itemView.findViewById(R.id.bg_selected) as View
        // The highlight compares against currentColorIndex, not against the clicked item, so after
        // the rebind the ring follows whatever that property returns.
        bgSelected.isSelected = data.index == avatarSection.currentColorIndex

        val ivItem = holder.itemView.findViewById(R.id.iv_item) as SimpleDraweeView
        ivItem.setImageURI(uri)
        holder.itemView.tag = data
        holder.itemView.setOnClickListener(onClickListener)
    }

}
