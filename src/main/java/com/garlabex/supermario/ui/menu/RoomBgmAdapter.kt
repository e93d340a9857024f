/*
 * Lists music categories with a cover, a name and a wave animation. The wave shows on the category
 * whose id equals the categoryId of currentMusic. Tapping any other category passes it to
 * itemClick with the "Click" event, and tapping the playing category does nothing. When
 * currentMusic is null no id matches, so no wave shows and every tap is passed on.
 */
package com.garlabex.supermario.ui.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.supermario.model.PartyBGMCategory
import com.garlabex.supermario.model.PartyBGMSong

/**
 * Both fields are plain vars, so after reassigning them the caller must notify the adapter before
 * the rows show the new playing category.
 */
class RoomBgmAdapter(
    var currentMusic: PartyBGMSong?,
    var musicCategoryList: List<PartyBGMCategory>,
    var itemClick: ItemViewClickListener
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_party_bgm_category, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = musicCategoryList[position]
        holder.itemView.apply {
            findViewById<SimpleDraweeView>(R.id.iv_cover).setAvatarUrl(category.coverImageUrl)
            findViewById<TextView>(R.id.iv_music_name).text = category.name
            findViewById<LottieAnimationView>(R.id.iv_wave).visibility =
                if (category.id == currentMusic?.categoryId) View.VISIBLE else View.GONE
            // The check reads currentMusic when the tap happens, not when the row was bound, so a
            // reassigned currentMusic already changes which taps are passed on before any redraw.
            setOnClickListener {
                if (category.id != currentMusic?.categoryId) {
                    itemClick.onEvent("Click",category)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return musicCategoryList.size
    }
}
