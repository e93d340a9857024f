/*
 * Holds app-wide settings with built-in defaults: reward amounts, per-gender prices, feature
 * flags, texts and purchase and update configs. onConfigUpdate overwrites them from a
 * FirebaseRemoteConfig and calls activate() last. Price properties such as turboPrice have no
 * stored value of their own; their getters pick the female or male field on every read, through
 * isFemale. Two LiveData fields push the banner text and a GemPriceConfig to observers. The init
 * block posts defaults to both, so observers get a value before any update arrives.
 */
package com.garlabex.common

import androidx.lifecycle.MutableLiveData

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.garlabex.common.db.gem.GemPriceConfig
import com.garlabex.common.db.subscription.IPAGroup
import com.garlabex.common.firebase.AppUpdateConfig
import com.garlabex.common.util.Xlog

import kotlin.random.Random

import org.json.JSONObject

object RemoteConfig {
    /**
     * Remote key whose value must be a JSON object with an "id" field; the following constants are
     * values that id can take.
     */
    val KEY_SNAP_SHARE_STYLE = "snap_share_style"
    val SNAP_SHARE_STYLE_POST = "Jul24_poster"
    val SNAP_SHARE_STYLE_POST_A = "Aug21_poster_a"
    val SNAP_SHARE_STYLE_POST_B = "Aug21_poster_b"
    val SNAP_SHARE_STYLE_INS_STREAK = "Jul24_instagram_streak"
    val SNAP_SHARE_STYLE_INS_STYLE = "Jul24_instagram_style"
    val SNAP_SHARE_JUL24_TEXT_STRIPES = "Jul24_text_stripes"
    @Deprecated("deleted")
    val KEY_QUESTION_VIDEO_TESTING = "question_video_testing"
    var KEY_MATCH_BANNER_TEXT = "matchBannerText"
    var KEY_MATCH_BLOCKER_TEXT = "matchBlockerText"
    var VARIATION_A = "variantA"
    var VARIATION_B = "variantB"
    
    /**
     * Key names read with getLong in onConfigUpdate. The amount fields below keep their defaults
     * until the first update.
     */
    var INVITE_FRIEND_AMOUNT = "invite_friend_amount"
    var CHECKIN_AMOUNT = "checkin_amount"
    var CODE_REDEEM_AMOUNT = "code_redeem_amount"
    var inviteFriendAmount = 10
    var checkinAmount = 5
    var codeRedeemAmount = 10
    
    /**
     * JvmName renames the generated getter so it does not clash with getSnapShareStyle() below;
     * the other JvmName annotations do the same for their explicit getters.
     */
    @get:JvmName("snapShareStyleValue") var snapShareStyle = SNAP_SHARE_STYLE_INS_STYLE
    
    /**
     * The getter ignores the assigned value. A profile with gender "female" reads
     * instantMatchPriceFemale; any other gender, or no profile, reads instantMatchPriceMale.
     */
    var instantMatchPrice: Int = 10
        get() = if (isFemale) instantMatchPriceFemale else instantMatchPriceMale
    
    var instantVoiceCallPrice: Int = 30
        get() = if (isFemale) instantVoiceCallPriceFemale else instantVoiceCallPriceMale
    
    @get:JvmName("turboPriceValue") var turboPrice = 200
        get() = if (isFemale) turboPriceFemale else turboPriceMale
    var turboPriceMale = 200
    var turboPriceFemale = 200
    
    var superLikePrice = 50
        get() = if (isFemale) superLikePriceFemale else superLikePriceMale
    var superLikePriceMale = 50
    var superLikePriceFemale = 50
    
    var extendMatchPrice = 50
        get() = if (isFemale) extendPriceFemale else extendPriceMale
    var extendPriceFemale = 50
    var extendPriceMale = 50
    
