/*
 * Singleton that serves the onboarding screens with a filtered country list, SMS code requests,
 * feedback submission and authentication. Each network method creates a fresh MutableLiveData and
 * enqueues the matching OnBoardingRemote call with a BaseCallback that writes into it. The method
 * returns that LiveData before any reply arrives. Before authentication is sent, the request is
 * filled from stored SP values and a saved deep link. On success, the user data goes on to
 * CommonModule, Tracker and WonderlandRemoteConfig. The country cache, phone and countryCode are
 * process-wide state shared by every caller.
 */
package com.garlabex.onboarding.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.garlabex.common.CommonModule
import com.garlabex.common.MyGson
import com.garlabex.common.SP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.DeepLinkInfo
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.model.CountryItem
import com.garlabex.onboarding.remote.OnBoardingRemote
import com.garlabex.onboarding.remote.request.AuthenticationRequest
import com.garlabex.onboarding.remote.request.ContactFeedbackRequest
import com.garlabex.onboarding.utils.Utils

object Repository {
    /**
     * Filled on the first call while empty. If the parse yields nothing, it stays empty and the
     * asset is read again on the next call.
     */
    private val COUNTRY_ITEMS: MutableList<CountryItem> = ArrayList()
    /**
     * Allow-list used by getCountryItems; its order does not matter because results follow the
     * name sort, and as a var it can be reassigned to change later results without reloading.
     */
    var westCountryCode = arrayOf(
        "US",
        "NL",
        "LT",
        "EE",
        "AU",
        "CA",
        "FR",
        "DE",
        "GB",
        "IT",
        "AT",
        "HR",
        "DK",
        "FI",
        "HU",
        "IE",
        "NZ",
        "NO",
        "PL",
        "ES",
        "SE",
        "CH",
        "IN"
    )

    // Loads the country list once, sorts it by name and keeps only the codes in westCountryCode
    fun getCountryItems(ctx: Context): List<CountryItem> {
        // Only an empty cache triggers reading and parsing the asset.
        if (COUNTRY_ITEMS.size == 0) {
            val json = Utils.loadAssetTextAsString(ctx, "CountryCode.json")
            val countryItems: List<CountryItem> =
                MyGson.gson.fromJson(json, object : TypeToken<List<CountryItem?>?>() {}.type)
            COUNTRY_ITEMS.addAll(countryItems)
        }
        // Sorting happens in place on every call, so the cache itself stays ordered by name.
        if (COUNTRY_ITEMS.size > 1) COUNTRY_ITEMS.sortBy { it.name }
        val list: MutableList<CountryItem> = ArrayList()
        // Filtering keeps the sorted order; for example, a cache of France, Germany and Japan
        // yields France then Germany, because JP is not in westCountryCode.
        for (countryItem in COUNTRY_ITEMS) {
            if (westCountryCode.contains(countryItem.code)) {
                list.add(countryItem)
            }
        }
        return list
    }

    /**
     * This and countryCode hold the last values passed to requestSMSCode and are public for other
     * code to read.
     */
    var phone: String = ""

    var countryCode: String = ""

    fun requestSMSCode(phone: String, countryCode: String): MutableLiveData<MyResponse<Void>> {
        // Saved before the request is sent, so they reflect the latest attempt even if the call
        // fails.
        this.phone = phone
        this.countryCode = countryCode
        val responseLiveData: MutableLiveData<MyResponse<Void>> = MutableLiveData()
        // enqueue runs the call asynchronously, and BaseCallback is given responseLiveData to
        // deliver the outcome to observers.
        OnBoardingRemote.onboardingService.requestSms(countryCode, phone).enqueue(
            BaseCallback(responseLiveData)
        )
        return responseLiveData
    }

    fun contactFeedback(
        userId: String,
        request: ContactFeedbackRequest
    ): MutableLiveData<MyResponse<Void>> {
        val responseLiveData: MutableLiveData<MyResponse<Void>> = MutableLiveData()
        // Same pattern as requestSMSCode: the returned LiveData stays empty until the callback
        // fills it.
        OnBoardingRemote.onboardingService.contactFeedback(userId, request).enqueue(
            BaseCallback(responseLiveData)
        )
        return responseLiveData
    }

