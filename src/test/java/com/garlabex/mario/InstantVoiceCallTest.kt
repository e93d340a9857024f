package com.garlabex.mario

import android.Manifest
import android.view.View
import com.garlabex.chat.R
import com.garlabex.mario.ui.InstantVoiceBeforeCallFragment
import com.garlabex.mario.ui.InstantVoiceCallRulesDialog
import com.garlabex.mario.ui.InstantVoiceDuringCallFragment
import com.garlabex.mario.ui.InstantVoiceEndCallDialog
import com.garlabex.mario.ui.InstantVoiceMatchProfileDialog
import com.garlabex.test.MeTest
import com.google.gson.JsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** V1: an instant voice call matches me with another waiting caller; both accept, the call starts, and I hang up. */
@RunWith(RobolectricTestRunner::class)
class InstantVoiceCallTest : MeTest() {
    private fun sent(userId: String, dest: String) = synchronized(server.state) {
        server.state.list("signallingMessages").filter { it["userId"].asString == userId && it["destination"].asString == dest }.map { it.getAsJsonObject("data") } }

    @Test
    fun v1_instantVoiceCallMatchesTwoCallersAndEnds() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        val (home, me) = home("Tess")
        tap(home.findViewById(R.id.nav_1))
        waitFor("instant voice entry") { home.findViewById<View>(R.id.layout_instant_voice)?.isShown == true }
        tap(home.findViewById(R.id.layout_instant_voice))
        tap(await<InstantVoiceCallRulesDialog>(home).v(R.id.btn_got_it))
        await<InstantVoiceBeforeCallFragment>(home)
        waitFor("my match request") { sent(me, "/voice-call/user/match").isNotEmpty() }
        val olly = server.state.createUser("Olly", fullProfile())["id"].asString
        val ollyPhone = server.signalling.connectVirtual(olly)
        ollyPhone.send("/voice-call/user/match", JsonObject().apply { addProperty("matchRequestId", "olly-1") })
        tap(await<InstantVoiceMatchProfileDialog>(home).v(R.id.btn_enter_call))
        val matchId = ollyPhone.messages("/voice-call/match-profile").last().getAsJsonObject("data")["matchId"].asString
        ollyPhone.send("/voice-call/match-confirm", JsonObject().apply { addProperty("matchId", matchId); addProperty("confirm", "ACCEPT") })
        waitFor("offer reaches Olly") { ollyPhone.messages("/voice-call/offer").isNotEmpty() }
        val during = await<InstantVoiceDuringCallFragment>(home)
        tap(during.v(R.id.iv_call_end))
        tap(await<InstantVoiceEndCallDialog>(home).v(R.id.btn_end_call))
        waitFor("call ended on the server") { sent(me, "/voice-call/end").any { it["matchId"]?.asString == matchId } }
    }
}
