/*
 * Drives MyFirebaseMessagingService directly, without Firebase itself. In the first test, a new
 * push token passed in before launch ends up in the server's pushTokens table, and a message with
 * a title and body shows a notification. In the second test, a promo event without a url still
 * triggers a request for recommended questions while the app keeps running.
 */
package com.garlabex.onboarding

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.garlabex.common.CommonModule
import com.garlabex.im.MyFirebaseMessagingService
import com.garlabex.test.ChatTest
import com.google.firebase.messaging.RemoteMessage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest : ChatTest() {
    @Test
    fun s15_newPushTokenIsUploadedAndAPushMessageIsShown() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The token is delivered in the beforeLaunch hook, so it reaches the service before the
        // chat home starts.
        chatHome(beforeLaunch = { service.onNewToken("push-token-1") })
        val me = CommonModule.userId!!
        // Tokens are stored per user id, so this check waits for this user's entry to hold the
        // exact token.
        waitFor("token uploaded") { synchronized(server.state) { server.state.table("pushTokens")[me]?.get("pushToken")?.asString == "push-token-1" } }
        // The message carries a title and a body in the gcm.n. keys that RemoteMessage reads for a
        // notification.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Amy"); putString("gcm.n.body", "Hi there")
        }))
        val nm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        waitFor("notification shown") { nm.allNotifications.any { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == "Amy" } }
    }

    @Test
    fun s15_aPromoPushWithoutAUrlLeavesTheAppRunning() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        chatHome()
        // Counts the recommended-questions requests already made while the home loaded. The wait
        // then looks for at least one new request rather than an old one.
        val asked = requests().count { it.startsWith("GET /questions/recommended") }
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("event", "promoQuestion") }))
        waitFor("recommended questions asked") { requests().count { it.startsWith("GET /questions/recommended") } > asked }
        // The test keeps the main loop running after the request, so a failure in the later lookup
        // would still show up in this test.
        settle(1000) // the lookup of the featured question runs without the url
    }
}
