/*
 * Lists the avatar sections as tabs. Each tab shows an icon chosen by section type and a name
 * found through getStringId from that type, and the row at currentIndex is highlighted. A tap
 * sends the row position, stored as the view tag, to callback. The adapter never changes
 * currentIndex itself, so the caller must set it and rebind rows before the highlight moves.
 */
package com.garlabex.chat.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.getStringId
import com.garlabex.common.ui.ViewHolder

class AvatarPanelAdapter(var avatarSectionList: List<AvatarSection>, var callback: (index: Int) -> Unit) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Position of the highlighted tab. Each bind compares it with the row position for both the
     * background and the name text.
     */
    var currentIndex: Int = 0;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_avatar_selector_panel, parent, false))
    }

    override fun getItemCount(): Int {
        return avatarSectionList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val avatarSection: AvatarSection = avatarSectionList[position]

        // Branches are checked in order and the first match wins. A type that matches none of them
        // falls back to the same icon as the Color section.
        val resId: Int = if (avatarSection.type == AvatarSectionType.Color.value) {
            R.drawable.avatar_section_color
        } else if (avatarSection.type == AvatarSectionType.Eyebrow.value) {
            R.drawable.avatar_section_eyebrows
        } else if (avatarSection.type == AvatarSectionType.Eye.value) {
            R.drawable.avatar_section_eyes
        } else if (avatarSection.type == AvatarSectionType.Face.value) {
            R.drawable.avatar_section_face
        } else if (avatarSection.type == AvatarSectionType.Hair.value) {
            R.drawable.avatar_section_female_hair
        } else if (avatarSection.type == AvatarSectionType.Hair.value) {
            R.drawable.avatar_section_male_hair
        } else if (avatarSection.type == AvatarSectionType.Glasses.value) {
            R.drawable.avatar_section_glassed
        } else if (avatarSection.type == AvatarSectionType.Mouth.value) {
            R.drawable.avatar_section_mouse
        } else if (avatarSection.type == AvatarSectionType.Nose.value) {
            R.drawable.avatar_section_nose
        } else if (avatarSection.type == AvatarSectionType.Shirt.value) {
            R.drawable.avatar_section_shirt
        } else if (avatarSection.type == AvatarSectionType.Beard.value) {
            R.drawable.avatar_section_beard
        } else {
            R.drawable.avatar_section_color
        }

        holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_item).setBackgroundResource(resId)
        // The label is resolved at bind time from the section type string, so the name follows the
        // context's current resources.
        holder.itemView.findViewById<TextView>(R.id.tv_name).setText(holder.itemView.context.getString(getStringId(holder.itemView.context, avatarSection.type)))

        holder.itemView.findViewById<ConstraintLayout>(R.id.bg_selected).isSelected = currentIndex == position
        holder.itemView.findViewById<TextView>(R.id.tv_name).isSelected = currentIndex == position
        // onClickListener reads this tag back as the position it passes to callback.
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(onClickListener)
    }

    /**
     * A missing tag becomes 0, so in that case the callback reports the first section.
     */
    var onClickListener: View.OnClickListener = View.OnClickListener { v -> callback?.invoke((v?.tag ?: 0) as Int) }
}
