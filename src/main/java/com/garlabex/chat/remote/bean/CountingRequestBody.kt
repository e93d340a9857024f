/*
 * Passes a request body through unchanged while counting the bytes it writes. writeTo wraps the
 * target sink in a CountingSink that adds up each write and reports the running total and
 * contentLength to the listener.
 */
package com.garlabex.chat.remote.bean

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Wraps a request body and reports the bytes written so far with the total length, for upload
 * progress.
 */
class CountingRequestBody(
    private val delegate: RequestBody,
    private val listener: (bytesWritten: Long, contentLength: Long) -> Unit
) : RequestBody() {

    override fun contentType(): MediaType? = delegate.contentType()

    override fun contentLength(): Long = delegate.contentLength()

    override fun writeTo(sink: BufferedSink) {
        // A new counting sink is made for every writeTo, so the count starts again from 0 if the
        // body is written again.
        val countingSink = CountingSink(sink).buffer()
        delegate.writeTo(countingSink)
        // The buffer holds written bytes until it is flushed; without this the last bytes would
        // neither reach the sink nor be counted.
        countingSink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // Called on the writing thread after each chunk; contentLength is -1 when the
            // delegate's length is unknown.
            listener(bytesWritten, contentLength())
        }
    }
}
