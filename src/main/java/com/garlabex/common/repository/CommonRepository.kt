/*
 * Singleton that starts the app's shared network calls for profile, phone, contacts, friend
 * requests, reports, tracking, remote config, invite codes and Snapchat binding. Each public
 * method except trackAppInstalls creates a fresh MutableLiveData, enqueues the request and returns
 * that LiveData at once, so callers observe the result later. Several success handlers then push
 * data into CommonModule, WonderlandRemoteConfig or shared preferences, so local state changes
 * only after the server answers. Snapchat binding runs in two steps: checkBindSnapChat decides
 * whether to bind and, if needed, fetches the external id before bindSnapChatAccount sends it.
 */
package com.garlabex.common.repository

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.RemoteConfigResponse
import com.garlabex.common.SP
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.AddFriendRequest
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.BindExtRequest
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.remote.InstallTrackerRequest
import com.garlabex.common.remote.NotificationClicksTrackerRequest
import com.garlabex.common.remote.PhoneNumberRequest
import com.garlabex.common.remote.RedeemCodeRequest
import com.garlabex.common.remote.RedeemCodeResponse
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.remote.TrackerRequest
import com.garlabex.common.remote.UpdateProfileRequest
import com.garlabex.common.remote.UploadContactsRequest
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.SnapLogin
import com.dorberel.kit.sdk.login.models.UserDataResponse
import com.dorberel.kit.sdk.login.networking.FetchUserDataCallback

object CommonRepository {

