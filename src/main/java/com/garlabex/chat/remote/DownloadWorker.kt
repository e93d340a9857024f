/*
 * Runs one download queued by DownloadWorkManager. doWork reads the URL, folder and file name from
 * the input data and succeeds at once if the target file already exists. Otherwise downloadFile
 * fetches the URL with OkHttp, streams the body into a temp file and renames that file to the
 * target. It reports the target's path as output.
 */
package com.garlabex.chat.remote

import android.content.Context
import android.webkit.MimeTypeMap

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.garlabex.common.util.Xlog

import java.io.File

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.buffer
import okio.sink

class DownloadWorker(appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams) {

    override fun doWork(): Result {

        val inputData = getInputData()
        val fileUrl = inputData.getString(DownloadWorkManager.KEY_FILE_URI)
        val folder = inputData.getString(DownloadWorkManager.KEY_FILE_FOLDER) ?: DownloadWorkManager.DEFAULT_FOLDER
        val fileName = inputData.getString(DownloadWorkManager.KEY_FILE_NAME)
        Xlog.d(TAG, "doWork() fileUrl:$fileUrl,folder:$folder,filename:$fileName" )


        // With no URL there is nothing to fetch, so the work fails and is not retried.
        if (fileUrl == null) {
            return Result.failure()
        }

        val cachePath = applicationContext.filesDir
        val destFolderDir = File(cachePath, folder)
        if (! destFolderDir.exists()) {
            destFolderDir.mkdirs()
        }
        val file = File(destFolderDir, fileName)
        // An existing file counts as done, so re-enqueued work for a finished download succeeds
        // without network access.
        if (file.exists()) {
            Xlog.d(
                "DownloadManager",
                "startDownLoadWork finish,file exists:" + file.absolutePath
            )
            return Result.success()
        }

        return downloadFile(fileUrl, cachePath, file)
    }

    private fun downloadFile(url: String, dir: File, targetFile: File): Result {
        try {
            Xlog.d("DownloadManager", "downloadFile():url = [$url], dir = [$dir]")
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            // A non-2xx response closes the body and returns retry, so WorkManager reruns the work
            // after its backoff.
            if (!response.isSuccessful) {
                Xlog.w("DownloadManager", "downloadFile() Fail!!! url = [$url], then retry")
                response.close()
                return Result.retry()
            }
            val contentType = response.header("content-type", null)
            val contentLength = response.header("Content-Length", null)
            // The extension comes from the MIME type, e.g. image/png gives png. It is appended to
            // the temp file name without a dot, or .tmp is used when it is null.
            val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);

            Xlog.d(
                "DownloadManager",
                "downloadFile():contentType = [$contentType], ext = [$ext], contentLength = [$contentLength]"
            )
            // Download into a temp file first, then move it to the target location
            val file = File.createTempFile(
                System.currentTimeMillis().toString(),
                ext,
                dir
            )
            try {
                // use closes both the response source and the file sink, even when writing throws.
                response.body!!.source().use { source ->
                    file.sink()
                        .buffer()
                        .use { sink ->
                            sink.writeAll(source)
                        }
                }
            } catch (e: Exception) {
                // The partial temp file is removed before the exception reaches the outer catch.
                file.delete()
                throw e
            }

            Xlog.i("DownloadManager", "downloadFile() success :targetFile = [" + targetFile.absolutePath + "]")
            // The download is written into the files directory root, so the target name appears
            // only after the body is fully written.
            file.renameTo(targetFile)
            val data = Data.Builder()
                .put(DownloadWorkManager.KEY_FILE_URI_LOCAL, targetFile.absolutePath)
                .build()
            return Result.success(data)
        } catch (e: Exception) {
            e.printStackTrace()
            Xlog.w("DownloadManager", "downloadFile() Fail!!! url = [$url], then retry")
            return Result.failure()
        }
    }

    companion object {
        private const val TAG = "DownloadWorker"
    }
}
