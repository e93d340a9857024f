/*
 * Reads app and device details. Version name and code come from the package manager's entry for
 * the app's own package. If that lookup throws, the error is caught and logged, and the name is
 * returned as null or the code as -1. SDK level, release string and model are read from Build on
 * every access.
 */
package com.garlabex.common.util

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

object DeviceUtils {
    private val Tag = "DeviceUtils"

    fun getDeviceId(context: Context): String? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return null
    }

    fun getAppVersionName(context: Context): String? {
        // Stays null when the lookup fails, and can also be null when the package declares no
        // version name.
        var versionName: String? = null
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
            Xlog.d(Tag, "app version name = ${versionName}")
        } catch (e: Exception) {
            e.printStackTrace()
            Xlog.e(Tag, "get app version name error")
        }
        return versionName
    }

    fun getAppVersionCode(context: Context): Int {
        // -1 is what callers get when the lookup throws.
        var versionCode = -1
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionCode = packageInfo.versionCode
            Xlog.d(Tag, "app version code  = ${versionCode}")
        } catch (e: Exception) {
            e.printStackTrace()
            Xlog.e(Tag, "get app version name error")
        }
        return versionCode
    }

    /**
     * These getters read Build on each access instead of caching the value.
     */
    val versionSDK: Int
        get() = Build.VERSION.SDK_INT

    val versionRelease: String
        get() = Build.VERSION.RELEASE

    val deviceModel: String
        get() = Build.MODEL
}
