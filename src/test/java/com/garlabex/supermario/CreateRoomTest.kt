package com.garlabex.supermario

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.ui.PartyCreateFragmentV2
import com.garlabex.supermario.ui.PartyFragment
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.supermario.ui.moderation.AudioRoomCreatorRulesDialog
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CreateRoomTest : PartyTestSupport() {
    @Test
    fun p22_creatingARoomOpensItWithMeOnTheFirstSeat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val chat = home()
        fragment<FlashDiscoverFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_new_party).performClick()
        waitFor("the creator rules") { fragment<AudioRoomCreatorRulesDialog>(chat)?.view != null }
        val gotIt = fragment<AudioRoomCreatorRulesDialog>(chat)!!.requireView().findViewById<TextView>(R.id.btn_got_it)
        waitFor("Got it enabled") { gotIt.isEnabled && gotIt.text.toString() == chat.getString(R.string.Got_it) }
        gotIt.performClick()
        waitFor("the create screen") { fragment<PartyCreateFragmentV2>(chat)?.view != null }
        val v = fragment<PartyCreateFragmentV2>(chat)!!.requireView()
        v.findViewById<EditText>(R.id.et_room_name).setText("My new room")
        rowAt(v.findViewById(R.id.rv_colors), 0).findViewById<View>(R.id.background_color).performClick()
        v.findViewById<LinearLayout>(R.id.layout_line1).getChildAt(0).performClick()
        val create = v.findViewById<View>(R.id.btn_actionbar_right)
        assertEquals(true, create.isEnabled)
        create.performClick()
        waitFor("the room screen", 30000) { fragment<PartyFragment>(chat)?.view != null && PartyManager.roomActiveLive.value == true }
        val room = synchronized(server.state) { server.state.table("rooms").values.single { it["creator"]?.asString == me } }
        assertEquals("My new room", room["title"].asString)
        assertEquals("My new room", fragment<PartyFragment>(chat)!!.requireView().findViewById<TextView>(R.id.tv_room_name).text.toString())
        waitFor("me on seat 0") { PartyManager.partyData.getUserBySeat(0)?.userId == me }
    }

    private fun rowAt(rv: RecyclerView, i: Int): View {
        waitFor("list rows") { layOut(rv); rv.layoutManager?.findViewByPosition(i) != null }
        return rv.layoutManager!!.findViewByPosition(i)!!
    }
}
