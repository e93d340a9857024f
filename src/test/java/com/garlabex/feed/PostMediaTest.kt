/*
 * Opens a photo from a feed row's nested photo list in the full-screen viewer and follows its
 * creator from there. The photo's creator is expected to be seed user Ben. The follow is checked
 * as the "$me|seed-user-ben" key in the follows table.
 */
package com.garlabex.feed

import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PostMediaTest : FeedTest() {
    @Test
    fun f6_openAPhotoFullScreenAndFollowItsCreator() {
        val (home, rv) = postFeed()
        seek(rv, "a post with a photo") { rowWith(rv, R.id.post_image_contents) != null }
        val photos = rowWith(rv, R.id.post_image_contents) as RecyclerView
        waitFor("its photo") { rowWith(photos, R.id.iv_photo) != null }
        tap(rowWith(photos, R.id.iv_photo)!!)
        val viewer = await<PostImageViewPagerFragment>(home)
        waitFor("creator Ben shown") { shows(viewer.requireView(), "Ben") }
        tap(viewer.v<android.view.View>(R.id.btn_lmk_follow).findViewById(R.id.btn_follow))
        waitFor("Ben followed on the server") { table("follows").containsKey("$me|seed-user-ben") }
    }
}
