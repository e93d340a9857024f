/*
 * Checks that a global restriction seeded on the server for the new user brings up the punishment
 * screen with its timer, and that the app marks the restriction as started on the server.
 */
package com.garlabex.chat

import android.view.View
import com.garlabex.test.ChatTest
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RestrictionTest : ChatTest() {
    @Test
    fun c12_aGlobalRestrictionIsStartedAndShownOnTheHome() {
        var me = ""
        // The block gets the new user's id, which keys the seeded restriction row.
        val home = chatHome { id ->
            me = id
            synchronized(server.state) {
                server.state.table("restrictions")[id] = JsonObject().apply {
                    addProperty("id", id)
                    add("globalRestriction", JsonObject().apply { addProperty("punishmentId", 7); addProperty("remainingTime", 3600); addProperty("started", false) })
                }
            }
        }
        waitFor("punishment screen") { fragment<PunishmentFragment>(home)?.isVisible == true }
        assertTrue(home.v<View>(R.id.tv_timer).isShown)
        // The restriction was seeded with started false, so true here means the app reported the
        // start.
        assertTrue(synchronized(server.state) { server.state.table("restrictions")[me]!!.getAsJsonObject("globalRestriction")["started"].asBoolean })
    }
}
