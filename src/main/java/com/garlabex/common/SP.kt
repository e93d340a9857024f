/*
 * Stores typed values in one private SharedPreferences file, and each helper does nothing or
 * returns null, 0 or false when it gets a null Context. Writes go through apply(), so they return
 * before the data reaches disk. The user session is also held in memory: saving sets that cache
 * and stores the session as Gson JSON, and reading parses the stored JSON only while the cache is
 * empty.
 */
package com.garlabex.common

import android.content.Context
import com.garlabex.common.db.UserSession
import com.garlabex.common.util.Xlog

object SP {

    private const val SP_NAME =  "LMK"
    const val QUIZ_RESPONSE_ID = "quizResponseId"
    const val ACQUISITION_CHANNEL = "acquisitionChannel"
    const val CONNECT_KEY = "connectKey"
    const val CONNECT_KEY_TYPE = "connectKeyType"
    const val DYNAMIC_ACTION = "dynamicLinkAction"
    const val DEEPLINK_INFO = "deepLinkInfo"
    //一次trackAppInstalls专用
    const val TRACK_APP_INSTALL = "trackAppInstalls"

    //设置下联系人页面权限请求的弹窗
    const val ContactPermissionRequestShow = "ContactPermissionRequestShow"

    /**
     * The value is logged before the null Context check, so it reaches the log even when nothing
     * is saved.
     */
    fun saveString(context: Context?, key: String, value: String?) {
        Xlog.d("saveString():context = [${context}], key = [$key], value = [$value]")
        if (context == null) {
            return
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value)
            .apply()
    }

    fun getString(context: Context?, key: String): String? {
        if (context == null) {
            return null
        }
        val value =
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, null)
        Xlog.d("getString():context = [${context}], key = [$key],value =[$value]")
        return value
    }

    fun saveInt(context: Context?, key: String, value: Int) {
        Xlog.d("saveInt():context = [${context}], key = [$key], value = [$value]")
        if (context == null) {
            return
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value)
            .apply()
    }

    /**
     * A null Context, a missing key and a stored 0 all return 0 here, just as getLong returns 0
     * and getBoolean returns false in the same cases.
     */
    fun getInt(context: Context?, key: String): Int {
        if (context == null) {
            return 0
        }
        Xlog.d("getInt():context = [${context}], key = [${key}]")
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, 0)
    }

    fun saveLong(context: Context?, key: String, value: Long) {
        if (context == null) {
            return
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(key, value)
            .apply()
    }

    fun getLong(context: Context?, key: String): Long {
        if (context == null) {
            return 0
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key, 0)
    }

    fun saveBoolean(context: Context?, key: String, value: Boolean) {
        if (context == null) {
            return
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value)
            .apply()
    }

    fun getBoolean(context: Context?, key: String): Boolean {
        if (context == null) {
            return false
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, false)
    }

    fun removeKey(context: Context?, key: String) {
        if (context == null) {
            return
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply()
    }

    /**
     * Both session methods share this cache, and while it is non-null the preferences are not read
     * again.
     */
    var userSession: UserSession? = null
    fun saveUserSession(context: Context?, session: UserSession?) {
        // The cache is set even with a null Context, so in that case the session lasts only for
        // the process. A null session clears the cache and removes the stored key, because
        // putString with null works like remove.
        userSession = session
        val gson = if (session != null) MyGson.gson.toJson(session) else null
        Xlog.d("saveUserSession():context = [${context}], session = [${gson}]")
        context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)?.edit()
            ?.putString("userSession", gson)?.apply()
    }

    fun getUserSession(context: Context? = null): UserSession? {
        // Example: after a restart, the first call with a Context parses the stored JSON, while a
        // first call without one returns null.
        if (userSession == null) {
            val gson =
                context?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    ?.getString("userSession", null)
            Xlog.d("SP", "getUserSession():gson = [${gson}]");
            if (gson != null) {
                try {
                    userSession = MyGson.gson.fromJson<UserSession>(gson, UserSession::class.java)
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }
        }
        return userSession
    }

}
