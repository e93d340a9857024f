/*
 * Shows a screen with two actions: one opens the account-deletion category flow over the container
 * with a bottom-to-top animation, the other asks the view model to turn profile visibility off.
 * The hide request shows a loader and observes the result. On success it closes the screen and
 * publishes the returned settings through the shared view model. On failure it shows the result's
 * message as a toast.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.garlabex.amour.swipe.BaseAmourFragment
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker

class HideMyProfileFragment : BaseAmourFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_hide_my_profile, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.btn_delete).setOnClickListener {
            Tracker.logEvent("hide_page_delete_account_clicked")
            addFragment(R.id.container, DeleteAccountCategoryFragment(), animation = BaseFragment.ANIMATION_BOTTOM_TO_TOP)
        }

        requireView().findViewById<TextView>(R.id.btn_hide).setOnClickListener {
            Tracker.logEvent("hide_page_hide_profile_clicked")
            showLoading()
            // The observer is bound to viewLifecycleOwner, so a result that arrives after the view
            // is destroyed is not delivered to this callback.
            amourViewModel.updateUserSettings(UserSetting(showProfile = false)).observe(viewLifecycleOwner) {
                hideLoading()
                if (it.isSuccess()) {
                    // The activity event is tracked only when the returned settings confirm
                    // showProfile is false, not merely because the request succeeded.
                    if (it.data?.showProfile == false){
                        Tracker.trackEventActivities("userHideSwipe")
                    }
                    // After leaving the screen, the returned settings are posted into
                    // userSettingsLiveData, so other observers of the shared view model pick up
                    // the hidden state; postValue delivers them later on the main thread.
                    popBackStack()
                    (amourViewModel.userSettingsLiveData as MutableLiveData<UserSetting>).postValue(it.data)
                } else {
                    showToast(it.message)
                }
            }
        }
    }
}
