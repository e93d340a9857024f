/*
 * Lets a chat fragment pick an image through Boxing once storage permissions are held.
 * checkPhotoPermissionThenSelect asks for read and write storage through EasyPermissions, which
 * reruns it after the grant; a permanent denial shows the settings dialog instead. selectPhoto
 * builds a crop target file URI in Boxing's cache directory, falls back to a single-image config
 * with crop and camera, and starts BoxingActivity. onActivityResult passes the result to
 * onPhotosSelected, which publishes the selection through LiveData, evicts Fresco's cache entry
 * for the file and calls the onPhotoSelected hook that subclasses override.
 */
package com.garlabex.chat.common.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.config.BoxingCropOption
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.utils.BoxingFileHelper
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.garlabex.common.R
import com.garlabex.common.util.Xlog

import java.io.File
import java.util.Locale

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

abstract class BasePhotoSelectorChatFragment : BaseChatFragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the Boxing activity result, separate from RC_PHOTO, which is used for
     * permission requests.
     */
    private val REQUEST_CODE = 100
    /**
     * Taken from getBoxingConfig during construction; if still null, selectPhoto builds a default
     * once and keeps it for later selections.
     */
    var myBoxingConfig: BoxingConfig?
    var mSelectedMedia = MutableLiveData<BaseMedia>()
    /**
     * Holds the whole latest selection, which selectPhoto passes back to Boxing as the current
     * selection.
     */
    var mSelectedMediasLive = MutableLiveData<ArrayList<BaseMedia>>()

    /**
     * Subclasses return their own config here; null makes selectPhoto build the default.
     */
    open fun getBoxingConfig(): BoxingConfig? {
        return null
    }

    init {
        myBoxingConfig = getBoxingConfig()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        Xlog.d("BasePhotoSelectorFragment", "onPermissionsDenied():requestCode = [$requestCode], getPerms = [$perms]")
        // Only a permanent denial leads to the settings dialog, because a plain denial can still
        // be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle(getString(R.string.Oops_You_need_to_turn_on_Storage_in_Settings))
                .build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Xlog.d("BasePhotoSelectorFragment", "onPermissionsGranted():requestCode = [$requestCode], getPerms = [$perms]")
    }

    /**
     * EasyPermissions calls this method again once the RC_PHOTO request is granted, so the grant
     * path reaches selectPhoto without code in onPermissionsGranted.
     */
    @AfterPermissionGranted(RC_PHOTO)
    fun checkPhotoPermissionThenSelect() {
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(activity!!, *perms)) {
            selectPhoto()
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, RC_PHOTO, *perms)
                    .setRationale(getString((com.garlabex.chat.R.string.This_will_enable_you_to_post_photos_to_the_Feed_and_add_photos_to_your_album)))
                    .setNegativeButtonText(getString((com.garlabex.chat.R.string.Deny)))
                    .setPositiveButtonText(getString((com.garlabex.chat.R.string.Allow)))
                    .build()
            )
        }
    }

    private fun selectPhoto() {
        val cacheDir = BoxingFileHelper.getCacheDir(activity!!)
        // Without a cache directory there is nowhere to write the crop result, so no picker is
        // opened.
        if (TextUtils.isEmpty(cacheDir)) {
            showToast(getString(R.string.boxing_storage_deny))
            return
        }
        val builder = Uri.Builder()
        builder.scheme("file").appendPath(cacheDir)
        // Names the file after the current milliseconds, for example 12345 gives 12345.png;
        // Locale.US keeps the digits ASCII.
        val fileName = String.format(Locale.US, "%s.png", System.currentTimeMillis())
        builder.appendPath(fileName)
        val uri = builder.build()
        if (myBoxingConfig == null) {
            // Crops into the URI built above and adds a camera entry shown with ic_photo.
            myBoxingConfig = BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(BoxingCropOption(uri)).needCamera(R.drawable.ic_photo)
        }
        Boxing.of(myBoxingConfig)
            .withIntent(activity, BoxingActivity::class.java, mSelectedMediasLive.value)
            .start(this, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            onPhotosSelected(Boxing.getResult(data))
        }
    }

    open fun onPhotosSelected(medias: List<BaseMedia>?) {
        if (medias == null) {
            return;
        }
        if (medias.isEmpty()) {
            return
        }
        // Only the first media reaches onPhotoSelected; the full list goes to mSelectedMediasLive.
        val media = medias[0]
        // postValue sets the value later on the main thread, so observers see it after this method
        // returns.
        mSelectedMediasLive.postValue(ArrayList(medias))
        mSelectedMedia.postValue(media)
        val path = media.path
        val decodePath = Uri.decode(Uri.fromFile(File(path)).toString())
        Xlog.i("onPhotoSelected path($path):")
        Xlog.i("onPhotoSelected uri($decodePath):")
        if (media is ImageMedia) {
            Xlog.i("onPhotoSelected width(${media.width}):")
            Xlog.i("onPhotoSelected height(${media.height}):")
        }
        // Eviction stops Fresco from showing an older cached image for the same URI.
        Fresco.getImagePipeline().evictFromCache(Uri.parse(decodePath))
        onPhotoSelected(media, decodePath, path)
    }

    /**
     * Hook for subclasses; it receives the decoded file URI and the raw path.
     */
    open fun onPhotoSelected(media: BaseMedia, uri: String, path: String) {
        Xlog.d("onPhotoSelected():media = [$media], uri = [$uri], path = [$path]")
    }

    companion object {
        /**
         * Request code shared by the permission request and the AfterPermissionGranted annotation.
         */
        const val RC_PHOTO = 0x400
    }
}
