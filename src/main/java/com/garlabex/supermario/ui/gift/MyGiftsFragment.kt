/*
 * Hosts two child pages, received gifts and sent gifts, in a ViewPager2, with two text labels and
 * a sliding underline above them. Page swipes (through the page callback), label taps and the
 * start page from arguments all go through setCurrentIndex. That method recolors the labels,
 * animates the underline and moves the pager. The position field stops re-entry, since moving the
 * pager fires onPageSelected again with the same index.
 */
package com.garlabex.supermario.ui.gift

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.garlabex.chat.R
import com.garlabex.common.util.Xlog
import com.garlabex.feed.ViewPager2Adapter
import com.garlabex.supermario.ui.BasePartyFragment

class MyGiftsFragment : BasePartyFragment() {
    /**
     * Set in onActivityCreated; onDestroyView reads it to unregister the same callback.
     */
    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback
    var initPosition = 0
    /**
     * Starts at -1 so the first setCurrentIndex call never matches the early-return guard.
     */
    var position = -1

    companion object {
        const val PARAMS_2 = "PARAMS_2"

        /**
         * The start page travels in arguments under PARAMS_2 and is read back in onCreate.
         */
        @JvmStatic fun newInstance(position: Int = 0): MyGiftsFragment {
            val fragment = MyGiftsFragment()
            val bundle = Bundle()
            bundle.putInt(PARAMS_2, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt yields 0 when the key is absent, so the received page is the default.
            initPosition = it.getInt(PARAMS_2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_my_gift, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Pages are listed received then sent, matching the 0 and 1 the label taps pass.
        requireView().findViewById<ViewPager2>(R.id.viewpager2).adapter = ViewPager2Adapter(
            requireActivity(),
            arrayListOf<BasePartyFragment>(
                MyReceivedGiftsFragment(),
                MySentGiftsFragment()
            )
        )


        // Routes swipes into setCurrentIndex so the labels and underline follow the pager.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setCurrentIndex(position)
            }
        }
        requireView().findViewById<ViewPager2>(R.id.viewpager2).registerOnPageChangeCallback(onPageChangeCallback)

        //已收到礼物
        requireView().findViewById<TextView>(R.id.tv_received).setOnClickListener {
            setCurrentIndex(0)
        }

        //已送出礼物
        requireView().findViewById<TextView>(R.id.tv_sent).setOnClickListener {
            setCurrentIndex(1)
        }

        // Posted rather than called directly, so the label x and width that setCurrentIndex reads
        // are taken after this method returns.
        requireView().findViewById<ViewPager2>(R.id.viewpager2).post {
            setCurrentIndex(initPosition)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onActivityCreated; the callback refers back to this
        // fragment through setCurrentIndex.
        requireView().findViewById<ViewPager2>(R.id.viewpager2).unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    private fun setCurrentIndex(pos: Int) {
        Xlog.d("setCurrentIndex():pos = [$pos]")

        // Calling setCurrentItem below fires onPageSelected, which calls back here with the same
        // pos; this guard ends that loop.
        if (pos == position) {
            return
        }
        // Returns before position is stored, so a later call with the same pos still runs.
        if (requireView().findViewById<ViewPager2>(R.id.viewpager2).adapter == null) {
            return
        }
        // This is the distance between the two labels' centers. With tv_received at x 40 and width
        // 100 (center 90), and tv_sent at x 240 and width 100 (center 290), the underline slides
        // 200.
        val receivedLineLength =
            requireView().findViewById<TextView>(R.id.tv_sent).x + requireView().findViewById<TextView>(R.id.tv_sent).width / 2 - requireView().findViewById<TextView>(R.id.tv_received).x-requireView().findViewById<TextView>(R.id.tv_received).width/2
        when (pos) {
            0 -> {
                requireView().findViewById<TextView>(R.id.tv_received).setTextColor(Color.parseColor("#FF000000"))
                requireView().findViewById<TextView>(R.id.tv_sent).setTextColor(Color.parseColor("#FFB8BDC0"))

                // The animation starts from the current translationX, so a switch made mid-slide
                // carries on from where the underline is.
                ObjectAnimator.ofFloat(
                    requireView().findViewById<View>(R.id.under_line),
                    "translationX",
                    requireView().findViewById<View>(R.id.under_line).translationX,
                    0f
                ).apply {
                    duration = 250
                    start()
                }
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_received).setTextColor(Color.parseColor("#FFB8BDC0"))
                requireView().findViewById<TextView>(R.id.tv_sent).setTextColor(Color.parseColor("#FF000000"))

                ObjectAnimator.ofFloat(
                    requireView().findViewById<View>(R.id.under_line),
                    "translationX",
                    requireView().findViewById<View>(R.id.under_line).translationX,
                    receivedLineLength
                ).apply {
                    duration = 250
                    start()
                }
            }
        }



        // position must be set before setCurrentItem so the re-entrant call from onPageSelected
        // hits the guard; a pos other than 0 or 1 still moves the pager.
        this.position = pos
        requireView().findViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(position, true)
    }
}
