/*
 * A Robolectric test of joining a college by email code. It goes from the discover screen's
 * get-started button through the college search and the email screen to the code screen. There it
 * types a wrong code first and checks the error, then types the real code read from the stub
 * server's state. It ends on the success screen and checks membership on the server.
 */
package com.garlabex.school

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.school.ui.CollegeEmailFragment
import com.garlabex.school.ui.CollegeJoinSuccessFragment
import com.garlabex.school.ui.CollegeVerifyFragment
import com.garlabex.school.ui.SchoolSearchFragment
import com.garlabex.stub.server.SchoolApiRoutes
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoinCollegeTest : FeedTest() {
    /**
     * Types one character into each child EditText of the code layout, in order, so the code must
     * not be longer than the number of boxes. The settle lets the screen react to the last box.
     */
    private fun typeCode(verify: CollegeVerifyFragment, code: String) {
        val boxes = verify.v<ViewGroup>(R.id.verify_code_layout)
        code.forEachIndexed { i, c -> (boxes.getChildAt(i) as EditText).setText(c.toString()) }
        settle(300)
    }

    @Test
    fun h1_joinACollegeByEmailCode() {
        // The profile gets a phone field on top of fullProfile's fields. The returned pair gives
        // the activity and the new user's id.
        val (home, me) = home(fields = fullProfile().apply { addProperty("phone", "+15550100777") })
        tap(home.findViewById(R.id.nav_1))
        tap(await<FlashDiscoverFragment>(home).v(R.id.btn_school_get_started))
        val search = await<SchoolSearchFragment>(home)
        tap(search.v(R.id.tv_college))
        typeAndEnter(search.v(R.id.et_search_bar), "west")
        val list = search.v<RecyclerView>(R.id.recycle_view)
        waitFor("Westfield College found") { shows(list, "Westfield College") }
        tap(rowWith(list, R.id.btn_join)!!)
        val emailScreen = await<CollegeEmailFragment>(home)
        // Only the local part is typed, and the server is expected to record the full address
        // below.
        emailScreen.v<EditText>(R.id.et_email).setText("sam")
        tap(emailScreen.v(R.id.btn_continue))
        val verify = await<CollegeVerifyFragment>(home)
        val email = "sam@westfield.example.ac.uk"
        // lastEmailCode reads the code that the stub server stored for this address, so the test
        // never has to guess it.
        val code = SchoolApiRoutes.lastEmailCode(server.state, email)!!
        // Picks a code that always differs from the real one: if the real code is 1111 it types
        // 2222, and otherwise it types 1111.
        typeCode(verify, if (code == "1111") "2222" else "1111")
        waitFor("wrong code rejected") { verify.v<View>(R.id.tv_error_code).isShown }
        typeCode(verify, code)
        await<CollegeJoinSuccessFragment>(home)
        // seed-school-3 is the school listed as Westfield College in this test, and membership is
        // read from its members array.
        waitFor("member on the server") { table("schools")["seed-school-3"]!!["members"].asJsonArray.any { it.asString == me } }
    }
}
