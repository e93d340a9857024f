/*
 * Tests of the room's gift panel. GiftPanelTest gives them shared steps: giftPanelForCreator
 * enters Carla's room with a given gem balance, opens the panel, checks the balance shown and
 * picks Carla as recipient; sendToCreator then picks a gift and taps send. The cases are a paid
 * gift, too few gems, a special gift's animation, a broken animation file, dimmed frames and the
 * bag page's dots. Each stateful case has its own class.
 */
package com.garlabex.supermario

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garlabex.chat.R
import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.ui.PartyFragment
import com.garlabex.supermario.ui.gift.PartyGiftPanelDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** P10: a gift from the room's gift panel. */
abstract class GiftPanelTest : PartyTestSupport() {
    /**
     * Set by giftPanelForCreator; tests read it only after that call.
     */
    lateinit var carla: String

    /**
     * Every gift record on the server whose sender is me, read under the lock.
     */
    fun myGifts() = synchronized(server.state) { server.state.list("giftRecords").filter { it["senderId"].asString == me } }

    /** In a room of Carla's (who wears [frame], if given), opens the gift panel and picks Carla as the recipient. */
    fun giftPanelForCreator(gems: Int, frame: AvatarFrame? = null): PartyGiftPanelDialogFragment {
        // carlasLiveRoom takes the room title, my gem balance and the frame Carla wears.
        val (chat, creator) = carlasLiveRoom("Gifts", gems, frame)
        carla = creator.userId
        enterRoom(chat, "Gifts").requireView().findViewById<View>(R.id.icon_gift).performClick()
        var panel: PartyGiftPanelDialogFragment? = null
        // The panel found on each poll is kept, so the same instance is checked and returned.
        waitFor("the gift panel") { panel = fragment(chat); panel?.view != null }
        val root = panel!!.requireView()
        // The panel must show exactly the balance passed in, for example 100 as the text 100.
        assertEquals(gems.toString(), root.findViewById<TextView>(R.id.tv_my_gems).text.toString())
        // The recipient list is laid out on each poll so Carla's row can be found.
        waitFor("Carla as a recipient") { layOut(root); viewWithText(root.findViewById(R.id.rv_gift_user), R.id.tv_name, "Carla") != null }
        viewWithText(root.findViewById(R.id.rv_gift_user), R.id.tv_name, "Carla")!!.performClick()
        return panel!!
    }

    /** Picks [gift] of the Gifts page for Carla on the gift panel and taps send. */
    fun sendToCreator(gems: Int, gift: String = "Star"): PartyGiftPanelDialogFragment {
        // sendToCreator never passes a frame, so Carla wears none here.
        val panel = giftPanelForCreator(gems)
        val root = panel.requireView()
        // The gift pager is laid out on each poll until the named gift's item is bound.
        waitFor("the $gift gift") { layOut(root); viewWithText(root.findViewById(R.id.viewpager2), R.id.tv_name, gift) != null }
        viewWithText(root.findViewById(R.id.viewpager2), R.id.tv_name, gift)!!.performClick()
        root.findViewById<View>(R.id.btn_send).performClick()
        return panel
    }
}

