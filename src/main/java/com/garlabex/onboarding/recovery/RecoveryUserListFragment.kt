/*
 * Lists candidate recovery users from the shared view model, enables Next once one is chosen, and
 * on Next fetches that user's recovery questions. The response picks the next screen: the device
 * list when it has device models, otherwise the chat list. A failure screen is shown for four
 * known error codes.
 */
package com.garlabex.onboarding.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.onboarding.R

class RecoveryUserListFragment : BaseFragment() {
    private lateinit var viewModel: AccountRecoveryViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recovery_user_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(AccountRecoveryViewModel::class.java)

        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
            R.drawable.ic_x,
            View.OnClickListener { popBackAllStack() },
            getString(R.string.Account_recovery),
            null,
            getString(R.string.Next),
            View.OnClickListener { onNext() }, false
        )

        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(context)
        // recoveryUserList must be set before this screen is created; if it is null, this line
        // throws.
        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = RecoveryUserListAdapter(
            viewModel,
            viewModel.recoveryUserList!!, object : ItemViewClickListener() {
                override fun onEvent(tag: String?, p1: Any?, p2: Any?) {
                    updateNextEnable()
                }
            })
        // Sets the starting button state from any user already chosen in the activity-scoped view
        // model.
        updateNextEnable()
    }

    private fun updateNextEnable() {
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled =
            viewModel.recoveryUser != null
    }

    private fun onNext() {
        showLoading()
        // The !! relies on updateNextEnable, which enables Next only while recoveryUser is
        // non-null. Loading is hidden on every result before branching.
        viewModel.getRecoveryQuestionList(viewModel.recoveryUser!!.userId).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                viewModel.questionListResponse = it.data
                // Both a null and an empty device list skip device selection, so a response with
                // no device models goes straight to the chat list.
                if (viewModel.questionListResponse?.deviceModels.isNullOrEmpty()) {
                    addFragment(R.id.container, RecoveryChatListFragment())
                } else {
                    addFragment(R.id.container, RecoveryDeviceListFragment())
                }
            } else if (it.errorBody?.error == "PhoneExists"
                || it.errorBody?.error == "ExceedVerifyAttempts"
                || it.errorBody?.error == "ExceedTargetAttempts"
                || it.errorBody?.error == "LackChatObjects"
            ) {
                // Only these four error codes get the failure screen, which receives the code. Any
                // other failure only shows its message as a toast.
                addFragment(R.id.container, AccountRecoveryFailFragment.newInstance(it.errorBody?.error!!))
            } else {
                showToast(it.message)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
