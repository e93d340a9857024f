/*
 * Renders the user's gem transaction history as paged RecyclerView rows, one per GemTransaction,
 * with no header or footer rows. Each row's title comes from the transaction's description if
 * present, else from typeMap keyed by transactionType (filled once from string resources in init),
 * else a generic reward or reduction label chosen by the sign of gems. The amount is printed with
 * an explicit sign and a color for gains or losses. The view type is the layout resource id
 * itself, so onCreateViewHolder inflates it directly, and the last position becomes a
 * network-state row whenever hasExtraRow() is true.
 */
package com.garlabex.chat.ui.journey

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.GemTransaction
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.StringUtils

import java.util.Locale

class GemTransactionsAdapter(context: Context) :
    PagingListWithHeaderAdapter<GemTransaction>(
        COMPARATOR
    ){
    override val headerCount: Int
        get() = 0

    override val footerCount: Int
        get() = 0

    companion object {
        /**
         * Rows are matched by creation time, so two transactions with the same createdTime are
         * treated as one item during diffing.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<GemTransaction>() {
            override fun areItemsTheSame(
                oldItem: GemTransaction,
                newItem: GemTransaction
            ): Boolean {
                return oldItem.createdTime == newItem.createdTime
            }

            override fun areContentsTheSame(
                oldItem: GemTransaction,
                newItem: GemTransaction
            ): Boolean {
                // Content changes are detected with GemTransaction's equals.
                return oldItem == newItem
            }
        }
    }

    // Transaction type -> display title
    var typeMap: HashMap<String, String> = hashMapOf()
    /**
     * Labels are resolved once with the constructor's context; several types share one label, for
     * example all four membership types map to Membership_Rewards. Types missing from the map fall
     * back to a sign-based label in onBindViewHolder.
     */
    init {
        typeMap["superLike"] = context.getString(R.string.Super_Like)
        typeMap["superLikeRewind"] = context.getString(R.string.Super_Like_Rewind)
        typeMap["boosting"] = context.getString(R.string.Turbo)
        typeMap["dailyBonus"] = context.getString(R.string.Daily_Bonus)
        typeMap["redeemCode"] = context.getString(R.string.Friends_Referral_Reward)
        typeMap["influencerRedeemCode"] = context.getString(R.string.Redeem_Code)
        typeMap["streakReward"] = context.getString(R.string.Chat_Streak_Reward)
        typeMap["instantMatch"] = context.getString(R.string.Instant_Chat)
        typeMap["HMU"] = context.getString(R.string.HMU)
        typeMap["hmuBoost"] = context.getString(R.string.HMU_Boost)
        typeMap["profileMessage"] = context.getString(R.string.Message)
        typeMap["hmuMessage"] = context.getString(R.string.Message)

        typeMap["monthlyMembership"] = context.getString(R.string.Membership_Rewards)
        typeMap["weeklyMembership"] = context.getString(R.string.Membership_Rewards)
        typeMap["trimonthlyMembership"] = context.getString(R.string.Membership_Rewards)
        typeMap["sixMonthlyMembership"] = context.getString(R.string.Membership_Rewards)
        typeMap["recharge"] = context.getString(R.string.Recharge)
        typeMap["tiktokWeeklyContest"] = context.getString(R.string.TikTok_Video)

        typeMap["matchExtend"] = context.getString(R.string.Match_Extend)
        typeMap["voiceMatch"] = context.getString(R.string.Instant_Voice_Call)
        typeMap["audioRoomGift"] = context.getString(R.string.Send_Gift)
        typeMap["avatarFrame"] = context.getString(R.string.Send_Frame)
        typeMap["profileGift"] = context.getString(R.string.Send_Gift)

        typeMap["luckyDrawEconomy1"]=context.getString(R.string.luckyDrawEconomy1)
        typeMap["luckyDrawEconomy10"]=context.getString(R.string.luckyDrawEconomy10)
        typeMap["luckyDrawLuxury1"]=context.getString(R.string.luckyDrawLuxury1)
        typeMap["luckyDrawLuxury10"]=context.getString(R.string.luckyDrawLuxury10)

    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Network-state rows are skipped here, so only transaction rows are bound.
        if (getItemViewType(position) == R.layout.item_gem_transactions) {
            val item = getItem(position)
            // A null item from the paging source leaves the row's views unchanged.
            item?.also {
                // Example: with description null, type "dailyBonus" gives the Daily_Bonus label;
                // an unmapped type with gems −5 gives Gem_Reduction; a non-null description always
                // wins.
                val title = it.description
                    ?: if (typeMap.containsKey(it.transactionType)) typeMap[it.transactionType] else {
                        if (it.gems >= 0) {
                            holder.context.getString(R.string.Gem_Reward)
                        } else {
                            holder.context.getString(R.string.Gem_Reduction)
                        }
                    }
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = title
                holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                    StringUtils.formatForTimeStamp(it.createdTime).lowercase(Locale.getDefault())
                // Zero counts as a gain, so 0 gems shows as "+ 0" in the gain color.
                if (it.gems >= 0) {
                    holder.itemView.findViewById<TextView>(R.id.tv_count).text =
                        "+ ${Math.abs(it.gems)}"
                    holder.itemView.findViewById<TextView>(R.id.tv_count)
                        .setTextColor(Color.parseColor("#6DC70A"))

                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_count).text =
                        "- ${Math.abs(it.gems)}"
                    holder.itemView.findViewById<TextView>(R.id.tv_count)
                        .setTextColor(Color.parseColor("#FE3A35"))
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is a layout resource id from getItemViewType, so it is inflated directly.
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // When the base adapter reports an extra row, the final position shows network state
        // instead of a transaction.
        return if (hasExtraRow() && position == itemCount-1) {
            R.layout.network_state_item
        } else {
            R.layout.item_gem_transactions
        }
    }
}
