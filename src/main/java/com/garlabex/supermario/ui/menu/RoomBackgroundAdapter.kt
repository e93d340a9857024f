/*
 * Shows one rounded gradient swatch per entry, built from that entry's start and end color
 * strings, and shows a check marker on each entry whose isSelected flag is set. A tap moves the
 * selection to the tapped entry, redraws the list and then reports the position to clickBlock.
 * Selection state lives in the entries' isSelected flags rather than in the adapter, so taps
 * change the flags on the objects in the list passed in.
 */
package com.garlabex.supermario.ui.menu

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.ui.ViewHolder

/**
 * The layout given as layoutId must contain the views background_color and iv_selected, because
 * binding looks both up and uses them directly.
 */
class RoomBackgroundAdapter(
    var backgroundColor: List<PartyGradientBackground>,
    var layoutId: Int = R.layout.item_party_backgroud, var clickBlock: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = backgroundColor[position]
        // The dp extension turns 8 into pixels, so the corner radius scales with screen density.
        val corner = 8.dp.toFloat()
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // startColor and endColor must be valid color strings; startColor is drawn at the top and
        // endColor at the bottom.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor(info.startColor), Color.parseColor(info.endColor))
        )
        drawable.cornerRadius = corner
        holder.itemView.findViewById<View>(R.id.background_color).background = drawable

        val selectedImageView = holder.itemView.findViewById<ImageView>(R.id.iv_selected)

        if (info.isSelected) {
            selectedImageView.visibility = View.VISIBLE
        } else {
            selectedImageView.visibility = View.GONE
        }
        // The flag is set true only for the tapped position and false for every other entry, then
        // the list is redrawn so the marker moves.
        holder.itemView.findViewById<View>(R.id.background_color).setOnClickListener {
            // Only the clicked item stays selected
            backgroundColor.forEachIndexed { index, gradientBackground ->
                gradientBackground.isSelected = position == index
                notifyDataSetChanged()
            }
            clickBlock?.invoke(position)
        }

    }

    override fun getItemCount(): Int {
        return backgroundColor.size
    }
}
