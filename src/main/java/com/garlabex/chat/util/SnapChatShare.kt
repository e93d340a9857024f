/*
 * Builds image and sticker files in an app-private share folder and sends them through the
 * SnapCreative API as photo, video or live-camera content. Public entry points render a view,
 * bitmap or poll-result image into a file, sometimes copy a background photo or video beside it,
 * and pass the paths to senders. The senders wrap the files in SnapPhotoContent, SnapVideoContent
 * or SnapLiveCameraContent, adding a sticker and the attachment URL. getSharePath empties the
 * folder each time it is called, so every flow that writes files calls it once before writing.
 * Media the factory rejects is logged and then either dropped or replaced by live-camera content.
 */
package com.garlabex.chat.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.fragment.app.Fragment

import com.garlabex.chat.R
import com.garlabex.chat.ui.journey.GemInviteFriendDialog
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.SnapCreative
import com.dorberel.kit.sdk.creative.exceptions.SnapMediaSizeException
import com.dorberel.kit.sdk.creative.exceptions.SnapVideoLengthException
import com.dorberel.kit.sdk.creative.media.SnapPhotoFile
import com.dorberel.kit.sdk.creative.models.SnapLiveCameraContent
import com.dorberel.kit.sdk.creative.models.SnapPhotoContent
import com.dorberel.kit.sdk.creative.models.SnapVideoContent

import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Stateless singleton: the only data passed between methods is file paths under the share folder.
 */
object SnapChatShare {

    /**
     * Draws a logo onto the bottom centre of the source image, saves the result in the share
     * folder and sends it as a photo with the attachment URL.
     */
    fun sharePollResultPhoto(context: Context, source: File, attachmentUrl: String) {
        Xlog.d(
            "SnapChatShare",
            "sharePollResultPhoto():context = [" + context + "], source = [" + source + "]"
        )
        // The folder is cleared here, before the composite is saved, so the saved file survives
        // until the next share.
        val destination = getSharePath(context) + source.name
        val srcBitmap = BitmapFactory.decodeFile(source.absolutePath)
        val logoBitmap =
            BitmapFactory.decodeResource(context.resources, R.drawable.ic_swipe_snapchat)
        val v = View(context)
        // Vertical gap between the logo and the bottom edge, scaled to the image height; for a
        // 1500 px tall image it truncates to 125 px.
        val logoHeight = (srcBitmap.height * 0.08395802f).toInt()
        val desbitmap = Bitmap.createBitmap(
            srcBitmap.width,
            srcBitmap.height, Bitmap.Config.ARGB_8888
        )
        // The output bitmap matches the source size and is drawn in ARGB_8888, so the source is
        // copied without any scaling.
        val canvans = Canvas(desbitmap)
        val paint = Paint()
        val srcRect = Rect(0, 0, srcBitmap.width, srcBitmap.height)
        val deskRect = Rect(0, 0, srcBitmap.width, srcBitmap.height)
        canvans.drawBitmap(srcBitmap, srcRect, deskRect, paint)
        val logoSrc = Rect(0, 0, logoBitmap.width, logoBitmap.height)

        // The logo box is scaled to the source, not to the logo bitmap; for a 1000x1500 source
        // this gives desHeight 89 and desWidth 296.
        val desHeight = (srcBitmap.height * 0.059970014f).toInt()
        val desWidth = (srcBitmap.width * 0.296f).toInt()
        // Box centred horizontally and ending logoHeight above the bottom; for the 1000x1500
        // example it is (352, 1286, 648, 1375).
        val logoDesk = Rect(
            (srcBitmap.width - desWidth) / 2,
            srcBitmap.height - logoHeight - desHeight,
            (srcBitmap.width + desWidth) / 2,
            srcBitmap.height - logoHeight
        )
        Xlog.d(
            "SnapChatShare",
            "sharePollResultPhoto():context = [" + context + "], src = [" + logoSrc + "], desc = [" + logoDesk + "]"
        )
        // Drawing from logoSrc into logoDesk stretches the whole logo to fit the box, whatever its
        // own aspect ratio.
        canvans.drawBitmap(logoBitmap, logoSrc, logoDesk, paint)
        v.draw(canvans)
        // The file has to be on disk before sharing, because the media factory reads the image
        // from a File.
        ImageUtils.saveBitmap(destination, desbitmap)
        sharePhotoToSnapChat(context, destination, attachmentUrl)
    }

