package com.garlabex.mario

import com.garlabex.test.MarioTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** V1: an instant voice call matches me with another waiting caller; both accept, the call connects, and I hang up. */
@RunWith(RobolectricTestRunner::class)
class InstantVoiceCallTest : MarioTest() {
    @Test
    fun v1_instantVoiceCallMatchesTwoCallersAndEnds() {
        hangUp(callOlly())
        waitFor("call ended on the server") { sent(me, "/voice-call/end").any { it["matchId"]?.asString == matchId } }
    }
}

/** V1: the call keeps its signalling socket; in a class of its own, as the unfinished call carries over between cases of one class. */
@RunWith(RobolectricTestRunner::class)
class InstantVoiceSignallingTest : MarioTest() {
    @Test
    fun v1_theSignallingSocketComesBackAfterTheServerClosesIt() {
        callOlly()
        val old = server.signalling.peers.first { it.userId == me }.also { it.close() }
        waitFor("a new signalling socket") { server.signalling.peers.any { it.userId == me && it !== old } }
    }
}
