/*
 * A Robolectric test of the schoolmates screen for seed-school-1. It follows a listed schoolmate
 * and checks the follow on the server. It then opens the contact invite screen and types a number.
 * The row offered for that number sends an invitation, which is checked in the server's
 * schoolInvites table.
 */
package com.garlabex.school

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.school.ui.SchoolContactInviteFragment
import com.garlabex.school.ui.SchoolmatesFragment
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolmatesTest : FeedTest() {
    @Test
    fun h6_h4_followASchoolmateThenInviteAFriendsNumber() {
        val home = schoolHome("seed-school-1")
        val rows = schoolTab(home).v<RecyclerView>(R.id.recycleview)
        waitFor("my school's card") { rowWith(rows, R.id.layout_school) != null }
        tap(rowWith(rows, R.id.layout_school)!!)
        val mates = await<SchoolmatesFragment>(home)
        val list = mates.v<RecyclerView>(R.id.recycleview)
        waitFor("Amy among my schoolmates") { shows(list, "Amy") }
        // The follow button is looked up inside the schoolmate's own row, so it cannot hit another
        // row's button.
        tap(rowOf(list, "Amy")!!.findViewById(R.id.btn_follow))
        // A follow is stored under the key follower id, a vertical bar, then the followed user's
        // id.
        waitFor("Amy followed on the server") { table("follows").containsKey("$me|seed-user-amy") }
        tap(mates.v(R.id.btn_invite))
        val invite = await<SchoolContactInviteFragment>(home)
        // The number is typed without a country prefix. The row with an invite button for it
        // appears asynchronously, hence the wait.
        invite.v<EditText>(R.id.et_contact).setText("5550100999")
        val contacts = invite.v<RecyclerView>(R.id.rv_contacts)
        waitFor("the typed number's row") { rowWith(contacts, R.id.btn_invite) != null }
        tap(rowWith(contacts, R.id.btn_invite)!!)
        // endsWith accepts the stored phone with or without a prefix added in front of the typed
        // digits.
        waitFor("invitation on the server") { table("schoolInvites").values.any { it["inviteePhone"].asString.endsWith("5550100999") && it["inviterId"].asString == me } }
    }
}
