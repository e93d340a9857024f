/*
 * This is the final step of account recovery: the confirm button opens a PhoneNumberFragment in
 * its recovery layout, and only its success callback continues the flow. On success, the recovered
 * user held in the shared AccountRecoveryViewModel is logged in and its profile saved before
 * AccountRecoveredSuccessFragment replaces this screen. A cancel does nothing.
 */
package com.garlabex.onboarding.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.common.CommonModule
import com.garlabex.common.SP
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.onboarding.R
import com.garlabex.onboarding.ui.login.PhoneNumberFragment
import com.garlabex.onboarding.ui.login.VerificationFragment

class AccountRecoveryPhoneFragment : BaseFragment() {

    private lateinit var viewModel: AccountRecoveryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return  inflater.inflate(R.layout.fragment_recovery_phone, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(AccountRecoveryViewModel::class.java)

        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
            R.drawable.ic_x, { popBackAllStack() }, getString(R.string.Account_recovery))

        requireView().findViewById<TextView>(R.id.btn_confirm).setOnClickListener { bindPhoneNumber() }

    }

    private fun bindPhoneNumber() {
        val frag = PhoneNumberFragment.newInstance("bind",R.layout.phone_number_recovery_fragment,"recovery")
        frag.setPhoneCheckCallback(object : VerificationFragment.CheckCallback {
            override fun success() {
                bindSuccess()
            }

            override fun cancel() { }
        })
        addFragment(R.id.container, frag, true)
    }

    private fun bindSuccess() {

        val recoveredUserInfo = viewModel.recoveredUserInfo

        // If no user info was stored, nobody is logged in, but the success screen is still shown.
        if (recoveredUserInfo!=null){
            CommonModule.onUserLogin(recoveredUserInfo)

            // This runs after login but before saveMyProfile, so it sees whether a profile was
            // stored before this recovery. If none was, the recovered id is saved under
            // ReInstallUser.
            if (CommonModule.getUserProfileBox().isEmpty){
                SP.saveString(context,"ReInstallUser",recoveredUserInfo.id)
            }
            recoveredUserInfo.user?.let {
                CommonModule.saveMyProfile(it)
            }
        }

        replaceFragment(R.id.container, AccountRecoveredSuccessFragment())
    }

    /**
     * Returns true for every back press, so the only exit shown is the close icon, which pops the
     * whole back stack.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

}
