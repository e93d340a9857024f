package com.garlabex.supermario

import android.content.ClipboardManager
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.supermario.ui.share.ShareParty2InsFragment
import com.garlabex.supermario.ui.share.SharePartyLinkFragment
import com.garlabex.supermario.ui.share.SharePartyTabDialogFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareRoomTest : PartyTestSupport() {
    @Test
    fun p20_theCopiedInviteLinkNamesThisRoomOnTheServer() {
        val (chat, creator) = carlasLiveRoom("Share me")
        inviteLinkPage(chat, "Share me").requireView().findViewById<View>(R.id.layout_share_link).performClick()
        assertEquals("Link copied", lastToast())
        val text = chat.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        val inviteId = Regex("room/([\\w-]+)").find(text)!!.groupValues[1]
        assertEquals(creator.roomId, synchronized(server.state) { server.state.table("roomInvites").getValue(inviteId)["roomId"].asString })
    }
}

/** In a class of its own: the room state of one test carries over to the next in a class. */
@RunWith(RobolectricTestRunner::class)
class ShareRoomToInstagramTest : PartyTestSupport() {
    @Test
    fun p20_theInstagramStoryScreenSurvivesARestore() {
        val (chat, _) = carlasLiveRoom("Story me")
        shadowOf(chat.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        inviteLinkPage(chat, "Story me").requireView().findViewById<View>(R.id.layout_share_stories).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val restored = restored(chat)
        assertEquals(chat.getString(R.string.Join_my_Audio_Room), fragment<ShareParty2InsFragment>(restored)!!.requireView().findViewById<TextView>(R.id.tv_room_creator).text.toString())
    }
}

/** In a class of its own: the room state of one test carries over to the next in a class. */
@RunWith(RobolectricTestRunner::class)
class ShareRoomAsInstagramPostTest : PartyTestSupport() {
    @Test
    fun p20_aPostShareThatInstagramCannotTakeLeavesTheScreenWithoutACrash() {
        val (chat, _) = carlasLiveRoom("Post me")
        // Instagram is installed but nothing in it takes ADD_TO_FEED; starting an unresolved intent throws as on a device.
        shadowOf(chat.packageManager).installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        shadowOf(chat.application).checkActivities(true)
        inviteLinkPage(chat, "Post me").requireView().findViewById<View>(R.id.layout_share_posts).performClick()
        waitFor("the post screen") { fragment<ShareParty2InsFragment>(chat) != null }
        waitFor("the post screen to leave") { fragment<ShareParty2InsFragment>(chat) == null }
    }
}

/** Enters the live room, taps its share button and waits for the invite link page. */
private fun PartyTestSupport.inviteLinkPage(chat: ChatActivity, title: String): SharePartyLinkFragment {
    enterRoom(chat, title).requireView().findViewById<View>(R.id.iv_share).performClick()
    waitFor("the invite link page") {
        fragment<SharePartyTabDialogFragment>(chat)?.view?.let { layOut(it) }
        fragment<SharePartyLinkFragment>(chat)?.view != null
    }
    return fragment(chat)!!
}
