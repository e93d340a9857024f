/*
 * Binds one PartyEvent into an event row view: its title, category, member count, following count,
 * schedule and a reminder bell. Tapping the bell logs a tracker event, then calls the
 * activity-scoped EventViewModel to set or clear the reminder, and observes the result with the
 * activity as lifecycle owner. On success, the shared PartyEvent object is changed in place
 * (remind flag, member count and, when enabling, creator). The row is updated and the change is
 * posted as a "bell" PartyEventUpdate. Tapping anywhere else on the row opens EventDialogFragment.
 */
package com.garlabex.supermario.event.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.common.CommonModule
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.util.EventName
import com.garlabex.common.util.TimeUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.event.EventViewModel
import com.garlabex.supermario.event.PartyEventUpdate
import com.garlabex.supermario.event.remote.PartyEvent

object EventViewHolder {

    /**
     * source only travels through to tracking params and EventDialogFragment. activity provides
     * the ViewModel scope, loading UI, toasts and fragment manager.
     */
    fun bindPartyEvent(view: View, event: PartyEvent, activity: BaseActivity, source: String) {
        Xlog.d("bindPartyEvent(): event = [$event],  source = [$source]")
        view.findViewById<TextView>(R.id.tv_event_name).text = event.title
        view.findViewById<TextView>(R.id.tv_category).text = event.category
        view.findViewById<TextView>(R.id.tv_member_count).text = event.memberCount.toString()
        // Both branches set visibility and text, so a view bound earlier to another event does not
        // keep its count.
        if (event.followingCount > 0) {
            view.findViewById<ImageView>(R.id.iv_following_point).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_following_count).text =
                view.context.getString(R.string.d_following, event.followingCount)
        } else {
            view.findViewById<ImageView>(R.id.iv_following_point).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_following_count).text = ""
        }
        view.findViewById<TextView>(R.id.tv_schedule_day).text =
            TimeUtil.getDayString(view.context, event.scheduledTime, false, true)
        view.findViewById<TextView>(R.id.tv_schedule_time).text =
            TimeUtil.getTimeString(event.scheduledTime, view.context)
        // A null remind is treated like false, so the bell shows as inactive.
        view.findViewById<ImageView>(R.id.iv_bell).isActivated = event.remind == true
        // Users do not get a bell on events they created themselves. This is judged by comparing
        // the creator id with CommonModule.userId.
        view.findViewById<ImageView>(R.id.iv_bell).visibility =
            if (event.creator?.id != CommonModule.userId) {
                View.VISIBLE
            } else {
                View.GONE
            }
        view.findViewById<ImageView>(R.id.iv_bell).setOnClickListener {
            val eventName = EventName.event_reminderClick.name
            val params = Bundle().apply {
                // The logged action is the state being switched to: an inactive bell logs "on" and
                // an active bell logs "off".
                putString(
                    "action", if (!view.findViewById<ImageView>(R.id.iv_bell).isActivated) {
                        "on"
                    } else {
                        "off"
                    }
                )
                putBoolean("expanded", false)
                putString("source", source)
                putString("eventId", event.id)
            }
            Tracker.logEvent(eventName, params)

            // Scoping the ViewModel to the activity lets every row and screen in that activity
            // share one updateEventLive stream.
            val eventViewModel =
                ViewModelProvider(activity)[EventViewModel::class.java]
            // The bell's isActivated state, not event.remind, decides whether this tap enables or
            // disables the reminder.
            if (!view.findViewById<ImageView>(R.id.iv_bell).isActivated) {
                activity.showLoading()
                eventViewModel.remindEvent(event.id)
                    .observe(activity) { response ->
                        activity.hideLoading()
                        if (response.isSuccess) {
                            view.findViewById<ImageView>(R.id.iv_bell).isActivated = true
                            event.remind = true
                            // The count is changed locally by one, with no refetch. If the bell is
                            // enabled and then disabled, it returns to the same number.
                            event.memberCount++
                            view.findViewById<TextView>(R.id.tv_member_count)
                                .text = event.memberCount.toString()
                            eventViewModel.updateEventLive.postValue(
                                PartyEventUpdate(
                                    "bell", event
                                )
                            )
                            // The creator is replaced from the response so the follow check below
                            // uses fresh data.
                            event.creator = response.data!!.creator
                            // If the user already follows the creator, a toast confirms the
                            // reminder. Otherwise the user is offered a follow dialog.
                            if (event.creator?.isFollowing() == true) {
                                activity.showToast(activity.getString(R.string.Reminder_is_on_We_will_send_a_notification_when_the_room_starts))
                            } else {
                                FollowEventCreatorDialog.newInstance(event)
                                    .show(activity.supportFragmentManager, null)
                            }
                        } else {
                            activity.showToast(response.message)
                        }
                    }
            } else {
                activity.showLoading()
                eventViewModel.unRemindEvent(event.id)
                    .observe(activity) { response ->
                        activity.hideLoading()
                        if (response.isSuccess) {
                            view.findViewById<ImageView>(R.id.iv_bell).isActivated = false
                            event.remind = false
                            // This mirrors the remind branch: the count goes down by one and
                            // listeners get a "bell" update. Here no creator refresh or follow
                            // prompt follows.
                            event.memberCount--
                            view.findViewById<TextView>(R.id.tv_member_count)
                                .text = event.memberCount.toString()
                            eventViewModel.updateEventLive.postValue(
                                PartyEventUpdate(
                                    "bell", event
                                )
                            )

                        } else {
                            activity.showToast(response.message)
                        }
                    }
            }
        }
        // Taps outside the bell open the event details for event.id and pass the same source
        // along.
        view.setOnClickListener {
            EventDialogFragment.show(activity, event.id, source)
        }
    }

}
