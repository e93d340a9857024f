package com.garlabex.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.garlabex.chat.AdultChatActivity
import com.garlabex.chat.ChildChatActivity
import com.garlabex.chat.MBAdultChatActivity
import com.garlabex.chat.QAAdultChatActivity
import com.garlabex.common.db.ObjectBox
import com.garlabex.common.db.UserSession
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.chat.UserProfile_
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.Session
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.common.utils.ActivityUtils
import com.garlabex.onboarding.OnBoardingActivity
import com.garlabex.onboarding.boxing.impl.BoxingFrescoLoader
import io.objectbox.Box

/**
 * The signed-in user's session and profile (SP + the user's ObjectBox store), shared services set up
 * at start, and the routes to onboarding and the chat home.
 */
object CommonModule {
    private const val TAG = "CommonModule"

    @JvmField
    var app: Application? = null
    fun getApp(): Application? = app

    /** Name of the ObjectBox store that is open, null before a user's store is opened. */
    private var storeName: String? = null

    val userSession: UserSession? @JvmName("userSessionValue") get() = getUserSession()
    fun getUserSession(context: Context? = app): UserSession? = SP.getUserSession(context)

    val userId: String? @JvmName("userIdValue") get() = getUserId()
    fun getUserId(): String? = getUserSession()?.userId

    val myProfile: UserProfile? @JvmName("myProfileValue") get() = getMyProfile()
    fun getMyProfile(): UserProfile? {
        val session = getUserSession() ?: return null
        if (storeName == session.userId) {
            findMyProfile(session.userId)?.let { return it }
        }
        return session.user
    }

    private fun findMyProfile(id: String): UserProfile? =
        getUserProfileBox().query().equal(UserProfile_.id, id).isNull(UserProfile_.fakeUserId).build().findFirst()

    fun getUserProfileBox(): Box<UserProfile> = ObjectBox.get().boxFor(UserProfile::class.java)

    /** Keeps my profile in the session (SP) and, when my store is open, in the profile box. */
    fun saveMyProfile(profile: UserProfile) {
        val session = getUserSession() ?: return
        Xlog.d(TAG, "saveMyProfile():profile = [$profile]")
        if (storeName == session.userId) {
            profile.id_ = findMyProfile(session.userId)?.id_ ?: 0
            profile.id_ = getUserProfileBox().put(profile)
        }
        session.user = profile
        SP.saveUserSession(app, session)
    }

    fun updateMyProfile(profile: UserProfile) = saveMyProfile(profile)

    fun onApplicationCreate(app: Application) {
        Xlog.d(TAG, "onApplicationCreate():app = [$app]")
        this.app = app
        app.registerActivityLifecycleCallbacks(ActivityUtils)
        BoxingFrescoLoader(app)
        CommonRemote.init(app)
        Tracker.init(app)
        getUserSession(app)?.let { openUser(app, it) }
    }

    private fun openUser(context: Context, session: UserSession) {
        CommonRemote.token = session.accessToken
        ObjectBox.init(context, session.userId)
        storeName = session.userId
    }

    fun onUserLogin(info: UserInfoResponse) {
        Xlog.d(TAG, "onUserLogin():userId = [${info.id}]")
        val session = info.toUserSession()
        SP.saveUserSession(app, session)
        app?.let { openUser(it, session) }
        // A new session clears a refused one's status, which the home would otherwise log out on.
        CommonRemote.authorizeStatus.postValue(CommonRemote.AUTHORIZESTATUS_AUTHORIZED)
    }

    fun onTokenUpdated(session: Session) {
        val userSession = getUserSession() ?: return
        userSession.accessToken = session.accessToken
        userSession.refreshToken = session.refreshToken
        userSession.expiresAt = session.expiresAt
        userSession.refreshTokenExpiresAt = session.refreshTokenExpiresAt
        SP.saveUserSession(app, userSession)
        CommonRemote.token = session.accessToken
    }

    fun onUserLogout(activity: Activity) {
        Xlog.d(TAG, "onUserLogout()")
        SP.saveUserSession(activity.applicationContext, null)
        CommonRemote.token = null
        storeName = null
    }

    fun gotoOnboarding(activity: Activity) {
        activity.startActivity(
            Intent(activity, OnBoardingActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }

    /**
     * Opens the home that fits the user: children get the child home; QA-entry users the QA home; a
     * new user who has not uploaded the mini-onboarding info the mini-onboarding home; others the
     * adult home. The QA and mini-onboarding choices are kept per user (UserSP) so the home stays the
     * same on later starts.
     */
    fun gotoChat(
        activity: Activity,
        tab: Int = 0,
        data: Uri? = null,
        extras: Bundle? = null,
        user: UserProfile? = null,
        isNewUser: Boolean? = null
    ) {
        val profile = user ?: getMyProfile()
        if (isNewUser == true && profile?.isMiniOnboardingUserInfoUploaded == false) {
            UserSP.saveBoolean(activity, UserSP.FE_FT_MINIONBOARDING, true)
        }
        if (profile?.isQAEnter == true) UserSP.saveBoolean(activity, UserSP.FE_FT_QAENTRY, true)
        val target = when {
            profile?.isChildAgeSegment == true -> ChildChatActivity::class.java
            UserSP.getBoolean(activity, UserSP.FE_FT_QAENTRY) -> QAAdultChatActivity::class.java
            UserSP.getBoolean(activity, UserSP.FE_FT_MINIONBOARDING) -> MBAdultChatActivity::class.java
            else -> AdultChatActivity::class.java
        }
        Xlog.d(TAG, "gotoChat():target = [${target.simpleName}], data = [$data]")
        val intent = Intent(activity, target).setData(data).putExtra("tab", tab)
        extras?.let { intent.putExtras(it) }
        isNewUser?.let { intent.putExtra("isNewUser", it) }
        activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
