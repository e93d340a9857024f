/*
 * Sends analytics events and user properties to Firebase Analytics, AppsFlyer and the app's own
 * server through CommonRepository. init must run first, because mFirebaseAnalytics is lateinit and
 * almost every member reads it. Install attribution flows from the AppsFlyer conversion callback:
 * on a first launch, saveTrackInstallEvents stores a request in SP and sendInstallToFirebase logs
 * an "install" event. progressDeepLinkAndInstallInfo then merges that stored request with a stored
 * deep link, derives a channel and connect key, and sends the request. The logEvent overloads wrap
 * single values in a Bundle and pass each event to up to three sinks: Firebase, AppsFlyer and
 * FirebaseToLMKTracker.
 */
package com.garlabex.common.util

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.MyGson
import com.garlabex.common.SP
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.DeepLinkInfo
import com.garlabex.common.remote.InstallTrackerRequest
import com.garlabex.common.remote.TrackerRequest
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.repository.MyResponse
import java.util.Date

object Tracker {

    /**
     * Assigned only in init; any read before init throws UninitializedPropertyAccessException.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    // events that are no longer sent to Firebase
    val deprecatedFirebaseEvents = arrayListOf<String>(
        "send_message", "upload_contacts", "reveal_identity",
        "rate_app_bad", "rate_app_good", "rate_app_alert",
        "all_answers_btn_clicked", "next_question", "previous_question", "question_impression", "click_answer",
        "image_upload_failed", "image_search_btn_clicked",
        "image_result_selected", "daily_banner_impression", "matched_avatar_clicked", "first_match_tab_clicked",
        "fetch_snapinfo_failed", "eula_snap_cancel", "eula_phone_cancel", "eula_facebook_cancel", "share_post_copylink",
        "failed_to_snap_profile",
        "hmu_boosted", "feed_impression", "submit_post_failed", "profile_msg_send_failed", "fetch_facebookinfo_failed",
        "facebook_login_failed",
        "match_btn_clicked_failed",
        "push_token_get_failure", "push_token_upload_success", "push_token_upload_failure",
        "chat_anonymous", "chat_with_real_name",
        "pull_to_refresh_home",
        "share_poll_result", "share_profile_to_facebook", "share_profile_to_twitter", "share_profile_to_whatsapp",
        "share_image_poll_result",
        "interstitial_impression",
        "swipe_user_switch_image", "swipe_user_scroll_image", "swipe_dm_send", "swipe_turbo_swipe_click",
        "swipe_education_superlike_got_it",
        "room_micApplicationSent", "room_sendGift_roomProfile", "room_quitConfirm",
        "room_endConfirm", "room_micApplicationApprove", "room_micApplicationReject", "room_quitManagerConfirm",
        "room_micInviteAccept", "room_micInviteReject",
        "room_managerInviteAccept", "room_managerInviteReject", "room_clickRoom_discoveryPage",
        "room_clickRoom_followTab", "room_clickJoin_chatInvite", "room_clickJoin_pushNotificationAlert",
        "room_clickJoin_feedNotificationAlert", "room_randomJoinClick", "room_clickJoin_SearchPage",
        "room_searchFail",
        "room_searchSuccess", "room_unmuteMicFailByManager"
    )


    /**
     * Call once with the Application before anything else here, since the conversion callbacks and
     * every logging method depend on the state it sets.
     */
    fun init(context: Application) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

