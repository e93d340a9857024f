/*
 * Runs a SnapLogin sign-in for a photo-selecting chat fragment and turns its outcome into two
 * subclass callbacks. loginWithSnapChat registers a login-state listener the first time, then
 * either queries user data at once when already logged in or starts a token grant, whose success
 * returns through the listener to checkSnapChatLoginStatus. querySnapChatLoginStatus fetches the
 * user's avatar, display name and external id; complete data leads to checkBindSnapChat and
 * onSnapChatLoginSucceeded, while missing data goes through loginWithSnapChatFail. The listener is
 * removed again in onDestroy.
 */
package com.garlabex.chat.common.ui

import android.os.Bundle

import com.garlabex.chat.R
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.SnapLogin
import com.dorberel.kit.sdk.core.controller.LoginStateController
import com.dorberel.kit.sdk.login.models.UserDataResponse
import com.dorberel.kit.sdk.login.networking.FetchUserDataCallback

abstract class BaseChatSnapPhotoSelectFragment : BasePhotoSelectorChatFragment() {
    /**
     * Stays null until initSnapChat runs; loginWithSnapChat tests this null to decide whether the
     * listener still has to be registered.
     */
    var mLoginStateChangedListener: LoginStateController.OnLoginStateChangedListener? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    fun initSnapChat() {
        Xlog.d("initSnapChat():")
        // A failed grant or a logout is only logged; only a successful grant continues the flow.
        mLoginStateChangedListener = object : LoginStateController.OnLoginStateChangedListener {
            override fun onLoginSucceeded() {
                Xlog.d("onLoginSucceeded():")
                checkSnapChatLoginStatus()
            }

            override fun onLoginFailed() {
                Xlog.d("onLoginFailed():")
            }

            override fun onLogout() {
                Xlog.d("onLogout():")
            }
        }
        // Registered on the controller for this context; onDestroy removes this same instance.
        SnapLogin.getLoginStateController(context).addOnLoginStateChangedListener(mLoginStateChangedListener)
    }

    /**
     * Receives the avatar from the bitmoji data, then the display name and external id, in that
     * order.
     */
    abstract fun onSnapChatLoginSucceeded(avatar: String, displayName: String, externalId: String)
    abstract fun onSnapChatLoginFailed();
    override fun onDestroy() {
        super.onDestroy()
        Xlog.d("onDestroy():")
        SnapLogin.getLoginStateController(context).removeOnLoginStateChangedListener(mLoginStateChangedListener)
    }

    /**
     * Reached after a successful grant; it confirms the login before querying and reports failure
     * otherwise.
     */
    private fun checkSnapChatLoginStatus() {
        Xlog.d("checkSnapChatLoginStatus():")
        if (isSnapchatLogined()) {
            querySnapChatLoginStatus()
        } else {
            loginWithSnapChatFail()
        }
    }

    fun isSnapchatLogined() = SnapLogin.isUserLoggedIn(context).also { Xlog.d("isSnapchatLogined():$it") }


    fun loginWithSnapChat() {
        // Registering here lets the result of startTokenGrant reach checkSnapChatLoginStatus.
        if (mLoginStateChangedListener == null) initSnapChat()
        if (isSnapchatLogined()) {
            querySnapChatLoginStatus()
        } else {
            // The grant result does not return here; it arrives only through the registered
            // listener.
            SnapLogin.getAuthTokenManager(context)
                .startTokenGrant()
        }
    }

    fun loginWithSnapChatFail() {
        // Drops the stored token, then undoes the loading state and notifies the user and the
        // subclass.
        SnapLogin.getAuthTokenManager(context).clearToken()
        hideLoading()
        showToast(getString(R.string.Snapchat_login_failed_Please_try_again))
        onSnapChatLoginFailed()
    }

    fun querySnapChatLoginStatus() {
        // The loading indicator shown here is hidden at the end of onSuccess or by
        // loginWithSnapChatFail.
        showLoading()
        Xlog.d("querySnapChatLoginStatus():")
        // Requests exactly the fields onSuccess reads: the bitmoji avatar, displayName and
        // externalId of me.
        val query = "{me{bitmoji{avatar},displayName,externalId}}"
        SnapLogin.fetchUserData(context!!,
            query,
            null,
            object : FetchUserDataCallback {
                override fun onSuccess(userDataResponse: UserDataResponse?) {
                    Xlog.d("onSuccess():userDataResponse = [$userDataResponse]")
                    // The callback can arrive after the fragment is detached; returning here keeps
                    // context!! and getString from running then.
                    if (!isAdded) return
                    if (userDataResponse == null || userDataResponse.data == null) {
                        loginWithSnapChatFail()
                        return;
                    }
                    // The run block returns from onSuccess when me is null.
                    val meData = userDataResponse.data.me ?: run {
                        loginWithSnapChatFail()
                        return
                    }
                    Xlog.d("onSuccess():meData = [$meData]")
                    // A user without bitmoji data counts as a failed login even though me is
                    // present.
                    if (meData.bitmojiData != null) {
                        CommonRepository.checkBindSnapChat(context!!, meData.externalId)
                        onSnapChatLoginSucceeded(meData.bitmojiData.avatar, meData.displayName, meData.externalId)
                    } else {
                        loginWithSnapChatFail()
                    }
                    hideLoading()
                    Tracker.logEvent("fetch_snapinfo_succeed")
                }

                override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
                    Xlog.d("onFailure():isNetworkError = [$isNetworkError], statusCode = [$statusCode]")
                    // The failure event is logged even when detached, carrying the network flag
                    // and status code.
                    if (isAdded) loginWithSnapChatFail()
                    Tracker.logEvent("fetch_snapinfo_failed", Bundle().apply {
                        putBoolean("isNetworkError", isNetworkError)
                        putInt("statusCode", statusCode)
                    })
                }
            }
        )
    }
}
