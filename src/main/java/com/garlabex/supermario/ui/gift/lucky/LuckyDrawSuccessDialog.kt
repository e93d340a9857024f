/*
 * Shows the result of a lucky draw: the gifts won, their combined gem value and progress toward
 * the daily gift, with buttons to close or draw again. newInstance passes its data by setting
 * fields rather than through arguments, so a dialog the system recreates has none of it and closes
 * itself in onActivityCreated. A single drawn item gets a dedicated large view, while several
 * items go into a four-column grid backed by LuckyDrawnGiftItemAdapter. The caller supplies
 * drawAgainBlock to start the next draw, and it runs after dismiss is called.
 */
package com.garlabex.supermario.ui.gift.lucky

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.supermario.remote.LuckyDrawDailyGift
import com.garlabex.supermario.remote.LuckyDrawGift
import com.garlabex.supermario.remote.LuckyDrawResponse
import com.garlabex.supermario.ui.PartyGiftView

class LuckyDrawSuccessDialog : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(params1: String, luckDrawResponse: LuckyDrawResponse) =
            LuckyDrawSuccessDialog().apply {
                // These values live only on this instance and are not saved in a Bundle, so they
                // are lost if the fragment is recreated.
                type = params1
                giftList = luckDrawResponse.gifts
                dailyGift = luckDrawResponse.dailyGift
            }
    }

    lateinit var type: String
    lateinit var giftList: List<LuckyDrawGift>
    lateinit var dailyGift: LuckyDrawDailyGift

    /**
     * The caller sets this after newInstance. If it is never assigned, Draw Again only closes the
     * dialog.
     */
    var drawAgainBlock : (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        // Touching outside does not dismiss this dialog, but because it is cancelable, back still
        // does.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_lucky_draw_success, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only type is checked, since newInstance assigns all three fields together.
        if (!this::type.isInitialized) {
            dismiss()
            return
        }

        requireView().findViewById<TextView>(R.id.btn_got_it).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btn_draw_again).setOnClickListener {
            dismiss()
            drawAgainBlock?.invoke()
        }
        // Any type other than the exact string "Economy" gets the yellow button background.
        if (type == "Economy") {
            requireView().findViewById<TextView>(R.id.btn_draw_again).setBackgroundResource(R.drawable.shape_purple_rounded)
        }else{
            requireView().findViewById<TextView>(R.id.btn_draw_again).setBackgroundResource(R.drawable.shape_yellow_rounded)
        }

        var totalPrice = 0
        var totalCount = 0
        // A null quantity counts as one item. For example, a gift worth 10 gems with quantity 3
        // plus a gift worth 5 gems with null quantity gives totalPrice 35 and totalCount 4.
        giftList.forEach {
            totalPrice += it.gift.gemPrice * (it.quantity ?: 1)
            totalCount+=(it.quantity ?: 1)
        }

        // Exactly one item in total uses the single-gift view, which reads giftList[0]. An empty
        // list gives totalCount 0 and falls to the grid branch.
        if (totalCount == 1) {
            requireView().findViewById<View>(R.id.layout_single_gift).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.rv_gifts).visibility = View.GONE

            val gift = giftList[0]
            requireView().findViewById<PartyGiftView>(R.id.iv_single_gift).bindGift(gift.gift)
            requireView().findViewById<TextView>(R.id.tv_gift_name).text = gift.gift.name
            // dailyGift on a drawn gift is nullable, so only an explicit true shows the label.
            requireView().findViewById<View>(R.id.label_daily_gift).visibility = if (gift.dailyGift == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            requireView().findViewById<View>(R.id.layout_single_gift).visibility = View.GONE
            requireView().findViewById<View>(R.id.rv_gifts).visibility = View.VISIBLE

            requireView().findViewById<RecyclerView>(R.id.rv_gifts).layoutManager = GridLayoutManager(context, 4)
            requireView().findViewById<RecyclerView>(R.id.rv_gifts).adapter = LuckyDrawnGiftItemAdapter(giftList)

        }

        // daily gift
        requireView().findViewById<View>(R.id.layout_daily_gift).visibility = if (dailyGift.drawLeft.toInt() > 0) {
            View.VISIBLE
        }else{
            View.GONE
        }
        // The count and the gift details are filled in even when the section is hidden because
        // drawLeft is zero or less.
        requireView().findViewById<TextView>(R.id.tv_draw_left_count).text = dailyGift.drawLeft.toString()
        requireView().findViewById<SimpleDraweeView>(R.id.iv_daily_gift).setImageURI(dailyGift.gift.imageUrl)
        requireView().findViewById<TextView>(R.id.tv_daily_gift).text = dailyGift.gift.name

        // Both description strings take totalPrice as the format argument, and the button switches
        // between the draw_again and draw_x10_again strings on the same total count test.
        if (totalCount == 1) {
            requireView().findViewById<TextView>(R.id.tv_desc).text = getString(R.string.a_gift_worth_100_has_been_put_into_your_bag_use_it_before_it_expires_in_72_hours, totalPrice)
            requireView().findViewById<TextView>(R.id.btn_draw_again).text = getString(R.string.draw_again)
        }else{
            requireView().findViewById<TextView>(R.id.tv_desc).text = getString(R.string._100_worth_of_items_have_been_put_into_your_bag_use_them_before_they_expire_in_72_hours, totalPrice)
            requireView().findViewById<TextView>(R.id.btn_draw_again).text = getString(R.string.draw_x10_again)
        }
    }

    override fun onStart() {

        context?.let {
            // The width is the display width minus 48dp, leaving side margins, and it is set
            // before super.onStart shows the dialog. Without a context, the default size is kept.
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it) - getDp(48).toInt()
            dialog?.window?.setGravity(Gravity.CENTER)
        }

        super.onStart()
    }
}
