/*
 * Stores small typed values apart for each signed-in user. Every save or get first asks
 * SP.getUserSession() for the current session and then opens that session's private
 * SharedPreferences, so a session must exist before anything can be stored or read. Values written
 * while one user is signed in are not visible under a different user id. When the context or the
 * session is missing, saves do nothing and gets return their default or null. The string vars are
 * the key names that callers pass in.
 */
package com.garlabex.common

import android.content.Context
import com.garlabex.common.db.UserSession
import com.garlabex.common.util.Xlog

// Values are kept in a preferences file named after the signed-in user's id.
object UserSP {
    /**
     * These key names are mutable vars, so a stored value is found again only by a read that uses
     * the same string at that moment.
     */
    var FE_FT_MINIONBOARDING = "FE_FT_miniOnboarding"
    var FE_FT_QAENTRY = "FE_FT_QAEntry"

    var QA_ENTER_EDUCATION_DONE = "QAEnterEducationDone"
    var AGORA_APP_ID = "agoraAppId"

    /**
     * A null context or no session drops the write without any error. A null value is handed to
     * putString, which removes the key. apply() updates the in-memory copy at once and writes to
     * disk later, so a following getString already sees the new value.
     */
    fun saveString(context: Context?, key: String, value: String?) {
        Xlog.d("saveString():context = [$context], key = [$key], value = [$value]")

        context ?: return
        val userSession: UserSession? = SP.getUserSession()
        userSession?.also {
            context.getSharedPreferences(it.userId, Context.MODE_PRIVATE).edit().putString(key, value).apply()
        }
    }

    fun getString(context: Context?, key: String, defValue: String? = null): String? {
        Xlog.d("getString():context = [$context], key = [$key], defValue = [$defValue]")

        // The labelled run lets each guard leave early with null, while the final expression
        // becomes the result when both the context and the session are present.
        return run outer@{
            context ?: return@outer null
            val userSession = SP.getUserSession() ?: return@outer null

            // defValue comes back only when the key is absent from this user's file. For example,
            // getString(ctx, "k") with nothing saved returns null.
            context.getSharedPreferences(userSession.userId, Context.MODE_PRIVATE).getString(key, defValue)
        }
    }

    fun saveLong(context: Context?, key: String, value: Long) {
        context ?: return
        val userSession = SP.getUserSession()
        userSession?.also {
            context.getSharedPreferences(it.userId, Context.MODE_PRIVATE).edit().putLong(key, value).apply()
        }
    }

    /**
     * The same defValue is returned for a missing context, a missing session or a missing key, so
     * the caller cannot tell these cases apart.
     */
    fun getLong(context: Context?, key: String, defValue: Long = 0L): Long {
        return run outer@{
            context ?: return@outer defValue
            val userSession = SP.getUserSession() ?: return@outer defValue

            context.getSharedPreferences(userSession.userId, Context.MODE_PRIVATE).getLong(key, defValue)
        }
    }

    fun saveInt(context: Context?, key: String, value: Int) {
        Xlog.d("saveInt():context = [$context], key = [$key], value = [$value]")

        context ?: return
        val userSession = SP.getUserSession()
        userSession?.also {
            context.getSharedPreferences(it.userId, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
        }
    }

    /**
     * For example, getInt(ctx, SWIPE_TIMES, 3) before any saveInt returns 3, and saveInt(ctx,
     * SWIPE_TIMES, 4) followed by getInt returns 4.
     */
    fun getInt(context: Context?, key: String, defaultValue: Int = 0): Int {
        Xlog.d("getInt():context = [$context], key = [$key]")

        return run outer@{
            context ?: return@outer defaultValue
            val userSession = SP.getUserSession() ?: return@outer defaultValue

            context.getSharedPreferences(userSession.userId, Context.MODE_PRIVATE).getInt(key, defaultValue)
        }
    }

    fun saveBoolean(context: Context?, key: String, value: Boolean) {
        context ?: return
        val userSession = SP.getUserSession()
        userSession?.also {
            context.getSharedPreferences(it.userId, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
        }
    }

    /**
     * No default can be passed here: a missing context, a missing session or a missing key all
     * give false.
     */
    fun getBoolean(context: Context?, key: String): Boolean {
        return run outer@{
            context ?: return@outer false
            val userSession = SP.getUserSession() ?: return@outer false

            context.getSharedPreferences(userSession.userId, Context.MODE_PRIVATE).getBoolean(key, false)
        }
    }

    fun saveStringSet(context: Context?, key: String, value: Set<String>) {
        context ?: return
        val userSession = SP.getUserSession()
        userSession?.also {
            context.getSharedPreferences(it.userId, Context.MODE_PRIVATE).edit().putStringSet(key, value).apply()
        }
    }

    /**
     * Returns null when the context or session is missing or when nothing was saved under the key.
     */
    fun getStringSet(context: Context?, key: String): Set<String>? {
        return run outer@{
            context ?: return@outer null
            val userSession = SP.getUserSession() ?: return@outer null

            context.getSharedPreferences(userSession.userId, Context.MODE_PRIVATE).getStringSet(key, null)
        }
    }

    /**
     * Further key names, each used only as a string key in the per-user file.
     */
    var FE_FT_swipePenetrationLocation = "FE_FT_swipePenetrationLocation"
    var FE_FT_swipePenetrationPhoto = "FE_FT_swipePenetrationPhoto"
    var FE_FT_RecommendationEntryContactIntro = "FE_FT_RecommendationEntryContactIntro"
    var BE_FT_RecommendationPhase2NewUser = "BE_FT_RecommendationPhase2NewUser"
    var SWIPE_MEET_EDUCATION_DONE = "SWIPE_MEET_EDUCATION_DONE"
    var SWIPE_TIMES = "swipe_times"
    var PARTY_YOUTUBE_TOOLTIP = "party_youtube_tooltip"

    var CHAT_VOICE_CALL_NEW_TAG = "chat_voice_call_new_tag"

    var PARTY_TITLE_MODERATION = "party_title_moderation"
    var POST_REPORT_COMMENT_TIP_DISMISSED = "post_report_comment_tip_dismissed"

    var SCHOOL_TAB_CLICKED = "SCHOOL_TAB_CLICKED"

    var ALL_RECOMMEND_CONTACT_DIALOG_COUNT = "ALL_RECOMMEND_CONTACT_DIALOG_COUNT"
    var ALL_RECOMMEND_CONTACT_DIALOG_TIME = "ALL_RECOMMEND_CONTACT_DIALOG_TIME"

    var CONTACTS_UPLOAD_TIME = "contacts_upload_time"

    var PARTY_YOUTUBE_NEW_TAG = "PARTY_YOUTUBE_NEW_TAG"
    var PARTY_BGM_NEW_TAG = "PARTY_BGM_NEW_TAG"
    var PARTY_BGM_INIT_VOLUME = "PARTY_BGM_INIT_VOLUME"

    var FEATURE_PENETRATION_DONE = "FeaturePenetrationDone"

    var SHOULD_SHOW_BAG_GIFTS_TOOLTIP = "should_show_bag_gifts_tooltip"

    var PARTY_PRIVACY_EDIT_INFO = "PARTY_PRIVACY_EDIT_INFO"

    var EVENT_TOOLTIP_TIMES = "EVENT_TOOLTIP_TIMES"

    var giftingPanelShowTime = "giftingPanelShowTime"

    var firstPurchase = "firstPurchase"

    var featureEducation = "featureEducation"

    var bottomTabText = "bottomTabText"
}
