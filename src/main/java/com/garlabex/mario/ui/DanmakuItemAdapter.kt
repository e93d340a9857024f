/*
 * Supplies one RecyclerView row of danmaku messages, selected by recycleViewIndex, cycling through
 * textList so a short list fills a fixed count of items.
 */
package com.garlabex.mario.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PixUtil
import kotlin.random.Random

class DanmakuItemAdapter(var  textList:List<String>,var recycleViewIndex:Int):RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_danmaku_text, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       // A fixed 1000 items lets the row keep scrolling past the end of textList.
       return 1000
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The modulo wraps the index: with three texts, position 7 shows textList[1].
        val text = textList.get(position%textList.size)
        holder.itemView.findViewById<TextView>(R.id.tv_message).text = text
        val context = holder.itemView.context
        val screenWith = PixUtil.getDisplayWidth(context)
       // The first item of each row starts beyond the screen width, with a different offset per row
       val paddingLeft:Int =
           if(position == 0 && recycleViewIndex==0){
               screenWith+dp(context,60)
           }else if(position==0 && recycleViewIndex==1){
               screenWith+dp(context,Random.nextInt(300,400))
           }else if(position==0 && recycleViewIndex==2){
               screenWith+dp(context,Random.nextInt(700,800))
           }else{
               // Items after the first get a random 800–999 dp gap, because the upper bound of
               // Random.nextInt is exclusive.
               dp(context, Random.nextInt(800,1000))
           }
        // Padding is set again on every bind, so a recycled view never keeps another position's
        // offset.
        holder.itemView.findViewById<RelativeLayout>(R.id.item_layout).setPadding(paddingLeft, dp(context,12),0,dp(context,12))
    }
}
