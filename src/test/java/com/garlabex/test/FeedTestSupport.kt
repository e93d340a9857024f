package com.garlabex.test

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.adult.AdultPostFeedFragment
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.QAEnterEducationFragment
import com.garlabex.chat.R
import com.garlabex.feed.PostFeedRecommendFragment
import com.garlabex.common.CommonModule
import com.garlabex.school.ui.SchoolPartyListFragment
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.google.android.material.tabs.TabLayout
import com.garlabex.common.db.chat.UserProfile
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Feed / quiz / school tests' helpers: the Post tab of a signed-in home, rows of a list, the stand-in's tables. */
abstract class FeedTest : MeTest() {
    val SNAP_SHARE = "com.dorberel.android.action.CREATIVE_SHARE"

    /** The signed-in user's id (set by [postFeed]). */
    lateinit var me: String

    /** Signs a user in, opens the Post tab and waits for the For You feed's rows. */
    fun postFeed(name: String = "Tess"): Pair<ChatActivity, RecyclerView> {
        val (home, id) = home(name)
        me = id
        tap(home.findViewById(R.id.nav_3))
        await<AdultPostFeedFragment>(home)
        val rv = await<PostFeedRecommendFragment>(home).v<RecyclerView>(R.id.rv_post_feed)
        try { waitFor("feed rows") { rowWith(rv, R.id.icon_post_like) != null } }
        catch (e: AssertionError) { throw AssertionError("no feed rows: ${rv.adapter?.itemCount} items, ${rv.childCount} laid out, ${rv.width}x${rv.height}") }
        return home to rv
    }

    /** Signs in a user who came by a Q&A invite ([beforeLaunch] runs once [me] is set), starts the app and steps through the Q&A education; returns the home. */
    fun qaHome(beforeLaunch: () -> Unit = {}): ChatActivity {
        me = signIn("Tess", fullProfile().apply { addProperty("acquisitionChannel", "QAInvite") })
        beforeLaunch()
        val home = followStartedActivity(launchApp(), 30000) as ChatActivity
        for (id in listOf(R.id.iv_qa_enter_step_1, R.id.iv_qa_enter_step_2, R.id.iv_qa_enter_step_3, R.id.iv_qa_enter_step_4))
            tap(await<QAEnterEducationFragment>(home).v(id))
        return home
    }

    /** A signed-in user of a region with schools, in [schoolId] (joined before the app starts) when given; returns the home. */
    fun schoolHome(schoolId: String? = null): ChatActivity {
        me = signIn("Tess", fullProfile().apply { addProperty("phone", "+15550100888"); add("schoolInfo", JsonParser.parseString("{\"enableSchool\":true}")) })
        schoolId?.let { callAs(me, "POST", "school/schools/$it/join", "{}") }
        CommonModule.saveMyProfile(Gson().fromJson(user(me), UserProfile::class.java)) // as the app's login does after onUserLogin
        return followStartedActivity(launchApp(), 30000) as ChatActivity
    }

    /** Opens the Flash tab's first category, School, and returns its page. */
    fun schoolTab(home: ChatActivity): SchoolPartyListFragment {
        tap(home.findViewById(R.id.nav_1))
        tap(await<FlashDiscoverFragment>(home).v<TabLayout>(R.id.toolbar_tab).getTabAt(0)!!.view)
        return await(home)
    }

    /** Puts the creative SDK's companion app (Snapchat's stand-in) on the phone, to take shares of [SNAP_SHARE]. */
    fun installSnapchat() {
        val app = ComponentName("com.dorberel.android", "com.dorberel.android.Share")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            installPackage(PackageInfo().apply { packageName = app.packageName; applicationInfo = ApplicationInfo().apply { packageName = app.packageName } })
            addActivityIfNotPresent(app)
            addIntentFilterForActivity(app, IntentFilter(SNAP_SHARE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    /** Scrolls [rv] down as a user does until [found] holds. */
    fun seek(rv: RecyclerView, what: String, found: () -> Boolean) = waitFor(what) { found() || run { rv.scrollBy(0, 300); false } }

    /** The laid-out row of [rv] showing [text]. */
    fun rowOf(rv: RecyclerView, text: String): View? = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { shows(it, text) }

    /** The first laid-out row of [rv] holding a shown view [id]; returns that view. */
    fun rowWith(rv: RecyclerView, id: Int): View? =
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<View>(id) }.firstOrNull { it.isShown }

    /** Whether a shown TextView under [root] contains [text]. */
    fun shows(root: View, text: String): Boolean = when {
        root is android.widget.TextView && root.isShown && root.text.contains(text) -> true
        root is android.view.ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    /** Types [text] into [et] and presses Enter as a keyboard does (down, then up). */
    fun typeAndEnter(et: android.widget.EditText, text: String) {
        et.requestFocus(); et.setText(text)
        et.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        et.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_ENTER))
        settle(300)
    }

    /** [userId] calls the stand-in's REST API as its own client would (Bearer session); returns the reply's body. */
    fun callAs(userId: String, method: String, path: String, json: String? = null): String {
        val token = synchronized(server.state) { server.state.issueSession(userId).accessToken }
        val body = json?.toRequestBody("application/json".toMediaType())
        val req = Request.Builder().url("${server.state.baseUrl}/$path").method(method, body).header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(req).execute().use { r -> check(r.isSuccessful) { "$method $path: ${r.code}" }; r.body!!.string() }
    }

    fun table(name: String): Map<String, JsonObject> = synchronized(server.state) { server.state.table(name).mapValues { it.value.deepCopy() } }
}
