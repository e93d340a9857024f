/*
 * Enters a live room and waits for a message row whose text is the app regulation string, then a
 * newline, then the rules text from the activated remote config defaults.
 */
package com.garlabex.onboarding

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.test.PartyTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest : PartyTestSupport() {
    @Test
    fun s17_aRoomShowsTheRulesOfTheActivatedRemoteConfig() {
        val chat = carlasLiveRoom("Rules").first
        val rows = enterRoom(chat, "Rules").requireView().findViewById<RecyclerView>(R.id.rv_messages)
        // audioRoomAppRegulation as res/xml/remote_config_defaults.xml has it (activation here ends with the
        // defaults), not the longer text RemoteConfig starts with
        val rules = "We moderate every Room to keep our community safe and fun. Any harmful, racist, sexual, or violent conversations are strictly prohibited."
        // The list is laid out again on every poll, because new rows only exist as views after a
        // layout pass.
        waitFor("the room's rules") { layOut(rows); viewWithText(rows, R.id.tv_message, chat.getString(R.string.App_regulation_) + "\n" + rules) != null }
    }
}
