/*
 * Robolectric tests of the panel the School tab shows for the seeded school seed-school-2. The
 * first test copies that school's invite link through the invite dialog and checks the clipboard
 * text. The second has three new users join the school on the server, then switches tabs away and
 * back and waits for the panel to go.
 */
package com.garlabex.school

import android.content.ClipboardManager
import android.content.Context
import com.garlabex.chat.R
import com.garlabex.school.ui.SchoolInviteDialogFragment
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.google.android.material.tabs.TabLayout
import com.garlabex.test.FeedTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InactiveSchoolShareTest : FeedTest() {
    @Test
    fun h5_copyTheInviteLinkOfAnInactiveSchool() {
        val home = schoolHome("seed-school-2")
        val tab = schoolTab(home)
        // The invite button is waited on with isShown, which is only true once it and all its
        // ancestors are visible.
        waitFor("inactive school panel") { tab.v<android.view.View>(R.id.btn_invite).isShown }
        tap(tab.v(R.id.btn_invite))
        tap(await<SchoolInviteDialogFragment>(home).v(R.id.layout_share_link))
        // Reads the first item of the primary clip. This throws if the copy left nothing on the
        // clipboard.
        val copied = (home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The copied text must name the school's students and end the link with the current user's
        // id and the inactiveSchoolShare source parameter.
        assertTrue(copied, copied.contains("students of Riverside Academy") && copied.contains("$me?source=inactiveSchoolShare"))
    }

    @Test
    fun h5_theInactivePanelLeavesOnceTheSchoolIsActive() {
        val home = schoolHome("seed-school-2")
        val tab = schoolTab(home)
        waitFor("inactive school panel") { tab.v<android.view.View>(R.id.layout_school_inactive).isShown }
        // Creates three users with full profiles and has each one join seed-school-2 through the
        // API as that user.
        repeat(3) { callAs(server.state.createUser("Pupil$it", fullProfile())["id"].asString, "POST", "school/schools/seed-school-2/join", "{}") }
        val tabs = await<FlashDiscoverFragment>(home).v<TabLayout>(R.id.toolbar_tab)
        // Tab 1 and then tab 0 bring the School tab back into view, after which the inactive panel
        // is expected to hide.
        tap(tabs.getTabAt(1)!!.view); tap(tabs.getTabAt(0)!!.view)
        waitFor("the active school's list") { !tab.v<android.view.View>(R.id.layout_school_inactive).isShown }
    }
}
