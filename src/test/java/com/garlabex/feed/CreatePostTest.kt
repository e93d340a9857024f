/*
 * Checks that the create-post screen sends both kinds of post. A text post is typed and sent, then
 * found in the stub server's posts table, and a "Posted" toast must appear. A second, image-only
 * post goes through the media tile, the item selector, a faked gallery result with a PNG written
 * to the cache, and the upload. During the upload the test runs the main looper one task at a
 * time. That lets it catch the moment the upload folder empties and check the progress dialog
 * before the post's answer arrives.
 */
package com.garlabex.feed

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.garlabex.chat.R
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.test.FeedTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CreatePostTest : FeedTest() {
    @Test
    fun f5_textAndImagePostsReachTheServer() {
        val (home, _) = postFeed()
        tap(fragment<PostFeedFragment>(home)!!.v(R.id.fab))
        val create = await<CreatePostFragment>(home)
        // With nothing entered the post button starts disabled; the image case below waits for it
        // to become enabled.
        assertFalse(create.v<android.view.View>(R.id.btn_post).isEnabled)
        create.v<EditText>(R.id.et_content).setText("Hello feed")
        tap(create.v(R.id.btn_post))
        waitFor("post stored") { table("posts").values.any { it["description"]?.asString == "Hello feed" } }
        waitFor("Posted toast") { toast() == "Posted" }
        // An image alone makes a post: picked in the gallery, uploaded, and sent with the post.
        shadowOf(home.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        waitFor("back on the feed") { fragment<CreatePostFragment>(home) == null }
        tap(fragment<PostFeedFragment>(home)!!.v(R.id.fab))
        val second = await<CreatePostFragment>(home)
        val tiles = second.v<RecyclerView>(R.id.rv_selected_media)
        waitFor("add tile") { tiles.childCount > 0 }
        tap(tiles.getChildAt(0).findViewById(R.id.iv_photo))
        waitFor("media menu") { fragment<ItemSelectorDialog>(home)?.dialog?.isShowing == true }
        (fragment<ItemSelectorDialog>(home)!!.dialog as AlertDialog).listView.performItemClick(null, 0, 0); settle(300)
        val photo = File(home.cacheDir, "pick.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = arrayListOf(ImageMedia(ImageMedia.Builder("1", photo.path).setWidth(40).setHeight(30)))
        // Answers the activity the app started for a result with RESULT_OK and the picked media
        // under Boxing's result key, as the gallery would.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked))
        waitFor("post enabled by the image") { second.v<android.view.View>(R.id.btn_post).isEnabled }
        // Clicked directly, so the loop below steps the main looper itself, one task at a time.
        second.v<android.view.View>(R.id.btn_post).performClick()
        // One main-thread task at a time: the task that ends the uploads (and empties the upload folder) starts
        // the post request, whose answer comes in a later task; till then the dialog stays up, so the post can't be sent twice.
        val uploads = File(home.cacheDir, "upload")
        var compressed = false
        val end = System.currentTimeMillis() + 30000
        // Stops only after the folder was seen holding files and then empty again. For example,
        // empty, then one compressed file, then empty after the upload: it ends on that third
        // check, and 30 s bounds the wait.
        while (!(compressed && uploads.listFiles().isNullOrEmpty())) {
            compressed = compressed || !uploads.listFiles().isNullOrEmpty()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for the upload")
            shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(5)
        }
        assertTrue("upload dialog up while the post is sent", second.progressDialog.isShowing)
        // The single image's fileUrl must start with the stub server's base URL, so it names the
        // uploaded copy, not the local file.
        waitFor("image post stored", 30000) { table("posts").values.any { p -> p["creatorId"]?.asString == me &&
            p["images"]?.asJsonArray?.singleOrNull()?.asJsonObject?.get("fileUrl")?.asString?.startsWith(server.baseUrl) == true } }
    }
}