        // Runs after the Firebase instance is assigned because the conversion callback can call
        // sendInstallToFirebase, which writes through mFirebaseAnalytics.
        initAppsFlyerSdk(context)

    }


    private fun initAppsFlyerSdk(context: Application) {
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            // Only logs each attribute and the whole map; nothing is stored or sent from this
            // callback.
            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
                for (attrName in conversionData.keys) {
                    Xlog.d(
                        "onAppOpenAttribution attribute: " + attrName + " = " + conversionData[attrName]
                            .toString()
                    )
                }
                Xlog.d("onAppOpenAttribution():conversionData = [$conversionData]")
            }

            // A null map is ignored. Otherwise each value is turned into a String via toString, so
            // a Boolean true for is_first_launch becomes "true" and passes the string check below.
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                Xlog.d("onConversionDataSuccess():conversionData = [$conversionData]")
                if (null != conversionData) {
                    val newConversionData = conversionData.mapValues {
                        Xlog.d("onInstallConversionDataLoaded attribute: " + it.key + " = " + it.value);
                        it.value.toString()
                    }
                    // Install data are saved and reported only on the launch AppsFlyer marks as
                    // first; later callbacks skip both steps.
                    if (newConversionData["is_first_launch"] == "true") {
                        saveTrackInstallEvents(context, newConversionData)
                        sendInstallToFirebase(newConversionData)
                    }

                    // Runs on every non-null conversion callback, not only the first launch. It
                    // returns early unless both the saved install request and the deep-link info
                    // are already in SP, so whichever of the two arrives last completes the send.
                    progressDeepLinkAndInstallInfo(context)
                }
            }

            override fun onConversionDataFail(errorMessage: String?) {
                Xlog.d("error getting conversion data: $errorMessage")
            }

            override fun onAttributionFailure(errorMessage: String) {
                Xlog.d("error onAttributionFailure : $errorMessage")

            }

        }

        // The listener must be passed to init before start, so conversion data reach it.
        AppsFlyerLib.getInstance().init(Constants.AF_DEV_KEY, conversionListener, context)
        AppsFlyerLib.getInstance().start(context);

    }


    /**
     * A null id still goes to Firebase, but Crashlytics is updated only for a non-null id.
     */
    fun setUserId(id: String?) {
        mFirebaseAnalytics.setUserId(id)
        id?.let {
            FirebaseCrashlytics.getInstance().setUserId(it)
        }
    }

    fun setAppVersion() {
        mFirebaseAnalytics.setUserProperty("app_build_number", AppUtil.versionCode.toString())
    }

    /**
     * Does nothing when the fragment is not attached to an activity; the fragment's simple class
     * name is used as both screen name and screen class.
     */
    fun setCurrentScreen(fragment: Fragment) {
        fragment.activity?.let {
            Xlog.d("Tracker", "setCurrentScreen():" + fragment.javaClass.simpleName)
            mFirebaseAnalytics.setCurrentScreen(
                it,
                fragment.javaClass.simpleName,
                fragment.javaClass.simpleName
            )
        }
    }

    /**
     * Each property is set only when present; a null profile or null field leaves the previously
     * set value in place rather than clearing it.
     */
    fun setUserProfile(userProfile: UserProfile?) {
        userProfile?.gender?.let {
            mFirebaseAnalytics.setUserProperty("lmk_gender", it)
        }

        userProfile?.ageSegment?.let {
            mFirebaseAnalytics.setUserProperty("age_segment", it)
        }
    }

    fun setAccountCreationTime() {
        // Value is whole seconds: 12_345_678 ms gives "12345". The time is read twice, so the
        // logged and stored values can differ by one second.
        Xlog.d("setAccountCreationTime():" + System.currentTimeMillis() / 1000)
        mFirebaseAnalytics.setUserProperty(
            "account_creation_time",
            (System.currentTimeMillis() / 1000).toString()
        )
    }

    fun logEvent(event: String, bundle: Bundle? = null, appsFlyer: Boolean = true) {
        Xlog.d("Tracker", "logEvent():event = [$event], bundle = [$bundle], appsFlyer = [$appsFlyer]")
        // The deprecated list filters only the Firebase sink; AppsFlyer and FirebaseToLMKTracker
        // still receive those events.
        if (!deprecatedFirebaseEvents.contains(event)) {
            Xlog.i("Tracker", "FirebaseEvents :event = [$event]")
            mFirebaseAnalytics.logEvent(event, bundle)
        }

        if (appsFlyer) {
            appsFlyerLogEvent(event, bundle)
        }

        // Called for every event, whatever the appsFlyer flag or deprecated list say.
        FirebaseToLMKTracker.trackEventActivities(event, bundle)
    }

    // one params event
    fun logEvent(event: String, key: String, value: String?, appsFlyer: Boolean = true) {
        val bundle = Bundle()
        bundle.putString(key, value)
        logEvent(event, bundle, appsFlyer)
    }

    /**
     * Unlike the other single-value overloads, this one has no appsFlyer flag and always forwards
     * to AppsFlyer.
     */
    fun logEvent(event: String, key: String, value: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean(key, value)
        logEvent(event, bundle, true)
    }

    fun logEvent(event: String, key: String, value: Int, appsFlyer: Boolean = true) {
        val bundle = Bundle()
        bundle.putInt(key, value)
        logEvent(event, bundle, appsFlyer)
    }

    /**
     * Copies the bundle into a map for AppsFlyer; a null bundle yields an empty map.
     */
    fun appsFlyerLogEvent(event: String, bundle: Bundle? = null) {
        val eventValue: MutableMap<String, Any> = HashMap()
        if (bundle != null) {
            for (key in bundle.keySet()) {
                var value = bundle.get(key)
                // Null bundle values become "" because the map's value type is non-null Any.
                if (value == null) {
                    value = ""
                }
                eventValue[key] = value
            }
        }
        // The context comes from CommonModule.app, which may be null here, rather than from a
        // parameter.
        AppsFlyerLib.getInstance().logEvent(CommonModule.app?.applicationContext, event, eventValue)
    }

    /**
     * send deeplink and app's install details
     */
    fun progressDeepLinkAndInstallInfo(context: Context) {
        var appInstallInfoString: String? = null
        // If reading throws, the key is removed so later reads do not throw again; the string
        // stays null and the method returns at the check below.
        try {
            appInstallInfoString = SP.getString(context, "trackAppInstalls")
        } catch (e: Exception) {
            SP.removeKey(context, "trackAppInstalls")
        }

        val deepLinkInfoString: String? = SP.getString(context, "deepLinkInfo")
        Xlog.d("trackInstallEventsToLMKServer():appInstallInfoString = [$appInstallInfoString]," +
                "deepLinkInfoString = [$deepLinkInfoString]")
        // Both the install request and the deep-link info must be stored; until then nothing is
        // sent.
        if (appInstallInfoString == null || deepLinkInfoString == null) {
            // data not complete!
            return
        }

        var request: InstallTrackerRequest? = null;
        try {
            // A parse failure leaves request null, so the method returns without sending.
            request = MyGson.gson.fromJson(appInstallInfoString, InstallTrackerRequest::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The raw deep-link JSON string is attached unchanged as extraParams.
        request?.extraParams = deepLinkInfoString
        if (request == null) {
            return
        }
        try {
            val deepLinkInfo: DeepLinkInfo =
                MyGson.gson.fromJson(deepLinkInfoString, DeepLinkInfo::class.java)
            // Maps the deep-link action to a channel constant; an unknown or null action gives
            // null, so the fallback below decides.
            val channel = when (deepLinkInfo.action) {
                "friendInvite" -> ACQUISITION_CHANNEL_REFER_INVITE
                "joinChat" -> ACQUISITION_CHANNEL_QA_INVITE
                "roomInvite" -> ACQUISITION_CHANNEL_ROOM_INVITE
                "schoolShare" -> ACQUISITION_CHANNEL_SCHOOL_SHARE
                "createQuiz" -> ACQUISITION_CHANNEL_QUIZ_INVITE
                "eventInvite" -> ACQUISITION_CHANNEL_EVENT_INVITE
                else -> null
            }

            // -1 with a null key marks an action outside the six known ones; each known action
            // stores its own id field as the key.
            var connectType = -1;
            var connectKey: String? = null
            when (deepLinkInfo.action) {
                "friendInvite" -> {
                    connectType = 0;
                    connectKey = deepLinkInfo.friendInviteCode
                }
                "joinChat" -> {
                    connectType = 1;
                    connectKey = deepLinkInfo.webCode
                }
                "createQuiz" -> {
                    connectType = 2
                    connectKey = deepLinkInfo.quizId
                }
                "roomInvite" -> {
                    connectType = 3
                    connectKey = deepLinkInfo.roomInviteId
                }
                "schoolShare" -> {
                    connectType = 4
                    connectKey = deepLinkInfo.schoolShareId
                }
                "eventInvite" -> {
                    connectType = 5
                    connectKey = deepLinkInfo.eventInviteId
                }
            }

            // The deep-link channel wins. Otherwise a stored channel equal to "organic" in any
            // case becomes "Organic", any other channel is kept as is, and a null channel becomes
            // "Null". Example: action "roomInvite" gives "RoomInvite"; an unknown action with
            // channel "ORGANIC" gives "Organic".
            val acquisitionChannel = channel
                ?: if (request.channel?.equals("organic", true) == true) ACQUISITION_CHANNEL_ORGANIC else request.channel
                ?: ACQUISITION_CHANNEL_NULL
            SP.saveInt(context, "connectKeyType", connectType)
            SP.saveString(context, "connectKey", connectKey)
            SP.saveString(context, "acquisitionChannel", acquisitionChannel)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // request is non-null here because of the earlier return; the repository call sends it.
        request?.let { CommonRepository.trackAppInstalls(context, it) }
    }

    /**
     * save first install events to sharedPreferences
     */
    fun saveTrackInstallEvents(context: Context, conversionData: Map<String, String>) {
        Xlog.d("saveTrackInstallEvents():conversionData = [$conversionData]")
        // Missing media_source or campaign default to "organic"; campaignId and adId stay null
        // when absent.
        val request = InstallTrackerRequest()
        request.channel = conversionData["media_source"] ?: "organic"
        request.campaign = conversionData["campaign"] ?: "organic"
        request.campaignId = conversionData["campaign_id"]
        request.adId = conversionData["adId"]
        // An adset that is missing or empty falls back to af_adset. For example, adset "" with
        // af_adset "A1" stores "A1". Adset id is chosen the same way below.
        request.adset = if (conversionData["adset"]?.length ?: 0 > 0) {
            conversionData["adset"]
        } else {
            conversionData["af_adset"]
        }
        request.adsetId = if (conversionData["adset_id"]?.length ?: 0 > 0) {
            conversionData["adset_id"]
        } else {
            conversionData["af_adset_id"]
        }

        // Stored as JSON and overwritten on each first-launch callback;
        // progressDeepLinkAndInstallInfo reads it back from this key.
        SP.saveString(context, "trackAppInstalls", MyGson.gson.toJson(request))
    }

    /**
     * send app's installation details to Firebase
     */
    fun sendInstallToFirebase(conversionData: Map<String, String>) {
        Xlog.d("sendInstallToFirebase():conversionData = [$conversionData]")
        val bundle = Bundle()
        // Falls back to the current time in milliseconds when AppsFlyer gives no install_time.
        bundle.putString(
            "install_time",
            conversionData["install_time"] ?: Date().time.toString()
        )
        bundle.putString("click_time", conversionData["click_time"])
        bundle.putString("media_source", conversionData["media_source"] ?: "organic")
        bundle.putString("campaign", conversionData["campaign"] ?: "organic")
        bundle.putString("install_type", conversionData["af_status"])

        // Same empty-or-missing fallback from adset to af_adset as in saveTrackInstallEvents.
        if (conversionData["adset"]?.length ?: 0 > 0) {
            bundle.putString("adset", conversionData["adset"])
        } else {
            bundle.putString("adset", conversionData["af_adset"])
        }

        if (conversionData["adset_id"]?.length ?: 0 > 0) {
            bundle.putString("adset_id", conversionData["adset_id"])
        } else {
            bundle.putString("adset_id", conversionData["af_adset_id"])
        }

        bundle.putString("is_first_launch", conversionData["is_first_launch"])
        // Uses the default appsFlyer = true, so "install" also goes to AppsFlyer and
        // FirebaseToLMKTracker.
        logEvent(
            "install",
            bundle
        )

        // Stores the raw media source, unlike the mapped acquisitionChannel saved in SP.
        mFirebaseAnalytics.setUserProperty(
            "acquisition_channel",
            conversionData["media_source"] ?: "organic"
        )
    }

    /**
     * Sends one event straight to the server through CommonRepository, bypassing Firebase and
     * AppsFlyer.
     */
    fun trackEventActivities(
        event: String,
        screenClass: String? = null,
        key: String? = null,
        value: Any? = null
    ) {
        Xlog.d("trackEventActivities():event = [$event], screenClass = [$screenClass]," +
                " key = [$key], value = [$value]")
        val request = TrackerRequest()
        request.event = event
        request.screenClass = screenClass
        // extraParams is set only when a key is given; the value may be null. Without a key,
        // extraParams stays at whatever TrackerRequest defaults it to.
        if (key != null) {
            val map: HashMap<String, Any?> = HashMap()
            map[key] = value
            request.extraParams = map
        }

        CommonRepository.trackAppEvent(request)
    }

    fun trackEventActivities(
        event: String,
        screenClass: String? = null,
        bundle: Bundle? = null
    ) {
        Xlog.d("trackEventActivities():event = [$event], screenClass = [$screenClass]," +
                " bundle = [$bundle]")
        val request = TrackerRequest()
        request.event = event
        request.screenClass = screenClass

        // Always sets extraParams; a null bundle gives an empty map rather than leaving it unset.
        val map: HashMap<String, Any?> = HashMap()
        bundle?.keySet()?.forEach {
            map[it] = bundle[it]
        }
        request.extraParams = map


        CommonRepository.trackAppEvent(request)
    }

    fun trackNotificationClicks(
        notificationId: String,
        type: String
    ): MutableLiveData<MyResponse<Void>> {
        // Returns the repository's LiveData so the caller can observe the result.
        return CommonRepository.trackNotificationClicks(notificationId, type)
    }

    /**
     * send subscribe success event to AppsFlyers
     */
    fun appsFlyerSubscription(context: Context, productId: String, price: Double) {
        Xlog.d("appsFlyerSubscription():context = [$context], productId = [$productId], price = [$price]")
        val eventValue: MutableMap<String, Any> = HashMap()
        // Currency is always "USD" and renewal is always false, whatever the product is.
        eventValue["af_revenue"] = price
        eventValue["af_currency"] = "USD"
        eventValue["af_content_id"] = productId
        eventValue["renewal"] = false
        AppsFlyerLib.getInstance().logEvent(context, "af_subscribe", eventValue)
    }

    /**
     * send in-app purchase event to AppsFlyers
     */
    fun appsFlyerInAppPurchase(context: Context, productId: String, price: Double) {
        Xlog.d("appsFlyerInAppPurchase():context = [$context], productId = [$productId], price = [$price]")
        val eventValue: MutableMap<String, Any> = HashMap()
        eventValue["af_content_id"] = productId
        // Quantity is fixed at 1, so price and revenue are set to the same amount.
        eventValue["af_quantity"] = 1
        eventValue["af_price"] = price
        eventValue["af_revenue"] = price
        eventValue["af_currency"] = "USD"
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase", eventValue)
    }

    // channel key

    /**
     * QA
     */
    const val ACQUISITION_CHANNEL_QA_INVITE: String = "QAInvite"

    /**
     * refer a friend
     */
    const val ACQUISITION_CHANNEL_REFER_INVITE: String = "ReferInvite"

    /**
     * disscusion room
     */
    const val ACQUISITION_CHANNEL_ROOM_INVITE: String = "RoomInvite"

    /**
     * school share
     */
    const val ACQUISITION_CHANNEL_SCHOOL_SHARE: String = "SchoolShare"

    /**
     * quiz invite
     */
    const val ACQUISITION_CHANNEL_QUIZ_INVITE: String = "QuizInvite"

    /**
     * event
     */
    const val ACQUISITION_CHANNEL_EVENT_INVITE: String = "EventInvite"

    /**
     * organic
     */
    const val ACQUISITION_CHANNEL_ORGANIC: String = "Organic"

    /**
     * null
     */
    const val ACQUISITION_CHANNEL_NULL: String = "Null"

    /**
     * other channel
     */
    const val ACQUISITION_CHANNEL_OTHER_CHANNELS = "OtherChannels"

}
