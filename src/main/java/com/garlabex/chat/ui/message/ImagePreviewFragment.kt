/*
 * Reads two URLs from its arguments, shows them in a Fresco view and saves an image through the
 * activity's ChatViewModel. With an original URL, a controller shows the small image as the
 * low-resolution request until the original arrives; without one, only the small URL is loaded.
 * The binding lives from onCreateView to onDestroyView, and the views are wired in
 * onActivityCreated.
 */
package com.garlabex.chat.ui.message

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.garlabex.chat.databinding.ImagePreviewFragmentBinding
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog
import java.io.File

/**
 * Full-screen preview of a chat photo: the small image shows until the original has loaded;
 * close, or save the original to the app's pictures folder.
 */
class ImagePreviewFragment : BaseFragment() {
    companion object {
        const val IMAGE_URL = "imageUrl"
        const val ORIGIN_IMAGE_URL = "originImageUrl"

        /**
         * The original URL is optional. Leaving it null makes both the preview and the save use
         * imageUrl alone.
         */
        @JvmStatic
        fun newInstance(imageUrl: String?, originImageUrl: String? = null) = ImagePreviewFragment().apply {
            arguments = Bundle().apply {
                putString(IMAGE_URL, imageUrl)
                putString(ORIGIN_IMAGE_URL, originImageUrl)
            }
        }
    }

    private var binding: ImagePreviewFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ImagePreviewFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val b = binding ?: return
        val imageUrl = arguments?.getString(IMAGE_URL)
        val originImageUrl = arguments?.getString(ORIGIN_IMAGE_URL)
        Xlog.d("ImagePreviewFragment", "onActivityCreated():imageUrl = [$imageUrl], originImageUrl = [$originImageUrl]")
        if (originImageUrl == null) {
            b.pic.setImageURI(Uri.parse(imageUrl))
        } else {
            b.pic.controller = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(Uri.parse(imageUrl)))
                .setImageRequest(ImageRequest.fromUri(Uri.parse(originImageUrl)))
                .setOldController(b.pic.controller)
                .build()
        }
        b.ivClose.setOnClickListener { popBackStack() }
        // Saves the original when it is known, otherwise the small image.
        b.ivSave.setOnClickListener { savePhoto(originImageUrl ?: imageUrl) }
    }

    private fun savePhoto(url: String?) {
        url ?: return
        // The target is a Pictures folder inside the app-specific external Pictures directory,
        // created on the first save.
        val dir = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), Environment.DIRECTORY_PICTURES)
        if (!dir.exists()) dir.mkdirs()
        showToast("Start downloading image...")
        // The result is only reported as a toast: the success text or the error message.
        ViewModelProvider(requireActivity()).get(ChatViewModel::class.java).downloadFile(url, dir).observe(viewLifecycleOwner) {
            showToast(if (it.isSuccess) "Save success" else it.message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view tree is not kept alive; onActivityCreated returns early
        // while it is null.
        binding = null
    }
}
