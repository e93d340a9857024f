/*
 * A dialog for changing the user's birthday through a BirthdateCodeLayout input. A second
 * confirmation prompt guards the save. onActivityCreated gets activity-scoped view models, wires
 * the close and save buttons, then calls initEditBirthday. That method registers an input
 * listener, pre-fills the current birthday and focuses the first field. Each input change stores
 * curBirthday and recomputes the save button, error and age text. Saving runs
 * showDoubleCheckDialog, then updateBirthday, then refreshUserSetting, which pushes fresh settings
 * to AmourViewModel and the swipe cards.
 */
package com.garlabex.chat.ui.me

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.garlabex.amour.AmourViewModel
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.ChatResponseObserver
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.db.chat.Birthday
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.getDp
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.widget.BirthdateCodeLayout
import com.garlabex.common.ui.widget.BirthdateUpdateListener
import com.garlabex.common.util.StringUtils

/**
 * @Description  修改生日dialog
 */

class EditBirthdayDialog : BaseDialogFragment() {

    private lateinit var viewModel: ChatViewModel
    private lateinit var amourViewModel: AmourViewModel

    companion object {

        fun newInstance(): EditBirthdayDialog {
            return EditBirthdayDialog()
        }

    }

    /**
     * Latest value reported by the input listener; it may be null. Both updateContinueEnable and
     * updateBirthday read it.
     */
    var curBirthday: Birthday? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features are set here, before the layout is inflated, because
        // requestWindowFeature has to run before content is added to the dialog.
        dialog!!.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window!!.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }
        return inflater.inflate(R.layout.dialog_edit_birthday, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both view models come from the activity's ViewModelProvider, so this dialog shares their
        // instances with other fragments of the same activity.
        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)
        amourViewModel = ViewModelProviders.of(activity!!).get(AmourViewModel::class.java)

        view!!.apply {
            findViewById<ImageView>(R.id.iv_x).setOnClickListener {
                dismiss()
            }
            findViewById<TextView>(R.id.btn_save).setOnClickListener {
                showDoubleCheckDialog()
            }
        }

        initEditBirthday()
    }

    override fun onStart() {
        // Width is the screen width minus getDp(56). For example, if getDp(56) gives 168 on a
        // 1080-pixel screen, the dialog is 912 pixels wide; it is then centered before
        // super.onStart runs.
        dialog!!.window!!.attributes.width =
            (resources.displayMetrics.widthPixels - getDp(56)).toInt()
        dialog!!.window!!.setGravity(Gravity.CENTER)
        super.onStart()
    }

    /**
     * The warning text says the birthdate cannot be changed again, so only the Confirm button goes
     * on to updateBirthday; Cancel just closes the prompt.
     */
    private fun showDoubleCheckDialog() {
        AlertDialog.Builder(context)
            .setMessage(
                getString(
                    R.string.Are_you_sure_You_will_not_be_able_to_change_your_birthdate_again
                )
            )
            .setNegativeButton(
                getString(R.string.Cancel)
            ) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(
                getString(R.string.Confirm)
            ) { dialog, _ ->
                dialog.dismiss()
                updateBirthday()
            }
            .create()
            .show()
    }

    private fun updateBirthday() {
        showLoading()
        // Sends curBirthday and observes the result on the view lifecycle. Success refreshes
        // settings and dismisses; failure shows the default error toast; hideLoading runs in both
        // branches.
        viewModel.updateUserProfile(
            birthday = curBirthday
        ).observe(viewLifecycleOwner, object : ChatResponseObserver<MyResponse<UserProfile>>(
            requireActivity()
        ) {
            override fun onResponse(it: MyResponse<UserProfile>) {
                if (it.isSuccess) {
                    refreshUserSetting()
                    dismiss()
                } else {
                    showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
                }
                hideLoading()
            }
        })
    }

    private fun refreshUserSetting() {
        // The cast requires the host to be ChatActivity. Observing with the activity as owner
        // keeps the callback alive after this dialog is dismissed right after the call.
        val chatActivity: ChatActivity = activity as ChatActivity
        amourViewModel.getUserSettings().observe(chatActivity) {
            if (it.isSuccess && it.data != null) {
                (amourViewModel.userSettingsLiveData as MutableLiveData<UserSetting>).postValue(it.data)
                // Cards are refreshed only when both the amour fragment and its swipeFragment are
                // added, so detached fragments are skipped.
                chatActivity.amourFragmentInstance?.apply {
                    if (isAdded) {
                        swipeFragment.apply {
                            if (isAdded) {
                                refreshSwipeCards(it.data!!)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun updateContinueEnable() {
        // A null birthday counts as age 0, which fails the range check.
        val age = curBirthday?.age ?: 0
        // isEquals is true only when the saved birthday exists and equals the new one; with no
        // saved profile it is false.
        val isEquals = viewModel.me?.birthday?.equal(curBirthday) == true

        // Save is enabled only for ages 13 through 99 that differ from the saved date. For
        // example, age 12 gives disabled, and age 30 identical to the saved date gives disabled.
        view!!.findViewById<TextView>(R.id.btn_save).isEnabled = age in 13..99 && !isEquals
    }

    private fun initEditBirthday() {
        view!!.findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout)
            .setBirthdateUpdateListener(object : BirthdateUpdateListener {
                override fun onBirthdateUpdate(index: Int, birthdate: Birthday?) {
                    curBirthday = birthdate
                    updateContinueEnable()
                    view!!.findViewById<View>(R.id.tv_birthday_age).setVisibility(View.GONE)

                    val isValidate = birthdate != null && birthdate.age in 13..99

                    // The error state appears only for index values of 8 and above, which matches
                    // the eight characters of the month-day-year code built below. Below that, any
                    // earlier error is cleared.
                    if (index >= 8 && !isValidate) {
                        view!!.findViewById<View>(R.id.tv_birthday_error).setVisibility(true)
                        view!!.findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout)
                            .setEditTextErrorState(true)
                    } else {
                        view!!.findViewById<View>(R.id.tv_birthday_error).setVisibility(false)
                        view!!.findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout)
                            .setEditTextErrorState(false)
                    }

                    // The age label is hidden on every change and shown again only for a valid
                    // date, such as "25 years old".
                    birthdate?.let {
                        if (isValidate) {
                            view!!.findViewById<View>(R.id.tv_birthday_age).setVisibility(View.VISIBLE)
                            view!!.findViewById<TextView>(R.id.tv_birthday_age).text = getString(R.string.__years_old, birthdate.age)
                        }
                    }
                }
            })

        // Month and day each pass through StringUtils.getDoublePlace and are joined with the year,
        // in the same order the input expects. Without a saved birthday nothing is pre-filled.
        val code = viewModel.me?.birthday?.run {
            StringUtils.getDoublePlace(month) + StringUtils.getDoublePlace(day) + year
        }
        if (code != null) {
            view!!.findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout)
                .initBirthdate(code)
        }
        view!!.findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout)
            .focusCodeOne()
    }

    override fun onDestroyView() {
        // The layout's own cleanup runs while the view still exists, before super.onDestroyView
        // releases it.
        view!!.findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout)
            .onDestroyView()
        super.onDestroyView()
    }
}
