// Stands in for Xiaomi's GetApps install-referrer client (com.miui.referrer, not served), which the served
// AppsFlyer SDK links against. There is no GetApps store here: a connection always reports the service as unavailable.
package com.miui.referrer.api

import android.content.Context
import android.os.Handler
import android.os.Looper

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)
    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?
)

class GetAppsReferrerClient private constructor() {
    private var ready = false

    fun startConnection(listener: GetAppsReferrerStateListener) {
        Handler(Looper.getMainLooper()).post { listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE) }
    }

    fun isReady(): Boolean = ready

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("GetApps service is not connected")

    fun endConnection() {
        ready = false
    }

    class Builder internal constructor() {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        const val SERVICE_UNAVAILABLE = 1
        fun newBuilder(context: Context): Builder = Builder()
    }
}
