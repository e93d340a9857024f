/*
 * Shows membership plans as a RecyclerView list on a paywall and turns taps into plan selection or
 * payment. getItemViewType picks a layout from the plan's free-trial days and the
 * WonderlandRemoteConfig.premiumPaywall value. onBindViewHolder then picks one of three binders
 * from premiumPaywall alone, so the binder must find the views it looks up in whichever layout was
 * inflated. Selection state lives in each StoreMembership's isSelected flag, which the click
 * handler rewrites. A full refresh then redraws each row's selected or unselected styling.
 */
package com.garlabex.chat.ui.premium

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.StoreMembership
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.Membership
import com.garlabex.common.dp
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.ViewHolder
import kotlin.math.roundToInt

/**
 * storeList is read on every bind and click, and its isSelected flags are changed in place.
 * Assigning a new list or callback does not notify the adapter, so the caller must refresh it.
 * payCallback runs only when the user taps the plan that is already selected.
 */
class PremiumAdapter(
    var storeList: List<StoreMembership>,
    var payCallback: () -> Unit
) :
    RecyclerView.Adapter<ViewHolder>() {

    // The view type is the layout resource to inflate
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The view type is a layout id, so it is inflated directly. attachToRoot is false because
        // RecyclerView attaches the holder's view itself.
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
        )
    }

    /**
     * Checks run in order, so a trial plan always gets the trip layout, whatever variant is set.
     * For example, freeTrialDays = 7 under "VariantF" still gives item_store_subscription_trip.
     * Without a trial, "VariantF" gives the _f layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            storeList[position].freeTrialDays > 0 -> {
                R.layout.item_store_subscription_trip
            }

            WonderlandRemoteConfig.premiumPaywall == "VariantE" -> {
                R.layout.item_store_subscription_e
            }

            WonderlandRemoteConfig.premiumPaywall == "VariantF" -> {
                R.layout.item_store_subscription_f
            }

            else -> {
                R.layout.item_store_subscription
            }
        }
    }

    /**
     * One row per plan; an empty list shows nothing.
     */
    override fun getItemCount(): Int {
        return storeList.size
    }

    /**
     * The binder is chosen from premiumPaywall again, not from the view type, so a trial plan
     * under VariantE or VariantF is bound by the E or F binder inside the trip layout.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (WonderlandRemoteConfig.premiumPaywall == "VariantF") {
            bindStoreToSubViewF(storeList[position], holder.itemView as ViewGroup)
            // Each item is made about a third of the screen width, less a 16dp margin. With a 1080
            // px screen and 16.dp = 48 px, that is (1080 - 48) / 3 = 344 px. VariantE keeps the
            // width from its layout.
            val screenWidth = holder.itemView.resources.displayMetrics.widthPixels
            val itemWidth = ((screenWidth - 16.dp) / 3).toFloat()
            holder.itemView.layoutParams.width = itemWidth.toInt()
        } else if (WonderlandRemoteConfig.premiumPaywall == "VariantE") {
            bindStoreToSubViewE(storeList[position], holder.itemView as ViewGroup)
        } else {
            // The width is set before binding here, and after binding in the VariantF branch; both
            // use the same third-of-screen formula.
            val screenWidth = holder.itemView.resources.displayMetrics.widthPixels
            val itemWidth = ((screenWidth - 16.dp) / 3).toFloat()
            holder.itemView.layoutParams.width = itemWidth.toInt()
            bindStoreToSubView(storeList[position], holder.itemView as ViewGroup)
        }

        // Tapping the selected plan starts payment; tapping another plan selects it
        holder.itemView.setOnClickListener {
            if (storeList[position].isSelected) {
                payCallback.invoke()
            } else {
                storeList.forEachIndexed { index, storeSubscription ->
                    storeSubscription.isSelected = index == position
                    notifyDataSetChanged()
                }
            }

        }

    }

    /**
     * Fills the default layout. It treats the first four children of layout_tvs as TextViews in
     * this order: count, period name, total price and per-period price. It sets their text, the
     * discount or trial badge, and the selected styling. A plan outside the four handled kinds
     * keeps whatever text the recycled view held before.
     */
    private fun bindStoreToSubView(store: StoreMembership, itemView: ViewGroup) {
        val layoutTv = itemView.findViewById<LinearLayout>(R.id.layout_tvs)
        // String.format without a locale uses the device default, so the separator may be a comma
        // (for example "9,99").
        val priceString = String.format("%.2f", store.discountedPrice)
        val unit = store.unit

        val strThen = itemView.context.getString(R.string.then)
        val strWeek = itemView.context.getString(R.string.week)
        val strWk = itemView.context.getString(R.string.wk)
        val strMonth = itemView.context.getString(R.string.month)
        val strMo = itemView.context.getString(R.string.mo)
        val strSave = itemView.context.getString(R.string.SAVE)

        when (store.plan) {
            Membership.WEEKLY -> {
                // Trial rows write only child 2, as a two-line "then" price per week. The other
                // children keep their layout text.
                if (store.freeTrialDays > 0) {
                    (layoutTv.getChildAt(2) as TextView).apply {
                        text = "($strThen\n$unit$priceString/$strWk)"
                    }

                } else {
                    (layoutTv.getChildAt(0) as TextView).apply {
                        text = "1"
                    }

                    (layoutTv.getChildAt(1) as TextView).apply {
                        text = strWeek
                    }

                    (layoutTv.getChildAt(2) as TextView).apply {
                        text = "$unit$priceString"
                    }

                    (layoutTv.getChildAt(3) as TextView).apply {
                        text = "($unit$priceString/$strWk)"
                    }

                }

            }

            Membership.MONTHLY -> {
                if (store.freeTrialDays > 0) {
                    (layoutTv.getChildAt(2) as TextView).apply {
                        text = "($strThen\n$unit$priceString/$strMo)"
                    }

                } else {
                    (layoutTv.getChildAt(0) as TextView).apply {
                        text = "1"
                    }

                    (layoutTv.getChildAt(1) as TextView).apply {
                        text = strMonth
                    }

                    (layoutTv.getChildAt(2) as TextView).apply {
                        text = "$unit$priceString"
                    }

                    (layoutTv.getChildAt(3) as TextView).apply {
                        text = "($unit$priceString/$strMo)"
                    }

                }

            }

            Membership.TRIMONTHLY -> {
                if (store.freeTrialDays > 0) {
                    (layoutTv.getChildAt(2) as TextView).apply {
                        // The quarterly trial price is shown per month. With discountedPrice 29.97
                        // and unit "$", that gives 29.97 / 3 = 9.99, shown as "(then\n$9.99/mo)"
                        // with the localized words.
                        val priceString = String.format("%.2f", store.discountedPrice / 3)
                        text = "($strThen\n$unit$priceString/$strMo)"
                    }

                } else {
                    (layoutTv.getChildAt(0) as TextView).apply {
                        text = "3"
                    }

                    (layoutTv.getChildAt(1) as TextView).apply {
                        text = strMonth
                    }

                    (layoutTv.getChildAt(2) as TextView).apply {
                        text = "$unit$priceString"
                    }

                    (layoutTv.getChildAt(3) as TextView).apply {
                        // The inner priceString shadows the total price only inside this block;
                        // child 2 above still shows the full three-month total.
                        val priceString = String.format("%.2f", store.discountedPrice / 3)
                        text = "($unit$priceString/$strMo)"
                    }

                }

            }

            Membership.SIXMONTHLY -> {
                if (store.freeTrialDays > 0) {
                    (layoutTv.getChildAt(2) as TextView).apply {
                        val priceString = String.format("%.2f", store.discountedPrice / 6)
                        text = "($strThen\n$unit$priceString/$strMo)"
                    }

                } else {
                    (layoutTv.getChildAt(0) as TextView).apply {
                        text = "6"
                    }

                    (layoutTv.getChildAt(1) as TextView).apply {
                        text = strMonth
                    }

                    (layoutTv.getChildAt(2) as TextView).apply {
                        text = "$unit$priceString"
                    }

                    (layoutTv.getChildAt(3) as TextView).apply {
                        // For a six-month plan, a discountedPrice of 59.94 gives 59.94 / 6 = 9.99
                        // per month in child 3, while child 2 shows 59.94.
                        val priceString = String.format("%.2f", store.discountedPrice / 6)
                        text = "($unit$priceString/$strMo)"
                    }

                }

            }

            else -> {}
        }

        // The trial badge wins over the discount. With freeTrialDays 7 it reads "7-DAY TRIAL".
        // Otherwise, a discountRate of 0.333 rounds to 33 and shows the SAVE string followed by
        // "33%".
        if (store.freeTrialDays > 0) {
            itemView.findViewById<TextView>(R.id.tv_discount_rate).apply {
                val label = "-DAY TRIAL"
                text = store.freeTrialDays.toString() + label
            }
        } else {
            val discountRate = (store.discountRate * 100).roundToInt()
            // Rates below 0.005 round to 0 and leave the badge text empty, which the selection
            // block below uses to decide whether to show it.
            if (discountRate == 0) {
                itemView.findViewById<TextView>(R.id.tv_discount_rate).text = ""
            } else {
                itemView.findViewById<TextView>(R.id.tv_discount_rate).apply {
                    text = "$strSave $discountRate%"
                }

            }

        }

        // Every child of layout_tvs is cast to TextView here, so adding a non-TextView child to
        // that layout would throw. Both branches set the border background to grey_f7, so only the
        // border image and text colour show the selection.
        if (store.isSelected) {
            if (layoutTv.childCount > 0) {
                for (i in 0 until layoutTv.childCount) {
                    (layoutTv.getChildAt(i) as TextView).apply {
                        setTextColor(resources.getColor(R.color.golden))
                    }

                }

            }

            itemView.findViewById<ImageView>(R.id.bg_golden_border)
                .setImageResource(R.drawable.shape_golden_border)
            itemView.findViewById<ImageView>(R.id.bg_golden_border)
                .setBackgroundResource(R.color.grey_f7)

            // The badge is made visible only for a selected row with non-blank text; unselected
            // rows always hide it.
            if (itemView.findViewById<TextView>(R.id.tv_discount_rate).text.isNotBlank()){
                itemView.findViewById<TextView>(R.id.tv_discount_rate).apply {
                    visibility = View.VISIBLE
                }

            }

        } else {
            if (layoutTv.childCount > 0) {
                for (i in 0 until layoutTv.childCount) {
                    (layoutTv.getChildAt(i) as TextView).apply {
                        setTextColor(resources.getColor(R.color.black))
                    }

                }

            }

            itemView.findViewById<ImageView>(R.id.bg_golden_border)
                .setImageResource(R.drawable.shape_transparent)
            itemView.findViewById<ImageView>(R.id.bg_golden_border)
                .setBackgroundResource(R.color.grey_f7)

            itemView.findViewById<TextView>(R.id.tv_discount_rate).apply {
                visibility = View.GONE
            }

        }

    }

    /**
     * Fills the VariantE layout. tv_price always shows the full discounted price, and tv_desc
     * shows the period with the price per week or per month. Selection is shown only through the
     * isSelected state of four views, not through colours set here.
     */
    private fun bindStoreToSubViewE(store: StoreMembership, itemView: ViewGroup) {
        val strWeek = itemView.context.getString(R.string.Week)
        val strWk = itemView.context.getString(R.string.wk)
        val strMonth = itemView.context.getString(R.string.Month)
        val strMo = itemView.context.getString(R.string.mo)
        val strSave = itemView.context.getString(R.string.SAVE)

        val priceString = String.format("%.2f", store.discountedPrice)
        val unit = store.unit

        itemView.findViewById<TextView>(R.id.tv_price).apply {
            text = "$unit$priceString"
        }

        when (store.plan) {
            Membership.WEEKLY -> {
                itemView.findViewById<TextView>(R.id.tv_desc).apply {
                    // Weekly example: with unit "$" and discountedPrice 4.99, this reads "1 Week:
                    // $4.99 / wk" in the localized words.
                    text = "1 $strWeek: $unit$priceString / $strWk"
                }

            }

            Membership.MONTHLY -> {
                itemView.findViewById<TextView>(R.id.tv_desc).apply {
                    text = "1 $strMonth: $unit$priceString / $strMo"
                }

            }

            Membership.TRIMONTHLY -> {
                itemView.findViewById<TextView>(R.id.tv_desc).apply {
                    // Quarterly is shown per month: 29.97 / 3 = 9.99, giving "3 Month: $9.99 / mo"
                    // while tv_price keeps $29.97.
                    val priceString = String.format("%.2f", store.discountedPrice / 3)
                    text = "3 $strMonth: $unit$priceString / $strMo"
                }

            }

            Membership.SIXMONTHLY -> {
                itemView.findViewById<TextView>(R.id.tv_desc).apply {
                    val priceString = String.format("%.2f", store.discountedPrice / 6)
                    text = "6 $strMonth: $unit$priceString / $strMo"
                }

            }

            else -> {}
        }

        // In the trial case the badge's visibility is not touched, so it keeps its layout or
        // recycled state. In the discount case setVisibility gets false when the rounded rate is 0
        // and true otherwise.
        if (store.freeTrialDays > 0) {
            itemView.findViewById<TextView>(R.id.tv_discount_rate).apply {
                val label = "-DAY TRIAL"
                text = store.freeTrialDays.toString() + label
            }

        } else {
            val discountRate = (store.discountRate * 100).roundToInt()
            if (discountRate == 0) {
                itemView.findViewById<TextView>(R.id.tv_discount_rate).apply {
                    setVisibility(false)
                    text = ""
                }

            } else {
                itemView.findViewById<TextView>(R.id.tv_discount_rate).apply {
                    setVisibility(true)
                    text = "$strSave $discountRate%"
                }

            }

        }

        // View.setSelected changes the drawable state, so state-list resources in the layout can
        // restyle these views; the values must match the plan's flag on every bind because views
        // are recycled.
        itemView.findViewById<RelativeLayout>(R.id.layout_tvs_e).apply {
            isSelected = store.isSelected
        }

        itemView.findViewById<ImageView>(R.id.iv_radio).apply {
            isSelected = store.isSelected
        }

        itemView.findViewById<TextView>(R.id.tv_price).apply {
            isSelected = store.isSelected
        }

        itemView.findViewById<TextView>(R.id.tv_desc).apply {
            isSelected = store.isSelected
        }

    }

    /**
     * Fills the VariantF layout. tv_price shows store.price, the undiscounted price, except for
     * weekly plans where it is cleared. Child 3 of layout_tvs shows the discounted price. Children
     * 0 and 1 get the count and period only when there is no trial. A label of BEST_VALUE or
     * MOST_POPULAR is placed in both label views, and selection decides which of the two is
     * visible.
     */
    private fun bindStoreToSubViewF(store: StoreMembership, itemView: ViewGroup) {
        val strThen = itemView.context.getString(R.string.then)
        val strWeek = itemView.context.getString(R.string.week)
        val strWeeks = itemView.context.getString(R.string.weeks)
        val strMonth = itemView.context.getString(R.string.month)
        val strMonths = itemView.context.getString(R.string.months)
        val strSave = itemView.context.getString(R.string.SAVE)

        val layoutTv = itemView.findViewById<LinearLayout>(R.id.layout_tvs)
        val priceString = String.format("%.2f", store.discountedPrice)
        val priceOriginString = String.format("%.2f", store.price)
        val unit = store.unit

        itemView.findViewById<TextView>(R.id.tv_price).apply {
            text = "$unit$priceOriginString"
        }

        (layoutTv.getChildAt(3) as TextView).apply {
            text = "$unit$priceString"
        }

        when (store.plan) {
            Membership.WEEKLY -> {
                if (store.freeTrialDays <= 0) {
                    (layoutTv.getChildAt(0) as TextView).apply {
                        text = "1"
                    }

                    (layoutTv.getChildAt(1) as TextView).apply {
                        text = strWeek
                    }

                }

                // Weekly rows show no original price, whatever store.price holds.
                itemView.findViewById<TextView>(R.id.tv_price).apply {
                    text = ""
                }

            }

            Membership.MONTHLY -> {
                if (store.freeTrialDays <= 0) {
                    (layoutTv.getChildAt(0) as TextView).apply {
                        text = "1"
                    }

                    (layoutTv.getChildAt(1) as TextView).apply {
                        text = strMonth
                    }

                }

            }

            Membership.TRIMONTHLY -> {
                if (store.freeTrialDays <= 0) {
                    (layoutTv.getChildAt(0) as TextView).apply {
                        text = "3"
                    }

                    (layoutTv.getChildAt(1) as TextView).apply {
                        // Quarterly and six-month rows use the plural months string, unlike the
                        // default binder, which uses the singular month.
                        text = strMonths
                    }

                }

            }

            Membership.SIXMONTHLY -> {
                if (store.freeTrialDays <= 0) {
                    (layoutTv.getChildAt(0) as TextView).apply {
                        text = "6"
                    }

                    (layoutTv.getChildAt(1) as TextView).apply {
                        text = strMonths
                    }

                }

            }

            else -> {}
        }

        // bestValue is checked first, so a plan flagged both bestValue and mostPopular shows only
        // BEST_VALUE.
        if (store.bestValue) {
            itemView.findViewById<TextView>(R.id.label_selected).apply {
                text = itemView.context.getString(R.string.BEST_VALUE)
            }

            itemView.findViewById<TextView>(R.id.label_unselected).apply {
                text = itemView.context.getString(R.string.BEST_VALUE)
            }

        } else if (store.mostPopular) {
            itemView.findViewById<TextView>(R.id.label_selected).apply {
                text = itemView.context.getString(R.string.MOST_POPULAR)
            }

            itemView.findViewById<TextView>(R.id.label_unselected).apply {
                text = itemView.context.getString(R.string.MOST_POPULAR)
            }

        } else {
            itemView.findViewById<TextView>(R.id.label_selected).apply {
                text = ""
            }

            itemView.findViewById<TextView>(R.id.label_unselected).apply {
                text = ""
            }

        }

        // A selected row shows label_selected only if a label was set, hides label_unselected,
        // darkens the count and period, and draws the premium border. An unselected row does the
        // reverse with grey text and a transparent border. Children 2 and 3 keep their layout
        // colours in both cases.
        if (store.isSelected) {
            itemView.findViewById<TextView>(R.id.label_selected).apply {
                setVisibility(text.isNotEmpty())
            }

            itemView.findViewById<TextView>(R.id.label_unselected).apply {
                visibility = View.GONE
            }

            (layoutTv.getChildAt(0) as TextView).apply {
                setTextColor(itemView.resources.getColor(R.color.black))
            }

            (layoutTv.getChildAt(1) as TextView).apply {
                setTextColor(itemView.resources.getColor(R.color.black))
            }

            itemView.findViewById<ImageView>(R.id.bg_golden_border)
                .setImageResource(R.drawable.shape_border_premium_f)
        } else {
            itemView.findViewById<TextView>(R.id.label_selected).apply {
                visibility = View.GONE
            }

            itemView.findViewById<TextView>(R.id.label_unselected).apply {
                setVisibility(text.isNotEmpty())
            }

            (layoutTv.getChildAt(0) as TextView).apply {
                setTextColor(itemView.resources.getColor(R.color.grey_9b))
            }

            (layoutTv.getChildAt(1) as TextView).apply {
                setTextColor(itemView.resources.getColor(R.color.grey_9b))
            }

            itemView.findViewById<ImageView>(R.id.bg_golden_border)
                .setImageResource(R.drawable.shape_transparent)
        }

    }

}
