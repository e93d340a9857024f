/*
 * Shows a centered confirmation dialog with the gender and birthday held in the shared onboarding
 * view model's onboardingUserProfile, then routes to the next onboarding step. It takes no
 * arguments, so that profile must be filled in before the dialog opens. When the user confirms, it
 * goes to the interests step if the current chat user already has an avatar URL starting with
 * http, and to the avatar step otherwise.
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
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseDialogFragment

class GenderAgeCheckDialog : BaseDialogFragment() {

    private lateinit var viewModel: ChatViewModel
    private lateinit var miniOnboardingViewModel: MiniOnboardingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.window!!.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }
        return inflater.inflate(R.layout.dialog_gender_age_check, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)
        miniOnboardingViewModel = ViewModelProvider(activity!!)[MiniOnboardingViewModel::class.java]

        view!!.findViewById<TextView>(R.id.btn_edit).setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.btn_yes).setOnClickListener {
            dismiss()

            val user = viewModel.me
            // If me or its avatarUrl is null, the comparison with true is false and the avatar
            // step is chosen. A URL starting with https also matches the http prefix.
            if (user?.avatarUrl?.startsWith("http") == true) {
                addFragment(
                    R.id.container, MiniOnboardingInterestsFragment(), true, false
                )
            } else {
                // The gender, which may be null, is passed on so the avatar screen receives it.
                addFragment(
                    R.id.container, MiniOnboardingAvatarFragment.newInstance(
                       miniOnboardingViewModel.onboardingUserProfile?.gender
                    ), true, false
                )
            }
        }


        // Only the exact string male selects the male icon. Any other value, null included, shows
        // the female icon.
        if(miniOnboardingViewModel.onboardingUserProfile?.gender == "male") {
            // The icon goes in the start position, and the zeros leave the other three positions
            // empty.
            view!!.findViewById<TextView>(R.id.tv_gender_birthday).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_male, 0, 0, 0);
        } else {
            view!!.findViewById<TextView>(R.id.tv_gender_birthday).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_female, 0, 0, 0);

        }

        // The birthday appears as its plain toString form, with no date formatting applied here.
        view!!.findViewById<TextView>(R.id.tv_gender_birthday).text = miniOnboardingViewModel.onboardingUserProfile?.birthday.toString()
    }

    companion object{
        @JvmStatic fun newInstance() : GenderAgeCheckDialog{
            return GenderAgeCheckDialog()
        }

    }

    override fun onStart() {
        // Sets the same 295 dp width as the avatar dialog; a density of 3.0 gives 885 px.
        dialog!!.window!!.attributes.width = (295 * resources.displayMetrics.density).toInt()
        dialog!!.window!!.setGravity(Gravity.CENTER)
        super.onStart()
    }
}
