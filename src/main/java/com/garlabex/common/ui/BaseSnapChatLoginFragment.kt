/*
 * Runs a SnapLogin sign-in and then fetches the signed-in user's bitmoji avatar, display name and
 * external id for a subclass. The login state listener is registered in onActivityCreated and
 * removed in onDestroyView. A reported login leads to checkSnapChatLoginStatus and then
 * querySnapChatLoginStatus, while failed logins and logouts go to loginWithSnapChatFail. Both
 * failure helpers clear the stored token, hide loading, show a toast and call
 * onSnapChatLoginFailed; success ends in onSnapChatLoginSucceeded with the display name split into
 * first and last name.
 */
package com.garlabex.common.ui

import android.os.Bundle
import com.garlabex.common.R
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.SnapLogin
import com.dorberel.kit.sdk.core.controller.LoginStateController
import com.dorberel.kit.sdk.login.models.UserDataResponse
import com.dorberel.kit.sdk.login.networking.FetchUserDataCallback

abstract class BaseSnapChatLoginFragment : BaseContactsFragment() {

  /**
   * Kept in a field so onDestroyView can unregister the same instance.
   */
  var mLoginStateChangedListener: LoginStateController.OnLoginStateChangedListener? = null

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    initSnapChat()
  }

  fun initSnapChat() {
    Xlog.d(TAG, "initSnapChat():")
    mLoginStateChangedListener = object : LoginStateController.OnLoginStateChangedListener {
      override fun onLoginSucceeded() {
        Xlog.d(TAG, "onLoginSucceeded():")
        checkSnapChatLoginStatus()
        Tracker.logEvent("snap_auth_succeed")
      }

      override fun onLoginFailed() {
        Xlog.d(TAG, "onLoginFailed():")
        Tracker.logEvent("snap_auth_failed")
        loginWithSnapChatFail()
      }

      // A logout is handled like a failed login and logged under the same event name.
      override fun onLogout() {
        Xlog.d(TAG, "onLogout():")
        Tracker.logEvent("snap_auth_failed")
        loginWithSnapChatFail()
      }
    }
    SnapLogin.getLoginStateController(context).addOnLoginStateChangedListener(mLoginStateChangedListener)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the pending 20-second hideLoading from loginWithSnapChat so it cannot run after the
    // view is gone.
    handler.removeCallbacksAndMessages(null)
    Xlog.d(TAG, "onDestroyView():")
    SnapLogin.getLoginStateController(context).removeOnLoginStateChangedListener(mLoginStateChangedListener)
  }

  /**
   * Runs after onLoginSucceeded; if the kit still reports no logged-in user, the flow ends as a
   * failure instead of querying.
   */
  private fun checkSnapChatLoginStatus() {
    Xlog.d(TAG, "checkSnapChatLoginStatus():")
    if (isSnapchatLogined()) {
      querySnapChatLoginStatus()
    } else {
      loginWithSnapChatFail()
    }
  }

  fun isSnapchatLogined(): Boolean {
    val userLoggedIn = SnapLogin.isUserLoggedIn(context)
    Xlog.d(TAG, "isSnapchatLogined():$userLoggedIn")
    return userLoggedIn
  }

  /**
   * An existing session skips the token grant and goes straight to the profile query; otherwise
   * the grant's outcome arrives through mLoginStateChangedListener.
   */
  fun loginWithSnapChat() {
    if (isSnapchatLogined()) {
      querySnapChatLoginStatus()
    } else {
      showLoading()
      // Hide the loading indicator if the token grant never reports back
      handler.postDelayed({
        hideLoading()
      }, 20 * 1000)
      SnapLogin.getAuthTokenManager(context).startTokenGrant()
    }
  }

  /**
   * Clearing the token means the next loginWithSnapChat sees no session and starts a fresh token
   * grant.
   */
  fun loginWithSnapChatFail() {
    SnapLogin.getAuthTokenManager(context).clearToken()
    hideLoading()
    showToast(getString(R.string.Snapchat_login_failed_Please_try_again))
    onSnapChatLoginFailed()
  }

  /**
   * Same steps as loginWithSnapChatFail, but with a profile-fetch error message.
   */
  fun fetchSnapChatInfoFail() {
    SnapLogin.getAuthTokenManager(context).clearToken()
    hideLoading()
    showToast(getString(R.string.Failed_to_retrieve_snapchat_profile))
    onSnapChatLoginFailed()
  }

  fun querySnapChatLoginStatus() {
    showLoading()
    Xlog.d(TAG, "querySnapChatLoginStatus():")
    // Requests only the fields read in onSuccess: bitmoji avatar, display name and external id.
    val graphQlQuery = "{me{bitmoji{avatar},displayName,externalId}}"
    SnapLogin.fetchUserData(context!!, graphQlQuery, null, object : FetchUserDataCallback {
      override fun onSuccess(userDataResponse: UserDataResponse?) {
        Xlog.d(TAG, "onSuccess():userDataResponse = [$userDataResponse]")
        // The callback can arrive after the fragment is detached; then nothing is shown, reported
        // or tracked.
        if (!isAdded) return
        hideLoading()
        // Each missing level of the response logs its own reason before failing.
        if (userDataResponse == null) {
          Tracker.logEvent("failed_to_snap_profile", "reason", "userDataResponse")
          fetchSnapChatInfoFail()
          return
        }
        if (userDataResponse!!.data == null) {
          Tracker.logEvent("failed_to_snap_profile", "reason", "userDataResponse.data")
          fetchSnapChatInfoFail()
          return
        }
        if (userDataResponse!!.data!!.me == null) {
          Tracker.logEvent("failed_to_snap_profile", "reason", "userDataResponse.data.me")
          fetchSnapChatInfoFail()
          return
        }
        val meData = userDataResponse!!.data!!.me
        Xlog.d(TAG, "onSuccess():meData = [$meData]")
        val bitmojiAvatarUrl: String? = meData!!.bitmojiData?.avatar
        // A null display name becomes an empty string, which splits into one empty element, giving
        // firstName "" and lastName null.
        val displayName = (if (meData.displayName == null) "" else meData.displayName)!!
        Xlog.d(TAG, "onSuccess():externalUserId = [" + meData.externalId + "]")
        val externalUserId = meData.externalId
        var firstName: String? = null
        var lastName: String? = null
        Xlog.d(TAG, "onSuccess():bitmojiAvatarUrl = [" + meData.bitmojiData?.avatar + "]")
        Xlog.d(TAG, "onSuccess():displayName = [" + meData.displayName + "]")
        // Splits on single spaces and keeps at most two parts: "Ann Lee Ray" gives "Ann" and
        // "Lee", "Ann" gives "Ann" and null. split always returns at least one element, so
        // firstName is never null here.
        val nameSplit = displayName.split(" ")
        if (nameSplit.size >= 2) {
          firstName = nameSplit[0]
          lastName = nameSplit[1]
        } else if (nameSplit.size == 1) {
          firstName = nameSplit[0]
        }
        Tracker.logEvent("fetch_snapinfo_succeed")
        onSnapChatLoginSucceeded(bitmojiAvatarUrl, externalUserId, firstName, lastName)
      }

      override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
        Xlog.d(TAG, "onFailure():isNetworkError = [$isNetworkError], statusCode = [$statusCode]")
        // The failure event is tracked even when the fragment is detached.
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

  abstract fun onSnapChatLoginSucceeded(avatar: String?, externalId: String?, firstName: String?, lastName: String?)

  companion object {
    private const val TAG = "BaseSnapChatLoginFragment"
  }
}
