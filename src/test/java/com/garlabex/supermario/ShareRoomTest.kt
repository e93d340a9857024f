package com.garlabex.supermario

import android.content.ClipboardManager
import android.view.View
import com.garlabex.chat.R
import com.garlabex.supermario.ui.share.SharePartyLinkFragment
import com.garlabex.supermario.ui.share.SharePartyTabDialogFragment
import com.garlabex.test.PartyTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShareRoomTest : PartyTestSupport() {
    @Test
    fun p20_theCopiedInviteLinkNamesThisRoomOnTheServer() {
        val (chat, creator) = carlasLiveRoom("Share me")
        enterRoom(chat, "Share me").requireView().findViewById<View>(R.id.iv_share).performClick()
        waitFor("the invite link page") {
            fragment<SharePartyTabDialogFragment>(chat)?.view?.let { layOut(it) }
            fragment<SharePartyLinkFragment>(chat)?.view != null
        }
        fragment<SharePartyLinkFragment>(chat)!!.requireView().findViewById<View>(R.id.layout_share_link).performClick()
        assertEquals("Link copied", lastToast())
        val text = chat.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        val inviteId = Regex("room/([\\w-]+)").find(text)!!.groupValues[1]
        assertEquals(creator.roomId, synchronized(server.state) { server.state.table("roomInvites").getValue(inviteId)["roomId"].asString })
    }
}
