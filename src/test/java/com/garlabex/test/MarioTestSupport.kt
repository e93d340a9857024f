package com.garlabex.test

import android.Manifest
import android.view.View
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.mario.ui.InstantVoiceBeforeCallFragment
import com.garlabex.mario.ui.InstantVoiceCallRulesDialog
import com.garlabex.mario.ui.InstantVoiceDuringCallFragment
import com.garlabex.mario.ui.InstantVoiceEndCallDialog
import com.garlabex.mario.ui.InstantVoiceMatchProfileDialog
import com.garlabex.stub.server.SignallingServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf

/** Instant voice call (mario) tests' helpers: Tess calls Olly, a second caller the test plays on the stand-in. */
abstract class MarioTest : MeTest() {
    lateinit var home: ChatActivity
    lateinit var me: String
    lateinit var olly: SignallingServer.VirtualCaller
    lateinit var matchId: String

    /** What [userId] has sent on the signalling socket to [dest]. */
    fun sent(userId: String, dest: String) = synchronized(server.state) {
        server.state.list("signallingMessages").filter { it["userId"].asString == userId && it["destination"].asString == dest }.map { it.getAsJsonObject("data") } }

    /** Tess starts an instant voice call from the Discover tab, is matched with Olly, both accept and the call connects. */
    fun callOlly(): InstantVoiceDuringCallFragment {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        home("Tess").let { home = it.first; me = it.second }
        tap(home.findViewById(R.id.nav_1))
        waitFor("instant voice entry") { home.findViewById<View>(R.id.layout_instant_voice)?.isShown == true }
        tap(home.findViewById(R.id.layout_instant_voice))
        tap(await<InstantVoiceCallRulesDialog>(home).v(R.id.btn_got_it))
        await<InstantVoiceBeforeCallFragment>(home)
        waitFor("my match request") { sent(me, "/voice-call/user/match").isNotEmpty() }
        olly = server.signalling.connectVirtual(server.state.createUser("Olly", fullProfile())["id"].asString)
        olly.send("/voice-call/user/match", JsonObject().apply { addProperty("matchRequestId", "olly-1") })
        // Enter call sits in the action row that the 5 s countdown hides as it accepts (TIMEUP_ACCEPT) for the user
        await<InstantVoiceMatchProfileDialog>(home).v<View>(R.id.btn_enter_call).let { if (it.isShown) tap(it) }
        matchId = olly.messages("/voice-call/match-profile").last().getAsJsonObject("data")["matchId"].asString
        olly.send("/voice-call/match-confirm", JsonObject().apply { addProperty("matchId", matchId); addProperty("confirm", "ACCEPT") })
        waitFor("offer reaches Olly") { olly.messages("/voice-call/offer").isNotEmpty() }
        // Olly's phone answers and sends its ICE candidate, as its WebRTC would
        fun relay(dest: String, key: String, v: String) = olly.send(dest, JsonObject().apply {
            addProperty("recipientId", me); addProperty("matchId", matchId); add(key, JsonParser.parseString(v)) })
        relay("/voice-call/answer", "sdp", """{"type":"answer","description":"v=0\r\na=ice-ufrag:olly\r\n"}""")
        relay("/voice-call/candidate", "ice", """{"sdp":"candidate:1 1 udp 1 127.0.0.1 9 typ host ufrag olly","sdpMid":"0","sdpMLineIndex":0}""")
        waitFor("call connected") { sent(me, "/voice-call/connected").any { it["matchId"]?.asString == matchId } }
        return await(home)
    }

    /** Hangs up the call from its screen and confirms. */
    fun hangUp(during: InstantVoiceDuringCallFragment) {
        tap(during.v(R.id.iv_call_end))
        tap(await<InstantVoiceEndCallDialog>(home).v(R.id.btn_end_call))
    }
}
