/*
 * Registers onboarding as an IModule. Only onApplicationCreate does any work: it wires image
 * loading and cropping into Boxing and starts the Facebook SDK and app event logging. The message,
 * login and logout hooks are left empty.
 */
package com.garlabex.onboarding

import android.app.Activity
import android.app.Application

import com.bilibili.boxing.BoxingCrop
import com.bilibili.boxing.BoxingMediaLoader
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.messaging.RemoteMessage
import com.garlabex.common.IModule
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.onboarding.boxing.impl.BoxingFrescoLoader
import com.garlabex.onboarding.boxing.impl.BoxingGlideLoader
import com.garlabex.onboarding.boxing.impl.BoxingUcrop

object OnboardingModule : IModule {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
    }

    override fun onApplicationCreate(app: Application) {
        // The instance is discarded, so any effect comes from its constructor.
        BoxingFrescoLoader(app.applicationContext)
        BoxingMediaLoader.getInstance().init(BoxingGlideLoader())
        BoxingCrop.getInstance().init(BoxingUcrop())
        // The SDK is initialized before activateApp, which relies on it.
        FacebookSdk.sdkInitialize(app.applicationContext)
        AppEventsLogger.activateApp(app)
    }

    override fun onUserLogin(uSession: UserInfoResponse) {
    }

    override fun onUserLogout(activity: Activity) {

    }

}
