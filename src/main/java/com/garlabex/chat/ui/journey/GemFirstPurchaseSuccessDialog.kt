/*
 * Shows a centered confirmation popup with the image and name of each gift in firstRechargeGifts,
 * using up to five fixed slots. Unlike the gifts popup, it takes the list from a public field
 * rather than from arguments or a view model, logs no event and shows no total. onCreateView sets
 * up the window, onActivityCreated fills the slots, and onStart sizes the window.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.supermario.remote.FirstGift

class GemFirstPurchaseSuccessDialog : BaseDialogFragment() {
  /**
   * The caller must assign this before onActivityCreated fills the view; the empty default leaves
   * all five slots with their layout content.
   */
  var firstRechargeGifts: List<FirstGift> = ArrayList()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The back button dismisses the dialog, but an outside tap does not; the transparent window
    // background means only the inflated layout is drawn.
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.setCancelable(true)
    dialog?.setCanceledOnTouchOutside(false)
    dialog?.window?.let {
      it.setBackgroundDrawableResource(R.drawable.shape_transparent)
    }
    return inflater.inflate(R.layout.dialog_gem_first_purchase_success, container)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    view?.findViewById<TextView>(R.id.btn_got_it)!!.setOnClickListener {
      dismiss()
    }

    // Slot i maps to iv_(i+1) and tv_(i+1); a list of more than five gifts would index past these
    // and throw.
    val ivGifts = arrayListOf(
      view?.findViewById<SimpleDraweeView>(R.id.iv_1),
      view?.findViewById<SimpleDraweeView>(R.id.iv_2),
      view?.findViewById<SimpleDraweeView>(R.id.iv_3),
      view?.findViewById<SimpleDraweeView>(R.id.iv_4),
      view?.findViewById<SimpleDraweeView>(R.id.iv_5)
    )

    val tvGifts = arrayListOf(
      view?.findViewById<TextView>(R.id.tv_1),
      view?.findViewById<TextView>(R.id.tv_2),
      view?.findViewById<TextView>(R.id.tv_3),
      view?.findViewById<TextView>(R.id.tv_4),
      view?.findViewById<TextView>(R.id.tv_5)
    )

    firstRechargeGifts.forEachIndexed { index, firstGift ->
      ivGifts[index]!!.setImageURI(firstGift.gift.imageUrl)
      // Shows the name alone for a quantity of 1 or less; otherwise it adds "x" and the count on a
      // new line, e.g. quantity 2 gives "name\nx2".
      if (firstGift.quantity > 1) {
        tvGifts[index]!!.text = "${firstGift.gift.name}\nx${firstGift.quantity}"
      } else {
        tvGifts[index]!!.text = firstGift.gift.name
      }
    }
  }

  override fun onStart() {
    context?.let {
      val params = dialog?.window?.attributes
      // Sets the width on the window's attributes before super.onStart(); centered, the dialog
      // spans the display width less getDp(48).
      params?.width = PixUtil.getDisplayWidth(it) - getDp(48).toInt()
      dialog?.window?.setGravity(Gravity.CENTER)
    }
    super.onStart()
  }
}
