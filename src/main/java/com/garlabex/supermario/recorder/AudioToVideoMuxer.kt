/*
 * Joins two existing recordings into one MP4 by copying compressed samples, with no decoding. mux
 * opens one extractor per input, takes the first video track from one file and the first audio
 * track from the other, and adds each found track to the muxer before starting it. The video is
 * copied first so that its last sample time is known, and that time then bounds the audio copy.
 * The extractors and the muxer are released in the finally block whether the copy succeeds or
 * throws.
 */
package com.garlabex.supermario.recorder

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import com.garlabex.common.util.Xlog
import java.nio.ByteBuffer

/**
 * Copies the video track of one file and the audio track of another into one MP4, without
 * re-encoding. The audio is cut at the end of the video.
 */
class AudioToVideoMuxer {

    fun mux(audioPath: String, videoPath: String, outputPath: String) {
        Xlog.d("mux():audioPath = [$audioPath], videoPath = [$videoPath], outputPath = [$outputPath]")
        val videoExtractor = MediaExtractor()
        val audioExtractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            videoExtractor.setDataSource(videoPath)
            audioExtractor.setDataSource(audioPath)
            muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val videoTrack = selectTrack(videoExtractor, "video/")
            val audioTrack = selectTrack(audioExtractor, "audio/")
            // A missing track gives -1 here, and its copy is skipped below. Every track has to be
            // added before start is called.
            val videoOut = if (videoTrack >= 0) muxer.addTrack(videoExtractor.getTrackFormat(videoTrack)) else -1
            val audioOut = if (audioTrack >= 0) muxer.addTrack(audioExtractor.getTrackFormat(audioTrack)) else -1
            muxer.start()
            // With no video track the audio limit stays at Long.MAX_VALUE, so the whole audio
            // track is copied.
            val videoEndUs = if (videoOut >= 0) copy(videoExtractor, muxer, videoOut, Long.MAX_VALUE) else Long.MAX_VALUE
            if (audioOut >= 0) copy(audioExtractor, muxer, audioOut, videoEndUs)
            muxer.stop()
        } finally {
            // muxer is still null if setDataSource or the MediaMuxer constructor throws, which is
            // why this call is null-safe.
            muxer?.release()
            videoExtractor.release()
            audioExtractor.release()
        }
    }

    /**
     * Returns the index of the first track whose MIME type starts with mimePrefix (for example
     * "video/avc" matches "video/"). It selects that track first so that readSampleData reads from
     * it. Returns -1 when no track matches.
     */
    private fun selectTrack(extractor: MediaExtractor, mimePrefix: String): Int {
        for (i in 0 until extractor.trackCount) {
            if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)?.startsWith(mimePrefix) == true) {
                extractor.selectTrack(i)
                return i
            }
        }
        return -1
    }

    /** Writes samples until the end or until [endUs]; returns the last sample time written. */
    private fun copy(extractor: MediaExtractor, muxer: MediaMuxer, track: Int, endUs: Long): Long {
        // Each sample has to fit in this 1 MiB buffer. readSampleData writes from offset 0 on
        // every pass.
        val buffer = ByteBuffer.allocate(1024 * 1024)
        val info = MediaCodec.BufferInfo()
        var lastUs = 0L
        while (true) {
            info.offset = 0
            info.size = extractor.readSampleData(buffer, 0)
            // A negative size marks the end of the track. A sample exactly at endUs is still
            // written, and the first sample after it stops the loop. For example, with endUs
            // 10,000,000 a sample at 10,020,000 is dropped.
            if (info.size < 0 || extractor.sampleTime > endUs) break
            info.presentationTimeUs = extractor.sampleTime
            info.flags = extractor.sampleFlags
            muxer.writeSampleData(track, buffer, info)
            lastUs = info.presentationTimeUs
            extractor.advance()
        }
        return lastUs
    }
}
