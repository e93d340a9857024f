/*
 * Shows a full-screen, cancelable dialog that explains the lucky draw rules for one draw tier. The
 * tier name comes in through the fragment arguments and is read in onCreate. Once the activity
 * exists, the current draw data from the shared party view model becomes a sentence listing each
 * gift's odds, plus a second line giving the daily gift's required draw count. Window setup is
 * split between onCreateView (no title, transparent background, cancel on outside touch) and
 * onStart (animation, full display size, transparent status bar).
 */
package com.garlabex.supermario.ui.gift.lucky

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.supermario.remote.LuckyDrawType
import com.garlabex.supermario.ui.BasePartyDialogFragment
import java.util.Locale

class LuckyDrawRulesDialogFragment : BasePartyDialogFragment() {

    /**
     * Holds the tier name from the arguments. Only a match with LuckyDrawType.Economy.name selects
     * the economy data; any other value selects the luxury data.
     */
    lateinit var type: String

    companion object {
        @JvmStatic
        fun newInstance(params1: String) =
                LuckyDrawRulesDialogFragment().apply {
                    arguments = Bundle().apply {
                        // onCreate reads this same key back, so the two strings must stay in sync.
                        putString("PARAMS_1", params1)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the bundle has no string under this key.
            type = it.getString("PARAMS_1")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_transparent)

        }
        return inflater.inflate(R.layout.fragment_lucky_draw_rules, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reads the LiveData value once instead of observing it, so if no draw data is loaded yet,
        // both text views keep their layout text.
        val drawList =
            partyViewModel.luckyDrawLive.value
        if (drawList != null) {
            val luckyDraw = if (type == LuckyDrawType.Economy.name) {
                drawList.economy
            } else {
                drawList.luxury
            }

            var desc1 = context?.getString(R.string.likelihood_of_drawing_each_gift_n)

            luckyDraw.gifts.forEachIndexed { index, luckyDrawGift ->
                desc1 += luckyDrawGift.gift.name
                desc1 += " "
                // The fraction is scaled by 100 and formatted with Locale.US, so the decimal
                // separator is always a dot, which the suffix trimming below relies on.
                var high = String.format(Locale.US, "%.2f", luckyDrawGift.percentage!! * 100)
                // Trims trailing zeros: 0.05 gives "5.00" and then "5", 0.125 gives "12.50" and
                // then "12.5", and 0.1234 stays "12.34".
                high = if (high.endsWith(".00")) {
                    high.dropLast(3)
                } else if (high.endsWith("0")){
                    high.dropLast(1)
                } else{
                    high
                }
                desc1 += high
                desc1 += "%"
                // The last gift ends the sentence with a period, and every other gift is followed
                // by a comma and a space.
                desc1 += if (index == luckyDraw.gifts.size - 1) {
                    "."
                }else{
                    ", "
                }
            }

            requireView().findViewById<TextView>(R.id.tv_desc1).text = desc1

            val me = chatViewModel.me
            // Users whose country code is "PH" get a different string resource. Both resources
            // take the daily gift's requiredDraws as the format argument.
            if (me?.isoCountryCode == "PH") {
                requireView().findViewById<TextView>(R.id.tv_desc2).text =
                    context?.getString(R.string.you_will_receive_the_daily_gift_on_your_15th_draw_of_the_day_the_count_resets_every_day_at_12am_philippine_standard_time,luckyDraw.dailyGift.requiredDraws)
            } else {
                requireView().findViewById<TextView>(R.id.tv_desc2).text =
                    context?.getString(R.string.you_will_receive_the_daily_gift_on_your_15th_draw_of_the_day_the_count_resets_every_day_at_12am_et,luckyDraw.dailyGift.requiredDraws)
            }

        }

    }

    override fun onStart() {
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_slide

        // The window is sized to the full display before super.onStart shows the dialog, so the
        // layout covers the screen.
        dialog!!.window?.attributes?.width = resources.getDisplayMetrics().widthPixels
        dialog!!.window?.attributes?.height = resources.getDisplayMetrics().heightPixels

        setTranslucentStatus()
        super.onStart()
    }

    private fun setTranslucentStatus() {
        dialog?.window!!.apply {
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LIGHT_STATUS_BAR
            // requests dark icons. The bar itself is made transparent below.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
    }
}
