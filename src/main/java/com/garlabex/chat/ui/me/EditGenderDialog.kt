/*
 * Lets the user pick one of two gender options and saves the choice through the activity-scoped
 * ChatViewModel after a confirmation prompt. initGenderSelector copies the stored gender from
 * viewModel.me into curGender and makes the two option views a single-choice group. Each click on
 * an option updates curGender and re-evaluates the save button. Save opens a confirmation
 * AlertDialog, and only its positive button calls updateGender, which sends curGender and observes
 * the result, dismissing on success and showing a toast otherwise.
 */
package com.garlabex.chat.ui.me

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.ChatResponseObserver
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseDialogFragment

class EditGenderDialog : BaseDialogFragment() {

    private lateinit var viewModel: ChatViewModel
    /**
     * Holds "male", "female" or null; it starts as the stored gender and changes with each option
     * click.
     */
    var curGender:String?=null
    lateinit  var textWatcher: TextWatcher

    companion object {

        fun newInstance(): EditGenderDialog {
            return EditGenderDialog()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is configured before inflation because requestWindowFeature must be called
        // before the dialog's content is added.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        return inflater.inflate(R.layout.dialog_edit_gender, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the activity, so this dialog shares one ChatViewModel
        // instance, and its me, with the activity.
        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btn_save).setOnClickListener {
            showDoubleCheckDialog()
        }

        initGenderSelector()
    }

    private fun initGenderSelector() {

        val me = viewModel.me
        curGender = me?.gender

        val textList = listOf(
            requireView().findViewById<TextView>(R.id.tv_boy),
            requireView().findViewById<TextView>(R.id.tv_girl)
        )
        // Clearing every option and then selecting the clicked one leaves at most one option
        // selected.
        textList.forEach {
            it.setOnClickListener {
                textList.forEach {
                    it.isSelected = false
                }
                if (it.id == R.id.tv_boy) {
                    curGender = "male"
                } else if (it.id == R.id.tv_girl) {
                    curGender = "female"
                }
                it.isSelected = true
                updateContinueEnable()
            }
        }

        // Shows the stored gender when the dialog opens; any other stored value leaves both
        // options unselected.
        if (curGender == "male") {
            requireView().findViewById<TextView>(R.id.tv_boy).isSelected = true
        } else if (curGender == "female") {
            requireView().findViewById<TextView>(R.id.tv_girl).isSelected = true
        }


    }

    /**
     * Save is enabled only for a valid choice that differs from the stored one: with "male"
     * stored, choosing "male" disables it and choosing "female" enables it.
     */
    private fun updateContinueEnable() {
        requireView().findViewById<TextView>(R.id.btn_save).isEnabled =
            (curGender == "male" || curGender == "female")  && viewModel.me?.gender != curGender
    }

    private fun showDoubleCheckDialog() {
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.Are_you_sure_You_will_not_be_able_to_change_your_gender_again))
            .setNegativeButton(getString(R.string.Cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getString(R.string.Confirm)) { dialog, _ ->
                dialog.dismiss()
                updateGender()
            }
            .create()
            .show()
    }

    override fun onStart() {
        // Fixes the width at 320 dp converted to pixels, so a density of 2.0 gives 640 px.
        dialog!!.window!!.attributes.width = (320 * resources.displayMetrics.density).toInt()
        dialog!!.window!!.setGravity(Gravity.CENTER)
        super.onStart()
    }

    private fun updateGender() {
        // curGender stays null when no gender was stored and no option was clicked; no request is
        // sent in that case.
        if (curGender == null) {
            showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
            return
        }
        showLoading()
        val data = viewModel.updateUserProfile(gender = curGender)

        data.observe(viewLifecycleOwner, object : ChatResponseObserver<MyResponse<UserProfile>>(requireActivity()) {
            override fun onResponse(it: MyResponse<UserProfile>) {
                if (it.isSuccess()) {
                    dismiss()
                } else {
                    showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
                }
                hideLoading()
            }
        })

    }
}
