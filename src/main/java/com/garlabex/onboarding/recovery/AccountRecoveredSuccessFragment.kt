/*
 * Shows the screen after a successful account recovery. It hides the action bar's left view, and
 * on confirm passes the recovered user from the activity-scoped AccountRecoveryViewModel to
 * CommonModule.gotoChat.
 */
package com.garlabex.onboarding.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.common.CommonModule
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.onboarding.R

class AccountRecoveredSuccessFragment : BaseFragment() {

    /**
     * Obtained from the host activity, so it is the same instance that other fragments of that
     * activity use.
     */
    private lateinit var viewModel: AccountRecoveryViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recovered, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(AccountRecoveryViewModel::class.java)
        // Hides the left action-bar view, so confirm is the only control this screen sets up.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).leftView.setVisibility(false)
        requireView().findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            // recoveredUserInfo may be null, and then user is passed as null.
            CommonModule.gotoChat(requireActivity(), user = viewModel.recoveredUserInfo?.user)
        }
    }

    /**
     * Always returns true to BaseFragment's back handling.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

}
