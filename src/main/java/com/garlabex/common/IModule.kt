/*
 * Hooks each feature module gets from the application: start, user login, user logout and an
 * incoming push. BaseModule gives no-op defaults.
 */
package com.garlabex.common

import android.app.Activity
import android.app.Application
import com.garlabex.common.remote.UserInfoResponse
import com.google.firebase.messaging.RemoteMessage

interface IModule {
    fun onApplicationCreate(app: Application)
    fun onUserLogin(user: UserInfoResponse)
    fun onUserLogout(activity: Activity)
    fun onMessageReceived(remoteMessage: RemoteMessage)
}
