/*
 * Shows a bottom-anchored dialog that offers several ways to share a school's invite text.
 * newInstance stores the SchoolInfo in the arguments, and onCreate reads it back into school, so
 * the fragment must be built through newInstance before any click handler runs. onCreateView and
 * onStart set up the dialog window: no title, cancelable, full screen width and bottom gravity.
 * onActivityCreated wires each share option, and every option first logs a share_inactiveSchool
 * event with its own source label.
 */
package com.garlabex.school.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.util.ClipboardUtil
import com.garlabex.common.db.chat.SchoolInfo
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import kotlinx.android.synthetic.main.fragment_school_invite_friend.*

class SchoolInviteDialogFragment : BaseDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(params1: SchoolInfo) = SchoolInviteDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable("PARAMS_1", params1)
            }
        }
    }

    val schoolViewModel: SchoolViewModel by activityViewModels()
    val chatViewModel: ChatViewModel by activityViewModels()

    // Set only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var school: SchoolInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing parcelable throws here, at creation, rather than later in a click handler;
            // if arguments is null, the let block is skipped and school stays unset.
            school = it.getParcelable<SchoolInfo>("PARAMS_1")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            // requestWindowFeature must be called before the dialog's content is added, which is
            // why it comes before inflation.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_white_top_16)
        }
        return inflater.inflate(R.layout.fragment_school_invite_friend, container)
    }

    override fun onStart() {
        // Runs before super.onStart(), which shows the dialog, so the width, gravity and animation
        // are in place when it appears.
        dialog!!.window?.attributes?.width = resources.displayMetrics.widthPixels
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.attributes?.windowAnimations = R.style.dialog_animation_fade
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        iv_x.setOnClickListener {
            dismiss()
        }

        // Built once with the "inactiveSchoolShare" key and reused by the copy, SMS and first
        // app-share handlers.
        val shareCopy = school.getShareCopy("inactiveSchoolShare")

        layout_share_link.setOnClickListener {
            Tracker.logEvent(EventName.share_inactiveSchool.name, "source", "CopyLink")
            ClipboardUtil.copyTextToClipboard(context!!, shareCopy)
            showToast(getString(R.string.Link_copied))
        }

        layout_share_sms.setOnClickListener {
            Tracker.logEvent(EventName.share_inactiveSchool.name, "source", "SMS")
            // "smsto:" with no recipient opens a messaging app with only the body prefilled.
            val intent = Intent(
                Intent.ACTION_SENDTO, Uri.parse("smsto:")
            )
            intent.putExtra("sms_body", shareCopy)
            // Without a matching activity, startActivity would throw ActivityNotFoundException, so
            // the tap is silently ignored instead.
            if (intent.resolveActivity(context!!.packageManager) != null) {
                startActivity(intent)
            }
        }

        layout_share_snap.setOnClickListener {
            Tracker.logEvent(EventName.share_inactiveSchool.name, "source", "Snap")
            val pm = context!!.packageManager
            val isInstalled = AppUtil.isPackageInstalled("com.dorberel.android", pm)
            if (isInstalled) {
                // The dialog closes before the share is launched; setPackage limits the send to
                // that single installed package.
                dismiss()
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, shareCopy)
                intent.type = "text/plain"
                intent.setPackage("com.dorberel.android")
                val chooser = Intent.createChooser(intent, null)
                context?.startActivity(chooser)
            } else {
                showToast(getString(R.string.Snapchat_is_not_installed))
            }
        }

        layout_share_stories.setOnClickListener {
            Tracker.logEvent(EventName.share_inactiveSchool.name, "source", "Stories")
            val pm = context!!.packageManager
            val isInstalled = AppUtil.isPackageInstalled("com.instagram.android", pm)
            if (isInstalled) {
                dismiss()
                // Needs school.school to be non-null. This handler and the posts handler differ
                // only in the "story" or "post" argument.
                ShareSchool2InsFragment.shareToSnapChat(school.school!!, "story", parentFragmentManager)
            } else {
                showToast("Instagram is not installed.")
            }
        }

        layout_share_posts.setOnClickListener {
            Tracker.logEvent(EventName.share_inactiveSchool.name, "source", "Post")
            val pm = context!!.packageManager
            val isInstalled = AppUtil.isPackageInstalled("com.instagram.android", pm)
            if (isInstalled) {
                dismiss()
                ShareSchool2InsFragment.shareToSnapChat(school.school!!, "post", parentFragmentManager)
            } else {
                showToast("Instagram is not installed.")
            }
        }
    }
}
