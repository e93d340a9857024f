/*
 * Routes a user through onboarding. On creation it shows MainFragment, then, if a user session
 * exists, it takes the cached or remotely fetched profile and either hands off through
 * CommonModule.gotoChat or shows SetUpUserProfileFragment. A second chain starts at
 * checkInvitationCode with a UserInfoResponse: it redeems a stored invite code, refreshes
 * WonderlandRemoteConfig, and may show PhoneNumberFragment before the chat hand-off. Each network
 * step observes LiveData from the shared OnBoardingViewModel with this activity as lifecycle
 * owner, so the next step runs only after the previous result arrives. Back presses on the
 * profile-setup entry are filtered, and activity results are forwarded to MainFragment.
 */
package com.garlabex.onboarding

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garlabex.common.CommonModule
import com.garlabex.common.SP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.util.AppUtil
import com.garlabex.onboarding.ui.login.MainFragment
import com.garlabex.onboarding.ui.login.OnBoardingViewModel
import com.garlabex.onboarding.ui.login.PhoneNumberFragment
import com.garlabex.onboarding.ui.login.SetUpUserProfileFragment
import com.garlabex.onboarding.ui.login.VerificationFragment

class OnBoardingActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OnBoardingViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same instance survives configuration changes; it must
        // exist before gotoNextFragment observes it.
        viewModel = ViewModelProviders.of(this).get(OnBoardingViewModel::class.java)
        setContentView(R.layout.onboarding_activity)
        // Only on a fresh start; after recreation the fragment manager restores whatever fragment
        // the container held.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MainFragment.newInstance())
                .commitNow()
        }
        // Runs on every onCreate, rotation included, so routing and any profile fetch repeat even
        // when state was restored.
        gotoNextFragment()
    }

    private fun gotoNextFragment() {
        val userSession = CommonModule.getUserSession(this)
        if (userSession != null) {
            // A cached profile skips the network request and goes straight to checkUserInfo.
            val myProfile = CommonModule.getMyProfile()
            if (myProfile == null) {
                showLoading()
                // hideLoading runs after both the success and the failure branch, so the spinner
                // is cleared either way.
                viewModel.getUserProfile().observe(this, Observer {
                    if (it.isSuccess) {
                        // data may be null, which checkUserInfo treats the same as a missing first
                        // name.
                        checkUserInfo(it.data)
                    } else {
                        showToast(it.message)
                    }
                    hideLoading()
                })
            } else {
                checkUserInfo(myProfile)
            }
        } else {
            // With no session, MainFragment is committed again, replacing the one already placed
            // in onCreate.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MainFragment.newInstance())
                .commitNow()
        }
    }

    /**
     * checkBindSnapChat runs before the branch in every case. Only a null profile or a null
     * firstName leads to profile setup, so an empty-string firstName still goes to chat.
     */
    fun checkUserInfo(userProfile: UserProfile?) {
        CommonRepository.checkBindSnapChat(applicationContext)
        if (userProfile?.firstName != null) {
            CommonModule.gotoChat(this, user = userProfile)
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    SetUpUserProfileFragment.newInstance()
                ).commitNow()
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            val last = supportFragmentManager.getBackStackEntryAt(
                supportFragmentManager.backStackEntryCount - 1
            )
            // Matches by back stack entry name only. If no fragment with that tag is a
            // SetUpUserProfileFragment, the press is swallowed and nothing happens.
            if (last.name == "SetUpUserProfileFragment") {
                // Only leave the profile setup step when its fragment is actually present
                val fragment =
                    supportFragmentManager.findFragmentByTag("SetUpUserProfileFragment")
                if (fragment is SetUpUserProfileFragment) {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    fun checkInvitationCode(userInfoResponse: UserInfoResponse?) {
        showLoading()
        // The invite code persists in SP under "friendInviteCode" until a redemption succeeds.
        val code = SP.getString(this, "friendInviteCode")
        if (code != null && code.isNotEmpty()) {
            viewModel.redeemCode(code)
                .observe(this, Observer {
                    // Cleared only on success, so a failed redemption keeps the code for a later
                    // attempt; the config fetch proceeds either way.
                    if (it.isSuccess)
                        SP.saveString(this, "friendInviteCode", null)
                    fetchWonderLandRemoteConfig(userInfoResponse)
                })
        } else {
            fetchWonderLandRemoteConfig(userInfoResponse)
        }
    }

    private fun fetchWonderLandRemoteConfig(userInfoResponse: UserInfoResponse?) {
        showLoading()
        // Passes the user id, or null when there is no response, together with the app version
        // name.
        viewModel.getRemoteConfig(userInfoResponse?.id, AppUtil.versionName).observe(this) {
            hideLoading()
            // A failed fetch leaves the previous config in place, and the flow still continues to
            // tryBindPhoneNumber.
            if (it.isSuccess) {
                WonderlandRemoteConfig.onRemoteConfigUpdate(this, it.data)
            }
            tryBindPhoneNumber(userInfoResponse)
        }
    }

    /**
     * Prompts for a phone number only when signUpPhoneRequest equals variantA or variantB, the
     * response is non-null, accountCreated is true, and phone is null or empty. For example, under
     * variantA with phone "" the fragment is shown, while with a phone set it falls through to
     * gotoChat below.
     */
    private fun tryBindPhoneNumber(userInfoResponse: UserInfoResponse?) {
        if (WonderlandRemoteConfig.signUpPhoneRequest == WonderlandRemoteConfig.variantA ||
            WonderlandRemoteConfig.signUpPhoneRequest == WonderlandRemoteConfig.variantB
        ) {
            if (userInfoResponse != null) {
                if (userInfoResponse.accountCreated) {
                    if (userInfoResponse.phone.isNullOrEmpty()) {
                        replaceFragment(
                            R.id.container,
                            PhoneNumberFragment.newInstance(
                                "bind",
                                R.layout.phone_number_fragment_skip,
                                "otherSignup"
                            ).apply {
                                // success and cancel perform the same hand-off, so verifying or
                                // skipping the number both end in chat.
                                setPhoneCheckCallback(object :
                                    VerificationFragment.CheckCallback {
                                        override fun success() {
                                            CommonModule.gotoChat(
                                                this@OnBoardingActivity,
                                                user = userInfoResponse?.user,
                                                isNewUser = userInfoResponse?.accountCreated
                                            )
                                        }

                                        override fun cancel() {
                                            CommonModule.gotoChat(
                                                this@OnBoardingActivity,
                                                user = userInfoResponse?.user,
                                                isNewUser = userInfoResponse?.accountCreated
                                            )
                                        }
                                    })
                            },
                            false,
                            false
                        )
                        // Returns so the chat hand-off waits for the fragment's callback instead
                        // of firing immediately.
                        return
                    }
                }
            }
        }
        CommonModule.gotoChat(
            this@OnBoardingActivity,
            user = userInfoResponse?.user,
            isNewUser = userInfoResponse?.accountCreated
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every MainFragment currently held by the fragment manager.
        supportFragmentManager.fragments.forEach {
            if (it is MainFragment) {
                it.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
