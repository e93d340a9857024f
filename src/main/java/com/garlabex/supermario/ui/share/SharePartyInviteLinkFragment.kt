/*
 * Shows the room's share link and name, and builds a single invite text from partyViewModel's
 * link, name and host id. The copy button logs an event, puts that text on the clipboard and
 * confirms with a toast. The share button logs a different event, copies the same text and then
 * hands it to the system share flow.
 */
package com.garlabex.supermario.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.util.ClipboardUtil
import com.garlabex.common.util.AppUtil
import com.garlabex.supermario.ui.BasePartyFragment

class SharePartyInviteLinkFragment : BasePartyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_party_invite_link, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Inside a string template, a null roomShareLink would display as the literal text null.
        requireView().findViewById<TextView>(R.id.tv_link).text = "${partyViewModel.roomShareLink}"

        requireView().findViewById<TextView>(R.id.tv_room_name).text = partyViewModel.roomName

        // Built once during setup, so changes the view model makes to these values afterwards are
        // not reflected in copied or shared text.
        val copyContent = "Hi, join me in this Audio Room\n" +
                "on the LMK App. ${partyViewModel.roomShareLink}\nRoom name : " +
                "${partyViewModel.roomName}\nRoom ID: ${partyViewModel.roomHostId}"

        requireView().findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            partyViewModel.track("room_copyLinkClick")
            ClipboardUtil.copyTextToClipboard(context!!, copyContent)
            showToast("Link copied")
        }

        requireView().findViewById<TextView>(R.id.btn_share_invite).setOnClickListener {
            partyViewModel.track("room_linkShareClick")
            // Copying before sharing leaves the invite on the clipboard even if the user cancels
            // the share sheet.
            ClipboardUtil.copyTextToClipboard(context!!, copyContent)
            AppUtil.shareTextToOtherApps(context!!, copyContent)
        }
    }
}
