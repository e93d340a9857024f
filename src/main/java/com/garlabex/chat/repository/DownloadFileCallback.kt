/*
 * OkHttp callback that writes a downloaded response body into a file under dir and posts that
 * file. It posts a failure on a network error or on an unsuccessful status.
 */
package com.garlabex.chat.repository

import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.buffer
import okio.sink

class DownloadFileCallback (private val requestResponse: MutableLiveData<MyResponse<File>>,
                            private val fileExt: String?, private val name: String?, private val dir: File, private val url: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        requestResponse.postValue(MyResponse(false))
    }

    override fun onResponse(call: Call, response: Response) {
        if (!response.isSuccessful) {
            // The body of an unsuccessful response is never read, so the response is closed here
            // before returning.
            response.close()
            requestResponse.postValue(MyResponse(false))
            return
        }
        val contentType = response.header("content-type")
        val mimeTypeMap = MimeTypeMap.getSingleton()
        val extFromType = mimeTypeMap.getExtensionFromMimeType(contentType)
        // An explicit fileExt wins over the extension mapped from the content-type header. For
        // example, fileExt "pdf" gives ".pdf"; with no fileExt, "image/png" gives ".png"; an
        // unmapped or missing type gives no extension.
        var extension = if (fileExt != null) {
            ".$fileExt"
        } else {
            extFromType?.let { ".$it" } ?: ""
        }
        // With a name, the target is name plus extension, so an existing file of that name is
        // replaced. Without a name, a new temp file is created whose prefix is the current time in
        // milliseconds.
        val file = if (name != null) {
            val fileName = String.format("%s%s", name, extension)
            File(dir.absolutePath, fileName)
        } else File.createTempFile(System.currentTimeMillis().toString(), extension, dir)

        // The target file is opened before the body is checked, as the sink is created first
        val fileSink = file.sink().buffer()
        response.body?.source().use { source -> fileSink.use { sink -> sink.writeAll(source!!) } }
        Xlog.d("SocketRemote", "file downloaded(): = [$file], url = [$url]")
        requestResponse.postValue(MyResponse(true, file))
    }
}
