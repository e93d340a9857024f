/*
 * Queues one-time background downloads for DownloadWorker and works out where a URL's file is
 * stored. startDownLoadWork packs the URL, folder and file name under the KEY_ constants, which
 * the worker reads back by the same keys. It then enqueues the request as unique work named after
 * the URL.
 */
package com.garlabex.chat.remote

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.garlabex.common.util.Xlog

import java.io.File
import java.util.concurrent.TimeUnit

object DownloadWorkManager {

    val DEFAULT_FOLDER = "question_resource"
    val FOLDER_BGM = "bgm"

    val KEY_FILE_URI = "file_http_url"
    val KEY_FILE_NAME = "file_name"
    /**
     * Output key: on success the worker returns the saved file's absolute path under this key.
     */
    val KEY_FILE_URI_LOCAL = "file_local_url"
    val KEY_FILE_FOLDER = "file_folder"

    fun startDownLoadWork(
        fileUriString: String,
        fileName: String,
        isUniqueWork: Boolean = false,
        folder: String = DEFAULT_FOLDER
    ): String {
        Xlog.d("startDownLoadWork():fileUriString = [$fileUriString], fileName = [$fileName], isUniqueWork = [$isUniqueWork], folder = [$folder]")
        val data = Data.Builder()
            .put(KEY_FILE_URI, fileUriString)
            .put(KEY_FILE_FOLDER, folder)
            .put(KEY_FILE_NAME, fileName)
            .build()
        // The backoff starts at 10 seconds and grows exponentially whenever the worker returns
        // retry.
        val downLoadWorkRequest =
            OneTimeWorkRequest.Builder(DownloadWorker::class.java)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000, TimeUnit.MILLISECONDS)
                .addTag(fileUriString)
                .build()
        // Both branches use the URL as the work name. REPLACE cancels unfinished work of that
        // name, while KEEP keeps that work and drops this request.
        if (isUniqueWork) {
            WorkManager.getInstance()
                .enqueueUniqueWork(fileUriString, ExistingWorkPolicy.REPLACE, downLoadWorkRequest)
        } else {
            WorkManager.getInstance()
                .enqueueUniqueWork(fileUriString, ExistingWorkPolicy.KEEP, downLoadWorkRequest)
        }
        return fileUriString
    }

    fun getFileHashFromUrl(fileDir: File, fileUriString: String, folder: String =DEFAULT_FOLDER): File {
        Xlog.d("getFileHashFromUrl():fileDir = [$fileDir], fileUriString = [$fileUriString], folder = [$folder]")
        val destFolderDir = File(fileDir, folder)
        if (!destFolderDir.exists()) {
            destFolderDir.mkdirs()
        }
        // The file name is the URL's String.hashCode in decimal, possibly negative, so a given URL
        // always maps to <fileDir>/<folder>/<hash>.
        return File(destFolderDir, fileUriString.hashCode().toString())
    }
}
