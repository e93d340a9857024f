/*
 * Seeds Olly as a recommended user while the home is built and taps the follow button on Olly's
 * row. The test then checks the follows table for the key me|olly and that the button now reads
 * the following string.
 */
package com.garlabex.chat

import android.view.View
import com.garlabex.common.CommonModule
import com.garlabex.test.ChatTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FollowFromListTest : ChatTest() {
    @Test
    fun c15_followAUserFromTheRecommendedList() {
        var olly = ""
        val home = chatHome { olly = recommendedUser("Olly") }
        var button: View? = null
        // The button is captured inside the wait, so the same view can be checked after the click.
        waitFor("Olly recommended") { button = recommendedRow(home, "Olly")?.findViewById(R.id.btn_follow); button?.isShown == true }
        click(button!!)
        waitFor("followed") { synchronized(server.state) { server.state.table("follows").containsKey("${CommonModule.userId}|$olly") } }
        assertEquals(home.getString(R.string.following), (button as android.widget.TextView).text.toString())
    }
}
