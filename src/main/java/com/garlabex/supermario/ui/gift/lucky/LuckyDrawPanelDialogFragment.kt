/*
 * Bottom-anchored panel with an economy tab and a luxury tab, each a fresh child fragment placed
 * in fragment_content, plus buttons for rules and history. Every button is ignored while the
 * activity-shared PartyViewModel reports a draw in progress. An observer on isLuckDrawingLive also
 * makes the dialog non-cancelable during a draw. currentPos records the visible tab; it decides
 * the rules type and whether a tab switch is logged.
 */
package com.garlabex.supermario.ui.gift.lucky

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.supermario.remote.LuckyDrawType
import com.garlabex.supermario.ui.PartyViewModel

class LuckyDrawPanelDialogFragment : BaseDialogFragment() {

    /**
     * Scoped to the activity, so the draw state is shared with the tab pages and other fragments
     * of the same activity.
     */
    val partyViewModel by activityViewModels<PartyViewModel>()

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
        // With no attachToRoot argument, the view is attached to container only when container is
        // non-null.
        return inflater.inflate(R.layout.fragment_party_lucky_draw_panel, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_economy).setOnClickListener {
            if (!partyViewModel.isLuckDrawing) {
                // The switch is logged only when the tab actually changes, but tabClick still runs
                // and replaces the page with a new instance.
                if (currentPos != 0)
                    Tracker.logEvent(EventName.room_LuckyDrawLevelSwitch.name, "targetTab", "economy")
                tabClick(0)
            }
        }
        view.findViewById<TextView>(R.id.tv_luxury).setOnClickListener {
            if (!partyViewModel.isLuckDrawing) {
                if (currentPos != 1)
                    Tracker.logEvent(EventName.room_LuckyDrawLevelSwitch.name, "targetTab", "luxury")
                tabClick(1)
            }
        }
        view.findViewById<TextView>(R.id.tv_rules).setOnClickListener {
            if (!partyViewModel.isLuckDrawing) {
                Tracker.logEvent(EventName.room_LuckyDrawRuleClick.name)
                // currentPos 0 maps to Economy; any other value maps to Luxury.
                val type =
                    if (currentPos == 0) LuckyDrawType.Economy.name else LuckyDrawType.Luxury.name
                LuckyDrawRulesDialogFragment.newInstance(type).show(parentFragmentManager, null)
            }
        }
        view.findViewById<TextView>(R.id.tv_history).setOnClickListener {
            if (!partyViewModel.isLuckDrawing) {
                LuckyDrawHistoryDialogFragment().show(parentFragmentManager, null)
            }
        }

        // Opens on the economy tab once all listeners are set.
        tabClick(0)
        partyViewModel.isLuckDrawingLive.observe(viewLifecycleOwner, Observer {
            // A null or false value counts as not drawing, which leaves the dialog cancelable.
            dialog?.setCanceledOnTouchOutside(it != true)
            dialog?.setCancelable(it != true)
        })
    }

    /**
     * 0 means economy and 1 means luxury. It is written only by tabClick, after the fragment
     * replace is queued.
     */
    var currentPos = 0

    private fun tabClick(pos: Int) {
        // Any pos other than 0 is treated as luxury.
        if (pos == 0) {
            view?.findViewById<TextView>(R.id.tv_economy)?.isSelected = true
            view?.findViewById<TextView>(R.id.tv_luxury)?.isSelected = false
            replaceFragment(LuckyDrawEconomyFragment())
        } else {
            view?.findViewById<TextView>(R.id.tv_economy)?.isSelected = false
            view?.findViewById<TextView>(R.id.tv_luxury)?.isSelected = true
            replaceFragment(LuckyDrawLuxuryFragment())
        }
        currentPos = pos
    }

    private fun replaceFragment(fragment: Fragment) {
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost that
        // the change may be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_content, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    override fun onStart() {
        // Width matches the screen width in pixels, and the dialog sits at the bottom. Both are
        // set before super.onStart.
        dialog!!.window?.attributes?.width = resources.displayMetrics.widthPixels
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
        super.onStart()
    }
}
