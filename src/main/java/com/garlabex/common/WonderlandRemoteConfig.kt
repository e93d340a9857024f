/*
 * A process-wide singleton holds feature flags and A/B variant strings for the app. Three update
 * paths fill it. onRemoteConfigUpdate handles the general remote config, updateUserABTest handles
 * per-user ABTestConfig values, and updateABTestAfterMiniOnboarding handles two post-onboarding
 * keys. Each path writes fields and persists raw values to UserSP, so initRemoteConfig can rebuild
 * the same state at startup. Observers are notified through liveData, which carries the singleton
 * itself, so they re-read fields after each post.
 */
package com.garlabex.common

import android.content.Context
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlabex.common.db.chat.ABTestConfig
import com.garlabex.common.util.Tracker

object WonderlandRemoteConfig {

    // Wonderland feature
    @Deprecated("Control win")
    var miniBlockCTAButtonAnimation = false
    var audioRoomFollowTabVariantA = false
    var enableChatVoiceCall = false
    var matchSuccessMessageTemplate = false
    @get:JvmName("minionboardingSurveyEnableValue") var minionboardingSurveyEnable = false

    // The stored value is never read; enabled when either recommendation group is VariantA
    @get:JvmName("recommendFollowEnableValue") var recommendFollowEnable = false
        get() = recommendFollowExistingEnable || recommendFollowNewUserEnable
    /**
     * Fallback product ids, used until an FE_UI_gemPricing value parses as a JSON string list.
     */
    var gemProductIds: List<String> = arrayListOf("gempack001", "gempack002", "gempack003", "gempack004")
    var audioRoomEventEnable = false
    var luckyDrawEnable = false
    @get:JvmName("contactRecommendEnableValue") var contactRecommendEnable = false
    var swipePenetrationLocation = false
    @get:JvmName("swipePenetrationPhotoValue") var swipePenetrationPhoto = false

    /**
     * The two halves combined by the recommendFollowEnable getter. This one comes from remote
     * config, and the new-user one comes from ABTestConfig.
     */
    private var recommendFollowExistingEnable = false
    private var recommendFollowNewUserEnable = false

    // Wonderland UI
    var default = "Default"
    var control = "Control"
    var variantA = "VariantA"
    var variantB = "VariantB"
    var variantC = "VariantC"
    @get:JvmName("premiumPaywallValue") var premiumPaywall = default
    /**
     * This is evaluated once at object init, so it starts as "Default". Later assignments to
     * premiumPaywall do not carry over.
     */
    @set:JvmName("audioRoomSnapStickerValue") @get:JvmName("audioRoomSnapStickerValue") var audioRoomSnapSticker = premiumPaywall
    var signUpPhoneRequest: String? = null

    /**
     * postValue is used on every update, so updates may come from background threads; observers
     * get the latest value on the main thread.
     */
    @get:JvmName("liveDataValue") var liveData = MutableLiveData<WonderlandRemoteConfig>()

    var featurePenetration: String? = default

    /**
     * Starts as "Default" because featurePenetration has not changed yet at init time.
     */
    var firstPurchase: String? = featurePenetration

