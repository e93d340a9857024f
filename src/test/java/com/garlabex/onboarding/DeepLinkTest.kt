/*
 * Checks that a link of the form deep-link URL, action, parameters, read from the clipboard at
 * launch, is stored for each action. Each case writes the link to the clipboard, relaunches the
 * app, and waits until the stored deepLinkInfo string contains the expected key and value.
 */
package com.garlabex.onboarding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.garlabex.common.SP
import com.garlabex.test.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest : AppTest() {
    @Test
    fun s2_deepLinkOnTheClipboardIsStoredForEachAction() {
        val app = RuntimeEnvironment.getApplication()
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val cases = mapOf("friendInvite&friendInviteCode=abc123" to "\"friendInviteCode\":\"abc123\"",
            "joinChat&questionId=q1&webCode=w1" to "\"webCode\":\"w1\"",
            "roomInvite&roomInviteId=r1&tv=1" to "\"roomInviteId\":\"r1\"",
            "createQuiz&quizId=z1&responseId=p1" to "\"responseId\":\"p1\"",
            "schoolShare&schoolShareId=s1" to "\"schoolShareId\":\"s1\"",
            "eventInvite&eventInviteId=e1" to "\"eventInviteId\":\"e1\"")
        for ((query, stored) in cases) {
            // The test clears deepLinkInfo before each launch so the wait cannot pass on the
            // previous case's value.
            SP.saveString(app, "deepLinkInfo", null)
            clip.setPrimaryClip(ClipData.newPlainText("link", "https://deeplink.example/open?action=$query"))
            launchApp()
            waitFor("$query stored") { SP.getString(app, "deepLinkInfo")?.contains(stored) == true }
            // The stored action is the query text before the first '&'; for example,
            // "friendInvite&friendInviteCode=abc123" gives "friendInvite".
            assertEquals(query.substringBefore('&'), SP.getString(app, "dynamicLinkAction"))
        }
        // Nothing clears these two keys between launches, so they still hold values from earlier
        // cases. friendInviteCode comes from the first case, and quizResponseId comes from the
        // createQuiz case's responseId "p1".
        assertEquals("abc123", SP.getString(app, "friendInviteCode"))
        assertEquals("p1", SP.getString(app, "quizResponseId"))
    }
}
