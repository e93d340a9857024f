/*
 * Edits the user's bio in a single EditText prefilled from the current profile. Done sends the
 * trimmed text through the activity-scoped view model's updateUserProfile and observes the result,
 * closing the screen on success or toasting the message on failure. A text watcher warns at the
 * length limit and is detached in onDestroyView. The close icon and the back key both go through a
 * confirmation dialog.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.minionboarding.MiniOnboardingViewModel
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.CommonActionBar

class EditBioFragment : BaseChatFragment() {
    private lateinit var viewModel: MiniOnboardingViewModel
    lateinit var textWatcher: TextWatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares the view model instance with other
        // fragments in the same activity.
        viewModel = ViewModelProvider(activity!!).get(MiniOnboardingViewModel::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bio_edit_fragment, container, false)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<CommonActionBar>(R.id.common_actionbar).init(R.drawable.ic_x,
            { clickX() },
            rightText = getString(R.string.Done),
            onRightClickListener = {
                updateBio()
            }
        )
        // Enabled unconditionally, so Done works even with unchanged or empty text; in that case
        // the trimmed empty string is sent as the bio.
        view!!.findViewById<CommonActionBar>(R.id.common_actionbar).getRightButton().isEnabled =
            true
        chatViewModel.me?.profileMessage?.let {
            view!!.findViewById<EditText>(R.id.et_about_me).setText(it)
            // Places the cursor after the last character of the prefilled bio.
            view!!.findViewById<EditText>(R.id.et_about_me).setSelection(it.length)
        }

        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    if (editable.length >= 500) {
                        showToast(getString(R.string.You_ve_reached_the_maximum_character_limit))
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        view!!.findViewById<EditText>(R.id.et_about_me).addTextChangedListener(textWatcher)
        showKeyboard(view!!.findViewById(R.id.et_about_me))
    }

    private fun clickX() {
        val lmkDialogFragment =
            LmkBaseDialog.newInstance(
                LmkDialogConfig(
                    message = getString(R.string.Are_you_sure_Changes_you_made_will_not_be_saved),
                    rightBtn = getString(R.string.Cancel),
                    leftBtn = getString(R.string.Confirm)
                )
            )
        // Only the right button, labelled Cancel, gets a block, and it pops the dialog's back
        // stack.
        lmkDialogFragment.rightBtnBlock = {
            lmkDialogFragment.popBackStack()
        }
        lmkDialogFragment.show(parentFragmentManager, null)
    }

    private fun updateBio() {
        // The loading indicator is hidden in the observer before either branch, so it clears on
        // both success and failure; observing on viewLifecycleOwner stops delivery once the view
        // is destroyed.
        showLoading()
        (viewModel as BaseUserViewModel).updateUserProfile(
            message = view?.findViewById<EditText>(R.id.et_about_me)!!.text.toString()
                .trim()
        ).observe(viewLifecycleOwner) { response: MyResponse<UserProfile> ->
            hideLoading()
            if (!response.isSuccess) {
                showToast(response.message)
            } else {
                popBackStack()
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The safe calls make this a no-op when view is already null; otherwise it detaches the
        // watcher added in onActivityCreated.
        view?.findViewById<EditText>(R.id.et_about_me)?.removeTextChangedListener(textWatcher)
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so leaving always goes through the confirmation
        // dialog.
        clickX()
        return true
    }
}