    /**
     * Sends an existing image file as plain photo content, with no sticker.
     */
    fun sharePhotoToSnapChat(context: Context, shareFile: String, attachmentUrl: String) {
        Xlog.d("ChatMessageFragment", "sharePhotoToSnapChat():shareFile = [$shareFile]")
        val snapApi = SnapCreative.getApi(context)
        val mediaFactory = SnapCreative.getMediaFactory(context)
        val snapPhotoFile: SnapPhotoFile
        // If the factory throws SnapMediaSizeException, the stack trace is printed and nothing is
        // sent.
        try {
            snapPhotoFile = mediaFactory.getSnapPhotoFromFile(File(shareFile))
        } catch (e: SnapMediaSizeException) {
            e.printStackTrace()
            return
        }

        val snapPhotoContent = SnapPhotoContent(snapPhotoFile)
        snapPhotoContent.setAttachmentUrl(attachmentUrl)
        snapApi.send(snapPhotoContent)
    }

    /**
     * Returns the share folder path with a trailing slash, so callers can append a bare file name,
     * and deletes every file already in it.
     */
    fun getSharePath(context: Context): String {
        var destination = context.filesDir.toString() + "/images/share/"
        val dirFile = File(destination)
        dirFile.mkdirs()
        //清空分享文件夹
        for (file in dirFile.listFiles()) {
            file.delete()
        }
        return destination
    }

    /**
     * A view that cannot be rendered to a bitmap shares nothing.
     */
    fun shareLayoutToSnapSticker(view: View, fileName: String, attachmentUrl: String?, captionText: String? = null) {
        Xlog.d("SnapChatShare",
                "shareLayoutToSnapSticker():view = [$view], fileName = [$fileName], attachmentUrl = [$attachmentUrl]")
        val bitmap = ImageUtils.getViewBitmap(view)
        bitmap?.let {
            shareBitmapToSnapSticker(it, fileName, attachmentUrl, view.context, captionText)
        }
    }

    /**
     * The sticker's width and height passed on are the bitmap's pixel dimensions.
     */
    fun shareBitmapToSnapSticker(bitmap: Bitmap, fileName: String, attachmentUrl: String?, context: Context, captionText: String? = null) {
        Xlog.d("SnapChatShare",
                "shareBitmapToSnapSticker():bitmap = [$bitmap], fileName = [$fileName], attachmentUrl = [$attachmentUrl], context = [$context]")
        val destination = getSharePath(context) + fileName
        ImageUtils.saveBitmap(destination, bitmap)
        shareStickerToSnapchat(context, destination, bitmap.width.toFloat(), bitmap.height.toFloat(), attachmentUrl, captionText)
    }

