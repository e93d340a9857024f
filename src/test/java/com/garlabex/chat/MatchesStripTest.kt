/*
 * While the home is built, seeds an amourMatches entry between this user and an offline Olly. The
 * test then opens the chat tab and taps Olly's card in the rv_matches strip, expecting a
 * TemporaryChatMessageFragment.
 */
package com.garlabex.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ui.message.TemporaryChatMessageFragment
import com.garlabex.test.ChatTest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatchesStripTest : ChatTest() {
    @Test
    fun c4_aNewSwipeMatchOnTheChatTabOpensAFirstMessageChat() {
        val home = chatHome { me ->
            val olly = otherUser("Olly", online = false)
            // The smaller id goes first, so each pair maps to one key whichever side is me; for
            // ids "a" and "b" the key is "a|b" either way.
            val key = if (me < olly) "$me|$olly" else "$olly|$me"
            val now = System.currentTimeMillis()
            synchronized(server.state) {
                server.state.table("amourMatches")[key] = JsonObject().apply {
                    addProperty("id", key); add("users", JsonArray().apply { add(me); add(olly) })
                    // The expiry is 86400000 ms, one day, after the match time.
                    addProperty("superLiked", false); addProperty("matchTime", now); addProperty("expiryTime", now + 86400000L)
                }
            }
        }
        click(home.v(R.id.nav_4))
        val strip = home.v<RecyclerView>(R.id.rv_matches)
        var row: View? = null
        waitFor("match in the strip") { row = (0 until strip.childCount).map { strip.getChildAt(it) }.firstOrNull { viewWithText(it, "Olly") != null }; row != null }
        click(row!!)
        waitFor("first message chat") { fragment<TemporaryChatMessageFragment>(home)?.isVisible == true }
    }
}
