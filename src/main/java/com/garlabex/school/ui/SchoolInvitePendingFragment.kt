/*
 * Shows the invitations that are still pending as a list and lets the user text each invitee a
 * reminder. The caller assigns `invitations` before `onActivityCreated` runs, which then sets up
 * the RecyclerView with `PendingInviteAdapter`. Each row's button is tagged with its invite and
 * shares a single click listener. That listener logs a tracking event and opens the SMS composer
 * through `composeMmsMessage`, with a prefilled reminder.
 */
package com.garlabex.school.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.school.remote.PendingSchoolInvite

class SchoolInvitePendingFragment : BaseSchoolFragment() {
    var invitations: List<PendingSchoolInvite>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_school_invite_pending, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When the list is null, setup stops here, so the RecyclerView gets no layout manager and
        // no adapter.
        val invitations = invitations ?: return
        requireView().findViewById<RecyclerView>(R.id.rv_pending_invites).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_pending_invites).adapter = PendingInviteAdapter(
            invitations, object : ItemViewClickListener() {
                override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                    // param1 is the invite that `onBindViewHolder` tagged on the button, so this
                    // cast depends on every row being tagged that way.
                    val invite = param1 as PendingSchoolInvite
                    Tracker.logEvent(EventName.school_sendReminder.name)
                    // The invitee's phone is used twice: once as the message recipient and once
                    // inside the body, where it tells them which number to sign up with.
                    composeMmsMessage(
                        invite.inviteePhone,
                        "Hey - did you get my invite to ${chatViewModel.mySchool?.name}. If so, you can sign up using your phone number ${invite.inviteePhone} to skip the waitlist. Here's the link: ${chatViewModel.mySchoolInfo?.getShareCopy("contactInvite")}"
                    )
                }
            })
    }

    fun composeMmsMessage(phoneNumber: String, message: String) {
        Xlog.d("composeMmsMessage():phoneNumber = [$phoneNumber], message = [$message]")
        // The smsto scheme with ACTION_SENDTO sends the intent only to messaging apps, and the
        // "sms_body" extra prefills the text.
        val smsToUri: Uri = Uri.parse("smsto:$phoneNumber")
        val intent = Intent(Intent.ACTION_SENDTO, smsToUri)
        intent.putExtra("sms_body", message)
        // If no app handles smsto, the method does nothing, so startActivity never gets the chance
        // to throw ActivityNotFoundException.
        if (intent.resolveActivity(requireContext().packageManager) != null) startActivity(intent)
    }

    /**
     * Makes one row per invite, with no header or footer, so the adapter position equals the list
     * index.
     */
    class PendingInviteAdapter(var list: List<PendingSchoolInvite>, var itemViewListener: ItemViewClickListener) :
        RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_school_pending_invite, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemView = holder.itemView
            val invite = list[position]
            // Falls back to the phone number when the invitee has no name.
            val name = invite.inviteeName ?: invite.inviteePhone
            // A nameless invite whose phone starts with "+1" shows "+1" as its avatar instead of
            // just "+"; a name such as "Taylor" shows "T".
            if (name.startsWith("+1")) itemView.findViewById<TextView>(R.id.tv_avatar).text = "+1"
            else itemView.findViewById<TextView>(R.id.tv_avatar).text = name.take(1)
            itemView.findViewById<TextView>(R.id.tv_name).text = invite.inviteeName ?: invite.inviteePhone
            itemView.findViewById<TextView>(R.id.btn_invite).text = "Send reminder"
            // The invite attached here is what `onEvent` later reads back as param1.
            itemView.findViewById<TextView>(R.id.btn_invite).tagEvent("remindClick", invite)
            itemView.findViewById<TextView>(R.id.btn_invite).setOnClickListener(itemViewListener)
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }
}
