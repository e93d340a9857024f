/*
 * Entry screen that finds an incoming deep link, records it and routes the user on. After onCreate
 * starts the lookup, a Firebase success, a Firebase failure or an 8-second timeout each lead to
 * getDynamicLinkFromClipBoard. That method takes either the Firebase link or matching clipboard
 * text. dealWithDeepLink parses the link's "action" query parameter into a DeepLinkInfo, saves
 * parts to SP and logs it. checkTokenStatus stores the info, then uses an existing session or logs
 * in with the device id. gotoNextModule then opens chat or onboarding. The shared handler holds
 * the timeout, and the progress dialog covers the login.
 */
package com.garlabex.im

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.ProgressDialog
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.garlabex.common.CommonModule
import com.garlabex.common.SP
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.DeepLinkInfo
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.ClipboardUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.remote.request.AuthenticationRequest
import com.garlabex.onboarding.remote.request.Device
import com.garlabex.onboarding.repository.Repository
import com.garlabex.supermario.ui.share.PartyInviteManager

class MainActivity : FragmentActivity(){

    private val TAG: String = "MainActivity"

    /**
     * Assigned in onCreate; showLoading or hideLoading before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * Created during construction on the main thread, so the delayed timeout posted to it runs
     * there.
     */
    var handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView: View = window.decorView
            // Lets the layout draw under the status bar with stable insets, with dark status bar
            // icons.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
        }
        progressDialog = ProgressDialog(this)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setMessage(getString(R.string.Loading___))
        Xlog.d(
            TAG,
            "onCreate():displayMetrics = [" + resources.displayMetrics + "]"
        )
        initFCMNotification()
        Tracker.logEvent("app_start")
        Tracker.trackEventActivities("appStart")
        Tracker.setAppVersion()
        initFirebaseDynamicLink()
    }

    private fun initFirebaseDynamicLink() {
        Xlog.d("initFirebaseDynamicLink()")
        Firebase.dynamicLinks.getDynamicLink(intent).addOnSuccessListener(
            this
        ) { pendingDynamicLinkData ->
            val deepLink = pendingDynamicLinkData?.link
            Xlog.d("initFirebaseDynamicLink() deepLink:deepLink = [$deepLink]")
            getDynamicLinkFromClipBoard(deepLink)
        }.addOnFailureListener(
            this
        ) { e ->
            Log.w(TAG, "initFirebaseDynamicLink(): getDynamicLink:onFailure", e)
            getDynamicLinkFromClipBoard(null)
        }
        // Fall back to the clipboard if Firebase does not answer in time
        handler.postDelayed({
            Tracker.logEvent("FirebaseDynamicLinksTimeOut")
            Log.w(TAG, "initFirebaseDynamicLink(): FirebaseDynamicLinksTimeOut")
            getDynamicLinkFromClipBoard(null)
        }, 8 * 1000L)
    }

    private fun getDynamicLinkFromClipBoard(firebaseDynamicLink: Uri?) {
        // Cancels the pending 8-second timeout, so an answer that arrives in time does not also
        // trigger the timeout pass.
        handler.removeCallbacksAndMessages(null)
        // A Firebase link is used only if its text contains "deeplink.example"; anything else,
        // including null, falls through to the clipboard.
        if (firebaseDynamicLink?.toString()?.contains("deeplink.example") == true) {
            ClipboardUtil.copyTextToClipboard(this, null)
            dealWithDeepLink(firebaseDynamicLink)
        } else {
            val decorView: View? = window.decorView
            if (decorView != null) {
                // The clipboard is read only once the decor view runs its queue; on Android 10 and
                // later, only the app with input focus can read it.
                decorView.post {
                    val copyContext = ClipboardUtil.getClipboardContent(this)
                    Xlog.d("initFirebaseDynamicLink() copyContext = [$copyContext]")
                    if (copyContext != null && copyContext.contains("deeplink.example")) {
                        // The whole text is decoded first, so a copied
                        // "…?action%3DroomInvite%26roomInviteId%3D42" becomes
                        // "…?action=roomInvite&roomInviteId=42" and its parameters can be read.
                        val copyUri: Uri = Uri.parse(Uri.decode(copyContext))
                        Xlog.d("initFirebaseDynamicLink() copyUri = [$copyUri]")
                        ClipboardUtil.copyTextToClipboard(this, null)
                        dealWithDeepLink(copyUri)
                    } else {
                        dealWithDeepLink(null)
                    }
                }
            } else {
                dealWithDeepLink(null)
            }
        }
    }

    private fun dealWithDeepLink(deepLink: Uri?) {
        var action = ""
        val deepLinkInfo = DeepLinkInfo()
        try {
            // A null link gives "", and a non-hierarchical Uri makes getQueryParameter throw; both
            // leave action empty.
            action = deepLink?.getQueryParameter("action") ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (action.isNotEmpty()) {
            deepLinkInfo.action = action
            SP.saveString(this, "dynamicLinkAction", action)
        }
        // An empty or unknown action matches the else branch, so only the common steps below run.
        when (action) {
            "friendInvite" -> {
                // The code is saved to SP only when present, but is copied into deepLinkInfo even
                // when null.
                val friendInviteCode = deepLink?.getQueryParameter("friendInviteCode")
                if (friendInviteCode != null) {
                    SP.saveString(this, "friendInviteCode", friendInviteCode)
                }
                deepLinkInfo.friendInviteCode = friendInviteCode
            }
            "joinChat" -> {
                val questionId = deepLink?.getQueryParameter("questionId")
                val webCode = deepLink?.getQueryParameter("webCode")
                // The webCode is put on the clipboard, even if it is null.
                ClipboardUtil.copyTextToClipboard(this, webCode)
                deepLinkInfo.questionId = questionId
                deepLinkInfo.webCode = webCode
            }
            "roomInvite" -> {
                val roomInviteId = deepLink?.getQueryParameter("roomInviteId")
                // The refresh is started with the id as given, even when the parameter is absent.
                PartyInviteManager.refreshPartyInviteInfoByCode(this, roomInviteId)
                val tv = deepLink?.getQueryParameter("tv")
                deepLinkInfo.roomInviteId = roomInviteId
                deepLinkInfo.tv = tv
            }
            "createQuiz" -> {
                val responseId = deepLink?.getQueryParameter("responseId")
                val quizId = deepLink?.getQueryParameter("quizId")
                // Only a non-empty responseId is saved; quizId is kept in deepLinkInfo alone.
                if (responseId?.isNotEmpty() == true) {
                    SP.saveString(this, "quizResponseId", responseId)
                }
                deepLinkInfo.quizId = quizId
                deepLinkInfo.responseId = responseId
            }
            "schoolShare" -> {
                val schoolShareId = deepLink?.getQueryParameter("schoolShareId")
                deepLinkInfo.schoolShareId = schoolShareId
            }
            "eventInvite" -> {
                val eventInviteId = deepLink?.getQueryParameter("eventInviteId")
                deepLinkInfo.eventInviteId = eventInviteId
            }
            else -> {
            }
        }
        if (!deepLinkInfo.isEmpty()) {
            // Each DeepLinkInfo field goes into the event bundle under its own name; unset fields
            // are put as null.
            val deepLinkBundle = Bundle()
            deepLinkBundle.putString("action", deepLinkInfo.action)
            deepLinkBundle.putString("roomInviteId", deepLinkInfo.roomInviteId)
            deepLinkBundle.putString("friendInviteCode", deepLinkInfo.friendInviteCode)
            deepLinkBundle.putString("questionId", deepLinkInfo.questionId)
            deepLinkBundle.putString("webCode", deepLinkInfo.webCode)
            deepLinkBundle.putString("tv", deepLinkInfo.tv)
            deepLinkBundle.putString("quizId", deepLinkInfo.quizId)
            deepLinkBundle.putString("responseId", deepLinkInfo.responseId)
            deepLinkBundle.putString("schoolShareId", deepLinkInfo.schoolShareId)
            deepLinkBundle.putString("eventInviteId", deepLinkInfo.eventInviteId)
            Tracker.logEvent("getFirebaseDynamicLink", deepLinkBundle)
        }
        // Always reached, with or without a link, so routing happens on every path.
        checkTokenStatus(deepLinkInfo)
    }

    private fun checkTokenStatus(deepLinkInfo: DeepLinkInfo) {
        val deepLinkString: String? = SP.getString(this, "deepLinkInfo")
        Xlog.d("checkTokenStatus():deepLinkInfo = [$deepLinkInfo]")
        Xlog.d("checkTokenStatus():deepLinkString = [$deepLinkString]")
        // A stored record is replaced only if it is missing, empty or "{}", so an earlier stored
        // link wins over the current one.
        if (deepLinkString.isNullOrEmpty() || deepLinkString == "{}") {
            SP.saveString(this, "deepLinkInfo", Gson().toJson(deepLinkInfo))
        }
        Tracker.progressDeepLinkAndInstallInfo(this)
        val oldSession = CommonModule.getUserSession(this)
        // An existing session goes straight to routing; otherwise a device-id login is tried
        // first.
        if(oldSession != null){
            gotoNextModule(this)
        }else{
            tryLoginWithDeviceId()
        }
    }

    private fun tryLoginWithDeviceId(){
        showLoading()
        val authenticationRequest = AuthenticationRequest(
            provider = "device",
            device = Device(deviceId = AppUtil.getAndroidId())
        )
        // The callback hides the dialog and routes on whether login succeeded or not;
        // gotoNextModule checks the session again itself.
        Repository.authentication(this, authenticationRequest.provider, authenticationRequest).observe(this) {
            hideLoading()
            Tracker.logEvent("loginWithDevice", "success", value = it.isSuccess())
            gotoNextModule(this)
        }
    }

    private fun gotoNextModule(activity: Activity){
        Xlog.d(TAG, "intent -> action:" + intent.action)
        Xlog.d(TAG, "intent -> data:" + intent.data)
        val intentData: Bundle? = intent.extras
        if (intentData != null) {
            for (key in intentData.keySet()) {
                val value = intentData.get(key)
                Xlog.d(TAG, "action:" + intent.action + " -->Key: " + key + " Value: " + value)
            }
        }
        // Read again here because a device login just before may have created the session.
        val oldSession = CommonModule.getUserSession(this)
        if (oldSession != null) {
            val myProfile: UserProfile? = CommonModule.getMyProfile()
            CommonRepository.checkBindSnapChat(applicationContext)
            // Chat opens only for a profile with a first name; a missing profile or a null first
            // name goes to onboarding.
            if (myProfile?.firstName != null) {
                // The launching intent's data and extras are passed on to chat.
                CommonModule.gotoChat(
                    activity,
                    0,
                    intent.data,
                    intent.extras,
                    myProfile
                )
            } else {
                CommonModule.gotoOnboarding(activity)
            }
        } else {
            CommonModule.gotoOnboarding(activity)
        }
    }

    private fun initFCMNotification() {
        // Notification channels exist only from API 26; creating one with an existing id does not
        // add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }

    fun hideLoading() {
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * By default the dialog shows the loading text and cannot be cancelled by the user.
     */
    fun showLoading(message: String = getString(R.string.Loading___), cancelAble: Boolean = false) {
        try {
            progressDialog.setMessage(message)
            progressDialog.setCancelable(cancelAble)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Calling it twice does not show a second dialog.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the dialog so it does not outlive the activity, and cancels the timeout so it
        // cannot run after destruction.
        hideLoading()
        handler.removeCallbacksAndMessages(null)
    }
}
