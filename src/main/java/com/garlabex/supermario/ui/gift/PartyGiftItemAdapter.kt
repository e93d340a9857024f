/*
 * Binds one page of gifts into grid cells that show the name, gem price, expiry badge and
 * selection state. Selection is shared through the selectedGift LiveData: a click marks the cell,
 * sets the LiveData, then invokes selectedBlock so the owner can refresh the other cells. A free
 * gift shows a countdown from a 45-second cooldown, measured against
 * PartyManager.partyData.lastFreeGiftTime and driven by the single countDownTimer field. A gift
 * with a bagId shows its remaining time in hours and minutes instead of a price, and targetUser
 * only affects the cell's opacity.
 */
package com.garlabex.supermario.ui.gift

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.contentEqual
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.ui.PartyGiftView

class PartyGiftItemAdapter(
    var giftList: List<Gift> = ArrayList(),
    var selectedGift: MutableLiveData<Gift?>,
    var targetUser: PartyUser? = null,
    var selectedBlock: (gift: Gift) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * There is one timer per adapter: binding another free gift that is still cooling down cancels
     * the previous timer, so only the most recently bound such cell counts down.
     */
    var countDownTimer: CountDownTimer? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_gift_item_selector, parent, false)
        )
    }

    fun getItem(position: Int) = giftList[position]
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gift = getItem(position)
        holder.itemView.findViewById<PartyGiftView>(R.id.iv_gift).bindGift(gift)
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = gift.name
        // Holders are reused, so every bind first restores the defaults: price visible with the
        // gem icon and expiry time hidden. The free and bag branches below override these.
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = (gift.gemPrice).toString()
        holder.itemView.findViewById<TextView>(R.id.tv_price).setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_gem,0,0,0 )
        holder.itemView.findViewById<TextView>(R.id.tv_price).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_exp_time).visibility = View.GONE
        holder.itemView.setTag(R.id.tag_event,"user")
        // A cell counts as selected only when both id and bagId (compared with contentEqual) match
        // the current selection, so entries sharing an id but differing in bagId are told apart.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_content).isSelected = gift.id == selectedGift.value?.id && gift.bagId.contentEqual(selectedGift.value?.bagId)
        // The badge is shown only for giftType 1, although its text is set for every gift.
        holder.itemView.findViewById<DrawableCenterTextView>(R.id.tv_expire_days).visibility = if (gift.giftType == 1) View.VISIBLE else View.GONE
        holder.itemView.findViewById<DrawableCenterTextView>(R.id.tv_expire_days).text = holder.itemView.context.getString(
            R.string.d_days,
            gift.giftExpiryDays)
        // The cell is dimmed when giftType is non-zero and gemPrice is at or below the target's
        // realGemPrice. With no target the threshold is 0, so a type-2 gift priced 10 stays fully
        // opaque.
        holder.itemView.findViewById<ConstraintLayout>(R.id.layout_gift_item).alpha = if (gift.giftType != 0 && gift.gemPrice <= (targetUser?.realGemPrice ?: 0))  0.5f else 1.0f
        // The clicked cell is marked at once; other cells lose their mark only when selectedBlock
        // leads to a rebind.
        holder.itemView.setOnClickListener {
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_content).isSelected = true
            selectedGift.value = gift
            selectedBlock.invoke(gift)
        }
        if (gift.free){
            // The cooldown is in seconds, while lastGiftTime is in milliseconds. For example,
            // 12,500 ms ago becomes 12 s after integer division, giving a cooldown of 33, shown as
            // "33s" without the gem icon.
            val coolDownTime = 45
            val lastGiftTime = System.currentTimeMillis() - PartyManager.partyData.lastFreeGiftTime
            val cooldown = coolDownTime - lastGiftTime/1000
            if (cooldown>0){
                holder.itemView.findViewById<TextView>(R.id.tv_price).text = "${cooldown}s"
                holder.itemView.findViewById<TextView>(R.id.tv_price).setCompoundDrawablesWithIntrinsicBounds( 0,0,0,0 )
                countDownTimer?.cancel()
                // The timer runs for the remaining cooldown with one-second ticks; each tick
                // recomputes the value from the clock rather than using millisUntilFinished.
                countDownTimer = object : CountDownTimer(cooldown * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // The holder may have been rebound to another position while the timer
                        // runs; this check skips updates in that case.
                        if (holder.adapterPosition != position) return
                        Xlog.d("onTick():millisUntilFinished = [${millisUntilFinished/1000}]")
                        val lastGiftTime = System.currentTimeMillis() - PartyManager.partyData.lastFreeGiftTime
                        val cooldown = coolDownTime - lastGiftTime/1000
                        Xlog.d("onTick():cooldown = [${cooldown}]")
                        holder.itemView.findViewById<TextView>(R.id.tv_price)?.text = "${cooldown}s"

                    }

                    override fun onFinish() {
                        if (holder.adapterPosition != position) return
                        Xlog.d("countDownTimer onFinish():")
                        holder.itemView.findViewById<TextView>(R.id.tv_price)?.text = "${gift.gemPrice}"
                        holder.itemView.findViewById<TextView>(R.id.tv_price)?.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_gem,0,0,0 )
                    }
                }
                countDownTimer?.start()
            }
        }else{
            if (gift.bagId!=null){
                // A null bagExpiredTime gives 0 remaining. Minutes are rounded up: for example,
                // 3,661 s gives 61 minutes with a remainder of 1, so 62 minutes, shown as 1 hr 2
                // mins.
                val remainingSeconds = ((gift.bagExpiredTime ?: System.currentTimeMillis()) - System.currentTimeMillis()) / 1000
                var remainingMinutes = remainingSeconds / 60
                if (remainingSeconds%60!=0L) remainingMinutes += 1
                val minutes = remainingMinutes % 60 // 剩余的分钟数
                val hours = remainingMinutes / 60  // 剩余的小时数

                // For bag gifts the price is hidden and the expiry time is shown in its place.
                holder.itemView.findViewById<TextView>(R.id.tv_price).visibility = View.GONE
                holder.itemView.findViewById<TextView>(R.id.tv_exp_time).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_exp_time).text = holder.itemView.context.getString(R.string.Expires_in_hrs_mins,hours.toInt(),minutes.toInt())
            }
        }

    }


    override fun getItemCount(): Int = giftList.size


}
