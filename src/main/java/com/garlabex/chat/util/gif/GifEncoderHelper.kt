/*
 * Encodes a list of bitmaps into an animated GIF in memory with Glide's AnimatedGifEncoder, then
 * writes the finished bytes to the given file path in one write. Any exception while writing the
 * file is printed and swallowed.
 */
package com.garlabex.chat.util.gif

import android.graphics.Bitmap
import com.bumptech.glide.gifencoder.AnimatedGifEncoder
import com.garlabex.common.util.ImageUtils
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

object GifEncoderHelper {
    fun generateGIFbyFiles(photoFiles: List<String>) {
        val bitmaps = photoFiles.map { ImageUtils.getBitmapFromFile(it) }
    }

    fun generateGIF(bitmaps: List<Bitmap>, gifPath: String) {
        val bos = ByteArrayOutputStream()
        val encoder = AnimatedGifEncoder()
        encoder.setTransparent(0)
        // start must come before any addFrame; frames are appended in list order, and finish
        // writes the closing bytes into bos before they are read out.
        encoder.start(bos)
        bitmaps.forEach { bitmap ->
            encoder.addFrame(bitmap)
        }
        encoder.finish()
        val out = bos.toByteArray()
        try {
            FileOutputStream(gifPath).use { fileOutputStream ->
                fileOutputStream.write(out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
