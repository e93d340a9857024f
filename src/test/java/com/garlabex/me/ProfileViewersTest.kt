/*
 * Checks the who-viewed-me list. viewers() builds the user, seeds one visit from seed-user-dev,
 * opens the list from the Me tab and waits for exactly one row. A premium user sees the name "Dev"
 * and opens that profile. A free user sees an empty name and is sent to PremiumFragment.
 */
package com.garlabex.me

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.me.UserViewsFragment
import com.garlabex.chat.ui.premium.PremiumFragment
import com.google.gson.JsonObject
import com.garlabex.test.MeTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M13: who viewed my profile — premium users see and open their visitors; free users are sent to the paywall. */
@RunWith(RobolectricTestRunner::class)
class ProfileViewersTest : MeTest() {
    /**
     * Returns the activity together with the list so each test can read and tap the single row.
     * When premium is true, a monthly membership with expireTime 0 is added to the full profile.
     */
    private fun viewers(premium: Boolean): Pair<com.garlabex.chat.ChatActivity, RecyclerView> {
        val fields = fullProfile()
        if (premium) fields.add("membership", JsonObject().apply { addProperty("plan", "monthly"); addProperty("expireTime", 0) })
        val (home, id) = home(fields = fields)
        synchronized(server.state) {
            // The visit row is keyed "v-" plus the user's id. It names this user as the one viewed
            // and seed-user-dev as the visitor, with count 2 and the current time.
            server.state.table("visits")["v-$id"] = JsonObject().apply {
                addProperty("userId", id); addProperty("visitorId", "seed-user-dev"); addProperty("count", 2)
                addProperty("lastVisitAt", System.currentTimeMillis())
            }
        }
        tap(openMe(home).v(R.id.layout_my_views))
        val list = await<UserViewsFragment>(home).v<RecyclerView>(R.id.list)
        waitFor("a visitor row") { list.childCount == 1 }
        return home to list
    }

    @Test
    fun m13_premiumUserSeesAndOpensWhoViewedMe() {
        val (home, list) = viewers(premium = true)
        assertEquals("Dev", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        tap(list.getChildAt(0))
        assertEquals("seed-user-dev", await<UserProfileFragment>(home).userId)
    }

    @Test
    fun m13_freeUserSeesNoVisitorNameAndGetsThePaywall() {
        val (home, list) = viewers(premium = false)
        assertEquals("", list.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        tap(list.getChildAt(0))
        await<PremiumFragment>(home)
    }
}
