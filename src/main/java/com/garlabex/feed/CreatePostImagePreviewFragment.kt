/*
 * Shows one image from a URL string full-screen and closes on a single tap. newInstance stores the
 * string in the arguments Bundle under IMAGE_URL, onCreate copies it into imageUrl, and
 * onActivityCreated loads it into pic through a Fresco controller. A tap listener on pic asks the
 * parent fragment to pop its back stack on a confirmed single tap. Double taps and flings are only
 * logged and handed to the default listener.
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
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog
import kotlinx.android.synthetic.main.create_post_image_preview_fragment.*

class CreatePostImagePreviewFragment : BaseFragment() {

    // Filled from the arguments in onCreate; it stays null when newInstance was given null.
    var imageUrl: String? = null

    private lateinit var viewModel: ChatViewModel

    // The view pager fragment assigns its own delete handler here for each page it creates.
    var deleteCallback: ((uri: String?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imageUrl = it.getString(IMAGE_URL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.create_post_image_preview_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(ChatViewModel::class.java)

        Xlog.d("ImagePreviewFragment", "onActivityCreated():imageUrl = [${imageUrl}]")

        // Passing the current controller lets Fresco reuse it rather than build every part anew
        // when pic already has one.
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(ImageRequest.fromUri(Uri.parse(imageUrl)))
            .setOldController(pic.controller)
            .build()
        pic.controller = controller

        pic.setTapListener(
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    Xlog.d("onSingleTapConfirmed():e = [${e}]")
                    (parentFragment as? BaseFragment)?.popBackStack()
                    // SimpleOnGestureListener returns false by default, so the tap is not reported
                    // as consumed.
                    return super.onSingleTapConfirmed(e)
                }

                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    Xlog.d("onDoubleTap():e = [${e}]")
                    return super.onDoubleTap(e)
                }

                override fun onDoubleTapEvent(e: MotionEvent?): Boolean {
                    Xlog.d("onDoubleTapEvent():e = [${e}]")
                    return super.onDoubleTapEvent(e)
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    Xlog.d(
                        "onFling():e1 = [${e1}], e2 = [${e2}], velocityX = [${velocityX}], velocityY = [${velocityY}]"
                    )
                    return super.onFling(e1, e2, velocityX, velocityY)
                }
            }
        )

    }

    companion object {

        const val IMAGE_URL = "imageUrl"

        /**
         * JvmStatic lets Java callers reach newInstance without going through Companion; keeping
         * the URL in arguments lets onCreate read it again when the fragment is re-created.
         */
        @JvmStatic
        fun newInstance(imageUrl: String?) =
            CreatePostImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putString(IMAGE_URL, imageUrl)
                }
            }
    }
}
