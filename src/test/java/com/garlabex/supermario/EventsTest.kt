/*
 * Robolectric tests of party events, with the Instagram story share in its own class. The private
 * createEvent helper drives the full flow: discover entry, events list, create screen, and back to
 * the list. It returns the new event's row, which the tests then check on the server or open. The
 * invite test builds an invite id from the server state and opens the app through a deep link. The
 * last test opens an event's story share screen, restores the activity and reads the screen from
 * the restored one.
 */
package com.garlabex.supermario

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.stub.server.EventApiRoutes
import com.garlabex.supermario.event.share.ShareEvent2InsFragment
import com.garlabex.supermario.event.share.ShareEventLinkFragment
import com.garlabex.supermario.event.share.ShareEventTabDialogFragment
import com.garlabex.supermario.event.ui.CreateEventFragment
import com.garlabex.supermario.event.ui.EventDialogFragment
import com.garlabex.supermario.event.ui.EventInviteDialog
import com.garlabex.supermario.event.ui.EventListFragment
import com.garlabex.supermario.event.ui.EventNameModerationDialog
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventsTest : PartyTestSupport() {
    @Test
    fun p24_eventsListShowsUpcomingEventsAndACreatedOneJoinsMine() {
        val chat = home()
        createEvent(chat, "Tess live")
        // single fails the test unless exactly one event has the current user as its creator.
        val event = synchronized(server.state) { server.state.table("events").values.single { it["creatorId"].asString == me } }
        assertEquals("Tess live", event["title"].asString)
    }

    @Test
    fun p24_aCaughtEventTitleShowsTheCreatorItsModeration() {
        val chat = home()
        // Clicking the returned row opens the event dialog for the new event.
        createEvent(chat, "Nsfw night").performClick()
        waitFor("the event with its failed moderation") {
            fragment<EventDialogFragment>(chat)?.view?.findViewById<View>(R.id.iv_moderation_fail)?.visibility == View.VISIBLE
        }
        fragment<EventDialogFragment>(chat)!!.requireView().findViewById<View>(R.id.iv_moderation_fail).performClick()
        waitFor("the moderation reason") { fragment<EventNameModerationDialog>(chat)?.view != null }
        // The stub server is expected to flag this title with the reason Sexual content, formatted
        // into the app's string.
        assertEquals(chat.getString(R.string.Inappropriate_content_s, "Sexual content"),
            fragment<EventNameModerationDialog>(chat)!!.requireView().findViewById<TextView>(R.id.tv_message2).text.toString())
    }

    /** Creates an event titled [title] from the events list's create screen (first category) and returns its row on the list. */
    private fun createEvent(chat: ChatActivity, title: String): View {
        // Starts from the discover screen's events entry, so the caller must be on the home with
        // FlashDiscoverFragment added.
        fragment<FlashDiscoverFragment>(chat)!!.requireView().findViewById<View>(R.id.ic_event_entry).performClick()
        waitFor("the events list") { fragment<EventListFragment>(chat)?.view != null }
        val list = fragment<EventListFragment>(chat)!!.requireView()
        // Waiting for the seeded event makes sure the list has loaded before the create button is
        // pressed.
        waitFor("the seeded event") { viewWithText(list.findViewById(R.id.recycleview), R.id.tv_event_name, "Weekend game night") != null }
        list.findViewById<View>(R.id.btn_new_event).performClick()
        waitFor("the create screen") { fragment<CreateEventFragment>(chat)?.view != null }
        val v = fragment<CreateEventFragment>(chat)!!.requireView()
        v.findViewById<EditText>(R.id.et_room_name).setText(title)
        // Selects the first child of the first category line.
        v.findViewById<LinearLayout>(R.id.layout_line1).getChildAt(0).performClick()
        v.findViewById<View>(R.id.btn_actionbar_right).performClick()
        // Both conditions must hold: the create screen has closed and the list shows the new
        // title.
        waitFor("back on the list with my event") {
            fragment<CreateEventFragment>(chat) == null && viewWithText(list.findViewById(R.id.recycleview), R.id.tv_event_name, title) != null
        }
        return viewWithText(list.findViewById(R.id.recycleview), R.id.tv_event_name, title)!!
    }

    @Test
    fun p24_anEventInviteLinkShowsTheInviteAndViewOpensTheEvent() {
        // Builds the seeded event's JSON as seen by seed-user-ben under the state lock, only to
        // obtain its inviteId.
        val invite = synchronized(server.state) {
            EventApiRoutes.eventJson(server.state, "seed-user-ben", EventApiRoutes.events(server.state).getValue("seed-event-1"))["inviteId"].asString
        }
        // The home is opened with a deep link carrying the invite id in its eventInviteId query
        // parameter.
        val chat = home(link = "https://deeplink.example/open?action=eventInvite&eventInviteId=$invite")
        waitFor("the event invite") { fragment<EventInviteDialog>(chat)?.view != null }
        val v = fragment<EventInviteDialog>(chat)!!.requireView()
        // The invite dialog wraps the title in straight double quotes.
        assertEquals("\"Weekend game night\"", v.findViewById<TextView>(R.id.tv_room_name).text.toString())
        v.findViewById<View>(R.id.btn_view).performClick()
        waitFor("the event") { fragment<EventDialogFragment>(chat)?.view?.findViewById<TextView>(R.id.tv_event_name)?.text?.toString() == "Weekend game night" }
    }
}

/** In a class of its own: the state of one test carries over to the next in a class. */
@RunWith(RobolectricTestRunner::class)
class EventShareToInstagramTest : PartyTestSupport() {
    @Test
    fun p24_theEventsInstagramStoryScreenSurvivesARestore() {
        val chat = home()
        // Registers the package with the shadow package manager, so the app treats the story app
        // as installed.
        shadowOf(chat.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        fragment<FlashDiscoverFragment>(chat)!!.requireView().findViewById<View>(R.id.ic_event_entry).performClick()
        waitFor("the events list") { fragment<EventListFragment>(chat)?.view != null }
        val list = fragment<EventListFragment>(chat)!!.requireView().findViewById<View>(R.id.recycleview)
        waitFor("the seeded event") { viewWithText(list, R.id.tv_event_name, "Weekend game night") != null }
        viewWithText(list, R.id.tv_event_name, "Weekend game night")!!.performClick()
        waitFor("the event") { fragment<EventDialogFragment>(chat)?.view != null }
        fragment<EventDialogFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_invite_friends).performClick()
        waitFor("the invite link page") {
            // Lays out the share tab dialog on each retry so its pages get created, and the link
            // page can then be found.
            fragment<ShareEventTabDialogFragment>(chat)?.view?.let { layOut(it) }
            fragment<ShareEventLinkFragment>(chat)?.view != null
        }
        fragment<ShareEventLinkFragment>(chat)!!.requireView().findViewById<View>(R.id.layout_share_stories).performClick()
        // Idling the main looper runs the pending work of the click, so the story screen exists
        // before the activity is restored.
        shadowOf(Looper.getMainLooper()).idle()
        val restored = restored(chat)
        // The screen is read from the activity that restored returns, and the title there is
        // wrapped in curly quotes, unlike the invite dialog's straight ones.
        assertEquals("“Weekend game night”", fragment<ShareEvent2InsFragment>(restored)!!.requireView().findViewById<TextView>(R.id.tv_room_name).text.toString())
    }
}
