/*
 * Finishes a screen recording as a PartyViewModel extension. After showing a loading message, it
 * moves to the IO dispatcher and waits a second. If both temporary files exist, it mixes the MP4
 * with the PCM audio into outputFile; otherwise it copies the MP4 alone. Back on the calling
 * context it asks the media scanner to index the result, hides loading and shows a saved dialog.
 */
package com.garlabex.supermario.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun PartyViewModel.saveRecording(
    it: BaseActivity,
    outputFile: File,
    pcmOutFile: File,
    mp4TmpFile: File
) {
    it.showLoading("Saving recording...")
    Xlog.d("Saving recording starting:${System.currentTimeMillis()}")
    withContext(Dispatchers.IO) {
        //等待一小段时间
        delay(1000)
        if (pcmOutFile.exists() && mp4TmpFile.exists()) {
            try {
                mixVideo(it, mp4TmpFile, pcmOutFile, outputFile)
            } catch (ex: Exception) {
                ex.printStackTrace()
                val bundle = Bundle()
                bundle.putString("reason", "mixVideoFail")
                bundle.putString("exception", ex.message)
                Tracker.logEvent("record_start_exception", bundle)
                AppUtil.copy(mp4TmpFile, outputFile)
            }
        } else if (mp4TmpFile.exists()) {
            AppUtil.copy(mp4TmpFile, outputFile)
        }
    }
    Xlog.d("Saving recording Stop:${System.currentTimeMillis()}")
    val localIntent = Intent(
        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
        Uri.fromFile(outputFile)
    )
    it.sendBroadcast(localIntent)
    it.hideLoading()
    it.showSystemAlterDialog(
        it.getString(R.string.Your_screen_recording_is_saved_to_the_camera_roll),
        null,
        null,
        null,
        null,
        it.getString(R.string.OK)
    )
}
