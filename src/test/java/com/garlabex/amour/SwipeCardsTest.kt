/*
 * Two card-stack tests against the server's records. The first seeds a wallet, notes the card ids
 * in order, and then passes on card 0, likes card 1 and super-likes card 2, waiting after each
 * step for the matching POST. The second seeds a user, Hana, whose profile has a post but hides
 * posts, and checks that her card's post feed ends in an empty tip naming her.
 */
package com.garlabex.amour

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.view.cardstackview.CardStackView
import com.garlabex.amour.view.cardstackview.Direction
import com.garlabex.amour.view.cardstackview.SwipeAnimationSetting
import com.garlabex.chat.R
import com.garlabex.test.AmourTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A2: the located user swipes the cards: left passes, right likes, the star super-likes; the server records each. */
@RunWith(RobolectricTestRunner::class)
class SwipeCardsTest : AmourTest() {
    @Test
    fun a2_swipeLeftPassesRightLikesStarSuperLikes() {
        grantLocation()
        // The wallet is seeded with 200 gems before the home screen opens.
        val (home, _) = swipeHome(swipeProfile().apply { add("wallet", com.google.gson.JsonParser.parseString("""{"gems":200}""")) })
        openSwipeTab(home)
        val swipe = swipeCards(home)
        requests()
        val stack = swipe.v<CardStackView>(R.id.card_stack_view)
        fun swipeTo(d: Direction) {
            // Each call replaces the manager's swipe setting with the given direction, swipes the
            // top card, and settles 1.5 s before the next step.
            swipe.manager.setSwipeAnimationSetting(SwipeAnimationSetting.Builder().setDirection(d).build()); stack.swipe(); settle(1500)
        }
        // The ids are taken before any swipe, so ids[0], ids[1] and ids[2] are the cards that are
        // passed, liked and super-liked, in that order.
        val ids = swipe.adapter.profileList.map { it.profile.id }
        swipeTo(Direction.Left)
        waitFor("pass sent") { sawRequest("POST", "/amour/profiles/${ids[0]}/pass") }
        swipeTo(Direction.Right)
        waitFor("like sent") { sawRequest("POST", "/amour/profiles/${ids[1]}/likes") }
        // After two swipes, cards 0 and 1 are gone and card 2 is on top, which is the card the
        // star button acts on.
        assertEquals(2, swipe.manager.topPosition)
        tap(swipe.v<View>(R.id.btn_super_like))
        waitFor("super like sent") { sawRequest("POST", "/amour/profiles/${ids[2]}/superLikes") }
    }

    @Test
    fun a2_aCardWithHiddenPostsSaysTheyHaveNotPosted() {
        grantLocation()
        // Runs while locked on server.state, so the user and her context row are written together.
        val (home, _) = swipeHome(before = { synchronized(server.state) {
            val hana = server.state.createUser("Hana", fullProfile().apply {
                addProperty("showPost", false); add("posts", JsonParser.parseString("""[{"id":"p1"}]""")) })["id"].asString
            // Her boost ends an hour from now, and the test then expects her to be the first card.
            server.state.table("amourContext")[hana] = JsonParser.parseString("""{"id":"$hana","boostExpiry":${System.currentTimeMillis() + 3600000}}""").asJsonObject
        } })
        openSwipeTab(home)
        val swipe = swipeCards(home)
        assertEquals("Hana", swipe.adapter.profileList[0].profile.firstName)
        val posts = swipe.manager.findViewByPosition(0)!!.findViewById<RecyclerView>(R.id.rv_post_feed)
        // The empty tip is looked for at the end of the feed, so the list is scrolled to its last
        // item first.
        posts.scrollToPosition(posts.adapter!!.itemCount - 1)
        waitFor("Hana's empty tip") { posts.findViewById<TextView>(R.id.tv_empty_tip)?.text?.contains("Hana") == true }
    }
}
