/*
 * Shows one image full screen in a zoomable view, with the image URLs passed in through fragment
 * arguments. newInstance packs the URLs into a Bundle, onCreate reads them back, and
 * onActivityCreated binds them to the view once it exists. With one URL the view loads it
 * directly. With two, Fresco shows the first as a low-res placeholder while the second loads. A
 * single tap or a downward fling pops the back stack of the manager that holds the parent
 * fragment.
 */
package com.garlabex.feed

import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.util.fresco.zoom.ZoomablePreviewDraweeView
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog

class PostImagePreviewFragment : BaseFragment() {

    companion object {
        const val IMAGE_URL = "imageUrl"
        const val ORIGIN_IMAGE_URL = "originImageUrl"

        /**
         * originImageUrl defaults to null, which makes onActivityCreated load imageUrl alone, with
         * no low-res stage.
         */
        @JvmStatic
        fun newInstance(imageUrl: String?, originImageUrl: String? = null) =
                PostImagePreviewFragment().apply {
                    arguments = Bundle().apply {
                        putString(IMAGE_URL, imageUrl)
                        putString(ORIGIN_IMAGE_URL, originImageUrl)
                    }
                }
    }

    var imageUrl: String? = null
    var originImageUrl: String? = null
    private var viewModel: ChatViewModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URLs are read from arguments rather than constructor parameters, so they come back
        // when the system recreates the fragment; with no arguments both fields stay null.
        arguments?.let {
            imageUrl = it.getString(IMAGE_URL)
            originImageUrl = it.getString(ORIGIN_IMAGE_URL)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.post_image_preview_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)
        Xlog.d("ImagePreviewFragment", "onActivityCreated():imageUrl = [$imageUrl]")
        Xlog.d("ImagePreviewFragment", "onActivityCreated():originImageUrl = [$originImageUrl]")
        // Both URLs go through Uri.parse, so imageUrl must not be null on either branch.
        if (originImageUrl == null) {
            view!!.findViewById<ZoomablePreviewDraweeView>(R.id.pic).setImageURI(Uri.parse(imageUrl))
        } else {
            val lowResUri =
                    Uri.parse(imageUrl)

            val highResUri =
                    Uri.parse(originImageUrl)
            // Passing the view's current controller as the old one lets Fresco reuse it instead of
            // building everything anew.
            val controller = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(ImageRequest.fromUri(lowResUri))
                    .setImageRequest(ImageRequest.fromUri(highResUri))
                    .setOldController(view!!.findViewById<ZoomablePreviewDraweeView>(R.id.pic).controller)
                    .build()
            view!!.findViewById<ZoomablePreviewDraweeView>(R.id.pic).controller = controller
        }
        view!!.findViewById<ZoomablePreviewDraweeView>(R.id.pic).setTapListener(object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                Xlog.d("PostImagePreviewFragment onSingleTapConfirmed():e = [$e]")
                // Posting defers the pop to a later turn of the message loop, after the current
                // touch dispatch has returned.
                handler.post {
                    if (parentFragment != null && parentFragment!!.parentFragmentManager != null) {
                        parentFragment!!.parentFragmentManager.popBackStack()
                    }
                }
                // SimpleOnGestureListener returns false by default, so the tap is not reported as
                // consumed.
                return super.onSingleTapConfirmed(e)
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                // isScale becomes true when the image is scrolled off its origin on either axis:
                // offsets of 0 and 0 allow closing, while a vertical offset of 120 blocks it.
                var isScale = false
                Xlog.d("PostImagePreviewFragment onFling() computeVerticalScrollOffset:${view!!.findViewById<ZoomablePreviewDraweeView>(R.id.pic).computeVerticalScrollOffset()}")
                Xlog.d("PostImagePreviewFragment onFling() computeHorizontalScrollOffset:${view!!.findViewById<ZoomablePreviewDraweeView>(R.id.pic).computeHorizontalScrollOffset()}")
                if (view!!.findViewById<ZoomablePreviewDraweeView>(R.id.pic).computeVerticalScrollOffset() > 0 || view!!.findViewById<ZoomablePreviewDraweeView>(R.id.pic).computeHorizontalScrollOffset() > 0) {
                    isScale = true
                }
                if (velocityY > 0) {
                    // This closes only on a downward fling whose vertical speed beats the
                    // horizontal one. The comparison uses magnitudes, so velocityY 800 with velocityX
                    // -2000 does not close.
                    if (velocityY > Math.abs(velocityX) && !isScale) {
                        if (parentFragment != null && parentFragment!!.parentFragmentManager != null) {
                            parentFragment!!.parentFragmentManager.popBackStack()
                        }
                    }
                }
                // The fling is still reported with the default result, whether or not the back
                // stack was popped.
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })

    }
}
