/*
 * Helpers for Boxing media entities, each written as an extension plus a plain wrapper for Java
 * callers. They give a display URI string, a video's duration as an Int, and an image size
 * corrected for EXIF rotation.
 */
@file:JvmName("BasePhotoSelectorFragmentKt")

package com.garlabex.common.ui

import android.media.ExifInterface
import android.net.Uri
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.garlabex.common.util.ImageUtils
import java.io.File
import java.io.IOException

fun getUri(media: BaseMedia): String = media.getUri()

/**
 * The wrapper and the extension would compile to the same static signature, so the extension gets
 * its own JVM name; the same pattern repeats below.
 */
@JvmName("getMediaUri")
fun BaseMedia.getUri(): String {
        // Remote http or https paths pass through unchanged; local paths become a file URI with
        // percent-escapes decoded.
        return if (path.startsWith("http://") || path.startsWith("https://")) {
            path
        } else {
            val uri = Uri.fromFile(File(path)).toString()
            Uri.decode(uri)
        }
    }


fun getDurationInt(media: VideoMedia): Int = media.getDurationInt()

@JvmName("getMediaDurationInt")
fun VideoMedia.getDurationInt(): Int {
        val durationField = VideoMedia::class.java.getDeclaredField("mDuration")
        durationField.isAccessible = true // 设置mDuration字段可以被直接访问
        // A null field value counts as "0", and a non-numeric string makes toInt throw
        // NumberFormatException.
        val duration = (durationField[this] ?: "0") as String
        return duration.toInt()
    }


fun getDisplaySize(media: ImageMedia): List<Int> = media.getDisplaySize()

@JvmName("getMediaDisplaySize")
fun ImageMedia.getDisplaySize(): List<Int> {
    val size = ImageUtils.getIMGSize(path)
    var width = size[0]
    var height = size[1]
    try {
        val exifInterface =
            ExifInterface(path)
        val orientation =
            exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
        // A rotation of 90 or 270 degrees swaps the axes, so a stored 4000x3000 image tagged
        // ROTATE_90 reports [3000, 4000]; on an IOException the unswapped size is returned.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
            orientation == ExifInterface.ORIENTATION_ROTATE_270
        ) {
            width = size[1]
            height = size[0]
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return arrayListOf(width, height)
}
