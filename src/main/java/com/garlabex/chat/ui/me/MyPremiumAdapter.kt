/*
 * Binds each PremiumItem to an item_my_premium row: the image, both titles and both messages come
 * from the item, but the switch state comes from the single isPremium flag, so every row shows the
 * same checked state. Clicks go to the cover view, whose tag holds the row position so that one
 * shared listener can tell the rows apart.
 */
package com.garlabex.chat.ui.me

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder

class MyPremiumAdapter(var premiumList: List<PremiumItem>, var isPremium: Boolean, var onClickListener: View.OnClickListener) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_premium, parent, false))
    }

    override fun getItemCount() = premiumList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val premiumItem = premiumList[position]
        holder.itemView.run {
            findViewById<ImageView>(R.id.image_view).setImageResource(premiumItem.image)
            findViewById<TextView>(R.id.title).setText(premiumItem.title)
            findViewById<TextView>(R.id.title2).setText(premiumItem.title2)
            findViewById<TextView>(R.id.message).setText(premiumItem.message)
            findViewById<TextView>(R.id.message2).setText(premiumItem.message2)
            findViewById<Switch>(R.id.switch_btn).isChecked = isPremium
            // This is set on every bind, so a recycled row's cover carries its current position,
            // which the shared listener reads back as an Int.
            findViewById<View>(R.id.switch_btn_cover).tag = position
            findViewById<View>(R.id.switch_btn_cover).setOnClickListener(onClickListener)
        }
    }
}
