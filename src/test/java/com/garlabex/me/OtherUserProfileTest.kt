/*
 * Drives another user's profile, opened for seed-user-amy. Following must write a follows entry.
 * The action bar's right view opens a menu whose first item leads to report reasons and then a
 * report form. Sending the form must store a report with this user as reporter and seed-user-amy
 * as violator, and then remove UserProfileFragment.
 */
package com.garlabex.me

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.moderation.ReportContentFragment
import com.garlabex.chat.moderation.ReportReasonFragment
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.test.MeTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M8: on another user's profile I follow them and report them, which closes their profile. */
@RunWith(RobolectricTestRunner::class)
class OtherUserProfileTest : MeTest() {
    @Test
    fun m8_followAndReportAnotherUser() {
        val (home, id) = home()
        home.addFragment(R.id.container, UserProfileFragment.newInstance("seed-user-amy"))
        val profile = await<UserProfileFragment>(home)
        waitFor("follow button") { profile.v<android.view.View>(R.id.btn_follow).isShown }
        tap(profile.v(R.id.btn_follow))
        // Follow keys join the follower's id and the followed id with "|", here "<my
        // id>|seed-user-amy".
        waitFor("the follow on the server") { synchronized(server.state) { server.state.table("follows").containsKey("$id|seed-user-amy") } }

        tap(profile.v<CommonActionBar>(R.id.common_actionbar).rightView)
        waitFor("the profile menu") { fragment<ItemSelectorDialog>(home)?.dialog?.isShowing == true }
        val menu = fragment<ItemSelectorDialog>(home)!!.dialog as AlertDialog
        // Position 0 is the menu's first item, which this test relies on being the report entry.
        menu.listView.performItemClick(null, 0, 0); settle(300)
        val reasons = await<ReportReasonFragment>(home).v<RecyclerView>(R.id.recycle_view)
        waitFor("report reasons") { reasons.childCount > 0 }
        // The first reason is taken; nothing later depends on which reason it is.
        tap(reasons.getChildAt(0))
        val content = await<ReportContentFragment>(home)
        content.v<EditText>(R.id.et_content).setText("Keeps sending spam")
        tap(content.v<CommonActionBar>(R.id.common_actionbar).rightButton)
        waitFor("the report on the server") {
            synchronized(server.state) { server.state.list("reports").any { it["violatorId"]?.asString == "seed-user-amy" && it["reporterId"]?.asString == id } }
        }
        waitFor("the profile closed after the report") { fragment<UserProfileFragment>(home) == null }
    }
}
