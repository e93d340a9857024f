/*
 * Builds the onboarding sign-in screen, with phone, Facebook and Snapchat login, an
 * account-recovery link and a terms and privacy notice whose two phrases open web pages. The
 * Facebook button fetches the profile at once when a token is active. Otherwise it starts a
 * LoginManager login, whose result reaches the registered FacebookCallback through
 * onActivityResult and the CallbackManager, and then leads to the same profile fetch. The fetched
 * profile and the Snapchat result are both sent to OnBoardingViewModel, and the LiveData it
 * returns is observed to pass the user to OnBoardingActivity.checkInvitationCode or to show a ban
 * screen, an alert or a toast. onActivityCreated must run before any click is handled, because it
 * sets both view models and creates the callback manager.
 */
package com.garlabex.onboarding.ui.login

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.garlabex.common.Constants
import com.garlabex.common.db.chat.Birthday
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseSnapChatLoginFragment
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.OnBoardingActivity
import com.garlabex.onboarding.R
import com.garlabex.onboarding.punishment.PunishmentBandedFragment
import com.garlabex.onboarding.recovery.AccountRecoveryFragment
import com.garlabex.onboarding.recovery.AccountRecoveryViewModel
import com.garlabex.onboarding.remote.request.Facebook
import com.garlabex.onboarding.remote.request.Snapchat

class MainFragment : BaseSnapChatLoginFragment() {
    companion object {
        fun newInstance() =
            MainFragment()
    }

    /**
     * Stays null until onActivityCreated creates it; onActivityResult uses a safe call, so any
     * result that arrives earlier is dropped.
     */
    private var mCallbackManager: CallbackManager? = null
    /**
     * The loginManager getter writes this onto the SDK's LoginManager on every read, so each login
     * and logout goes through an instance with this auth type set.
     */
    private val AUTH_TYPE = "rerequest"
    /**
     * Both lateinit view models are assigned in onActivityCreated; reading either one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: OnBoardingViewModel
    lateinit var recoveryViewModel: AccountRecoveryViewModel

    /**
     * lastName is not used. In debug mode the current time in milliseconds replaces externalId, so
     * each debug login uses a new identifier.
     */
    override fun onSnapChatLoginSucceeded(
        avatar: String?,
        externalId: String?,
        firstName: String?,
        lastName: String?
    ) {
        authenticationWithSnapchat(
            if (Constants.isDebugMode) System.currentTimeMillis().toString()
            else externalId!!, firstName, avatar
        )
    }

