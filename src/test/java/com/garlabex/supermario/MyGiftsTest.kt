/*
 * Checks that my profile lists received gifts with their senders. A gift from Dan to me is
 * recorded before the app opens, and the My Gifts screen must show Dan's row with the gift name
 * Star.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import com.garlabex.adult.AdultMyProfileFragment
import com.garlabex.chat.R
import com.garlabex.supermario.ui.gift.MyGiftsFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyGiftsTest : PartyTestSupport() {
    @Test
    fun p14_myReceivedGiftsShowWhoSentWhat() {
        val dan = server.state.createUser("Dan")["id"].asString
        // The gift record is written inside home's block, before the profile is first loaded.
        val chat = home { giftRecord(dan, me) }
        chat.findViewById<View>(R.id.nav_5).performClick()
        var entry: View? = null
        // The profile is laid out on each poll so its my gifts entry can be found; the entry is
        // kept for the tap below.
        waitFor("my gifts entry") { entry = fragment<AdultMyProfileFragment>(chat)?.view?.also { layOut(it) }?.findViewById(R.id.layout_my_gifts); entry != null }
        entry!!.performClick()
        waitFor("Dan's Star") {
            val v = fragment<MyGiftsFragment>(chat)?.view?.also { layOut(it) }
            viewWithText(v, R.id.tv_sender_name, "Dan")?.findViewById<TextView>(R.id.tv_gift_name)?.text?.toString() == "Star"
        }
    }
}