    @get:JvmName("profileMessagePriceValue") val profileMessagePrice: Int
        get() = if (isFemale) profileMessagePriceFemale else profileMessagePriceMale
    var profileMessagePriceFemale = 10
    var profileMessagePriceMale = 10
    var instantMatchPriceFemale = 10
    var instantMatchPriceMale = 10
    var instantVoiceCallPriceFemale = 30
    var instantVoiceCallPriceMale = 30
    var premiumMonthlyAmount = 300
    var questionConfigMap = HashMap<String, Boolean>()
    /**
     * Random.nextInt(4) gives 0 to 3, so the count is 2 to 5, drawn once when the object is first
     * loaded.
     */
    var randomUserCount = Random.nextInt(4) + 2
    /**
     * Built once from randomUserCount, so the number stays fixed for the process's life.
     */
    var matchBlockerText: String =
        "$randomUserCount people want to match with you right now"
    var audioRoomAppRegulation =
        "We moderate every Room to keep our community safe and fun. Any harmful, racist, sexual, or violent conversations are strictly prohibited. Violators will have their accounts suspended."
    
    var matchBannerTextLive: MutableLiveData<String> = MutableLiveData()
    @get:JvmName("gemPriceConfigLiveValue") var gemPriceConfigLive: MutableLiveData<GemPriceConfig> = MutableLiveData()
    
    var inviteFriendsSticker = "default"
    @get:JvmName("keywordCensorshipValue") var keywordCensorship = true
    var matchExpireMessageError: String? = null
    var postVideoAutoPlay = false
    var punishmentEnable = false
    var wonderlandEnable = true
    var ipaGroup = IPAGroup(
        "default", arrayListOf(
            "membership006",
            "membership007",
            "membership008"
        )
    )
    var appUpdateConfig = AppUpdateConfig()
    var ageSegment = 20011231
    
    init {
        gemPriceConfigLive.postValue(GemPriceConfig())
        matchBannerTextLive.postValue("Find your BFF or Soulmate")
    }
    
    /**
     * False when myProfile is null or the gender is anything other than the exact string "female",
     * so male prices are the fallback.
     */
    val isFemale
        get() = CommonModule.myProfile?.gender == "female"
    
