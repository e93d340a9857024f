/*
 * Builds the account settings screen: it inflates a fixed layout, wires each row to a dialog, a
 * pushed fragment or a web page, and fills the profile rows from the activity-shared
 * ChatViewModel. All wiring happens in onActivityCreated, after the view exists, so the
 * requireView() calls there find their views. Profile text is refreshed by observing meLive. The
 * gender and birthday rows instead read the current viewModel.me at click time to decide whether
 * editing is still allowed. Logging out goes through a confirm dialog into logout(), which hands
 * off to ChatModule and records a tracking event.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.bilibili.boxing.model.entity.BaseMedia
import com.garlabex.chat.ChatModule
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BasePhotoSelectorFragment
import com.garlabex.common.util.Tracker
import com.garlabex.onboarding.ui.login.WebFragment

class SettingsFragment : BasePhotoSelectorFragment() {
    /**
     * Assigned in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ChatViewModel

    companion object {
        fun newInstance() = SettingsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so any other component that requests ChatViewModel from this
        // same activity gets this same instance and its data.
        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            activity!!.onBackPressed()
        }



        requireView().findViewById<TextView>(R.id.tv_log_out).setOnClickListener {
            val message: String = getString(R.string.Are_you_sure_You_might_miss_out_on_a_lot_of_messages)

            val confirmButton: String? = getString(R.string.Log_out)
            val cancelButton: String? = getString(R.string.Cancel)
            // logout() runs only from the dialog's confirm (positive) button, so tapping the row alone
            // never logs out.
            showSystemAlterDialog(null, message,cancelButton,"#B8BDC0",null,confirmButton,"#FA6E6A",positiveAction = {logout()})
        }

        // If meLive is null nothing is observed, and the profile rows keep their layout text. Only
        // the first list entry is used; an empty list leaves the rows unchanged. Tying the
        // observer to viewLifecycleOwner stops updates once the view is destroyed.
        viewModel.meLive?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { data ->
            if (data.isNotEmpty()) {
                val userProfile: UserProfile = data[0]
                requireView().findViewById<TextView>(R.id.tv_name).text = userProfile.fullName
                // Any value other than exactly "male" or "female", including null, clears the
                // gender text.
                when(userProfile.gender){
                    "male"-> requireView().findViewById<TextView>(R.id.tv_gander).text = getString(R.string.Male)
                    "female"-> requireView().findViewById<TextView>(R.id.tv_gander).text = getString(R.string.Female)
                    else-> requireView().findViewById<TextView>(R.id.tv_gander).text = ""
                }
                // With no birthday the row keeps whatever it showed before. Otherwise it shows
                // month/day/year followed by the age.
                userProfile.birthday?.let {
                    requireView().findViewById<TextView>(R.id.tv_birthdate_age).text = "${it.month}/${it.day}/${it.year}, ${it.age} y/o"
                }
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.item_name).setOnClickListener {
            EditNameDialog().show(fragmentManager!!, null)
        }

        // Each navigation row below passes a new fragment to addFragment with the container id
        // R.id.container.
        requireView().findViewById<RelativeLayout>(R.id.item_contact_us).setOnClickListener {
            addFragment(R.id.container, FeedbackCategoryFragment())
        }

        requireView().findViewById<RelativeLayout>(R.id.item_go_premium).setOnClickListener {
            addFragment(R.id.container, MyPremiumFragment())
        }

        requireView().findViewById<RelativeLayout>(R.id.item_terms).setOnClickListener {
            // The terms, privacy, FAQ and safety rows all open WebFragment with a fixed URL and a
            // localized title string.
            val url = "https://www.chatapp.example/tos"
            addFragment(R.id.container, WebFragment.newInstance(url, getString(R.string.terms_of_service)))
        }
        requireView().findViewById<RelativeLayout>(R.id.item_privacy).setOnClickListener {
            val url = "https://www.chatapp.example/privacy"
            addFragment(R.id.container, WebFragment.newInstance(url, getString(R.string.privacy_policy)))
        }
        requireView().findViewById<RelativeLayout>(R.id.item_faq).setOnClickListener {
            val url = "https://support.chatapp.example/hc/en-us/sections/360008455313-Basics"
            addFragment(R.id.container, WebFragment.newInstance(url, getString(R.string.FAQ)))
        }

        requireView().findViewById<RelativeLayout>(R.id.item_safety).setOnClickListener {
            val url = "https://support.chatapp.example/hc/en-us/sections/360008425653-Safety-Center"
            addFragment(R.id.container, WebFragment.newInstance(url,getString(R.string.Safety_Center)))
        }

        // This row does not delete anything itself: it logs a tracking event and opens
        // HideMyProfileFragment.
        requireView().findViewById<TextView>(R.id.tv_delete_account).setOnClickListener {
            Tracker.logEvent("settings_page_delete_account_clicked")

            addFragment(R.id.container, HideMyProfileFragment())
        }
        // Skipped when the fragment has no context. For example, versionName 2.1 and versionCode
        // 40 give "V2.1 (40)".
        context?.let {
            val pi = it.packageManager.getPackageInfo(it.packageName, 0)
            requireView().findViewById<TextView>(R.id.tv_version).text = "V${pi.versionName} (${pi.versionCode})"
        }

        requireView().findViewById<RelativeLayout>(R.id.item_swipe_discovery).setOnClickListener {
            addFragment(R.id.container, SwipeSettingsFragment())
        }

        requireView().findViewById<RelativeLayout>(R.id.item_gender).setOnClickListener {
            // A null profile or null genderInfo counts as not locked, so the edit dialog opens.
            // When locked is true, only the explanatory alert is shown. Both branches log the same
            // event with the ifChanged flag.
            val ifChanged = viewModel.me?.genderInfo?.locked ?: false
            if (ifChanged) {
                Tracker.logEvent("setting_gender_click", "ifChanged", true)
                val message = getString(R.string.You_ve_already_changed_your_gender_once_and_cannot_change_it_again)
                showAlertDialog(message)
            } else {
                Tracker.logEvent("setting_gender_click", "ifChanged", false)
                EditGenderDialog().show(parentFragmentManager, null)
            }
        }

        requireView().findViewById<RelativeLayout>(R.id.item_birthdate_age).setOnClickListener {
            // Same rule as the gender row, using birthday.locked instead.
            val ifChanged = viewModel.me?.birthday?.locked ?: false
            if (ifChanged) {
                Tracker.logEvent("setting_birthday_click", "ifChanged", true)
                val message = getString(R.string.you_can_change_your_birthdate_once)
                showAlertDialog(message)
            } else {
                Tracker.logEvent("setting_birthday_click", "ifChanged", false)
                EditBirthdayDialog().show(parentFragmentManager, null)
            }
        }

    }

    /**
     * Reached only from the confirm button of the logout dialog. ChatModule.onUserLogout runs
     * first, then the event is logged with the reason in a Bundle.
     */
    fun logout() {
        ChatModule.onUserLogout(activity!!)
        val params = Bundle()
        params.putString("reason","logout_button_click")
        Tracker.logEvent("logout", params)
    }

    /**
     * Does nothing; the override exists because BasePhotoSelectorFragment declares this callback.
     */
    override fun onPhotoSelected(media: BaseMedia, uri: String, path: String) {
    }
}
