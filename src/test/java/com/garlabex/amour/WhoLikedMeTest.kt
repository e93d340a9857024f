package com.garlabex.amour

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.like.WhoLikedMeFragment
import com.garlabex.chat.R
import com.garlabex.test.AmourTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A4: the likes switch of the Swipe tab lists the users who liked me (the stand-in's Amy and Cleo). */
@RunWith(RobolectricTestRunner::class)
class WhoLikedMeTest : AmourTest() {
    @Test
    fun a4_likesSwitchListsWhoLikedMe() {
        grantLocation()
        val (home, _) = home("Tess", swipeProfile())
        val amour = openSwipeTab(home)
        tap(amour.v<View>(R.id.switch_swipe_like))
        val likes = await<WhoLikedMeFragment>(home)
        waitFor("likes fetched") { sawRequest("GET", "/amour/user/matchLikes") }
        val list = likes.v<RecyclerView>(R.id.list)
        waitFor("two likers listed") { (list.adapter?.itemCount ?: 0) >= 2 && list.childCount >= 2 }
    }

}
