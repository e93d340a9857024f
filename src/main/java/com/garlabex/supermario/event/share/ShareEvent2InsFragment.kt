/*
 * Shows a party event in the share screen inherited from ShareParty2InsFragment. The event's title
 * and category serve as room name and category, and its formatted scheduled time replaces the
 * live-now badge. The companion's shareToIns builds the fragment with a share type and the event
 * in its arguments, then adds it over R.id.container. onCreate restores the event before the view
 * or the overrides read it.
 */
package com.garlabex.supermario.event.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garlabex.chat.R
import com.garlabex.common.util.TimeUtil
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.ui.share.ShareParty2InsFragment

open class ShareEvent2InsFragment : ShareParty2InsFragment() {

    companion object {

        /**
         * The type is passed through unchanged; the callers in this package send "story" or
         * "post". The same tag names both the fragment and its back stack entry, so a back press
         * pops this share screen. commitAllowingStateLoss lets the add go through even after the
         * activity has saved its state.
         */
        fun shareToIns(type: String, event: PartyEvent, fragmentManager: FragmentManager) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.container, newInstance(type, event), "ShareMyLinkFragment")
            fragmentTransaction.addToBackStack("ShareMyLinkFragment")
            fragmentTransaction.commitAllowingStateLoss()
        }

        @JvmStatic
        private fun newInstance(type: String, event: PartyEvent): ShareEvent2InsFragment {
            // type and event are kept in arguments, so a fragment rebuilt on restore reads them
            // back in onCreate.
            return ShareEvent2InsFragment().apply {
                arguments = Bundle().apply {
                    putString("PARAMS_1", type)
                    putParcelable("PARAMS_2", event)
                }
            }
        }
    }

    /**
     * Read from the arguments in onCreate, so any read before that throws.
     */
    lateinit var event: PartyEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments is null, event stays unset and a later read throws. If the "PARAMS_2" key
        // is missing, the !! throws here instead.
        arguments?.let { event = it.getParcelable("PARAMS_2")!! }
    }

    override fun getRoomName(): String {
        return event.title
    }

    override fun getCategory(): String {
        return event.category
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The badge is hidden and the time view is shown before its text is set, so the time
        // always appears in place of the badge.
        requireView().findViewById<View>(R.id.iv_live_now).visibility = View.GONE
        requireView().findViewById<View>(R.id.tv_schedule_time).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_schedule_time).text =
            TimeUtil.getDisplayString(event.scheduledTime, requireContext())
    }
}
