/*
 * Extension helpers for Boxing media: a URI string for display, an image size swapped by EXIF
 * rotation, and a video duration read by reflection.
 */
@file:JvmName("BasePhotoSelectorChatFragmentKt")

package com.garlabex.chat.common.ui

import android.media.ExifInterface
import android.net.Uri

import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.garlabex.common.util.ImageUtils

import java.io.File
import java.io.IOException

fun BaseMedia.getUri(): String {
    return if (this.path.startsWith("http://") || this.path.startsWith("https://")) {
        this.path
    } else Uri.decode(Uri.fromFile(File(this.path)).toString())
}

/**
 * Returns [width, height]; if the EXIF data cannot be read, the size from ImageUtils is returned
 * unswapped.
 */
fun ImageMedia.getDisplaySize(): List<Int> {
    val size = ImageUtils.getIMGSize(this.path)
    var width = size[0]
    var height = size[1]
    try {
        val attr = ExifInterface(this.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        // 6 and 8 are the 90 and 270 degree rotations, which swap width and height
        if (attr == 6 || attr == 8) {
            width = height.also { height = width }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return arrayListOf(width, height)
}

// mDuration is not exposed by VideoMedia, so it is read by reflection
@Throws(IllegalAccessException::class, NoSuchFieldException::class)
fun VideoMedia.getDurationInt(): Int {
    val superClass = VideoMedia::class.java
    val field = superClass.getDeclaredField("mDuration")
    field.isAccessible = true
    // A missing value becomes "0", so the result is 0.
    val r = field[this] ?: "0"
    return Integer.parseInt(r as String)
}
