/*
 * Shows a rules dialog whose single button dismisses it and then runs the optional callback. When
 * the view's activity is ready, the click listener is attached and a five-second countdown starts,
 * rewriting the button label once per second. When the countdown finishes, the button is enabled
 * and gets its plain label. onStart sizes the window to the screen width minus 32dp, centered, and
 * onDestroyView cancels the timer.
 */
package com.garlabex.supermario.ui.moderation

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Xlog

class AudioRoomCreatorRulesDialog : BaseDialogFragment() {

  var callback: (() -> Unit)? = null
  var countDownTimer: CountDownTimer? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog?.setCancelable(true)
    dialog?.setCanceledOnTouchOutside(true)
    dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
    return inflater.inflate(R.layout.dialog_audio_room_creator_rules, container)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The `!!` throws if the view or the button is missing, so this must run after onCreateView
    // has inflated the layout.
    view?.findViewById<TextView>(R.id.btn_got_it)!!.setOnClickListener {
      dismiss()
      callback?.invoke()
    }

    initPartyActiveTimeCounter()
  }

  // Keeps the button label counting down for five seconds before showing the plain label
  private fun initPartyActiveTimeCounter() {
    // Cancelling any earlier timer keeps two countdowns from writing to the same label if this
    // runs again.
    countDownTimer?.cancel()
    countDownTimer = object : CountDownTimer(5000, 1000) {
      override fun onTick(millisUntilFinished: Long) {
        Xlog.d("onTick():millisUntilFinished = [${millisUntilFinished}]")
        // Seconds are rounded up, so 4990 ms left gives 4 + 1 = 5 and shows "5s", and 990 ms left
        // shows "1s".
        view?.findViewById<TextView>(R.id.btn_got_it)!!.text =
          getString(R.string.Got_it) + " " + (millisUntilFinished / 1000 + 1) + "s"
      }

      override fun onFinish() {
        Xlog.d("countDownTimer onFinish():")
        view?.findViewById<TextView>(R.id.btn_got_it)!!.isEnabled = true
        view?.findViewById<TextView>(R.id.btn_got_it)!!.text = getString(R.string.Got_it)
      }
    }.start()
  }

  override fun onStart() {
    context?.let {
      dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it) - dp(it, 32)
      dialog?.window?.setGravity(Gravity.CENTER)
    }
    super.onStart()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The timer is stopped here because a tick after the view is gone would hit the `!!` on a null
    // view and throw.
    countDownTimer?.cancel()
  }
}
