package com.garlabex.mario

import com.garlabex.chat.R
import com.garlabex.mario.ui.InstantVoiceEndCallFragment
import com.garlabex.test.MarioTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** V3: after hanging up, the feedback screen's thumbs-up reaches the server as a like of the other caller. */
@RunWith(RobolectricTestRunner::class)
class CallFeedbackTest : MarioTest() {
    @Test
    fun v3_thumbsUpAfterTheCallLikesTheOtherCaller() {
        hangUp(callOlly())
        tap(await<InstantVoiceEndCallFragment>(home).v(R.id.iv_thumb))
        waitFor("like on the server") { synchronized(server.state) { server.state.table("voiceLikes").containsKey("$me|${olly.userId}") } }
    }
}