    /**
     * Changes authenticationRequest in place: stored values are set first, then a deep link may
     * override them.
     */
    private fun progressDeepLink(
        context: Context,
        authenticationRequest: AuthenticationRequest
    ) {
        val acquisitionChannel: String? = SP.getString(context, "acquisitionChannel")
        // A missing channel is sent as the literal text Null.
        authenticationRequest.acquisitionChannel = acquisitionChannel ?: "Null"
        val connectKey: String? = SP.getString(context, "connectKey")
        // The stored type is copied only together with a stored key.
        if (connectKey != null) {
            authenticationRequest.connectKey = connectKey
            val connectKeyType = SP.getInt(context, "connectKeyType")
            authenticationRequest.connectKeyType = connectKeyType
        }
        val deepLinkInfoJson: String? = SP.getString(context, "deepLinkInfo")
        // A missing deepLinkInfo parses to null, so reading action throws; the catch keeps the
        // values already set.
        try {
            val deepLinkInfo =
                MyGson.gson.fromJson(deepLinkInfoJson, DeepLinkInfo::class.java)
            // The connect key from the deep link only replaces the stored one when it is present
            when (deepLinkInfo.action) {
                "friendInvite" -> {
                    // Each action sets its channel even without an id. For example, roomInvite
                    // with a roomInviteId gives channel RoomInvite, that id as the key and type 3;
                    // an unknown action changes nothing.
                    authenticationRequest.acquisitionChannel = "ReferInvite"
                    deepLinkInfo.friendInviteCode?.let {
                        authenticationRequest.connectKey = it
                        authenticationRequest.connectKeyType = 0
                    }
                }

                "joinChat" -> {
                    authenticationRequest.acquisitionChannel = "QAInvite"
                    deepLinkInfo.webCode?.let {
                        authenticationRequest.connectKey = it
                        authenticationRequest.connectKeyType = 1
                    }
                }

                "createQuiz" -> {
                    authenticationRequest.acquisitionChannel = "QuizInvite"
                    deepLinkInfo.quizId?.let {
                        authenticationRequest.connectKey = it
                        authenticationRequest.connectKeyType = 2
                    }
                }

                "roomInvite" -> {
                    authenticationRequest.acquisitionChannel = "RoomInvite"
                    deepLinkInfo.roomInviteId?.let {
                        authenticationRequest.connectKey = it
                        authenticationRequest.connectKeyType = 3
                    }
                }

                "schoolShare" -> {
                    authenticationRequest.acquisitionChannel = "SchoolShare"
                    deepLinkInfo.schoolShareId?.let {
                        authenticationRequest.connectKey = it
                        authenticationRequest.connectKeyType = 4
                    }
                }

                "eventInvite" -> {
                    authenticationRequest.acquisitionChannel = "EventInvite"
                    deepLinkInfo.eventInviteId?.let {
                        authenticationRequest.connectKey = it
                        authenticationRequest.connectKeyType = 5
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun authentication(
        context: Context?,
        provider: String,
        authenticationRequest: AuthenticationRequest
    ): MutableLiveData<MyResponse<UserInfoResponse>> {
        Xlog.d("authentication():context = [$context], provider = [$provider]")
        val responseLiveData = MutableLiveData<MyResponse<UserInfoResponse>>()
        // With a null context, nothing from storage or a deep link is added to the request.
        context?.let { progressDeepLink(it, authenticationRequest) }
        OnBoardingRemote.onboardingService.authentication(provider, authenticationRequest)
            .enqueue(object : BaseCallback<UserInfoResponse>(responseLiveData) {
                override fun onSuccess(data: UserInfoResponse?) {
                    // The base success handling runs before any of the local updates below.
                    super.onSuccess(data)
                    if (data == null) {
                        return
                    }
                    // Login handling runs for both new and existing accounts.
                    afterUserLoginOrCreate(data)
                    if (data.accountCreated) {
                        Tracker.setUserId(data.id)
                        Tracker.logEvent("account_created", "method", provider)
                        Tracker.trackEventActivities("accountCreated")
                        Tracker.setAccountCreationTime()
                    } else {
                        // Checked before saveMyProfile below, so an existing account with an empty
                        // local profile store counts as a reinstall.
                        val isUserReInstall = CommonModule.getUserProfileBox().isEmpty
                        if (isUserReInstall) {
                            SP.saveString(context, "ReInstallUser", data.id)
                        }
                        Xlog.d("authentication():provider = [$provider],isUserReInstall:$isUserReInstall")
                    }
                    // A reply without abtest sets this to null, replacing any earlier value.
                    WonderlandRemoteConfig.signUpPhoneRequest = data.abtest?.FE_FT_SignupPhoneRequest
                    // True only when the survey variant equals variantA.
                    WonderlandRemoteConfig.minionboardingSurveyEnable =
                        data.abtest?.FE_FT_surveyNewUsers == WonderlandRemoteConfig.variantA
                    data.user?.let { CommonModule.saveMyProfile(it) }
                }
            })
        return responseLiveData
    }

    /**
     * Internal, so other code in the module can run the same login step without going through
     * authentication.
     */
    internal fun afterUserLoginOrCreate(userInfoResponse: UserInfoResponse) {
        CommonModule.onUserLogin(userInfoResponse)
    }
}
