// Stand-in for SVGAPlayer's SVGAParser (com.opensource.svgaplayer), which is not served on Maven Central.
// It reads the whole stream into an SVGAVideoEntity and reports the result on the main thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.InputStream

class SVGAParser {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var context: Context? = null

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun decodeFromInputStream(inputStream: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean = false) {
        val entity = try {
            SVGAVideoEntity(cacheKey, inputStream.readBytes())
        } catch (e: Exception) {
            null
        } finally {
            if (closeInputStream) runCatching { inputStream.close() }
        }
        mainHandler.post {
            if (entity == null || entity.byteLength == 0) callback?.onError() else callback?.onComplete(entity)
        }
    }

    companion object {
        private val shared = SVGAParser()
        fun shareParser(): SVGAParser = shared
    }
}