    override fun onSnapChatLoginFailed() {
        Xlog.d("MainFragment", "onSnapChatLoginFailed():")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.main_fragment, container, false)
    }


    /**
     * Passing the result to the CallbackManager is what makes the FacebookCallback registered in
     * onActivityCreated fire after the SDK's login screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Xlog.d("onActivityResult():requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]")
        mCallbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both providers are scoped to the activity, so this fragment shares these instances with
        // other fragments hosted by the same activity, such as AccountRecoveryFragment.
        viewModel = ViewModelProvider(requireActivity()).get(OnBoardingViewModel::class.java)
        recoveryViewModel = ViewModelProvider(requireActivity()).get(AccountRecoveryViewModel::class.java)

        setupText()
        requireView().findViewById<DrawableCenterTextView>(R.id.btn_login_number).setOnClickListener {
            Tracker.logEvent("phone_login_btn_clicked", null, true)
            // The phone flow replaces this fragment in the container; the Snapchat flow is started
            // by the base class.
            replaceFragment(
                R.id.container,
                PhoneNumberFragment.newInstance(source = "phoneSignup")
            )
        }
        requireView().findViewById<DrawableCenterTextView>(R.id.btn_login_facebook)
            .setOnClickListener {
                Tracker.logEvent("facebook_login_btn_clicked", null, true)
                // Debug builds skip the SDK. They build an FBUser whose id is a timestamp, so each
                // tap looks like a new account.
                if (Constants.isDebugMode) {
                    authenticationWithFacebook(
                        FBUser(
                            Uri.parse("https://files.sample-host.example/avatar/original/sample.jpeg"),
                            "sampleuser",
                            System.currentTimeMillis().toString(),
                            "",
                            "",
                            "SampleFB",
                            "",
                            "",
                            ""
                        )
                    )
                } else {
                    // An active token skips the login dialog and goes straight to the Graph
                    // profile request.
                    if (AccessToken.isCurrentAccessTokenActive()) {
                        getFacebookUserProfile()
                    } else {
                        // These permissions match the email, birthday and gender fields that
                        // getFacebookUserProfile asks for.
                        loginManager.logIn(this, arrayListOf("email", "user_birthday", "user_gender"))
                    }
                }
            }
        requireView().findViewById<TextView>(R.id.tv_snapchat_created)
            .setOnClickListener {
                // initRecoveryData runs on the activity-scoped view model before the recovery
                // fragment is added, so that fragment starts from whatever state this call sets.
                recoveryViewModel.initRecoveryData()
                addFragment(R.id.container, AccountRecoveryFragment(), true, false)
            }

        // The callback is registered on the LoginManager singleton. Every time onActivityCreated
        // runs, it creates a new CallbackManager and registers again.
        mCallbackManager = CallbackManager.Factory.create()
        loginManager.registerCallback(
            mCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    Xlog.d("FacebookCallback onSuccess():")
                    Tracker.logEvent("facebook_auth_succeed")
                    // A successful login continues the same way as the active-token path.
                    getFacebookUserProfile()

                }

                override fun onCancel() {
                    Xlog.d("FacebookCallback onCancel():")
                    // Cancel and error are only logged. No loading indicator has been shown at
                    // this stage, so there is nothing to hide.
                    Tracker.logEvent("facebook_auth_failed")
                }

                override fun onError(e: FacebookException) {
                    Xlog.d("FacebookCallback onError():e = [$e]")
                    Tracker.logEvent("facebook_auth_failed")
                }

            })

        // The string passed here tags where the permission request came from.
        requestContactsPermission("androidFirstStart")
    }

    override fun showLoading(message: String, cancelAble: Boolean) {
        // The loading indicator only appears when the host is a BaseActivity; with any other host
        // these calls do nothing.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showLoading(message, cancelAble)
        }
    }

    override fun hideLoading() {
        if (activity is BaseActivity) {
            (activity as BaseActivity).hideLoading()
        }
    }

    val loginManager: LoginManager
        get() {
            val loginManager = LoginManager.getInstance()
            loginManager.authType = AUTH_TYPE
            return loginManager
        }

    /**
     * This method shows loading. Only its own error path and the failure branches of
     * authenticationWithFacebook hide it again; on success, it stays visible while the next screen
     * takes over.
     */
    fun getFacebookUserProfile() {
        Xlog.d("getFacebookUserProfile():")
        showLoading()
        val parameters = Bundle()
        parameters.putString(
            "fields",
            "picture,name,first_name,last_name,id,email,permissions,birthday,gender"
        )
        FBUserRequest.makeUserRequest(
            parameters, FBGetUserCallback(object : FBGetUserCallback.IGetUserResponse {
                // A null user goes through onError, which hides loading, shows the default error
                // toast and logs out. Logging out means the next tap starts a new login instead of
                // reusing the token.
                override fun onCompleted(user: FBUser?) {
                    Xlog.d("getFacebookUserProfile onCompleted():user = [$user]")
                    if (user != null) {
                        Tracker.logEvent("fetch_facebookinfo_succeed")
                        authenticationWithFacebook(user)
                    } else {
                        onError()
                    }

                }

                override fun onError() {
                    Tracker.logEvent("fetch_facebookinfo_failed")
                    Xlog.d("getFacebookUserProfile onError():")
                    hideLoading()
                    showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
                    loginManager.logOut()
                }

            }).callback
        )
    }

    /**
     * Splits on "/" and passes the middle part first, the first part second and the last part
     * third. For example, "07/15/1990" gives Birthday(15, 7, 1990). Input with fewer than three
     * parts, or with a part that is not a number (for example "1990"), throws inside the try and
     * returns null.
     */
    private fun getBirthdayOfString(birthDay: String?): Birthday? {
        if (birthDay == null) {
            return null
        }
        return try {
            val arrays = birthDay.split("/")
            Birthday(arrays[1].toInt(), arrays[0].toInt(), arrays[2].toInt())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun authenticationWithFacebook(
        user: FBUser
    ) {
        Xlog.d(
            "authenticationWithFacebook():user = [$user]"
        )
        // Returns before loading is shown, because observe needs viewLifecycleOwner, which throws
        // when the fragment has no view.
        if (view == null) {
            return
        }
        showLoading()
        // Outside debug mode this relies on the SDK holding a current token, which both the login
        // callback and the active-token check make sure of before this is reached.
        val token =
            if (Constants.isDebugMode) System.currentTimeMillis().toString() else AccessToken.getCurrentAccessToken()!!.token
        val userId = user.id
        val firstName = user.firstName
        val email = user.email
        val userGender = user.userGender
        viewModel.authenticationFacebook(
            context,
            Facebook(
                token,
                userId,
                firstName,
                email,
                userGender,
                getBirthdayOfString(user.userBirthday)
            )
        ).observe(viewLifecycleOwner, {
            // Success leaves loading visible; only the failure branches hide it here.
            if (it.isSuccess) {
                Tracker.setUserId((it.data as UserInfoResponse?)?.id)
                Tracker.logEvent("facebook_login_succeed")
                (activity as OnBoardingActivity?)?.checkInvitationCode(it.data as UserInfoResponse?)
            } else {
                val bundle = Bundle()
                bundle.putString("facebookUserId", user.id)
                // For a permanent ban, a String userId in the error's extra map opens the
                // punishment screen for that id. Any other value, or no value, shows a fixed alert
                // instead.
                if (it.errorBody?.error == "PermanentBanned") {
                    Tracker.logEvent("facebook_login_failed", bundle)
                    hideLoading()
                    var userId: Any? = it.errorBody?.extra?.get("userId")
                    if (userId is String) {
                        addFragment(R.id.container, PunishmentBandedFragment.newInstance(userId))
                    } else {
                        val content =
                            getString(R.string.your_account_has_been_restricted_because_other_users_have_reported_you_for_inappropriate_content_if_you_believe_this_was_in_error_please_send_an_email_to_support_lmk_zendesk_com_please_include_the_first_and_last_name_that_is_associated_with_the_account)
                        showAlertDialog(content)
                    }
                } else {
                    Tracker.logEvent("facebook_login_failed", bundle)
                    hideLoading()
                    showToast(it.message)
                }
            }
            // The "login" event is logged for every emission, success or failure, in addition to
            // the method-specific events above.
            val bundle = Bundle()
            bundle.putString("method", "facebook")
            bundle.putString("identifier", user.id)
            bundle.putBoolean("result", it.isSuccess)
            Tracker.logEvent("login", bundle)
        })
    }

    private fun authenticationWithSnapchat(
        externalId: String,
        firstName: String?,
        avatar: String?
    ) {
        showLoading()
        // This follows the same observe pattern as the Facebook flow. A permanent ban here always
        // shows the alert and never opens the punishment screen.
        viewModel.authenticationSnapchat(
            context, Snapchat(
                externalId,
                firstName,
                avatar
            )
        ).observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                Tracker.setUserId((it.data as UserInfoResponse?)?.id)
                Tracker.logEvent("snap_login_succeed")
                (activity as OnBoardingActivity?)?.checkInvitationCode(it.data as UserInfoResponse?)
            } else {
                // Unlike the Facebook branch, loading is hidden here before the error type is
                // checked.
                hideLoading()
                val bundle = Bundle()
                bundle.putString("snapchatUserId", externalId)
                if (it.errorBody?.error == "PermanentBanned") {
                    Tracker.logEvent("snap_login_failed", bundle)
                    val content =
                        getString(R.string.your_account_has_been_restricted_because_other_users_have_reported_you_for_inappropriate_content_if_you_believe_this_was_in_error_please_send_an_email_to_support_lmk_zendesk_com_please_include_the_first_and_last_name_that_is_associated_with_the_account)
                    showAlertDialog(content)
                } else {
                    Tracker.logEvent("snap_login_failed", bundle)
                    showToast(it.message)
                }
            }
            val bundle = Bundle()
            bundle.putString("method", "snap")
            bundle.putString("identifier", externalId)
            bundle.putBoolean("result", it.isSuccess)
            Tracker.logEvent("login", bundle)
        })
    }

    /**
     * Every span range is counted back from the end of the full text, so each localized version of
     * the text must end with the "and privacy policy" string, and that string must end with the
     * privacy policy string.
     */
    fun setupText() {
        val textView = requireView().findViewById<TextView>(R.id.tv_tip)
        val spannableStringBuilder = SpannableStringBuilder()
        val content = getString(R.string.By_signing_up_you_agree_to_the_terms_of_service_and_privacy_policy)
        spannableStringBuilder.append(content)
        // The privacy policy link is the tail of the text; the terms link sits right before "and privacy policy".
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                addFragment(R.id.container, WebFragment.newInstance("https://www.sample-host.example/privacy"), true, false)
            }

        }, content.length - getString(R.string.privacy_policy_).length, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // For example, if the text has 60 characters and the privacy policy string has 14, the
        // click, underline and colour spans all cover 46 to 60. If a suffix string is longer than
        // the text, setSpan throws IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(
            UnderlineSpan(), content.length - getString(R.string.privacy_policy_).length, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#66000000")),
            content.length - getString(R.string.privacy_policy_).length,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        Xlog.d("setupText() content:$content")
        Xlog.d("setupText() getString(R.string._and_privacy_policy_):${getString(R.string._and_privacy_policy_)}")
        Xlog.d("setupText() getString(R.string.terms_of_service):${getString(R.string.terms_of_service)}")
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                addFragment(R.id.container, WebFragment.newInstance("https://www.sample-host.example/tos"), true, false)
            }

        }, content.length - getString(R.string._and_privacy_policy_).length - getString(R.string.terms_of_service).length,
            content.length - getString(R.string._and_privacy_policy_).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // For example, with a 60-character text, a 19-character "and privacy policy" suffix and a
        // 16-character terms string, these spans cover 25 to 41.
        spannableStringBuilder.setSpan(
            UnderlineSpan(), content.length - getString(R.string._and_privacy_policy_).length- getString(R.string.terms_of_service).length,
            content.length - getString(R.string._and_privacy_policy_).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#66000000")),
            content.length - getString(R.string._and_privacy_policy_).length- getString(R.string.terms_of_service).length,
            content.length - getString(R.string._and_privacy_policy_).length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the default press highlight on the linked text.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        textView.setText(spannableStringBuilder)
    }
}