@RunWith(RobolectricTestRunner::class)
class RoomGiftTest : GiftPanelTest() {
    @Test
    fun p10_aGiftSentFromThePanelReachesTheServerAndCostsGems() {
        val panel = sendToCreator(100)
        val chat = panel.requireActivity()
        // Waits for a record from me to Carla whose gift id is seed-gift-star, the Star that
        // sendToCreator picks by default.
        waitFor("the gift on the server") { myGifts().any { it["recipientId"].asString == carla && it["giftId"].asString == "seed-gift-star" } }
        // 100 gems at the start less the Star leaves 90 on the server.
        assertEquals(90, synchronized(server.state) { server.state.user(me)!!.getAsJsonObject("wallet")["gems"].asInt })
        waitFor("the panel closed") { !panel.isAdded }
        settle(1000)   // the new balance reaches the screen through the local database
        // The panel is opened again from the room screen to read the balance it now shows.
        fragment<PartyFragment>(chat)!!.requireView().findViewById<View>(R.id.icon_gift).performClick()
        waitFor("the panel again") { fragment<PartyGiftPanelDialogFragment>(chat)?.view != null }
        assertEquals("90", fragment<PartyGiftPanelDialogFragment>(chat)!!.requireView().findViewById<TextView>(R.id.tv_my_gems).text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
class RoomGiftWithoutGemsTest : GiftPanelTest() {
    @Test
    fun p10_tooFewGemsOpensThePayWallAndSendsNothing() {
        // 5 gems are too few for the Star.
        val panel = sendToCreator(5)
        waitFor("the pay wall") { fragment<GemPayWallDialogFragment>(panel.requireActivity()) != null }
        assertEquals("You don't have enough gems", lastToast())
        // A short wait gives any send a chance to reach the server before the check that nothing
        // was recorded.
        settle(500)
        assertEquals(0, myGifts().size)
    }
}

@RunWith(RobolectricTestRunner::class)
class RoomSpecialGiftTest : GiftPanelTest() {
    @Test
    fun p10_theFirstSpecialGiftInARoomPlaysItsAnimation() {
        // Rocket is picked in place of the default Star.
        val panel = sendToCreator(100, "Rocket")
        val svga = fragment<PartyFragment>(panel.requireActivity())!!.requireView().findViewById<View>(R.id.svga_view)
        waitFor("the Rocket's animation") { svga.visibility == View.VISIBLE }
    }
}

@RunWith(RobolectricTestRunner::class)
class RoomUnreadableGiftAnimationTest : PartyTestSupport() {
    @Test
    fun p10_aSpecialGiftWhoseAnimationCannotBeReadDoesNotHoldUpTheNext() {
        val (chat, creator) = carlasLiveRoom("Gifts")
        val svga = enterRoom(chat, "Gifts").requireView().findViewById<View>(R.id.svga_view)
        // The directory is made first so the two files below can be written.
        File(chat.filesDir, "svgas").mkdirs()
        File(chat.filesDir, "svgas/seed-gift-rocket.svga").writeBytes(ByteArray(0))   // a download cut short
        // 64 bytes, all zero, written as the Diamond's file.
        File(chat.filesDir, "svgas/seed-gift-diamond.svga").writeBytes(ByteArray(64))
        // The Rocket is broadcast first and the Diamond second, so the Diamond plays only if the
        // unreadable Rocket does not block the queue.
        for (id in listOf("seed-gift-rocket", "seed-gift-diamond")) {
            // Each gift record is read from the server's gifts table under the lock and turned
            // into the app's Gift model.
            val gift = Gson().fromJson(synchronized(server.state) { server.state.table("gifts").getValue(id) }, Gift::class.java)
            creator.broadcast(PartyMessage(roomId = creator.roomId, senderId = creator.uid, event = "giftMessage", gift = gift))
        }
        // Visible only once the Diamond's turn has come.
        waitFor("the Diamond's animation") { svga.visibility == View.VISIBLE }
    }
}

@RunWith(RobolectricTestRunner::class)
class RoomFrameGiftTest : GiftPanelTest() {
    @Test
    fun p10_framesNoDearerThanTheRecipientsFrameAreDimmed() {
        // Carla wears a frame made with 100 that expires one day (86400_000 ms) from now. The
        // balance is 0, since nothing is sent.
        val root = giftPanelForCreator(0, AvatarFrame("worn", null, "Image", null, 100, System.currentTimeMillis() + 86400_000)).requireView()
        settle(300)   // the dialog's window lays the panel out at its own width again (layOut left it at 1080) before the pager scrolls
        // Tab 1 holds the frames.
        root.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The alpha of a frame's item, or null while the frame is not yet bound.
        fun alpha(frame: String) = viewWithText(root.findViewById(R.id.viewpager2), R.id.tv_name, frame)?.findViewById<View>(R.id.layout_gift_item)?.alpha
        waitFor("the frames") { alpha("Crown frame") != null && alpha("Wings frame") != null }
        assertEquals(0.5f, alpha("Crown frame"))   // 50 gems
        assertEquals(1.0f, alpha("Wings frame"))   // 300 gems
    }
}

/** In a class of its own: the room state of one test carries over to the next in a class. */
@RunWith(RobolectricTestRunner::class)
class RoomGiftBagDotsTest : GiftPanelTest() {
    @Test
    fun p10_theBagPageKeepsOneDotAfterMyBagArrivesWhileIAmOnTheGiftsPage() {
        // var because reopen swaps in the panel found after each reopening.
        var panel = giftPanelForCreator(0)
        val chat = panel.requireActivity()
        synchronized(server.state) {
            // One Star bag item of mine that stays valid for a day, added under the lock.
            server.state.table("bagItems")["my-star"] = JsonObject().apply {
                addProperty("id", "my-star"); addProperty("userId", me); addProperty("giftId", "seed-gift-star")
                addProperty("expiredTime", System.currentTimeMillis() + 86400_000)
            }
        }
        // Dismisses the current panel, waits until it is gone, opens it again from the room screen
        // and keeps the new panel.
        fun reopen(): View {
            panel.dismiss()
            waitFor("the panel closed") { !panel.isAdded }
            fragment<PartyFragment>(chat)!!.requireView().findViewById<View>(R.id.icon_gift).performClick()
            waitFor("the panel again") { fragment<PartyGiftPanelDialogFragment>(chat)?.view != null }
            panel = fragment(chat)!!
            settle(300)
            return panel.requireView()
        }
        reopen()   // my bag with the Star loads
        // Holding the server lock through the reopen and both tab switches means any server work
        // that takes the same lock waits until the block ends.
        val root = synchronized(server.state) {   // my bag is on its way again while I look at it and go back to the gifts
            reopen().also {
                // Goes to page 2 and then back to page 0, letting 300 ms pass after each.
                for (tab in listOf(2, 0)) { it.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select(); settle(300) }
            }
        }
        settle(500)
        root.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        settle(300)
        layOut(root)
        // The first child of ViewPager2 is its inner RecyclerView, and position 2 of that list is
        // the bag page.
        val bag = (root.findViewById<ViewPager2>(R.id.viewpager2).getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(2)!!
        // The bag page must show exactly one dot, that is one tab in its own TabLayout.
        assertEquals(1, bag.findViewById<TabLayout>(R.id.tabLayout).tabCount)
    }
}
