/*
 * Checks that a gift sent in an audio room puts the room's creator on the creators leaderboard.
 * Amy's gift to Ben is posted before the app starts. The test then opens the discover tab, taps
 * the leaderboard icon and looks through every LeaderboardFragment for Amy's name.
 */
package com.garlabex.feed

import android.view.View
import com.garlabex.chat.R
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LeaderboardTest : FeedTest() {
    @Test
    fun f9_theCreatorsLeaderboardListsTheRoomsCreator() {
        // In Amy's room, Amy gives Ben a star: she tops today's creator board.
        callAs("seed-user-amy", "POST", "mario/audio-room/rooms/seed-room-1/user-gifts", """{"giftId":"seed-gift-star","recipientIds":["seed-user-ben"]}""")
        val (home, _) = home(fields = fullProfile().apply { addProperty("locationBucket", "West") })
        tap(home.findViewById(R.id.nav_1))
        val flash = await<FlashDiscoverFragment>(home)
        waitFor("leaderboard icon") { flash.v<View>(R.id.ic_leaderboard).isShown }
        tap(flash.v(R.id.ic_leaderboard))
        await<LeaderboardTypeVPFragment>(home)
        // More than one leaderboard page can be attached at once, so any page showing Amy passes.
        waitFor("Amy on the board") { fragments(home).filterIsInstance<LeaderboardFragment>().any { f -> f.view?.let { shows(it, "Amy") } == true } }
    }
}
