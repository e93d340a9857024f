/*
 * Shows a centered confirmation dialog that previews a local image file and lets the user either
 * close it or go on to the interests step. newInstance puts the path into the arguments, onCreate
 * copies it into avatarUrl, and onActivityCreated loads it into the image view. An instance built
 * without those arguments never sets avatarUrl, so reading it later throws. Both view models come
 * from the activity scope, so they hold the same state as the activity's other onboarding screens.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseDialogFragment
import android.net.Uri

class AvatarCheckDialog : BaseDialogFragment() {

    lateinit var avatarUrl: String
    private lateinit var viewModel: ChatViewModel
    private lateinit var miniOnboardingViewModel: MiniOnboardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            arguments?.let {
                // The !! throws if the arguments exist but lack PARAMS_1.
                avatarUrl = it.getString(PARAMS_1)!!
            }
    }

    companion object {
        @JvmStatic
        fun newInstance(params1: String) =
            AvatarCheckDialog().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, params1 )
                }
            }
        const val PARAMS_1 = "PARAMS_1"

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Requesting no title must happen before the content view is set, so it is done here ahead
        // of inflation. Back presses and taps outside both cancel the dialog.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.window!!.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }
        return inflater.inflate(R.layout.dialog_avatar_check, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(activity!!)[ChatViewModel::class.java]
        miniOnboardingViewModel = ViewModelProvider(activity!!)[MiniOnboardingViewModel::class.java]

        val uri= Uri.parse("file://$avatarUrl")
        view!!.findViewById<SimpleDraweeView>(R.id.iv_avatar).setImageURI(uri)


        // Edit only closes the dialog and leaves the user on the screen underneath.
        view!!.findViewById<TextView>(R.id.btn_edit).setOnClickListener {
            dismiss()
        }

        // Yes closes the dialog and then adds the interests screen into R.id.container.
        view!!.findViewById<TextView>(R.id.btn_yes).setOnClickListener {
            dismiss()
            addFragment(R.id.container, MiniOnboardingInterestsFragment(), false, false)

        }

    }

    override fun onStart() {
        // Converts 295 dp to pixels; a density of 2.0 gives 590 px.
        dialog!!.window!!.attributes.width = (295 * resources.displayMetrics.density).toInt()
        dialog!!.window!!.setGravity(Gravity.CENTER)
        super.onStart()
    }
}
