/*
 * Shows a dialog where the user picks a target-gender preference: female, everyone or male. The
 * three TextViews in genderViews map by index onto genderList. selectGender keeps one view
 * highlighted and writes the matching value into userSetting.targetGender, and updateConfig seeds
 * that choice from the current setting. The apply button sends userSetting through
 * AmourViewModel.updateUserSettings. On success it passes the returned setting to filterCallback,
 * otherwise it shows the message, and it dismisses either way. Touches outside the dialog do not
 * cancel it, and onStart pins it full-width to the bottom of the screen.
 */
package com.garlabex.amour.swipe

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.garlabex.amour.AmourViewModel
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

class SwipeFilterGenderDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance() = SwipeFilterGenderDialogFragment()
    }

    private lateinit var viewModel: AmourViewModel
    private lateinit var chatViewModel: ChatViewModel
    lateinit var genderViews: ArrayList<TextView>
    /**
     * Receives the setting returned by the server, not the locally edited userSetting.
     */
    var filterCallback: ((UserSetting) -> Unit)? = null
    /**
     * The order must match genderViews and the indexes in the click listener: index 1 is tv_both
     * and GENDER_EVERY_ONE.
     */
    var genderList = listOf(SwipeConfig.GENDER_FEMALE, SwipeConfig.GENDER_EVERY_ONE, SwipeConfig.GENDER_MALE)

    /**
     * selectGender edits this object in place. While it is null, taps still move the highlight but
     * write nothing.
     */
    var userSetting: UserSetting? = UserSetting()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            window?.apply {
                setBackgroundDrawableResource(R.drawable.shape_white_top_corner)
            }
        }

        // Also blocks dismissal by the back key, so closing needs the apply button.
        isCancelable = false
        return inflater.inflate(R.layout.amour_filters_gender_fragment, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view models are scoped to the activity, so other fragments of that activity get the
        // same instances.
        viewModel = ViewModelProvider(requireActivity()).get(AmourViewModel::class.java)
        chatViewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)

        genderViews = arrayListOf(
            requireView().findViewById(R.id.tv_female),
            requireView().findViewById(R.id.tv_both),
            requireView().findViewById(R.id.tv_male)
        )

        // Matches the clicked view by equality against fresh lookups and maps it to the same index
        // order as genderList.
        val ls = View.OnClickListener {
            if (it == requireView().findViewById<View>(R.id.tv_female)) {
                selectGender(0)
            } else if (it == requireView().findViewById<View>(R.id.tv_both)) {
                selectGender(1)
            } else if (it == requireView().findViewById<View>(R.id.tv_male)) {
                selectGender(2)
            }
        }

        genderViews.forEach { view -> view.setOnClickListener(ls)}
        // This must follow the genderViews assignment, because selectGender iterates that list.
        updateConfig()

        requireView().findViewById<TextView>(R.id.btn_apply_filters).setOnClickListener {
            Tracker.logEvent("swipe_featureEdu_genderPref_selected", "genderPref", userSetting?.targetGender)
            showLoading()
            // Observing with viewLifecycleOwner stops delivery once the dialog's view is
            // destroyed.
            viewModel.updateUserSettings(userSetting!!).observe(viewLifecycleOwner, {
                hideLoading()
                if (it.isSuccess && it.data != null) {
                    filterCallback?.invoke(it.data!!)
                    Xlog.d("filterCallback?.invoke(it.data!!)")
                } else {
                    showToast(it.message)
                }
                // The dialog closes on failure as well, so retrying means opening it again.
                dismiss()
            })
        }
    }

    private fun selectGender(pos: Int) {
        genderViews.forEachIndexed { index, textView ->
            textView.isSelected = index == pos
        }
        userSetting?.apply {
            targetGender = genderList[pos]
        }
    }

    private fun updateConfig() {
        userSetting?.let {
            // Any other targetGender, including null, falls back to index 1, everyone.
            when (it.targetGender) {
                SwipeConfig.GENDER_FEMALE -> selectGender(0)
                SwipeConfig.GENDER_EVERY_ONE -> selectGender(1)
                SwipeConfig.GENDER_MALE -> selectGender(2)
                else -> selectGender(1)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog!!.apply {
            // This runs in onStart, once the dialog window exists. It sets the window width to the
            // full display width in pixels.
            window?.attributes?.width = resources.displayMetrics.widthPixels
            requireDialog().window?.setGravity(Gravity.BOTTOM)
        }
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_fade)
    }
}
