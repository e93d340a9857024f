package com.garlabex.test

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.adult.AdultPostFeedFragment
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.feed.PostFeedRecommendFragment
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Feed / quiz / school tests' helpers: the Post tab of a signed-in home, rows of a list, the stand-in's tables. */
abstract class FeedTest : MeTest() {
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