    /**
     * Binds only when the device has a Snapchat login and the cached profile does not report a
     * Snapchat id. A missing session or profile counts as unbound. A non-empty externalId skips
     * the fetch, while a null or empty one triggers a user-data query first.
     */
    fun checkBindSnapChat(context: Context, externalId: String? = null) {
        Xlog.d("CommonRepository", "checkBindSnapChat():context = [${context}], externalId = [${externalId}]")
        val myProfile = CommonModule.getUserSession(context)?.user
        val isSnaplogin = SnapLogin.isUserLoggedIn(context)
        val isBinded = myProfile?.hasSnapchatUserId == true
        Xlog.d("CommonRepository", "checkBindSnapChat():isSnaplogin = [${isSnaplogin}],isBinded = [${isBinded}]")
        if (isSnaplogin && !isBinded) {

            if (externalId.isNullOrEmpty()) {
                // No external id given: fetch it from Snapchat first, then bind
                SnapLogin.fetchUserData(
                    context,
                    "{me{bitmoji{avatar},displayName,externalId}}",
                    null,
                    object :
                        FetchUserDataCallback {
                        override fun onSuccess(userDataResponse: UserDataResponse?) {
                            Xlog.d("CommonRepository", "onSuccess():userDataResponse = [${userDataResponse}]")
                            // If the response, its data or its me part is null, the method returns
                            // without binding and without logging the success event.
                            val meData = userDataResponse
                                ?.data
                                ?.me
                                ?: return

                            Xlog.d("BaseSnapPhotoSelectFragment", "onSuccess():meData = [${meData}]")

                            // Binding requires bitmoji data. Without it nothing is sent, yet
                            // fetch_snapinfo_succeed is still logged below.
                            if (meData.bitmojiData != null) {
                                Xlog.d("BaseSnapPhotoSelectFragment", "onSuccess():externalUserId = [${meData.externalId}]")
                                val externalUserId = meData.externalId
                                bindSnapChatAccount(externalUserId)
                            }

                            Tracker.logEvent("fetch_snapinfo_succeed")
                        }

                        override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
                            Xlog.d(
                                "CommonRepository",
                                "onFailure():isNetworkError = [${isNetworkError}], statusCode = [${statusCode}]"
                            )
                            // The failure reason goes to the tracker as a bundle with the network
                            // flag and the status code.
                            Tracker.logEvent(
                                "fetch_snapinfo_failed",
                                Bundle().apply {
                                    putBoolean("isNetworkError", isNetworkError)
                                    putInt("statusCode", statusCode)
                                })
                        }

                    })
            } else {
                bindSnapChatAccount(externalId)
            }
        }
    }

    /**
     * Sends the external id tagged with the provider string "snapchat". The LiveData is handed to
     * BaseCallback, which has no overrides here.
     */
    private fun bindSnapChatAccount(externalUserId: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        val request = BindExtRequest(externalUserId, "snapchat")
        CommonRemote.commonApi.bindExtAccount(request)
            .enqueue(object : BaseCallback<Void>(data) {})


        return data
    }

    fun getMyUserProfileRemote(): MutableLiveData<MyResponse<UserProfile>> {
        val data = MutableLiveData<MyResponse<UserProfile>>()
        CommonRemote.commonApi.getMyProfile()
            .enqueue(object : BaseCallback<UserProfile>(data) {
                // Calls super first, then applies side effects. A null body leaves the AB test and
                // the cached profile untouched.
                override fun onSuccess(d: UserProfile?) {
                    super.onSuccess(d)
                    if (d != null) {
                        // AB test values from the server profile are applied before the profile is
                        // stored through CommonModule.saveMyProfile.
                        WonderlandRemoteConfig.updateUserABTest(d.abtest)
                        CommonModule.saveMyProfile(d)
                    }
                }
            })
        return data
    }

    fun updateUserProfile(profile: UpdateProfileRequest): MutableLiveData<MyResponse<UserProfile>> {
        val data = MutableLiveData<MyResponse<UserProfile>>()
        CommonRemote.commonApi.updateUserProfile(profile)
            .enqueue(object : BaseCallback<UserProfile>(data) {
                // This follows the same pattern as getMyUserProfileRemote, but the cached profile
                // goes through updateMyProfile instead of saveMyProfile.
                override fun onSuccess(d: UserProfile?) {
                    super.onSuccess(d)
                    if (d != null) {
                        WonderlandRemoteConfig.updateUserABTest(d.abtest)
                        CommonModule.updateMyProfile(d)
                    }
                }
            })
        return data
    }

    fun updatePhoneNumber(request: PhoneNumberRequest): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        CommonRemote.commonApi.updatePhoneNumber(request)
            .enqueue(object : BaseCallback<Void>(data) {
                override fun onSuccess(d: Void?) {
                    super.onSuccess(d)
                    // The call returns no body, so the local profile is patched by concatenating
                    // the country code and the number. For example, "44" and "7000" give "447000".
                    // Nothing changes if no profile is cached.
                    CommonModule.getMyProfile()?.let {
                        it.phone = request.countryCode + request.phone
                        CommonModule.updateMyProfile(it)
                    }

                }
            })
        return data
    }

    fun uploadContacts(
        context: Context,
        uploadContactsRequest: UploadContactsRequest
    ): MutableLiveData<MyResponse<Void>> {
        Xlog.d("Repository", "uploadContacts():uploadContactsRequest = [${uploadContactsRequest}]")
        val data = MutableLiveData<MyResponse<Void>>()
        CommonRemote.commonApi.uploadPhonebook(uploadContactsRequest)
            .enqueue(object : BaseCallback<Void>() {
                override fun onSuccess(d: Void?) {
                    super.onSuccess(d)
                    Tracker.logEvent("upload_contacts", Bundle().apply { putBoolean("result", true) })
                    data.postValue(MyResponse(true))
                    // Stores the wall-clock upload time in milliseconds under
                    // CONTACTS_UPLOAD_TIME.
                    UserSP.saveLong(context, UserSP.CONTACTS_UPLOAD_TIME, System.currentTimeMillis())
                    Tracker.logEvent("contacts_syncToServer")
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    Tracker.logEvent("upload_contacts", Bundle().apply { putBoolean("result", false) })
                    data.postValue(MyResponse(false))
                }

            })
        return data
    }

    /**
     * Requests by handle and by id share one endpoint and differ only in which AddFriendRequest
     * field is filled.
     */
    fun sendFriendRequestByHandle(handle: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        // Exactly one field is set: the handle, with userId null.
        val request = AddFriendRequest(userId = null, handle = handle)
        CommonRemote.commonApi.sendFriendRequest(request)
            .enqueue(BaseCallback(data))
        return data
    }

    fun sendFriendRequestById(userId: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        // A user id goes in userId with handle null.
        val request = AddFriendRequest(userId = userId, handle = null)
        CommonRemote.commonApi.sendFriendRequest(request)
            .enqueue(BaseCallback(data))
        return data
    }

    fun reportContent(reportRequest: ReportRequest): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        CommonRemote.commonApi.report(reportRequest)
            .enqueue(BaseCallback(data))
        return data
    }

    /**
     * App events go to trackerApiV2 with Constants.STAGE as the first argument, the same as the
     * other tracker calls below.
     */
    fun trackAppEvent(trackerRequest: TrackerRequest): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        CommonRemote.trackerApiV2.trackAppActivities(Constants.STAGE, trackerRequest)
            .enqueue(BaseCallback(data))
        return data
    }

    /**
     * Returns nothing: the LiveData exists only to construct the BaseCallback, and no caller can
     * observe it.
     */
    fun trackAppInstalls(
        context: Context,
        trackerRequest: InstallTrackerRequest
    ) {
        Xlog.d("trackAppInstalls():context = [${context}], trackerRequest = [${trackerRequest}]")
        val data = MutableLiveData<MyResponse<Void>>()
        CommonRemote.trackerApiV2.trackAppInstalls(Constants.STAGE, trackerRequest)
            .enqueue(object : BaseCallback<Void>(data) {
                override fun onSuccess(d: Void?) {
                    super.onSuccess(d)
                    // After the server accepts the install, both preference keys are overwritten
                    // with null. On failure they keep their values.
                    SP.saveString(context, "trackAppInstalls", null)
                    SP.saveString(context, "deepLinkInfo", null)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                }
            })

    }


    /**
     * Every filter is optional and defaults to null. The location parameter is forwarded as
     * isoCountryCode.
     */
    fun getRemoteConfig(
        userId: String? = null, appVersion: String? = null,
        location: String? = null,
        age: Int? = null,
        gender: String? = null
    ):
            MutableLiveData<MyResponse<RemoteConfigResponse>> {
        val data = MutableLiveData<MyResponse<RemoteConfigResponse>>()
        CommonRemote.commonApi.getRemoteConfig(
            userId = userId,
            appVersion = appVersion,
            isoCountryCode = location,
            age = age,
            gender = gender
        )
            .enqueue(BaseCallback(data))
        return data
    }

    fun redeemCode(request: RedeemCodeRequest):
            MutableLiveData<MyResponse<RedeemCodeResponse>> {
        val data = MutableLiveData<MyResponse<RedeemCodeResponse>>()
        // A null code is checked as an empty string. A code that fails
        // StringUtils.isInvitationCode never reaches the server.
        if (StringUtils.isInvitationCode(request.invitationCode ?: "")) {
            CommonRemote.commonApi.redeemCode(request)
                .enqueue(BaseCallback(data))
        } else {
            // A local rejection mimics a server error with code 400 and message "invitationCode".
            // Because postValue delivers the value asynchronously, observers attached to the
            // returned LiveData still receive it.
            data.postValue(
                MyResponse(
                    isSuccess = false,
                    message = "invitationCode",
                    responseCode = 400
                )
            )
        }
        return data
    }

    fun trackNotificationClicks(notificationId: String, type: String):
            MutableLiveData<MyResponse<Void>> {
        Xlog.d("trackNotificationClicks():notificationId = [${notificationId}], type = [${type}]")
        val data = MutableLiveData<MyResponse<Void>>()

        // clickedAt is the device time in milliseconds at the moment this method runs.
        CommonRemote.trackerApiV2.trackNotificationClicks(
            Constants.STAGE,
            notificationId = notificationId,
            NotificationClicksTrackerRequest(
                type = type,
                clickedAt = System.currentTimeMillis()
            )
        )
            .enqueue(BaseCallback(data))
        return data
    }
}
