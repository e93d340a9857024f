package com.garlabex.supermario

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.stub.server.EventApiRoutes
import com.garlabex.supermario.event.ui.CreateEventFragment
import com.garlabex.supermario.event.ui.EventDialogFragment
import com.garlabex.supermario.event.ui.EventInviteDialog
import com.garlabex.supermario.event.ui.EventListFragment
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsTest : PartyTestSupport() {
    @Test
    fun p24_eventsListShowsUpcomingEventsAndACreatedOneJoinsMine() {
        val chat = home()
        fragment<FlashDiscoverFragment>(chat)!!.requireView().findViewById<View>(R.id.ic_event_entry).performClick()
        waitFor("the events list") { fragment<EventListFragment>(chat)?.view != null }
        val list = fragment<EventListFragment>(chat)!!.requireView()
        waitFor("the seeded event") { viewWithText(list.findViewById(R.id.recycleview), R.id.tv_event_name, "Weekend game night") != null }
        list.findViewById<View>(R.id.btn_new_event).performClick()
        waitFor("the create screen") { fragment<CreateEventFragment>(chat)?.view != null }
        val v = fragment<CreateEventFragment>(chat)!!.requireView()
        v.findViewById<EditText>(R.id.et_room_name).setText("Tess live")
        v.findViewById<LinearLayout>(R.id.layout_line1).getChildAt(0).performClick()
        v.findViewById<View>(R.id.btn_actionbar_right).performClick()
        waitFor("the event on the server") { synchronized(server.state) { server.state.table("events").values.any { it["creatorId"].asString == me } } }
        val event = synchronized(server.state) { server.state.table("events").values.single { it["creatorId"].asString == me } }
        assertEquals("Tess live", event["title"].asString)
        waitFor("back on the list with my event") {
            fragment<CreateEventFragment>(chat) == null && viewWithText(list.findViewById(R.id.recycleview), R.id.tv_event_name, "Tess live") != null
        }
    }

    @Test
    fun p24_anEventInviteLinkShowsTheInviteAndViewOpensTheEvent() {
        val invite = synchronized(server.state) {
            EventApiRoutes.eventJson(server.state, "seed-user-ben", EventApiRoutes.events(server.state).getValue("seed-event-1"))["inviteId"].asString
        }
        val chat = home(link = "https://deeplink.example/open?action=eventInvite&eventInviteId=$invite")
        waitFor("the event invite") { fragment<EventInviteDialog>(chat)?.view != null }
        val v = fragment<EventInviteDialog>(chat)!!.requireView()
        assertEquals("\"Weekend game night\"", v.findViewById<TextView>(R.id.tv_room_name).text.toString())
        v.findViewById<View>(R.id.btn_view).performClick()
        waitFor("the event") { fragment<EventDialogFragment>(chat)?.view?.findViewById<TextView>(R.id.tv_event_name)?.text?.toString() == "Weekend game night" }
    }
}
