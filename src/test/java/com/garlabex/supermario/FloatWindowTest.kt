/*
 * Checks that collapsing a live room keeps it running. The room screen closes, the room still
 * counts as active, and a float view appears directly under the activity root. Tapping that float
 * view must bring the room screen back.
 */
package com.garlabex.supermario

import android.view.View
import android.view.ViewGroup
import com.garlabex.chat.R
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.PartyFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FloatWindowTest : PartyTestSupport() {
    @Test
    fun p27_aCollapsedRoomStaysLiveInAFloatWindowThatReopensIt() {
        val chat = carlasLiveRoom("Floating").first
        // Tapping the collapse button is what removes the PartyFragment, so the wait below passes
        // only once the screen is really gone.
        enterRoom(chat, "Floating").requireView().findViewById<View>(R.id.btn_collapse).performClick()
        waitFor("the room screen closed") { fragment<PartyFragment>(chat) == null }
        assertEquals(true, PartyManager.roomActiveLive.value)
        val root = chat.findViewById<ViewGroup>(R.id.activity_root)
        // single fails the test unless exactly one direct child of the activity root has the
        // float's id. A missing float window and a doubled one are both caught here.
        val float = (0 until root.childCount).map { root.getChildAt(it) }.single { it.id == R.id.root_layout }
        assertEquals(View.VISIBLE, float.visibility)
        float.performClick()
        waitFor("the room screen again") { fragment<PartyFragment>(chat)?.view != null }
    }
}
