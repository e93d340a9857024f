/*
 * Shows a centered popup that lists up to five first-recharge gifts from the activity-scoped
 * PartyViewModel. Each slot gets a gift's image, name and quantity, and a description line gives
 * the gifts' combined gem value. newInstance puts a source string into the arguments, onCreate
 * reads it back, and onActivityCreated logs it with the popup-view event before filling the slots.
 * onStart then sets the window's width and gravity.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.EventName
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker
import com.garlabex.supermario.ui.PartyViewModel

class GemFirstPurchaseGiftsDialog : BaseDialogFragment() {
  /**
   * Source tag from the "PARAMS_1" argument, sent as the "from" value of the popup-view event; it
   * is assigned only when arguments exist.
   */
  lateinit var params1: String
  /**
   * Scoped to the host activity, so the gift list comes from the view model instance the activity
   * holds.
   */
  private val partyViewModel: PartyViewModel by activityViewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      params1 = it.getString("PARAMS_1")!!
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The back button closes the dialog but a tap outside does not; the transparent window
    // background lets only the inflated layout draw.
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.setCancelable(true)
    dialog?.setCanceledOnTouchOutside(false)
    dialog?.window?.let {
      it.setBackgroundDrawableResource(R.drawable.shape_transparent)
    }
    return inflater.inflate(R.layout.dialog_gem_first_purchase, container)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    Tracker.logEvent(
      EventName.gift_firstPurchasePopupView.toString(),
      "from", params1
    )
    view?.findViewById<TextView>(R.id.btn_got_it)!!.setOnClickListener {
      dismiss()
    }

    // Gift i fills iv_(i+1) and tv_(i+1), so the list must hold at most five gifts or the index
    // lookup throws; unused slots keep their layout content.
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
    // Sum of the gem value of all first-recharge gifts
    var totalValue = 0
    partyViewModel.firstRechargeGifts.forEachIndexed { index, firstGift ->
      ivGifts[index]!!.setImageURI(firstGift.gift.imageUrl)
      // The count gets its own line only above one, e.g. a gift named Rose with quantity 3 reads
      // "Rose\nx3".
      if (firstGift.quantity > 1) {
        tvGifts[index]!!.text = "${firstGift.gift.name}\nx${firstGift.quantity}"
      } else {
        tvGifts[index]!!.text = firstGift.gift.name
      }
      // Accumulates price times quantity, e.g. gem prices 10 x 3 plus 5 x 1 give 35.
      totalValue += firstGift.gift.gemPrice*firstGift.quantity

      // Rewritten on every pass, so it ends with the full sum; with no gifts it keeps its layout
      // text.
      view?.findViewById<TextView>(R.id.tv_desc)!!.text = getString(R.string.get_d_worth_of_free_gifts, totalValue)
    }
  }

  override fun onStart() {
    context?.let {
      val params = dialog?.window?.attributes
      // Width is the display width less getDp(48), set on the window's attributes before
      // super.onStart(); with centered gravity the margin splits evenly on both sides.
      params?.width = PixUtil.getDisplayWidth(it) - getDp(48).toInt()
      dialog?.window?.setGravity(Gravity.CENTER)
    }
    super.onStart()
  }

  companion object {
    @JvmStatic
    fun newInstance(params1: String) =
      GemFirstPurchaseGiftsDialog().apply {
        // Stored under the same key that onCreate reads back.
        arguments = Bundle().apply {
          putString("PARAMS_1", params1)
        }
      }
  }
}
