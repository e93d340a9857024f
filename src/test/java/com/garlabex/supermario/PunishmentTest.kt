package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.supermario.ui.moderation.AudioRoomPunishmentDialog
import com.garlabex.supermario.ui.moderation.AudioRoomRulesDialog
import com.garlabex.test.PartyTestSupport
import com.google.gson.JsonObject
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PunishmentTest : PartyTestSupport() {
    @Test
    fun p23_aUserRestrictedFromRoomsSeesTheTimeLeftAndStaysOut() {
        val roomId = liveRoom("Strict")
        val chat = home {
            synchronized(server.state) { server.state.table("restrictions")[me] = JsonObject().apply { addProperty("audioRoomUntil", System.currentTimeMillis() + 3600_000) } }
        }
        rowOf({ roomList(chat) }, "Strict").performClick()
        waitFor("the rules") { fragment<AudioRoomRulesDialog>(chat)?.view != null || fragment<AudioRoomPunishmentDialog>(chat) != null }
        fragment<AudioRoomRulesDialog>(chat)?.requireView()?.findViewById<View>(R.id.btn_got_it)?.performClick()
        val timer = { fragment<AudioRoomPunishmentDialog>(chat)?.view?.findViewById<TextView>(R.id.tv_timer)?.text?.toString() }
        waitFor("the punishment with the time left") { timer()?.startsWith("00:59:") == true }
        assertFalse(me in room(roomId).getAsJsonArray("members").map { it.asString })
    }
}
