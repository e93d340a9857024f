package com.garlabex.amour

import android.view.View
import com.garlabex.amour.match.RematchFragment
import com.garlabex.amour.match.SwipeExtentSuccessFragment
import com.garlabex.chat.R
import com.garlabex.chat.ui.message.TemporaryChatMessageFragment
import com.garlabex.test.AmourTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A7: an expired match in the Chat tab's strip opens the rematch screen; rematching pays gems and revives the match,
 *  and the success screen's Chat button closes it onto the conversation with the rematched user. */
@RunWith(RobolectricTestRunner::class)
class RematchTest : AmourTest() {
    @Test
    fun a7_rematchAnExpiredMatchWithGems() {
        var olly = ""
        val (home, me) = swipeHome(swipeProfile().apply { add("wallet", JsonParser.parseString("""{"gems":200}""")) }) { olly = matchWithOlly(it, -60000L) }
        tapMatchInStrip(home)
        tap(await<RematchFragment>(home).v<View>(R.id.btn_rematch))
        waitFor("match revived") { match(me, olly)["expiryTime"].asLong > System.currentTimeMillis() }
        assertEquals(150, gems(me))
        tap(await<SwipeExtentSuccessFragment>(home).v<View>(R.id.btn_chat))
        waitFor("success screen closed") { fragment<SwipeExtentSuccessFragment>(home) == null }
        val chat = await<TemporaryChatMessageFragment>(home)
        assertEquals(olly, chat.requireArguments().getString("conversation-id"))
        assertTrue(chat.isVisible)
    }
}
