/*
 * Connects the chat feature to app-wide events: application start sets up the socket remote, the
 * video player manager and the party manager, logout tears these down and sends the user to
 * onboarding, and push messages are republished for observers.
 */
package com.garlabex.chat

import android.app.Activity
import android.app.Application

import com.google.firebase.messaging.RemoteMessage
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.util.video.ExoPlayerManager
import com.garlabex.common.BaseModule
import com.garlabex.common.CommonModule
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.manager.PartyManager

object ChatModule: BaseModule() {
	val flyRemoteMessageLive by lazy { SingleEventLiveData<RemoteMessage>() }

	/**
	 * Party and socket are closed before the common logout runs, and navigation to onboarding
	 * comes last.
	 */
	override fun onUserLogout(activity: Activity) {
		Xlog.d("ChatModule", "onUserLogout():")
		PartyManager.onUserLogout()
		SocketIORemote.disconnect()
		CommonModule.onUserLogout(activity)
		CommonModule.gotoOnboarding(activity)
	}

	override fun onUserLogin(user: UserInfoResponse) {
	}

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		// postValue lets push delivery call this off the main thread.
		flyRemoteMessageLive.postValue(remoteMessage)
	}

	override fun onApplicationCreate(app: Application) {
		Xlog.d("ChatModule", "onApplicationCreate():app = [" + app + "]")
		SocketIORemote.init(app)
		ExoPlayerManager.getInstance().initPlayerManager(app)
		PartyManager.init(app)
	}
}