    fun onConfigUpdate(remoteConfig: FirebaseRemoteConfig) {
        Xlog.d("onConfigUpdate():remoteConfig = [$remoteConfig]")
        val s = remoteConfig.getString(KEY_SNAP_SHARE_STYLE)
        // Not inside a try. If the string is not a JSON object with an "id", JSONObject throws and
        // nothing after this line in the call runs.
        snapShareStyle = JSONObject(s).getString("id")
        val remoteConfigString = remoteConfig.getString(KEY_MATCH_BANNER_TEXT)
        // Any value other than VARIATION_B, including an empty or missing one, yields the default
        // banner text.
        val newText = if (remoteConfigString == VARIATION_B){
            "Find a new friend"
        } else {
            "Find your BFF or Soulmate"
        }
        // Compares against the current value so observers are not notified again with identical
        // text. A post still pending is not yet visible in value.
        if (matchBannerTextLive.value != newText) {
            matchBannerTextLive.postValue(newText)
        }
        // getLong returns 0 for a missing key. toInt keeps only the low 32 bits, so a value beyond
        // the Int range wraps.
        inviteFriendAmount = remoteConfig.getLong(INVITE_FRIEND_AMOUNT).toInt()
        checkinAmount = remoteConfig.getLong(CHECKIN_AMOUNT).toInt()
        codeRedeemAmount = remoteConfig.getLong(CODE_REDEEM_AMOUNT).toInt()
        // The per-gender instant match prices are read before the post, so instantMatchPrice in it
        // carries this call's values.
        instantMatchPriceFemale = remoteConfig.getLong("instantMatchPriceFemale").toInt()
        instantMatchPriceMale = remoteConfig.getLong("instantMatchPriceMale").toInt()
        // The arguments are positional, so their order has to match GemPriceConfig's constructor.
        // instantMatchPrice goes through the gender getter, so the posted price depends on the
        // profile at this moment.
        gemPriceConfigLive.postValue(
            GemPriceConfig(
                checkinAmount,
                codeRedeemAmount,
                inviteFriendAmount,
                instantMatchPrice
            )
        )
        // Logs every key with its string form, for debugging.
        for (key in remoteConfig.all.keys) {
            Xlog.d(
                "onConfigUpdate():$key = [${
                    remoteConfig.getValue(key).asString()
                }]"
            )
        }

        profileMessagePriceFemale = remoteConfig.getLong("profileMessagePriceFemale").toInt()
        profileMessagePriceMale = remoteConfig.getLong("profileMessagePriceMale").toInt()
        instantVoiceCallPriceFemale =
            remoteConfig.getLong("instantVoiceCallPriceFemale").toInt()
        instantVoiceCallPriceMale = remoteConfig.getLong("instantVoiceCallPriceMale").toInt()
        premiumMonthlyAmount = remoteConfig.getLong("premiumMonthlyAmount").toInt()
        ageSegment = remoteConfig.getLong("ageSegment").toInt()
        inviteFriendsSticker = remoteConfig.getString("inviteFriendsSticker")
        keywordCensorship = remoteConfig.getBoolean("keywordCensorship")
        matchExpireMessageError = remoteConfig.getString("matchExpireMessageError")
        extendPriceMale = remoteConfig.getLong("extendPriceMale").toInt()
        extendPriceFemale = remoteConfig.getLong("extendPriceFemale").toInt()
        turboPriceMale = remoteConfig.getLong("turboPriceMale").toInt()
        turboPriceFemale = remoteConfig.getLong("turboPriceFemale").toInt()
        superLikePriceMale = remoteConfig.getLong("superLikePriceMale").toInt()
        superLikePriceFemale = remoteConfig.getLong("superLikePriceFemale").toInt()
        postVideoAutoPlay = remoteConfig.getBoolean("postVideoAutoPlay")
        punishmentEnable = remoteConfig.getBoolean("punishmentEnable")
        wonderlandEnable = remoteConfig.getBoolean("wonderlandEnable")
        audioRoomAppRegulation = remoteConfig.getString("audioRoomAppRegulation")
        Xlog.d("onConfigUpdate():matchExpireMessageError = [${matchExpireMessageError}]")
        // Logs the gender-selected extend price through the getter, not either raw field.
        Xlog.d("onConfigUpdate():ExtendMatchPrice = [${extendMatchPrice}]")
        // Any parse failure, such as malformed JSON, is caught and leaves the previous ipaGroup in
        // place.
        try {
            ipaGroup = MyGson.gson.fromJson(
                remoteConfig.getString("IAPGroup"),
                IPAGroup::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val forceUserUpdate = remoteConfig.getString("forceUserUpdate")
            // As with ipaGroup, a failed parse keeps the earlier appUpdateConfig.
            appUpdateConfig = MyGson.gson.fromJson(forceUserUpdate, AppUpdateConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Called only after every value above has been read.
        remoteConfig.activate()
    }
    
    
    /**
     * Returns a new map and leaves the questionConfigMap field unchanged. Invalid JSON gives an
     * empty map. A value that is not a Boolean throws ClassCastException, which is caught and
     * stops the loop; entries read before it stay. For example, {"x":true} gives x → true.
     */
    fun getHashMapOfRemoteConfig(questionConfigString: String): HashMap<String, Boolean> {
        val questionConfigMap = HashMap<String, Boolean>()
        try {
            val jsonObject = JSONObject(questionConfigString)
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next().toString()
                questionConfigMap[key] = jsonObject.get(key) as Boolean
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return questionConfigMap
    }
    

    // Java-style accessor forms that callers use.
    fun getTurboPrice() = turboPrice
    fun getKeywordCensorship() = keywordCensorship
    fun getProfileMessagePrice() = profileMessagePrice
    fun getGemPriceConfigLive() = gemPriceConfigLive
    fun getSnapShareStyle() = snapShareStyle
}
