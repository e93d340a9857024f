/*
 * Builds Android photo-picker requests and reads properties of picked media: the MIME-based type,
 * byte size, image bounds, video duration and video dimensions. It can also save a video's first
 * frame as an image in the app's files directory. The object holds no state, so each method takes
 * its own Context or ContentResolver and can be called in any order. Most methods catch failures
 * and return 0, null or OTHER instead. getMediaSize is the exception, since it declares
 * FileNotFoundException. getFirstFrameUri relies on getFileFromUri to name the frame file and on
 * saveBitmap to write it.
 */
package com.garlabex.common.util.mediaselector

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.garlabex.common.util.Xlog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

object MediaSelectorUtil {
    private const val TAG = "MediaSelectorUtil"
    enum class MediaSelectorType {
        IMAGE_ONLY, VIDEO_ONLY, IMAGE_AND_VIDEO
    }

    /**
     * Maps each selector type to the matching PickVisualMedia filter; the result is meant to be
     * passed to a launcher registered with the PickVisualMedia contract.
     */
    fun mediaSelectorStart(mediaSelectorType: MediaSelectorType): PickVisualMediaRequest {
        val pickMediaRequest: PickVisualMediaRequest = when (mediaSelectorType) {
            MediaSelectorType.IMAGE_ONLY ->
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)

            MediaSelectorType.VIDEO_ONLY ->
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)

            MediaSelectorType.IMAGE_AND_VIDEO ->
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo)
        }
        return pickMediaRequest
    }

    /**
     * Returns the duration metadata in milliseconds. It returns 0 when an argument is null, when
     * the key is missing or not numeric, or when reading throws.
     */
    fun getVideoDuration(context: Context?, videoUri: Uri?): Long {
        if (context == null || videoUri == null) return 0L
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(context, videoUri)
            val timeStr = mediaMetadataRetriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION
            )
            return timeStr?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both the return path and the exception path, so the retriever's native
            // resources are always freed.
            mediaMetadataRetriever.release()
        }
        return 0L
    }

    /**
     * Returns 0 when the uri or resolver is null or no descriptor is returned. Otherwise it
     * returns statSize, which the platform reports as -1 when the size is unknown.
     */
    @Throws(FileNotFoundException::class)
    fun getMediaSize(contentResolver: ContentResolver?, uri: Uri?): Long {
        if (uri == null) return 0L
        return contentResolver?.openFileDescriptor(uri, "r")?.use {
            it.statSize
        } ?: 0L
    }

    /**
     * Classifies by MIME prefix. For example, "image/png" gives IMAGE and "video/mp4" gives VIDEO.
     * Any other type, or an unresolvable type, gives OTHER.
     */
    fun getMediaType(contentResolver: ContentResolver?, uri: Uri): MediaType {
        contentResolver?.getType(uri)?.let {
            if (it.startsWith("image/")) {
                return MediaType.IMAGE
            }
            if (it.startsWith("video/")) {
                return MediaType.VIDEO
            }
            return MediaType.OTHER
        } ?: return MediaType.OTHER
    }

    /**
     * Returns (width, height) read from the image header, or null if the uri is null or the bounds
     * could not be decoded.
     */
    fun getImageSize(contentResolver: ContentResolver?, uri: Uri?): Pair<Int, Int>? {
        if (uri == null) return null
        val options = BitmapFactory.Options()
        try {
            val input = contentResolver?.openInputStream(uri)
            // Only the header is parsed and no pixel memory is allocated; the results land in
            // outWidth and outHeight.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(input, null, options)
            input?.close()
        } catch (fileNotFoundException: FileNotFoundException) {
            fileNotFoundException.printStackTrace()
            Xlog.e(TAG, "getImageSize error: File not found ${fileNotFoundException}")
        } catch (exception: Exception) {
            exception.printStackTrace()
            Xlog.e(TAG, "getImageSize error: ${exception}")
        }

        // BitmapFactory leaves these at -1 when decoding failed, including after a caught
        // exception.
        if (options.outWidth == -1 || options.outHeight == -1) return null
        return Pair(options.outWidth, options.outHeight)
    }

    /**
     * A missing key yields 0 for that side. A non-numeric value throws inside the try, so the
     * method returns (0, 0).
     */
    fun getVideoSize(context: Context?, uri: Uri): Pair<Int, Int> {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(context, uri)
            val width = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
            val height = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
            return Pair(width, height)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mmr.release()
        }
        return Pair(0, 0)
    }

    /**
     * Writes the frame to filesDir as "<name>-firstframe.jpeg" and returns its file Uri. For
     * example, a video stored at /x/clip.mp4 gives clip-firstframe.jpeg. When no file path is
     * known, the name is a name-based UUID of the uri string, so the same uri always maps to the
     * same file.
     */
    fun getFirstFrameUri(context: Context?, videoUri: Uri): Uri {
        val mmr = MediaMetadataRetriever()
        try {
        mmr.setDataSource(context, videoUri)
        val bitmap = mmr.frameAtTime
        val videoFile = getFileFromUri(context, videoUri)
        //todo 存放在文件夹：video，并且使用VIDEOID+INDEX（第几张）命名
        //todo 考虑删除文件夹下视频的时候，删除对应的帧图片
        val frameName = videoFile?.nameWithoutExtension
                ?: UUID.nameUUIDFromBytes(videoUri.toString().toByteArray()).toString()
        val firstFrameFile = File(context?.filesDir, frameName + "-firstframe.jpeg");
        // An existing file is not skipped: saveBitmap reopens it and overwrites the contents.
        if (!firstFrameFile.exists()) {
            try {
                firstFrameFile.createNewFile()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        bitmap?.let {
            saveBitmap(firstFrameFile, bitmap)
        }
        return Uri.fromFile(firstFrameFile)
        } finally {
            mmr.release()
        }
    }

    /**
     * A ".png" extension forces PNG. Any other extension uses the given format, which defaults to
     * JPEG, at quality 80.
     */
    private fun saveBitmap(file: File, bitmap: Bitmap, bitmapCompressFormat: Bitmap.CompressFormat? = Bitmap.CompressFormat.JPEG) {
        val compressFormat = when (file.extension.lowercase()) {
            "png" -> {
                Bitmap.CompressFormat.PNG
            }

            else -> {
                bitmapCompressFormat
            }
        }
        try {
            FileOutputStream(file).use { fos ->
                compressFormat?.let {
                    bitmap.compress(it, 80, fos)
                }
                fos.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the DATA column as a filesystem path. It returns null for a null context, a null
     * cursor or an empty result.
     */
    private fun getFileFromUri(context: Context?, uri: Uri): File? {
        if (context == null) return null
        val projection = arrayOf(MediaStore.Video.Media.DATA)
        return context.contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            val filePath: String? = if (cursor.moveToFirst()) cursor.getString(columnIndex) else null
            filePath?.let { File(it) }
        }
    }

    /**
     * Compares the scheme case-insensitively, so "HTTPS" counts. A null uri or a missing scheme
     * gives false.
     */
    fun isHttpUrl(uri: Uri?): Boolean {
        return uri?.scheme?.let {
            it.equals("http", ignoreCase = true) ||
                    it.equals("https", ignoreCase = true)
        } ?: false
    }

    enum class MediaType {
        IMAGE, VIDEO, OTHER
    }
}
