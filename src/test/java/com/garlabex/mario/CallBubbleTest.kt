package com.garlabex.mario

import android.view.ViewGroup
import androidx.core.view.children
import com.garlabex.chat.R
import com.garlabex.mario.ui.InstantVoiceDuringCallFragment
import com.garlabex.mario.ui.floatview.MarioFloatView
import com.garlabex.test.MarioTest
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** V2: leaving the call screen during a call leaves a floating bubble; tapping it opens the call again. */
@RunWith(RobolectricTestRunner::class)
class CallBubbleTest : MarioTest() {
    @Test
    fun v2_backDuringACallShowsTheBubbleThatReopensTheCall() {
        callOlly()
        home.onBackPressed(); settle(1000)
        assertNull(fragment<InstantVoiceDuringCallFragment>(home))
        val bubble = home.findViewById<ViewGroup>(R.id.activity_root).children.first { it is MarioFloatView }
        tap(bubble)
        await<InstantVoiceDuringCallFragment>(home)
    }
}
