/*
 * Checks that crossing out a recommended user records it on the server and then removes their row
 * from the home.
 */
package com.garlabex.chat

import com.garlabex.common.CommonModule
import com.garlabex.test.ChatTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecommendedUsersTest : ChatTest() {
    @Test
    fun c16_crossingOutARecommendedUserDropsThem() {
        var olly = ""
        val home = chatHome { olly = recommendedUser("Olly") }
        waitFor("Olly recommended") { recommendedRow(home, "Olly")?.isShown == true }
        click(recommendedRow(home, "Olly")!!.findViewById(R.id.iv_x))
        // The key is my id and Olly's joined by a bar; the table is read under the server state's
        // lock.
        waitFor("crossed out on the server") { synchronized(server.state) { server.state.table("crossedOut").containsKey("${CommonModule.userId}|$olly") } }
        waitFor("row gone") { recommendedRow(home, "Olly") == null }
    }
}
