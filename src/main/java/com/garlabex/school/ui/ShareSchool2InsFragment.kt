/*
 * Turns a school card into an image and hands it to Instagram's feed or story share. The
 * companion's shareToSnapChat adds a new instance over R.id.container and passes the school and a
 * type string as arguments. The type picks the layout: "story" gets the story layout and any other
 * value gets the post layout. One second after the view is ready, the root view is captured as a
 * PNG and exposed through FileProvider. The matching Instagram intent is then sent, and the
 * fragment pops itself off the back stack whether or not any app could take the intent.
 */
package com.garlabex.school.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager

import com.garlabex.chat.R
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.db.chat.School
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.ui.BasePartyFragment

import java.io.File

import kotlin.jvm.JvmStatic

class ShareSchool2InsFragment : BasePartyFragment() {
    lateinit var school: School
    lateinit var type: String

    /**
     * Both fields must be filled here, before onCreateView reads type. With no arguments they stay
     * uninitialised and the first read throws. A missing key throws at the !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            school = bundle.getParcelable<School>("PARAMS_1")!!
            type = bundle.getString("PARAMS_2")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            if (type == "story") R.layout.fragment_school_share_ins_story else R.layout.fragment_school_share_ins_post,
            container,
            false
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<TextView>(R.id.tv_school_name).text = school.name
        // The capture and share run 1000 ms after the view is ready, not at once.
        handler.postDelayed({
            if (type == "story") {
                shareToStory()
            } else {
                shareToFeed()
            }
        }, 1000)
    }


    private fun getViewUri(): Uri {
        // The root is faded to near-invisible on screen just before its bitmap is taken.
        view!!.findViewById<ConstraintLayout>(R.id.root).alpha = 0.01f
        // The millisecond timestamp gives each share its own file, so earlier images are not
        // overwritten.
        val imageFileName = "school_share_ins_${System.currentTimeMillis()}.png"
        val view = requireView().findViewById<View>(R.id.root)
        val bitmap = ImageUtils.getViewBitmap(view)
        val sharePath = SnapChatShare.getSharePath(requireContext())
        // Plain concatenation, so sharePath must already end with a path separator.
        val path = "$sharePath$imageFileName"
        Xlog.d("shareViewToFeed() sharePath:$path")
        // This throws if getViewBitmap returned null.
        ImageUtils.saveBitmap(path, bitmap!!)
        // The authority is the package name plus ".fileprovider" and must match the app's declared
        // FileProvider, or getUriForFile throws.
        val imageUri = FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().applicationInfo.packageName}.fileprovider",
            File(path)
        )
        return imageUri
    }

    private fun shareToFeed() {
        val imageUri = getViewUri()

        val package_name = requireContext().applicationInfo.packageName
        val intent = Intent("com.instagram.share.ADD_TO_FEED")
        intent.putExtra(
            "source_application", package_name
        )
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        // The feed intent is pinned to the Instagram package, and the image goes in EXTRA_STREAM.
        intent.setPackage("com.instagram.android")
        // Read access is granted to the Instagram package so it can open the content URI.
        requireActivity().grantUriPermission(
            "com.instagram.android",
            imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        // The intent is sent only if something resolves it. If nothing does, the fragment just
        // closes.
        if (requireActivity().packageManager.resolveActivity(intent, 0) != null) {
            context?.startActivity(intent)
        }
        popBackStack()

    }

    private fun shareToStory() {
        val imageUri = getViewUri()

        val package_name = requireContext().applicationInfo.packageName
        // The story intent sets no package, so resolveActivity may match any app that handles this
        // action. The image goes as the interactive asset, over fixed top and bottom background
        // colours.
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.putExtra(
            "source_application", package_name
        )
        intent.type = "image/*"
        intent.putExtra("interactive_asset_uri", imageUri)
        intent.putExtra("top_background_color", "#33FF33")
        intent.putExtra("bottom_background_color", "#FF00FF")

        requireActivity().grantUriPermission(
            "com.instagram.android",
            imageUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        if (requireActivity().packageManager.resolveActivity(intent, 0) != null) {
            requireActivity().startActivityForResult(intent, 0);
        }
        popBackStack()
    }

    companion object {
        /**
         * The fragment is added rather than replaced, so the screen beneath stays.
         * "ShareMyLinkFragment" is both the tag and the back-stack name that popBackStack later
         * removes. commitAllowingStateLoss lets the commit go through even after state has been
         * saved.
         */
        fun shareToSnapChat(school: School, type: String, fragmentManager: FragmentManager) {
            val transaction = fragmentManager.beginTransaction()
            transaction.add(
                R.id.container,
                newInstance(school, type),
                "ShareMyLinkFragment"
            )
            transaction.addToBackStack(
                "ShareMyLinkFragment"
            )
            transaction.commitAllowingStateLoss()
        }

        @JvmStatic
        private fun newInstance(school: School, type: String) =
            ShareSchool2InsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAMS_1", school)
                    putString("PARAMS_2", type)
                }
            }
    }

}
