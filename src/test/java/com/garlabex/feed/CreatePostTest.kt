package com.garlabex.feed

import android.widget.EditText
import com.garlabex.chat.R
import com.garlabex.test.FeedTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreatePostTest : FeedTest() {
    @Test
    fun f5_aTextPostReachesTheServer() {
        val (home, _) = postFeed()
        tap(fragment<PostFeedFragment>(home)!!.v(R.id.fab))
        val create = await<CreatePostFragment>(home)
        assertFalse(create.v<android.view.View>(R.id.btn_post).isEnabled)
        create.v<EditText>(R.id.et_content).setText("Hello feed")
        tap(create.v(R.id.btn_post))
        waitFor("post stored") { table("posts").values.any { it["description"]?.asString == "Hello feed" } }
        waitFor("Posted toast") { toast() == "Posted" }
    }
}