    /**
     * "VariantA" or "VariantB" gives true; "Control", "Default" or null gives false.
     */
    fun firstPurchaseEnable(): Boolean {
        return firstPurchase == variantA || firstPurchase == variantB
    }

    
    /**
     * The order matters. The stored A/B values are restored first, then the cached response is
     * replayed through the same handler used for live updates. An exception in any step skips the
     * remaining steps.
     */
    fun initRemoteConfig(context: Context) {
        val config = UserSP.getString(context, "WonderlandRemoteConfig")
        try {
            initUserABTest()
            initABTestAfterMiniOnboarding()
            this.onRemoteConfigUpdate(
                context,
                MyGson.gson.fromJson(
                    config,
                    RemoteConfigResponse::class.java
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only these two keys are read, and other keys are ignored. liveData is posted even when
     * remoteConfig is null or the loop throws.
     */
    fun updateABTestAfterMiniOnboarding(response: RemoteConfigResponse) {
        try {
            response.remoteConfig?.let { configs ->
                for (config in configs) {
                    when (config.key) {
                        "FE_FT_featureEducation" -> {
                            featurePenetration = config.value
                            // Persisted so initABTestAfterMiniOnboarding restores the value on the
                            // next start.
                            UserSP.saveString(
                                CommonModule.app,
                                UserSP.featureEducation,
                                featurePenetration
                            )
                        }
                        "FE_FT_firstPurchase" -> {
                            firstPurchase = config.value
                            UserSP.saveString(
                                CommonModule.app,
                                UserSP.firstPurchase,
                                firstPurchase
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        liveData.postValue(this)
    }

    private fun initABTestAfterMiniOnboarding() {
        // This replaces the "Default" initial values with whatever UserSP returns. The fields are
        // nullable, and a null firstPurchase makes firstPurchaseEnable false.
        featurePenetration = UserSP.getString(CommonModule.app, UserSP.featureEducation)
        firstPurchase = UserSP.getString(CommonModule.app, UserSP.firstPurchase)
    }

    /**
     * A null config does nothing. Unlike the other update paths, this one posts nothing to
     * liveData.
     */
    fun updateUserABTest(abTestConfig: ABTestConfig?) {
        abTestConfig?.let {
            swipePenetrationPhoto = it.FE_FT_swipePenetrationPhoto == variantA
            swipePenetrationLocation = it.FE_FT_swipePenetrationLocation == variantA
            // A null contact-intro value leaves contactRecommendEnable as it was instead of
            // resetting it to false. initUserABTest keeps the same rule.
            it.FE_FT_RecommendationEntryContactIntroV2?.let { ab ->
                contactRecommendEnable = ab == variantA || ab == variantB
            }
            // Example: "VariantB" gives false. The result feeds recommendFollowEnable together
            // with the existing-user flag.
            recommendFollowNewUserEnable = it.BE_FT_RecommendationPhase2NewUser == variantA

            // The raw strings are stored rather than the booleans, so initUserABTest can repeat
            // the same comparisons at startup.
            UserSP.saveString(
                CommonModule.app,
                UserSP.FE_FT_swipePenetrationPhoto,
                it.FE_FT_swipePenetrationPhoto
            )
            UserSP.saveString(
                CommonModule.app,
                UserSP.FE_FT_swipePenetrationLocation,
                it.FE_FT_swipePenetrationLocation
            )
            UserSP.saveString(
                CommonModule.app,
                UserSP.FE_FT_RecommendationEntryContactIntro,
                it.FE_FT_RecommendationEntryContactIntroV2
            )
            UserSP.saveString(
                CommonModule.app,
                UserSP.BE_FT_RecommendationPhase2NewUser,
                it.BE_FT_RecommendationPhase2NewUser
            )
        }
    }

    /**
     * This must mirror the mapping in updateUserABTest, or restored flags would differ from
     * freshly received ones.
     */
    private fun initUserABTest() {
        swipePenetrationPhoto =
            UserSP.getString(CommonModule.app, UserSP.FE_FT_swipePenetrationPhoto) == variantA
        swipePenetrationLocation =
            UserSP.getString(CommonModule.app, UserSP.FE_FT_swipePenetrationLocation) == variantA
        UserSP.getString(CommonModule.app, UserSP.FE_FT_RecommendationEntryContactIntro)?.let {
            contactRecommendEnable = it == variantA || it == variantB
        }
        recommendFollowNewUserEnable =
            UserSP.getString(CommonModule.app, UserSP.BE_FT_RecommendationPhase2NewUser) == variantA
    }

    /**
     * Fields whose keys are absent from the response keep their previous values. toBoolean returns
     * true only for "true" ignoring case, so "1" or "yes" gives false.
     */
    fun onRemoteConfigUpdate(context: Context, response: RemoteConfigResponse?) {
        try {
            val bundle = Bundle()

            response?.remoteConfig?.let { configs ->
                for (config in configs) {
                    when (config.key) {
                        "FE_FT_enableScheduledRoom" -> {
                            audioRoomEventEnable = config.value.toBoolean()
                        }
                        "FE_FT_enableLuckyDraw" -> {
                            luckyDrawEnable = config.value.toBoolean()
                        }
                        "FE_FT_audioRoomFollowTab" -> {
                            audioRoomFollowTabVariantA = config.value == variantA
                        }
                        "FE_UI_MatchSuccessMsgTemplates" -> {
                            matchSuccessMessageTemplate = config.value.toBoolean()
                        }
                        "FE_FT_enableVoiceCallInChat" -> {
                            enableChatVoiceCall = config.value.toBoolean()
                        }
                        "FE_UI_premiumPaywall" -> {
                            // The raw variant string is stored without validation, and callers
                            // compare it against the variant names.
                            premiumPaywall = config.value
                        }
                        "BE_FT_RecommendationPhase2ExistingUser" -> {
                            recommendFollowExistingEnable = config.value == variantA
                        }
                        "FE_UI_gemPricing" -> {
                            // A malformed value keeps the previous list. The inner catch lets the
                            // loop continue with the remaining keys.
                            try {
                                val type =
                                    object : TypeToken<List<String>>() {}.type
                                gemProductIds = Gson().fromJson<List<String>>(config.value, type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Every key, handled or not, is logged as group and value joined by an
                    // underscore. For example, group "exp1" with value "VariantA" is logged as
                    // "exp1_VariantA".
                    bundle.putString(config.key, config.group + "_" + config.value)
                }
            }

            // With a null response, the event is still logged, with an empty bundle.
            Tracker.logEvent("wonderland_remote_config", bundle)
            // The whole response is cached so initRemoteConfig can replay it. A null response
            // leaves the earlier cache intact.
            if (response != null) {
                UserSP.saveString(context, "WonderlandRemoteConfig", MyGson.gson.toJson(response))
            }
            liveData.postValue(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only featurePenetration is reset. The value stored in UserSP stays, so the next
     * initABTestAfterMiniOnboarding brings it back, and no liveData post happens.
     */
    fun clean() {
        featurePenetration = default
    }

    // Java-style accessor forms that callers use.
    fun getPremiumPaywall() = premiumPaywall
    /**
     * This goes through the custom getter, so it reflects both recommendation flags rather than a
     * stored value.
     */
    fun getRecommendFollowEnable() = recommendFollowEnable
    fun getContactRecommendEnable() = contactRecommendEnable
    fun getSwipePenetrationPhoto() = swipePenetrationPhoto
    fun getAudioRoomSnapSticker() = audioRoomSnapSticker
    fun setAudioRoomSnapSticker(value: String) { audioRoomSnapSticker = value }
    fun getLiveData() = liveData
    fun getMinionboardingSurveyEnable() = minionboardingSurveyEnable
}
