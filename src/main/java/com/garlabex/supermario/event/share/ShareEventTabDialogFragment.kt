/*
 * Supplies a base share dialog with the tabs for sharing a party event. The event travels as a
 * Parcelable argument set in newInstance and read back in onCreate, and partyEvent must be set
 * before initFragmentList runs or the lateinit read throws.
 */
package com.garlabex.supermario.event.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.ui.share.SharePartyTabDialogFragment

class ShareEventTabDialogFragment : SharePartyTabDialogFragment() {

    /**
     * Assigned only in onCreate, and left uninitialized when arguments is null.
     */
    lateinit var partyEvent: PartyEvent

    companion object {
        @JvmStatic
        fun newInstance(partyEvent: PartyEvent): ShareEventTabDialogFragment {
            val f = ShareEventTabDialogFragment()
            val args = Bundle()
            args.putParcelable("PARAMS_1", partyEvent)
            f.arguments = args
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the Bundle holds no PartyEvent under this key, so instances should come
            // from newInstance.
            partyEvent = it.getParcelable<PartyEvent>("PARAMS_1")!!
        }
    }

    override fun initFragmentList() {
        (view?.findViewById<View>(R.id.tv_title) as TextView).text = getString(R.string.Share_event)
        // School events share to schoolmates instead of recent chats and mutual follows
        if (partyEvent.category == "School") {
            // Titles and fragments are listed in the same order so each title matches its page; a
            // case-sensitive "School" match gives two tabs, anything else three.
            titleList = arrayOf(
                getString(R.string.Invite_link),
                getString(R.string.From_school)
            )
            fragmentList = arrayListOf(
                ShareEventLinkFragment.newInstance(partyEvent),
                ShareEventSchoolmatesFragment.newInstance(partyEvent)
            )
        } else {
            titleList = arrayOf(
                getString(R.string.Invite_link),
                getString(R.string.Recent_chats),
                getString(R.string.Mutual_follow)
            )
            fragmentList = arrayListOf(
                ShareEventLinkFragment.newInstance(partyEvent),
                ShareEventRecentChatFragment.newInstance(partyEvent),
                ShareEventMutualFollowFragment.newInstance(partyEvent)
            )
        }
    }
}
