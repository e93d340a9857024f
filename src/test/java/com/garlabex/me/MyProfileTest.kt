/*
 * Checks that the Me tab's header shows the name the server holds. The user is created as "Tess"
 * and renamed to "Tessa" in server state before the Me tab opens, so the header can show Tessa
 * only if the profile is read after the change.
 */
package com.garlabex.me

import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.test.MeTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** M7: the Me tab shows my profile as the server holds it. */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest : MeTest() {
    @Test
    fun m7_meTabShowsMyNameFromTheServer() {
        val (home, id) = home("Tess")
        synchronized(server.state) { server.state.user(id)!!.addProperty("firstName", "Tessa") }
        val me = openMe(home)
        waitFor("the server's name in the header") { me.v<TextView>(R.id.tv_name).text.contains("Tessa") }
    }
}
