/*
 * Shows one step of a three-step account recovery quiz, where step index 0, 1 or 2 comes from the
 * fragment arguments and picks which chat-object list to display. All steps share one
 * AccountRecoveryViewModel scoped to the activity, so answers the adapter writes into
 * recentChatMap persist while later steps are added on top. Next stays disabled until the current
 * step has an answer. On steps 0 and 1 it pushes the next step, and on step 2 it submits the
 * recovery request and routes to a phone, failure or toast outcome.
 */
package com.garlabex.onboarding.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.onboarding.R
import com.garlabex.onboarding.remote.request.RecoveryAccountResponse
import com.garlabex.onboarding.remote.request.RecoveryUser

class RecoveryChatListFragment : BaseFragment() {

    private lateinit var viewModel: AccountRecoveryViewModel
    public var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing arguments leave index at 0, and newInstance is the path that sets it.
            index = it.getInt(PARAMS_1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recovery_user_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Activity scope lets every step fragment see the same question list and answer map.
        viewModel = ViewModelProvider(requireActivity()).get(AccountRecoveryViewModel::class.java)


        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
            R.drawable.ic_x,
            onLeftClickListener = {
                popBackAllStack()
            },
            title = getString(R.string.Account_recovery),
            rightText = getString(R.string.Next),
            onRightClickListener = {
                onNext()
            }
        )

        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter =
            RecoveryChatListAdapter(viewModel,
                getChatList() ?: arrayListOf(),
                object : ItemViewClickListener() {
                    override fun onEvent(
                        eventName: String?,
                        param1: Any?,
                        param2: Any?
                    ) {
                        updateNextEnable()
                    }
                },
                index)

        // Runs at setup so Next reflects an answer already stored under this step's key.
        updateNextEnable()
    }

    private fun getChatList(): List<RecoveryUser>? {
        // Any index other than 0 or 1 falls through to the third list.
        return when (index) {
            0 -> viewModel.questionListResponse?.chatObjects1
            1 -> viewModel.questionListResponse?.chatObjects2
            else -> viewModel.questionListResponse?.chatObjects3
        }
    }

    private fun updateNextEnable() {
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled =
            viewModel.recentChatMap["chat$index"] != null
    }

    private fun onNext() {
        if (index == 2) {
            recoveryAccount()
        } else {
            addFragment(
                R.id.container, newInstance(index + 1)
            )
        }
    }

    private fun recoveryAccount() {
        showLoading()
        viewModel.recoverAccount().observe(viewLifecycleOwner, { resource ->
            hideLoading()
            if (resource.isSuccess) {
                // A success response without userInfo is treated as unrecoverable and leads to the
                // failure screen with the "CanNotRecover" code.
                if ((resource.data as RecoveryAccountResponse?)?.userInfo != null) {
                    viewModel.recoveredUserInfo = (resource.data as RecoveryAccountResponse).userInfo
                    CommonRemote.setToken((resource.data as RecoveryAccountResponse)?.userInfo?.session?.accessToken)
                    replaceFragment(
                        R.id.container, AccountRecoveryPhoneFragment()
                    )
                } else {
                    addFragment(R.id.container, AccountRecoveryFailFragment.newInstance("CanNotRecover"))
                }
            } else {
                // These four error codes are passed on to the failure screen; any other error, or
                // none, only shows a toast and leaves the user on this step.
                when (resource.errorBody?.error) {
                    "PhoneExists", "ExceedVerifyAttempts", "ExceedTargetAttempts", "LackChatObjects" -> {
                        addFragment(R.id.container, AccountRecoveryFailFragment.newInstance(resource.errorBody?.error))
                    }
                    else -> {
                        showToast()
                    }
                }
            }
        })
    }

    override fun onBackPressed(): Boolean {
        return true;
    }

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(index: Int) =
            RecoveryChatListFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAMS_1, index)
                }
            }
    }
}
