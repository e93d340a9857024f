/*
 * Link-sharing screen for a scheduled party event, built on SharePartyLinkFragment. The event read
 * from the arguments supplies the room name, the invite text and the id used for tracking. getCopy
 * builds the invite message from the event's day, time and invite id. shareStory and sharePost
 * hand the same event to ShareEvent2InsFragment. logShareEvent records each share with its source.
 * All of these read event, so they can run only after onCreate has set it.
 */
package com.garlabex.supermario.event.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.Constants
import com.garlabex.common.util.EventName
import com.garlabex.common.util.TimeUtil
import com.garlabex.common.util.Tracker
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.ui.share.SharePartyLinkFragment

class ShareEventLinkFragment : SharePartyLinkFragment() {

    /**
     * Set from "PARAMS_1" in onCreate; reading it earlier throws.
     */
    lateinit var event: PartyEvent

    companion object {
        @JvmStatic
        fun newInstance(partyEvent: PartyEvent): ShareEventLinkFragment {
            return ShareEventLinkFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("PARAMS_1", partyEvent)
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            event = it.getParcelable("PARAMS_1")!!
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<View>(R.id.iv_live_now).visibility = View.GONE
        requireView().findViewById<View>(R.id.tv_schedule_time).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_schedule_time).text =
            TimeUtil.getDisplayString(event.scheduledTime, requireContext())
    }

    override fun getRoomName(): String {
        return event.title
    }

    /**
     * Day and time are both derived from event.scheduledTime. The invite link is
     * EVENT_INVITE_ADDRESS joined directly to inviteId with no separator.
     */
    override fun getCopy(): String {
        val day = TimeUtil.getDayString(requireContext(), event.scheduledTime, false, false)
        val time = TimeUtil.getTimeString(event.scheduledTime, requireContext())
        // An exact, case-sensitive match on "School" selects a hard-coded English message that
        // names the event's school. Every other category uses the string resource, filled in the
        // order day, time, address, invite id, title.
        return if (event.category == "School") {
            "Hi, join me in this Audio Room on $day at $time on the LMK App. It is only for students of ${event.school?.name}" +
                    ".\n" + Constants.EVENT_INVITE_ADDRESS + event.inviteId + "\n\nEvent name : ${event.title}"
        } else {
            getString(
                R.string.Hi_join_me_in_this_Audio_Room_on_s_at_s_on_the_LMK_App_Event_name_,
                day,
                time,
                Constants.EVENT_INVITE_ADDRESS,
                event.inviteId,
                event.title
            )
        }
    }

    override fun shareStory() {
        // Using parentFragmentManager puts the new fragment in the same manager as this one, whose
        // container is R.id.container.
        ShareEvent2InsFragment.shareToIns("story", event, parentFragmentManager)
    }

    override fun sharePost() {
        ShareEvent2InsFragment.shareToIns("post", event, parentFragmentManager)
    }

    /**
     * source comes from the superclass's call; eventId ties the share to this event.
     */
    override fun logShareEvent(source: String) {
        Tracker.logEvent(EventName.share_event.name, Bundle().apply {
            putString("source", source)
            putString("eventId", event.id)
        })
    }
}
