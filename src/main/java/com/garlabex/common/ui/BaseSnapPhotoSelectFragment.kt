/*
 * Adds SnapLogin sign-in to a photo selector so a subclass receives the user's bitmoji avatar,
 * display name and external id. The login state listener is registered lazily by the first
 * loginWithSnapChat call, at most once per fragment, and removed in onDestroy. Only a reported
 * login is acted on: it rechecks the session and runs querySnapChatLoginStatus, which requires
 * bitmoji data before reporting success and passes the external id to
 * CommonRepository.checkBindSnapChat.
 */
package com.garlabex.common.ui

import android.os.Bundle
import com.garlabex.common.R
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.SnapLogin
import com.dorberel.kit.sdk.core.controller.LoginStateController
import com.dorberel.kit.sdk.login.models.UserDataResponse
import com.dorberel.kit.sdk.login.networking.FetchUserDataCallback

abstract class BaseSnapPhotoSelectFragment : BasePhotoSelectorFragment() {

  /**
   * Stays null until initSnapChat runs; the null check there prevents a second registration.
   */
  var mLoginStateChangedListener: LoginStateController.OnLoginStateChangedListener? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
  }

  fun initSnapChat() {
    Xlog.d("initSnapChat():")
    // Repeated loginWithSnapChat calls reuse the first listener instead of stacking registrations.
    if (mLoginStateChangedListener != null) {
      return
    }
    mLoginStateChangedListener = object : LoginStateController.OnLoginStateChangedListener {
      override fun onLoginSucceeded() {
        Xlog.d("onLoginSucceeded():")
        checkSnapChatLoginStatus()
      }

      // Failed logins and logouts are only logged; no failure callback is triggered from here.
      override fun onLoginFailed() {
        Xlog.d("onLoginFailed():")
      }

      override fun onLogout() {
        Xlog.d("onLogout():")
      }
    }
    SnapLogin.getLoginStateController(context).addOnLoginStateChangedListener(mLoginStateChangedListener)
  }

  override fun onDestroy() {
    super.onDestroy()
    Xlog.d("onDestroy():")
    // Removal in onDestroy rather than onDestroyView keeps the listener registered across view
    // recreation.
    SnapLogin.getLoginStateController(context).removeOnLoginStateChangedListener(mLoginStateChangedListener)
  }


  private fun checkSnapChatLoginStatus() {
    Xlog.d("checkSnapChatLoginStatus():")
    if (isSnapchatLogined()) {
      querySnapChatLoginStatus()
    } else {
      loginWithSnapChatFail()
    }
  }

  fun isSnapchatLogined(): Boolean {
    val userLoggedIn = SnapLogin.isUserLoggedIn(context)
    Xlog.d("isSnapchatLogined():$userLoggedIn")
    return userLoggedIn
  }

  fun loginWithSnapChat() {
    // Registering first ensures the grant's success is delivered to this fragment.
    initSnapChat()
    if (isSnapchatLogined()) {
      querySnapChatLoginStatus()
    } else {
      // No loading indicator is shown during the grant; loading starts only once the profile query
      // begins.
      SnapLogin.getAuthTokenManager(context).startTokenGrant()
    }
  }

  fun loginWithSnapChatFail() {
    SnapLogin.getAuthTokenManager(context).clearToken()
    hideLoading()
    showToast(getString(R.string.Snapchat_login_failed_Please_try_again))
    onSnapChatLoginFailed()
  }

  fun querySnapChatLoginStatus() {
    showLoading()
    Xlog.d("querySnapChatLoginStatus():")
    val graphQlQuery = "{me{bitmoji{avatar},displayName,externalId}}"
    SnapLogin.fetchUserData(context!!, graphQlQuery, null, object : FetchUserDataCallback {
      override fun onSuccess(userDataResponse: UserDataResponse?) {
        Xlog.d("onSuccess():userDataResponse = [$userDataResponse]")
        if (!isAdded) return
        // A missing response or data object ends as a generic login failure.
        if (userDataResponse == null || userDataResponse!!.data == null) {
          loginWithSnapChatFail()
          return
        }
        val meData = userDataResponse!!.data!!.me
        if (meData == null) {
          loginWithSnapChatFail()
          return
        }
        Xlog.d("onSuccess():meData = [$meData]")
        // A profile without bitmoji data counts as a failed login even when name and id are
        // present.
        if (meData.bitmojiData != null) {
          // Called before the subclass callback; nothing here uses its outcome.
          CommonRepository.checkBindSnapChat(context!!, meData.externalId)
          onSnapChatLoginSucceeded(meData!!.bitmojiData!!.avatar, meData!!.displayName, meData!!.externalId)
        } else {
          loginWithSnapChatFail()
        }
        // Runs on both the success and the missing-bitmoji paths, after the subclass callbacks.
        hideLoading()
        Tracker.logEvent("fetch_snapinfo_succeed")
      }

      override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
        Xlog.d("onFailure():isNetworkError = [$isNetworkError], statusCode = [$statusCode]")
        if (isAdded) {
          loginWithSnapChatFail()
        }
        Tracker.logEvent("fetch_snapinfo_failed", Bundle().apply {
          putBoolean("isNetworkError", isNetworkError)
          putInt("statusCode", statusCode)
        })
      }
    })
  }

  abstract fun onSnapChatLoginFailed()

  abstract fun onSnapChatLoginSucceeded(avatar: String?, displayName: String?, externalId: String?)
}
