package com.garlabex.test

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.Session
import com.garlabex.common.remote.UserInfoResponse
import com.garlabex.stub.server.StandInServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Base of the app's Robolectric tests: the backend stand-in runs on loopback before Robolectric creates App
 * (App reads the server's address from the "garlabex.server" property). Each test class runs in its own JVM.
 */
abstract class AppTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.current ?: StandInServer().also { it.start() }
        }
    }

    /** Runs the main looper (and its clock) until [done] holds; fails after [timeoutMs] of real time. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Lets the app run for [ms] of looper time. */
    fun settle(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10)
        }
    }

    /**
     * A new user of the stand-in, signed in on this install as a completed login leaves it: the app's own
     * CommonModule.onUserLogin stores the session and opens the user's database, and saveMyProfile keeps the
     * profile there as the login screens do. Returns the user's id.
     */
    fun signIn(firstName: String = "Tess", fields: JsonObject? = null): String {
        val user = server.state.createUser(firstName, fields)
        val id = user["id"].asString
        val s = server.state.issueSession(id)
        CommonModule.onUserLogin(UserInfoResponse(id = id, session = Session(s.accessToken, s.refreshToken, s.expiresAt, s.refreshTokenExpiresAt),
            user = Gson().fromJson(user, UserProfile::class.java)))
        CommonModule.saveMyProfile(CommonModule.myProfile!!)
        return id
    }

    /** Launches the launcher activity as the launcher does. */
    fun launchApp(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.garlabex.im", "com.garlabex.im.MainActivity")
        return Robolectric.buildActivity(com.garlabex.im.MainActivity::class.java, intent).setup().get()
    }

    /** Waits until [from] starts another activity, then creates and shows it as the system would. */
    fun followStartedActivity(from: Activity, timeoutMs: Long = 15000): Activity {
        var next: Intent? = null
        waitFor("an activity started by ${from.javaClass.simpleName}", timeoutMs) {
            next = shadowOf(from).nextStartedActivity; next != null
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(next!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Every fragment on screen, depth first. */
    fun fragments(activity: Activity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(list: List<Fragment>) { for (f in list) { out.add(f); if (f.isAdded) walk(f.childFragmentManager.fragments) } }
        if (activity is FragmentActivity) walk(activity.supportFragmentManager.fragments)
        return out
    }

    inline fun <reified T : Fragment> fragment(activity: Activity): T? = fragments(activity).filterIsInstance<T>().lastOrNull()

    /** The activity built again from the state it saves, as after the system ended it in the background. */
    fun <T : Activity> restored(activity: T): T {
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(activity, it) }
        return Robolectric.buildActivity(activity.javaClass, activity.intent).setup(state).get()
    }
}
