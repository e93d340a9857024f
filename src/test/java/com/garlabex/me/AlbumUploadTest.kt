/*
 * Runs the album upload from my profile. Storage permissions are granted, and the album screen's
 * first tile is tapped. The gallery's answer is faked with a 40×30 PNG written to the cache.
 * Saving from the action bar must then leave exactly one image on my user record, with a fileUrl
 * on the stub server.
 */
package com.garlabex.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.garlabex.chat.R
import com.garlabex.chat.minionboarding.MiniOnboardingAlbumSaveFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.test.MeTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** M15: from my profile I pick a photo for my album; it is uploaded and saved on my profile. */
@RunWith(RobolectricTestRunner::class)
class AlbumUploadTest : MeTest() {
    @Test
    fun m15_uploadAPhotoToMyAlbum() {
        val (home, id) = home()
        // Granted before the tile tap that leads to the gallery pick answered below.
        shadowOf(home.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tap(openMe(home).v(R.id.layout_upload_photos))
        val album = await<MiniOnboardingAlbumSaveFragment>(home)
        val grid = album.v<RecyclerView>(R.id.rv_selected_media)
        waitFor("album tiles") { grid.childCount > 0 }
        tap(grid.getChildAt(0).findViewById(R.id.iv_photo))
        val photo = File(home.cacheDir, "pick.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val picked = arrayListOf(ImageMedia(ImageMedia.Builder("1", photo.path).setWidth(40).setHeight(30)))
        // Answers the activity started for a result as the gallery would: RESULT_OK, with the
        // picked media list under Boxing's result key.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(Boxing.EXTRA_RESULT, picked))
        // Lets the result reach the album screen before saving.
        settle(300)
        tap(album.v<CommonActionBar>(R.id.common_actionbar).rightButton)
        waitFor("the uploaded photo on my profile") {
            // singleOrNull fails the check on no image or on more than one.
            user(id).getAsJsonArray("images")?.singleOrNull()?.asJsonObject?.get("fileUrl")?.asString?.startsWith(server.baseUrl) == true
        }
    }
}
