/*
 * Checks that an app start sends appInstall and appStart tracker events to the server. The install
 * event carries the saved attribution channel and the clipboard invite code. The new user is
 * recorded with the invite acquisition channel and that code as connectKey.
 */
package com.garlabex.onboarding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.garlabex.common.util.Tracker
import com.garlabex.test.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TrackerTest : AppTest() {
    /**
     * Finds the first tracker event of the given kind. When an event name is given, it also
     * requires the body's event field to match it; the lookup holds the server state's lock.
     */
    private fun event(kind: String, event: String? = null) = synchronized(server.state) {
        server.state.list("trackerEvents").firstOrNull { it["kind"].asString == kind && (event == null || it["body"].asJsonObject["event"]?.asString == event) }
    }

    @Test
    fun s16_appStartAndTheInstallAttributionReachTheTracker() {
        val app = RuntimeEnvironment.getApplication()
        // AppsFlyer's first-launch conversion data, as its listener keeps it for the launch screen
        Tracker.saveTrackInstallEvents(app, mapOf("media_source" to "tiktok", "campaign" to "spring"))
        val code = server.state.createUser("Ivy")["invitationCode"].asString
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText("link", "https://deeplink.example/open?action=friendInvite&friendInviteCode=$code"))
        followStartedActivity(launchApp(), 30000)
        // Both events must arrive, and appActivity must be the appStart event, before the bodies
        // are checked.
        waitFor("install and app start tracked") { event("appInstall") != null && event("appActivity", "appStart") != null }
        val install = event("appInstall")!!["body"].asJsonObject
        assertEquals("tiktok", install["channel"].asString)
        // The install event's extra parameters must include the invite code from the clipboard,
        // not just the channel.
        assertTrue(install["extraParams"].asString.contains(code))
        val me = server.state.user(server.state.deviceAccounts.values.single())!!
        // An invite link at first launch makes the account's acquisition channel the invite
        // constant, with the invite code as connectKey.
        assertEquals(listOf(Tracker.ACQUISITION_CHANNEL_REFER_INVITE, code), listOf(me["acquisitionChannel"].asString, me["connectKey"].asString))
    }
}
