package com.garlabex.mario

import com.garlabex.chat.R
import com.garlabex.mario.ui.VoiceCallUserProfileFragment
import com.garlabex.test.MarioTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** V4: during a call (not extended), the other caller's avatar opens their limited profile. */
@RunWith(RobolectricTestRunner::class)
class CallProfileTest : MarioTest() {
    @Test
    fun v4_avatarDuringACallOpensTheLimitedProfile() {
        tap(callOlly().v(R.id.iv_avatar_other))
        val profile = await<VoiceCallUserProfileFragment>(home)
        waitFor("Olly's profile shown") { profile.curUserProfile?.id == olly.userId }
    }
}
