/*
 * A Robolectric test that a pending school invitation can be accepted from the School flow. A
 * seeded user creates the invitation on the stub server before the home opens. The test then
 * reaches the invited list through the get-started banner, accepts and confirms. It checks
 * membership on the server, and finally that the School tab lists the school.
 */
package com.garlabex.school

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.garlabex.chat.R
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.school.ui.SchoolInvitedFragment
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolInvitationTest : FeedTest() {
    @Test
    fun h2_h3_acceptAnInvitationThenTheSchoolTabShowsMySchool() {
        // Runs before schoolHome, so the invitation is already stored when the School flow loads
        // its invited list.
        callAs("seed-user-amy", "POST", "school/schools/seed-school-1/invitation:create", """{"inviteePhone":"+15550100888","inviteeName":"Tess"}""")
        val home = schoolHome()
        tap(home.findViewById(R.id.nav_1))
        val tabs = await<FlashDiscoverFragment>(home).v<TabLayout>(R.id.toolbar_tab)
        tap(tabs.getTabAt(1)!!.view); tap(tabs.getTabAt(0)!!.view) // the School tab shows its get-started banner
        tap(await<FlashDiscoverFragment>(home).v(R.id.btn_school_get_started))
        val list = await<SchoolInvitedFragment>(home).v<RecyclerView>(R.id.rv_invited)
        waitFor("Lincoln's invitation") { shows(list, "Lincoln High School") }
        // Accepts the first row that has an accept button. That row is expected to be the
        // invitation waited on above.
        tap(rowWith(list, R.id.btn_accept)!!)
        tap(await<LmkBaseDialog>(home).v(R.id.btn_right))
        waitFor("member on the server") { table("schools")["seed-school-1"]!!["members"].asJsonArray.any { it.asString == me } }
        // The School tab is fetched again only after membership is confirmed, and then waited on
        // until it shows the school.
        val tab = schoolTab(home).v<RecyclerView>(R.id.recycleview)
        waitFor("my school on the School tab") { shows(tab, "Lincoln High School") }
    }
}
