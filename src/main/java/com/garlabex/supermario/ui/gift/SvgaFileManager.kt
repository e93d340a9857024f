/*
 * Locates gift animation files under the app's private "svgas" folder. A bundled zip of them is
 * unpacked in the background, and a lookup returns the expected file path at once, queueing a
 * download when the file is absent.
 */
package com.garlabex.supermario.ui.gift

import android.content.Context

import com.garlabex.chat.remote.DownloadWorkManager
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.Gift

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SvgaFileManager {

    fun unzipSvgaFile(context: Context) {
        // GlobalScope is not tied to any screen, so the unzip goes on after the caller returns and
        // the call does not wait for it.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                AppUtil.loadZipAssets(context, "svgas.zip")
            }
        }
    }

    /**
     * The returned file may not exist yet: for gift id 12 the path is filesDir/svgas/12.svga, and
     * if that is missing a download into "svgas" is started while the missing file is still
     * returned.
     */
    fun getSvgaFile(context: Context, gift: Gift): File {
        val s = "${gift.id}.svga"
        val file = File("${context.filesDir.absolutePath}/svgas", s)
        if (file.exists()) {
            Xlog.d("getSvgaFile():absolutePath = [${file.absolutePath}], svgaUrl = [${gift.svgaUrl}, exists = ${file.exists()}]")
        } else {
            Xlog.w("getSvgaFile():absolutePath = [${file.absolutePath}], svgaUrl = [${gift.svgaUrl}, exists = ${file.exists()}]")
        }
        if (!file.exists()) {
            DownloadWorkManager.startDownLoadWork(gift.svgaUrl, s, false, "svgas")
        }
        return file
    }
}
