/*
 * Hosts the gift board's two ranking pages in a ViewPager2, with two text tabs and a sliding
 * underline. Swipes and tab clicks both go through setCurrentIndex, which recolours the tabs,
 * animates the underline and moves the pager. The position field stops the pager's own
 * page-selected callback from repeating that work. The room id comes from the arguments and is
 * passed to both pages.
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
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.feed.ViewPager2Adapter
import com.garlabex.supermario.ui.BasePartyFragment

/**
 * The room's top-gifter board: page 0 ranks receivers, page 1 ranks senders.
 */
class GIftBoardFragment : BasePartyFragment() {

    companion object {
        const val PARAMS_1 = "roomId"

        @JvmStatic
        fun newInstance(roomId: String) = GIftBoardFragment().apply {
            arguments = Bundle().apply { putString(PARAMS_1, roomId) }
        }
    }

    private var roomId = ""
    /**
     * Starts at -1 so the first setCurrentIndex(0) is never skipped as a repeat.
     */
    private var position = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        roomId = arguments?.getString(PARAMS_1) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_party_gift_baord, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(onLeftClickListener = { popBackStack() })
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewpager2)
        viewPager.adapter = ViewPager2Adapter(
            requireActivity(),
            listOf(GiftBoardReceiverFragment.newInstance(roomId), GiftBoardSenderFragment.newInstance(roomId))
        )
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentIndex(position)
            }
        })
        requireView().findViewById<TextView>(R.id.tv_receivers).setOnClickListener { setCurrentIndex(0) }
        requireView().findViewById<TextView>(R.id.tv_senders).setOnClickListener { setCurrentIndex(1) }
        // Runs once the view is attached, so the first tab is shown as selected when the board
        // opens.
        viewPager.post { setCurrentIndex(0) }
    }

    private fun setCurrentIndex(pos: Int) {
        // Returns early if the view is gone, for example when a posted call runs after the view
        // was destroyed.
        val root = view ?: return
        // setCurrentItem below fires onPageSelected with the same index when the page changes.
        // This check ends that second call.
        if (pos == position) return
        position = pos
        val receivers = root.findViewById<TextView>(R.id.tv_receivers)
        val senders = root.findViewById<TextView>(R.id.tv_senders)
        receivers.setTextColor(Color.parseColor(if (pos == 0) "#FF000000" else "#FFB8BDC0"))
        senders.setTextColor(Color.parseColor(if (pos == 1) "#FF000000" else "#FFB8BDC0"))
        val underLine = root.findViewById<View>(R.id.under_line)
        // The underline moves by the distance between the two tab centres. With receivers at x 0
        // and width 200 and senders at x 200 and width 200, the target is 300 − 100 = 200.
        val target = if (pos == 0) 0f else senders.x + senders.width / 2 - receivers.x - receivers.width / 2
        ObjectAnimator.ofFloat(underLine, "translationX", underLine.translationX, target).apply {
            duration = 250
            start()
        }
        root.findViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(pos, true)
    }
}
