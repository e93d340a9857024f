/*
 * Fresco listener for the editable poll photos. It clears the optional loading flag on both
 * success and failure through postValue, which delivers the update on the main thread. On failure
 * it also swaps the view's image for a load-failed drawable.
 */
package com.garlabex.question

import android.graphics.drawable.Animatable

import androidx.lifecycle.MutableLiveData

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.garlabex.chat.R
import com.garlabex.chat.util.fresco.zoom.ZoomableDraweeView
import com.garlabex.common.util.Xlog

class ImagePollControllerListener(
    private val isPhotoLoading:MutableLiveData<Boolean>? = null,
    private val imageView: ZoomableDraweeView,
) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        Xlog.d("CreateImagePollQuestionFragment", "onFinalImageSet():id = [$id], imageInfo = [$imageInfo], animatable = [$animatable]")
        isPhotoLoading?.postValue(false)
        super.onFinalImageSet(id, imageInfo, animatable)
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        Xlog.d("CreateImagePollQuestionFragment", "onFailure():id = [$id], throwable = [$throwable]")
        isPhotoLoading?.postValue(false)
        super.onFailure(id, throwable)
        // Set after the base call so the fail icon replaces whatever the failed request left in
        // the view.
        imageView.setImageResource(R.drawable.ic_load_fail)
    }
}
