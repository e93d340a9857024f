/*
 * Shows the device models from the shared recovery question response as a selectable list and lets
 * the user continue once one is chosen. The AccountRecoveryViewModel comes from the activity, so
 * it holds the user, the question response and the device chosen in earlier steps. The adapter's
 * event callback re-runs the Next-button check, and Next replaces this screen with the chat list
 * step.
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

class RecoveryDeviceListFragment : BaseFragment() {
    private lateinit var viewModel: AccountRecoveryViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recovery_user_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this is the same instance that RecoveryUserListFragment
        // filled with the question response before adding this screen.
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
        // A missing question response gives an empty list instead of a crash.
        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = RecoveryDeviceListAdapter(
            viewModel,
            viewModel.questionListResponse?.deviceModels ?: ArrayList(), object : ItemViewClickListener() {
                override fun onEvent(tag: String?, p1: Any?, p2: Any?) {
                    updateNextEnable()
                }
            })
        // Sets the starting button state, which also covers a device already held in the
        // activity-scoped view model.
        updateNextEnable()
    }

    private fun updateNextEnable() {
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled =
            viewModel.recoveryDevice != null
    }

    private fun onNext() {
        replaceFragment(R.id.container, RecoveryChatListFragment.newInstance(0))
    }

    override fun onBackPressed(): Boolean {
        return true
    }
}
