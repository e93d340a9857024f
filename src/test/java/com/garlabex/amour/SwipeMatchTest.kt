/*
 * Likes back the first card, a user who already liked this one, which brings up the match screen.
 * It sends a first message from there and waits until the server's messages table holds a row with
 * this user as sender, the liker as recipient and the same text.
 */
package com.garlabex.amour

import android.widget.EditText
import android.view.View
import com.garlabex.amour.swipe.SwipeMatchedFragment
import com.garlabex.amour.view.cardstackview.CardStackView
import com.garlabex.amour.view.cardstackview.Direction
import com.garlabex.amour.view.cardstackview.SwipeAnimationSetting
import com.garlabex.chat.R
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.test.AmourTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A3: liking back a user who liked me opens the match screen; its first message reaches the server. */
@RunWith(RobolectricTestRunner::class)
class SwipeMatchTest : AmourTest() {
    @Test
    fun a3_likingALikerMatchesAndSendsTheFirstMessage() {
        grantLocation()
        val (home, id) = swipeHome()
        openSwipeTab(home)
        // The test waits for the chat socket to report authenticated before any swipe happens.
        waitFor("chat socket authenticated") { SocketIORemote.socketStatus.value == SocketIORemote.STATE_AUTHENTICATED }
        val swipe = swipeCards(home)
        val liker = swipe.adapter.profileList[0].profile.id // the stand-in's seeded likers come first
        swipe.manager.setSwipeAnimationSetting(SwipeAnimationSetting.Builder().setDirection(Direction.Right).build())
        swipe.v<CardStackView>(R.id.card_stack_view).swipe()
        // The match screen is expected to appear after the right swipe alone, with no extra tap.
        val matched = await<SwipeMatchedFragment>(home)
        matched.v<EditText>(R.id.et_message).setText("Hi there")
        tap(matched.v<View>(R.id.tv_send))
        // Reads the messages table under the server lock and matches on sender, recipient and
        // content together.
        waitFor("message on the server") { synchronized(server.state) { server.state.table("messages").values.any {
            it["senderId"]?.asString == id && it["recipientId"]?.asString == liker && it["content"]?.asString == "Hi there" } } }
    }
}
