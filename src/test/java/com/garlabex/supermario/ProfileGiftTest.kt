/*
 * Checks gifts sent from a room creator's user profile, not from the room's gift panel. The shared
 * helper enters Carla's room with a given gem balance, opens her card, then her profile, then the
 * gift panel. Each test picks a gift, taps send and confirms the message price notice. A plain
 * Heart must reach the server and have its animation file fetched. A frame dear enough to raise my
 * level must show Level 2 after its preview.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.flash.ui.GemMessageDialog
import com.garlabex.mario.frame.SendUserGiftSuccessFragment
import com.garlabex.supermario.ui.gift.UserGiftPanelDialogFragment
import com.garlabex.test.PartyTestSupport
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ProfileGiftTest : PartyTestSupport() {
    @Test
    fun p13_aGiftSentFromTheCreatorsProfileReachesTheServer() {
        val (chat, carla) = openCarlasGiftPanel("Profiles", 100)
        var root: View? = null
        // The panel is laid out on each poll so the gift pager binds its items; the root is kept
        // for the taps below.
        waitFor("the Heart on the gift panel") {
            root = fragment<UserGiftPanelDialogFragment>(chat)?.view?.also { layOut(it) }
            viewWithText(root?.findViewById(R.id.viewpager2), R.id.tv_name, "Heart") != null
        }
        viewWithText(root!!.findViewById(R.id.viewpager2), R.id.tv_name, "Heart")!!.performClick()
        root!!.findViewById<View>(R.id.btn_send).performClick()
        // Sending from the profile first shows a price notice, and nothing is sent until its
        // action button is pressed.
        waitFor("the message price notice") { fragment<GemMessageDialog>(chat)?.view != null }
        fragment<GemMessageDialog>(chat)!!.requireView().findViewById<View>(R.id.btn_action).performClick()
        waitFor("the gift on the server") {
            synchronized(server.state) { server.state.list("giftRecords").any { it["senderId"].asString == me && it["recipientId"].asString == carla } }
        }
        // The animation is looked for under the app's files dir as svgas/ plus the gift id, so
        // this waits for the Heart's file to be written there.
        waitFor("the gift screen fetched the Heart's animation") { File(chat.filesDir, "svgas/seed-gift-heart.svga").exists() }
    }
}

/** In a class of its own: the room state of one test carries over to the next in a class. */
@RunWith(RobolectricTestRunner::class)
class ProfileFrameGiftTest : PartyTestSupport() {
    @Test
    fun p13_aFrameThatLevelsMeUpShowsMyNewLevelAfterItsPreview() {
        // Starts with 1000 gems, enough for the frame that is sent here.
        val (chat, _) = openCarlasGiftPanel("Frames", 1000)
        waitFor("the gift panel") { fragment<UserGiftPanelDialogFragment>(chat)?.view != null }
        val root = fragment<UserGiftPanelDialogFragment>(chat)!!.requireView()
        // Waits 300 ms of main-looper time before switching tabs, as the frame gift test does
        // after its panel opens.
        settle(300)
        // Tab 1 of the panel holds the frames.
        root.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        waitFor("the Wings frame") { layOut(root); viewWithText(root.findViewById(R.id.viewpager2), R.id.tv_name, "Wings frame") != null }
        viewWithText(root.findViewById(R.id.viewpager2), R.id.tv_name, "Wings frame")!!.performClick()
        root.findViewById<View>(R.id.btn_send).performClick()
        waitFor("the message price notice") { fragment<GemMessageDialog>(chat)?.view != null }
        fragment<GemMessageDialog>(chat)!!.requireView().findViewById<View>(R.id.btn_action).performClick()
        waitFor("Level 2 after the frame preview") {
            // The level text must be shown, not only set, so the check passes only once the
            // preview has given way to the level-up view.
            fragment<SendUserGiftSuccessFragment>(chat)?.view?.findViewById<TextView>(R.id.tv_level_up_level)?.let { it.isShown && it.text == "Level 2" } == true
        }
    }
}

/** Enters Carla's live room [title] as me with [gems] gems and opens the gift panel on her profile. */
private fun PartyTestSupport.openCarlasGiftPanel(title: String, gems: Int): Pair<ChatActivity, String> {
    // carlasLiveRoom returns the activity and Carla as creator; only her user id is handed back
    // with the activity.
    val (chat, creator) = carlasLiveRoom(title, gems)
    // openCard opens Carla's card in the room, and tapping its avatar opens her full profile.
    openCard(chat, enterRoom(chat, title), "Carla").requireView().findViewById<View>(R.id.iv_lmk_avatar).performClick()
    waitFor("Carla's profile") { fragment<UserProfileFragment>(chat)?.view != null }
    fragment<UserProfileFragment>(chat)!!.requireView().findViewById<View>(R.id.btn_gift).performClick()
    return chat to creator.userId
}
