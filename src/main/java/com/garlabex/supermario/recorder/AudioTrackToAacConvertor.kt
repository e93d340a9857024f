/*
 * Transcodes an audio track to AAC with three stages driven by one polling loop. The extractor
 * feeds compressed samples into a decoder, the decoded PCM is resampled if needed and handed to an
 * AAC encoder, and the encoded output goes to an MPEG-4 muxer. convert opens and configures every
 * object and releases them all. pump moves at most one buffer per stage on each turn and holds at
 * most one decoded chunk that has not yet found an encoder input buffer. The muxer track is
 * created only once the encoder reports its output format.
 */
package com.garlabex.supermario.recorder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import com.garlabex.common.util.Xlog
import java.io.FileDescriptor
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Decodes the first audio track of [convert]'s input and encodes it again as AAC into an .m4a,
 * stopping at durationMs (the length of the recorded video; 0 or less keeps the whole track).
 * sampleRate and bitRate of -1 keep the input's sample rate and use 128 kbit/s; another positive
 * sampleRate resamples the decoded PCM to it (linear interpolation).
 */
class AudioTrackToAacConvertor {

    fun convert(input: FileDescriptor, outputPath: String, durationMs: Int, sampleRate: Int, bitRate: Int) {
        Xlog.d("convert():outputPath = [$outputPath], durationMs = [$durationMs], sampleRate = [$sampleRate], bitRate = [$bitRate]")
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(input)
            // Uses the first track whose MIME type starts with "audio/". If there is none, the
            // conversion fails before any codec is created.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: throw IllegalArgumentException("no audio track")
            extractor.selectTrack(track)
            val inFormat = extractor.getTrackFormat(track)
            // pcmRate is the decoder's output rate and rate is the encoder's input rate. They
            // differ only when a positive sampleRate is passed, and only then does resample change
            // the data.
            val pcmRate = inFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            val rate = if (sampleRate > 0) sampleRate else pcmRate
            val channels = inFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            // durationMs is in milliseconds while extractor times are in microseconds, so 15000 ms
            // becomes 15,000,000 µs. Multiplying by a Long keeps large durations from overflowing
            // Int.
            val endUs = if (durationMs > 0) durationMs * 1000L else Long.MAX_VALUE

            val decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME)!!)
            decoder.configure(inFormat, null, null, 0)
            val outFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, rate, channels).apply {
                setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
                setInteger(MediaFormat.KEY_BIT_RATE, if (bitRate > 0) bitRate else 128_000)
                setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 64 * 1024)
            }
            val encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            val muxer = MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            decoder.start()
            encoder.start()
            // This inner finally releases the codecs and the muxer even if pump throws, before the
            // outer finally releases the extractor.
            try {
                pump(extractor, decoder, encoder, muxer, endUs, channels, pcmRate, rate)
            } finally {
                decoder.stop(); decoder.release()
                encoder.stop(); encoder.release()
                muxer.release()
            }
        } finally {
            extractor.release()
        }
    }

    /**
     * Loops until the encoder emits its end-of-stream buffer. Each turn tries every stage once
     * with a 10 ms timeout, so a stage with no free buffer simply waits for the next turn.
     */
    private fun pump(extractor: MediaExtractor, decoder: MediaCodec, encoder: MediaCodec, muxer: MediaMuxer, endUs: Long,
                     channels: Int, pcmRate: Int, rate: Int) {
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        var decodeDone = false
        var muxTrack = -1
        // PCM waiting for an encoder input buffer
        var pending: ByteArray? = null
        var pendingUs = 0L
        while (true) {
            if (!inputDone) {
                val i = decoder.dequeueInputBuffer(TIMEOUT_US)
                if (i >= 0) {
                    val size = extractor.readSampleData(decoder.getInputBuffer(i)!!, 0)
                    // At the end of the file, or at the first sample past endUs, an empty
                    // end-of-stream buffer is queued. The decoder then marks its last output with
                    // the end-of-stream flag.
                    if (size < 0 || extractor.sampleTime > endUs) {
                        decoder.queueInputBuffer(i, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        decoder.queueInputBuffer(i, 0, size, extractor.sampleTime, 0)
                        extractor.advance()
                    }
                }
            }
            // No new decoder output is taken while a chunk is still pending. This keeps chunks in
            // order and stops the pending chunk from being overwritten.
            if (pending == null && !decodeDone) {
                val o = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                if (o >= 0) {
                    val out = decoder.getOutputBuffer(o)!!
                    // The PCM is copied out of the output buffer before releaseOutputBuffer,
                    // because the codec may reuse that buffer after release.
                    pending = resample(ByteArray(info.size).also { out.position(info.offset); out.get(it) }, channels, pcmRate, rate)
                    pendingUs = info.presentationTimeUs
                    // The decoder's end-of-stream flag is carried over to the encoder with this
                    // last chunk, in the queue call below.
                    decodeDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                    decoder.releaseOutputBuffer(o, false)
                }
            }
            pending?.let { pcm ->
                val i = encoder.dequeueInputBuffer(TIMEOUT_US)
                if (i >= 0) {
                    encoder.getInputBuffer(i)!!.apply { clear(); put(pcm) }
                    // When this is the decoder's last chunk, it is queued with the end-of-stream
                    // flag. The encoder then finishes and later flags its own last output, which
                    // ends the loop.
                    encoder.queueInputBuffer(i, 0, pcm.size, pendingUs, if (decodeDone) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                    pending = null
                }
            }
            val e = encoder.dequeueOutputBuffer(info, TIMEOUT_US)
            // The format change arrives before any encoded data. The muxer can be started only
            // after its track has been added, so both happen here.
            if (e == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxTrack = muxer.addTrack(encoder.outputFormat)
                muxer.start()
            } else if (e >= 0) {
                // Codec-config buffers are not written as samples, because the muxer gets that
                // data from the track format. Empty buffers, and anything that arrives before the
                // track exists, are dropped as well.
                if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && info.size > 0 && muxTrack >= 0) {
                    muxer.writeSampleData(muxTrack, encoder.getOutputBuffer(e)!!, info)
                }
                encoder.releaseOutputBuffer(e, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
            }
        }
        // stop is called only if start was, which means a format change created the track.
        if (muxTrack >= 0) muxer.stop()
    }

    /** Interleaved 16-bit PCM from rate [from] to rate [to] by linear interpolation; the same array when they match. */
    private fun resample(pcm: ByteArray, channels: Int, from: Int, to: Int): ByteArray {
        if (from == to) return pcm
        val src = ByteBuffer.wrap(pcm).order(ByteOrder.nativeOrder()).asShortBuffer()
        // A frame holds one sample per channel. A 4096-byte stereo chunk is 2048 shorts, which is
        // 1024 frames.
        val inFrames = src.remaining() / channels
        // The output length scales by to/from and rounds down. For example, 1024 frames resampled
        // from 44100 Hz to 48000 Hz give 1114 frames.
        val outFrames = (inFrames.toLong() * to / from).toInt()
        val out = ByteBuffer.allocate(outFrames * channels * 2).order(ByteOrder.nativeOrder())
        for (f in 0 until outFrames) {
            // pos is this output frame's position measured in input frames. For example, f = 10
            // when going from 48000 Hz to 44100 Hz gives 9.1875, so about 81% of frame 9 is
            // blended with 19% of frame 10.
            val pos = f.toDouble() * from / to
            val i = pos.toInt()
            // j is clamped to the last input frame, so the final output frames reuse that frame
            // instead of reading past the end.
            val j = minOf(i + 1, inFrames - 1)
            for (c in 0 until channels) {
                val a = src.get(i * channels + c)
                out.putShort((a + (src.get(j * channels + c) - a) * (pos - i)).toInt().toShort())
            }
        }
        return out.array()
    }

    companion object {
        /**
         * Each dequeue call waits at most 10 ms.
         */
        private const val TIMEOUT_US = 10_000L
    }
}
