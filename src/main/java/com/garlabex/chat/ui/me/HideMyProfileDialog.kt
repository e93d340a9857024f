/*
 * Sends a settings update through the activity-scoped AmourViewModel and shows a loading indicator
 * until the result arrives. On success, the returned settings are posted into the view model's
 * shared settings LiveData so its observers see the change, and the back stack returns to the
 * settings screen. On failure, the error message is toasted and the dialog stays open.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.garlabex.amour.AmourViewModel
import com.garlabex.chat.R
import com.garlabex.chat.databinding.DialogHideYourProfileBinding
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.Tracker

/**
 * Asked from the deletion preview: hides the profile (PUT /user/settings showProfile=false)
 * instead of deleting the account; cancel closes it.
 */
class HideMyProfileDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }
        val binding = DialogHideYourProfileBinding.inflate(inflater, container, false)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnHide.setOnClickListener {
            // Scoped to the activity, so this is the same AmourViewModel instance that other
            // fragments of the activity get.
            val amourViewModel = ViewModelProvider(requireActivity()).get(AmourViewModel::class.java)
            showLoading()
            amourViewModel.updateUserSettings(UserSetting(showProfile = false)).observe(this) {
                hideLoading()
                if (it.isSuccess) {
                    // Tracked only when the server's reply confirms showProfile is false.
                    if (it.data?.showProfile == false) Tracker.trackEventActivities("userHideSwipe")
                    (amourViewModel.userSettingsLiveData as MutableLiveData<UserSetting>).postValue(it.data)
                    dismiss()
                    // Flags 0 pops every entry above the one named "SettingsFragment" and keeps
                    // that entry.
                    parentFragmentManager.popBackStack("SettingsFragment", 0)
                } else {
                    showToast(it.message)
                }
            }
        }
        return binding.root
    }
}
