package com.garlabex.common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.util.Base64
import android.view.View
import com.garlabex.common.CommonModule
import java.io.ByteArrayOutputStream
import java.io.File

object ImageUtils {
    private const val TAG = "ImageUtils"
    /** Longest side of a compressed upload photo, in px. */
    private const val MAX_UPLOAD_SIDE = 1280

    private fun uploadDir(context: Context?): File =
        File((context ?: CommonModule.app!!).cacheDir, "upload").apply { mkdirs() }

    /**
     * Draws the view into a bitmap of its size; with [whiteBackground] the bitmap is first filled
     * white (for JPEG), otherwise it keeps transparency. Null when the view has no size yet.
     */
    fun getViewBitmap(view: View, whiteBackground: Boolean = true): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (whiteBackground) canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /** The view's bitmap scaled down so its longer side is at most [maxSize]. */
    fun getResizedViewBitmap(view: View, maxSize: Int): Bitmap? {
        val bitmap = getViewBitmap(view, false) ?: return null
        val scale = maxSize.toFloat() / maxOf(bitmap.width, bitmap.height)
        if (scale >= 1f) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1),
            (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }

    /** Saves as JPEG when the path ends with .jpg/.jpeg, else as PNG. */
    fun saveBitmap(path: String, bitmap: Bitmap) {
        val file = File(path)
        file.parentFile?.mkdirs()
        val jpeg = path.endsWith(".jpg", true) || path.endsWith(".jpeg", true)
        file.outputStream().use {
            bitmap.compress(if (jpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 90, it)
        }
    }

    /** [width, height] of an image file, from its header. */
    fun getIMGSize(path: String): IntArray {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    fun getBitmapFromFile(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val w = drawable.intrinsicWidth.takeIf { it > 0 } ?: 1
        val h = drawable.intrinsicHeight.takeIf { it > 0 } ?: 1
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        return bitmap
    }

    fun bitmapToBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    fun bitmapToBase64(path: String): String = Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)

    /** Saves the video's first frame as a JPEG beside the upload files and returns its path, or "" when none was saved. */
    fun getVideoFirstFrame(path: String): String {
        val retriever = MediaMetadataRetriever()
        val out = File(uploadDir(null), "frame_${System.currentTimeMillis()}.jpg")
        try {
            retriever.setDataSource(path)
            retriever.frameAtTime?.let { saveBitmap(out.absolutePath, it) }
        } catch (e: Exception) {
            Xlog.e(TAG, "getVideoFirstFrame():$path $e")
            out.delete()
        } finally {
            retriever.release()
        }
        return if (out.exists()) out.absolutePath else ""
    }

    private fun decodeSampled(path: String, maxSide: Int): Bitmap? {
        val size = getIMGSize(path)
        var sample = 1
        while (maxOf(size[0], size[1]) / (sample * 2) >= maxSide) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    /**
     * Compresses a photo for upload (sampled down to about [MAX_UPLOAD_SIDE] px, JPEG 80) into the
     * upload folder; the original file is returned when it cannot be decoded.
     */
    fun compressPhotoFileByLuban(context: Context, path: String): File {
        val bitmap = decodeSampled(path, MAX_UPLOAD_SIDE) ?: return File(path)
        val out = File(uploadDir(context), "upload_${System.currentTimeMillis()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return out
    }

    /** Deletes the files made for uploads (compressed photos, video frames). */
    fun cleanUploadFilePath(context: Context?) {
        uploadDir(context).listFiles()?.forEach { it.delete() }
    }

    /** Writes a size-limited JPEG copy of the photo to [tempPath] and returns that path. */
    fun getLimitSizePhotoFile(path: String, tempPath: String): String {
        val bitmap = decodeSampled(path, MAX_UPLOAD_SIDE) ?: return path
        saveBitmap(tempPath, bitmap)
        return tempPath
    }

    /** Saves the view's bitmap in the share folder under [fileName]; returns the path. */
    fun saveViewToShareFile(view: View, fileName: String, whiteBackground: Boolean): String {
        val file = File(view.context.cacheDir, "share/$fileName")
        getViewBitmap(view, whiteBackground)?.let { saveBitmap(file.absolutePath, it) }
        return file.absolutePath
    }

    /** Saves the view cut to a circle on [bgColor] as a PNG; returns its path, null without a bitmap. */
    fun saveCircleViewToFile(view: View, fileName: String, bgColor: Int): String? {
        val src = getViewBitmap(view, false) ?: return null
        val side = minOf(src.width, src.height)
        val out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = bgColor
        canvas.drawOval(RectF(0f, 0f, side.toFloat(), side.toFloat()), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        val left = (src.width - side) / 2
        val top = (src.height - side) / 2
        canvas.drawBitmap(src, Rect(left, top, left + side, top + side), Rect(0, 0, side, side), paint)
        val file = File(uploadDir(view.context), fileName)
        saveBitmap(file.absolutePath, out)
        return file.absolutePath
    }
}
