/*
 * Fresco listener for the hidden share-card photos. It reports through postValue whether each
 * image loaded: true on the final image, false on failure. The fragment's MediatorLiveData merges
 * these values so the capture starts only once both are true. On failure it also shows a
 * load-failed drawable in the view.
 */
package com.garlabex.question

import android.graphics.drawable.Animatable

import androidx.lifecycle.MutableLiveData

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.garlabex.chat.R
import com.garlabex.common.util.Xlog

class SharedImagePollControllerListener(
    private val isPhotoLoaded:MutableLiveData<Boolean>? = null,
    private val imageView: SimpleDraweeView,
) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        Xlog.d("CreateImagePollQuestionFragment setSharedImageUrl", "onFinalImageSet():id = [$id], imageInfo = [$imageInfo], animatable = [$animatable]")
        isPhotoLoaded?.postValue(true)
        super.onFinalImageSet(id, imageInfo, animatable)
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        Xlog.d("CreateImagePollQuestionFragment setSharedImageUrl", "onFailure():id = [$id], throwable = [$throwable]")
        isPhotoLoaded?.postValue(false)
        super.onFailure(id, throwable)
        // Set after the base call so the fail icon is what appears in the view after a failure.
        imageView.setImageResource(R.drawable.ic_load_fail)
    }
}
