package com.garlabex.common

import android.app.Activity
import android.app.Application
import com.garlabex.common.remote.UserInfoResponse
import com.google.firebase.messaging.RemoteMessage

/** Base of a feature module: hooks the application calls at start, login, logout and on a push. */
abstract class BaseModule : IModule {
    override fun onApplicationCreate(app: Application) {}
    override fun onUserLogin(user: UserInfoResponse) {}
    override fun onUserLogout(activity: Activity) {}
    override fun onMessageReceived(remoteMessage: RemoteMessage) {}
}
