/*
 * Base fragment that picks an image with the Boxing picker after making sure it has storage
 * permissions. checkPhotoPermissionThenSelect either requests the permissions, which
 * EasyPermissions re-runs once they are granted, or calls selectPhoto directly. selectPhoto
 * launches BoxingActivity with a crop destination in the cache directory. onActivityResult hands
 * the result to onPhotosSelected, which publishes the list and its first item through LiveData and
 * then calls the onPhotoSelected hook. Subclasses may supply a picker config through
 * getBoxingConfig or override the hooks.
 */
package com.garlabex.common.ui

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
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

abstract class BasePhotoSelectorFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the picker activity; results carrying any other code are ignored in
     * onActivityResult.
     */
    private val REQUEST_CODE = 100
    /**
     * Taken from getBoxingConfig while the fragment is being constructed; if that returns null,
     * selectPhoto builds a single-image crop config on first use.
     */
    var myBoxingConfig: BoxingConfig? = getBoxingConfig()
    var mSelectedMedia: MutableLiveData<BaseMedia> = MutableLiveData()
    /**
     * Holds the last chosen list, which is passed back to the picker as its current selection on
     * the next launch.
     */
    var mSelectedMediasLive: MutableLiveData<ArrayList<BaseMedia>> = MutableLiveData()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Xlog.d(TAG, "onPermissionsDenied():requestCode = [$requestCode], getPerms = [$perms]")
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setTitle(getString(R.string.Oops_You_need_to_turn_on_Storage_in_Settings))
                .build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Xlog.d(TAG, "onPermissionsGranted():requestCode = [$requestCode], getPerms = [$perms]")
    }

    /**
     * The annotation lets EasyPermissions call this method again once every permission requested
     * under RC_PHOTO is granted, so the picker opens without another tap.
     */
    @AfterPermissionGranted(RC_PHOTO)
    open fun checkPhotoPermissionThenSelect() {
        val perms = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            // Already have permission, do the thing
            selectPhoto()
        } else {
            // Do not have permissions, request them now
            val builder: PermissionRequest.Builder = PermissionRequest.Builder(this, RC_PHOTO, *perms)
            val request = builder
                .setRationale(getString(R.string.This_will_enable_you_to_post_photos_to_the_Feed_and_add_photos_to_your_album))
                .setNegativeButtonText(getString(R.string.Deny))
                .setPositiveButtonText(getString(R.string.Allow))
                .build()
            // Shows the rationale dialog with Allow and Deny first if needed; the outcome comes
            // back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(request)
        }
    }

    private fun selectPhoto() {
        val cacheDir = BoxingFileHelper.getCacheDir(requireActivity())
        // An empty path means there is no usable cache directory, so the picker is not started.
        if (TextUtils.isEmpty(cacheDir)) {
            showToast(getString(R.string.boxing_storage_deny))
            return
        }

        val uriPath = Uri.Builder()
                .scheme(ContentResolver.SCHEME_FILE)
                .appendPath(cacheDir)

        // Names the crop output after the current time in milliseconds, so a clock value of 123456
        // gives file:<cacheDir>/123456.png.
        val fileName = String.format(Locale.US, "%s.png", System.currentTimeMillis())
        val destUri = uriPath
                .appendPath(fileName)
                .build()

        // Only the first call builds a config, so its crop destination stays the file named on
        // that call and later calls reuse it; a config from getBoxingConfig is never replaced.
        if (myBoxingConfig == null) {
            myBoxingConfig = BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(BoxingCropOption(destUri)).needCamera(R.drawable.ic_photo)
        }
        Boxing.of(myBoxingConfig).withIntent(requireActivity(), BoxingActivity::class.java, mSelectedMediasLive.value).start(this, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results and other request codes fall through without any callback.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            val medias: List<BaseMedia>? = Boxing.getResult(data)
            onPhotosSelected(medias)
        }
    }

    open fun onPhotosSelected(medias: List<BaseMedia>?) {
        // A null list skips the whole block, and for an empty list the return inside the inline
        // let exits onPhotosSelected.
        medias?.isNotEmpty()?.let {
            if (!it) {
                return
            }
            val media: BaseMedia = medias[0]
            mSelectedMediasLive.postValue(ArrayList(medias))
            mSelectedMedia.postValue(media)
            val path = media.path
            val uri = Uri.fromFile(File(path)).toString()
            val uriNew = Uri.decode(uri)
            Xlog.i("onPhotoSelected path($path):")
            Xlog.i("onPhotoSelected uri($uriNew):")

            if (media is ImageMedia) {
                Xlog.i("onPhotoSelected width(${media.width}):")
                Xlog.i("onPhotoSelected height(${media.height}):")
            }
            // Drops any cached image for this URI, so a file rewritten at the same path, such as a
            // new crop, is reloaded rather than shown from cache.
            Fresco.getImagePipeline().evictFromCache(Uri.parse(uriNew))
            onPhotoSelected(media, uriNew, path)
        }
    }

    open fun onPhotoSelected(media: BaseMedia, uri: String, path: String) {
        Xlog.d("onPhotoSelected():media = [$media], uri = [$uri], path = [$path]")
    }

    open fun getBoxingConfig(): BoxingConfig? {
        return null
    }

    companion object {
        const val RC_PHOTO = 1024
        private const val TAG = "BasePhotoSelectorFragment"
    }
}