    /**
     * Sends a sticker over the live camera, with no background media; the caption is set only when
     * it is non-null and non-empty.
     */
    fun shareStickerToSnapchat(context: Context, shareFile: String, width: Float, height: Float,
                               attachmentUrl: String?, captionText: String? = null) {
        Xlog.d("SnapChatShare",
                "shareStickerToSnapchat():context = [$context], shareFile = [$shareFile], width = [$width], height = [$height], attachmentUrl = [$attachmentUrl]")
        val snapApi = SnapCreative.getApi(context)
        val snapMediaFactory = SnapCreative.getMediaFactory(context)
        // SnapMediaSizeException from the sticker file cancels the whole send.
        try {
            val snapSticker = snapMediaFactory.getSnapStickerFromFile(File(shareFile))
            snapSticker.width = width
            snapSticker.height = height
            snapSticker.posX = 0.5f
            snapSticker.posY = 0.5f
            snapSticker.rotationDegreesClockwise = 0f
            val liveContent = SnapLiveCameraContent()
            // Set sticker
            liveContent.snapSticker = snapSticker
            liveContent.attachmentUrl = attachmentUrl
            if (captionText?.isNotEmpty() == true) {
                liveContent.captionText = captionText
            }
            // Send to Snapchat
            snapApi.send(liveContent)
        } catch (e: SnapMediaSizeException) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the optional background photo into the share folder, saves the sticker bitmap, then
     * sends both; a null size falls back to the bitmap's pixel size.
     */
    fun sharePhotoAndSticker(stickerBitmap: Bitmap, fileName: String,
                                backgroundPhoto: String?,
                                attachmentUrl: String?, context: Context, stickerWidth: Float? = null,
                                stickerHeight: Float? = null) {
        Xlog.d("SnapChatShare",
                "sharePhotoAndSticker():stickerBitmap = [$stickerBitmap], fileName = [$fileName], " +
                        "backgroundPhoto = [${backgroundPhoto}], attachmentUrl = [$attachmentUrl], " +
                        "context = [$context]")
        // Called once so the background copy and the sticker are both written after the folder is
        // cleared.
        val sharePath = getSharePath(context)
        val destination = sharePath + fileName
        // The copy keeps the source file name and overwrites any file of that name; with no
        // background, photo stays null and the sender uses the live camera.
        val photo = if (backgroundPhoto != null) {
            val file = File(backgroundPhoto)
            (sharePath + file.name).also {
                file.copyTo(File(it), true)
            }
        } else null
        ImageUtils.saveBitmap(destination, stickerBitmap)
        shareStickerAndPicToSnapchat(context, destination, photo,
                stickerWidth ?: stickerBitmap.width.toFloat(),
                stickerHeight ?: stickerBitmap.height.toFloat(),
                attachmentUrl)
    }

    /**
     * Same flow as sharePhotoAndSticker, but the copied background goes to the video sender.
     */
    fun shareVideoAndSticker(stickerBitmap: Bitmap, fileName: String,
                             backgroundPhoto: String?,
                             attachmentUrl: String?, context: Context, stickerWidth: Float? = null,
                             stickerHeight: Float? = null) {
        Xlog.d("SnapChatShare", "shareBitmapToSnapSticker():bitmap = [$stickerBitmap], fileName = [$fileName], attachmentUrl = [$attachmentUrl], context = [$context]")
        val sharePath = getSharePath(context)
        val destination = sharePath + fileName

        val video = if (backgroundPhoto != null) {
            val file = File(backgroundPhoto)
            (sharePath + file.name).also {
                file.copyTo(File(it), true)
            }
        } else null
        ImageUtils.saveBitmap(destination, stickerBitmap)
        shareStickerAndVideoToSnapchat(context, destination, video,
                stickerWidth ?: stickerBitmap.width.toFloat(),
                stickerHeight ?: stickerBitmap.height.toFloat(),
                attachmentUrl)
    }

    /**
     * With a photo path the sticker goes on SnapPhotoContent, otherwise on SnapLiveCameraContent;
     * the 0.5 positions and zero rotation match the other sticker senders.
     */
    private fun shareStickerAndPicToSnapchat(context: Context, stickerFile: String,
                                             photoFile: String?, width: Float, height: Float, attachmentUrl: String?) {
        Xlog.d("SnapChatShare", "shareStickerAndPicToSnapchat():context = [$context], " +
                "stickerFile = [$stickerFile], photoFile = [$photoFile], width = [$width], height = [$height], " +
                "attachmentUrl = [$attachmentUrl]")
        val snapApi = SnapCreative.getApi(context)
        val snapMediaFactory = SnapCreative.getMediaFactory(context)
        try {
            val snapSticker = snapMediaFactory.getSnapStickerFromFile(File(stickerFile))
            snapSticker.width = width
            snapSticker.height = height
            snapSticker.posX = 0.5f
            snapSticker.posY = 0.5f
            snapSticker.rotationDegreesClockwise = 0f
            // This call is inside the try, so a photo rejected by size aborts the whole send
            // instead of falling back to the live camera.
            val mediaPhoto = photoFile?.let {
                snapMediaFactory.getSnapPhotoFromFile(File(it))
            }
            val liveContent = if (mediaPhoto != null) SnapPhotoContent(mediaPhoto)
            else SnapLiveCameraContent()
            liveContent.snapSticker = snapSticker
            liveContent.attachmentUrl = attachmentUrl
            snapApi.send(liveContent)
        } catch (e: SnapMediaSizeException) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the photo sender, a video that fails to load here falls back to live-camera content
     * with the sticker instead of cancelling the send.
     */
    private fun shareStickerAndVideoToSnapchat(context: Context, stickerFile: String,
                                               videoFile: String?, width: Float, height: Float, attachmentUrl: String?) {
        Xlog.d("SnapChatShare", "shareStickerAndVideoToSnapchat():context = [$context], " +
                "stickerFile = [$stickerFile], videoFile = [$videoFile], width = [$width], height = [$height], " +
                "attachmentUrl = [$attachmentUrl]")
        val snapApi = SnapCreative.getApi(context)
        val snapMediaFactory = SnapCreative.getMediaFactory(context)
        // Sticker loading is outside any try, so its exceptions reach the caller.
        val snapSticker = snapMediaFactory.getSnapStickerFromFile(File(stickerFile))
        // Every exception from loading the video, including the specific types caught first,
        // yields null and triggers the fallback.
        val mediaVideo = videoFile?.let {
            try {
                snapMediaFactory.getSnapVideoFromFile(File(it))
            } catch (e: SnapMediaSizeException) {
                e.printStackTrace()
                null
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                null
            } catch (e: SnapVideoLengthException) {
                e.printStackTrace()
                null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        snapSticker.width = width
        snapSticker.height = height
        snapSticker.posX = 0.5f
        snapSticker.posY = 0.5f
        snapSticker.rotationDegreesClockwise = 0f
        val liveContent = if (mediaVideo != null) SnapVideoContent(mediaVideo)
        else SnapLiveCameraContent()
        liveContent.snapSticker = snapSticker
        liveContent.attachmentUrl = attachmentUrl
        snapApi.send(liveContent)
    }

    /**
     * Shares nothing itself; it shows GemInviteFriendDialog through the fragment's parent fragment
     * manager, with no tag.
     */
    fun shareLinkToSnapChat(baseFragment: Fragment) {
        GemInviteFriendDialog().show(baseFragment.parentFragmentManager, null)
    }

    /**
     * Renders the view to a timestamp-named file and sends it as a photo with a caption taken from
     * string resources.
     */
    fun shareLayoutToSnapPhotoWithCaption(view: View, attachmentUrl: String?) {
        Xlog.d("shareLayoutToSnapPhoto():view = [$view], attachmentUrl = [$attachmentUrl]")
        // The millisecond timestamp gives each share its own file name; the folder is cleared
        // anyway when getSharePath runs.
        val fileName = "${System.currentTimeMillis()}.jpg"
        val bitmap = ImageUtils.getViewBitmap(view)
        val context = view.context
        val destination = getSharePath(context) + fileName
        // Everything after this point, including the send, is skipped when the view produces no
        // bitmap.
        bitmap?.also {
            ImageUtils.saveBitmap(destination, it)
            val snapApi = SnapCreative.getApi(context)
            val snapMediaFactory = SnapCreative.getMediaFactory(context)
            // The return in this catch leaves the whole function, because the also block is
            // inlined.
            val snapPhotoFile = try {
                snapMediaFactory.getSnapPhotoFromFile(File(destination))
            } catch (e: SnapMediaSizeException) {
                e.printStackTrace()
                return
            }
            val snapContent = if (snapPhotoFile != null) SnapPhotoContent(snapPhotoFile)
            else SnapLiveCameraContent()
            snapContent.attachmentUrl = attachmentUrl
            // The caption always comes from the app's string resource; no caption parameter is
            // taken.
            snapContent.captionText = context.getString(R.string.Swipe_up_and_join_me_on_the_LMK_app)
            snapApi.send(snapContent)
        }
    }
}
