package com.garlabex.test

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import android.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatFragment
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.stub.server.ChatSocketEvents
import com.garlabex.supermario.ui.discover.FolloweePartyListFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockWebServer
import java.util.concurrent.TimeUnit

/** Chat tests' helpers: a signed-in user at the tabbed home, what the stand-in saw, views by id or text. */
abstract class ChatTest : AppTest() {
    private val seenRequests = ArrayList<String>()

    /** A profile that passed mini onboarding (gender, birthday, interests), so no onboarding covers the tabs. */
    fun onboarded() = JsonParser.parseString(
        """{"gender":"female","birthday":{"day":1,"month":2,"year":1998},"interests":[{"id":"i1","categoryId":"c1","title":"Music"}]}"""
    ).asJsonObject

    /** Signs a new user in ([beforeLaunch] gets the id), starts the app and follows it to the home; waits for the chat socket's login. */
    fun chatHome(firstName: String = "Tess", fields: JsonObject = onboarded(), beforeLaunch: (String) -> Unit = {}): ChatActivity {
        beforeLaunch(signIn(firstName, fields))
        val home = followStartedActivity(launchApp(), 30000) as ChatActivity
        waitFor("chat socket authenticated") { SocketIORemote.socketStatus.value == SocketIORemote.STATE_AUTHENTICATED }
        return home
    }

    /** Another user of the stand-in (with a socket of its own when [online]). */
    fun otherUser(firstName: String = "Olly", online: Boolean = true): String {
        val id = server.state.createUser(firstName, onboarded())["id"].asString
        if (online) server.socketIo.connectVirtual(id)
        return id
    }

    /** [from] sends a text message (a system message when [event] is given) to user [to] as the server receives it. */
    fun sendText(from: String, to: String, text: String, event: String? = null) = synchronized(server.state) {
        ChatSocketEvents.sendMessage(server.socketIo, from, JsonObject().apply {
            addProperty("recipientType", "user"); addProperty("recipientId", to)
            addProperty("contentType", "text"); addProperty("content", text); event?.let { addProperty("event", it) }
        })
    }

    /** Socket events the stand-in received from [userId] under [event] (their first argument). */
    fun socketEvents(event: String, userId: String? = null): List<JsonObject> = synchronized(server.state) {
        server.state.list("socketEvents").filter { it["event"].asString == event && (userId == null || it["userId"]?.takeIf { u -> !u.isJsonNull }?.asString == userId) }
            .map { (it["args"] as JsonArray).firstOrNull()?.takeIf { a -> a.isJsonObject }?.asJsonObject ?: JsonObject() }
    }

    /** Every "METHOD /path?query" the stand-in's REST side has answered so far. */
    fun requests(): List<String> {
        val mws = server.javaClass.getDeclaredField("mws").apply { isAccessible = true }.get(server) as MockWebServer
        while (true) {
            val r = mws.takeRequest(0, TimeUnit.MILLISECONDS) ?: break
            seenRequests.add("${r.method} ${r.path}")
        }
        return seenRequests
    }

    fun sawRequest(method: String, pathStart: String) = requests().any { it.startsWith("$method $pathStart") }

    fun <T : View> Activity.v(id: Int): T = findViewById(id)

    /** The first shown view under [root] whose text is [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Opens the Chat tab and returns the row (its content_layout) of the conversation showing [text]. */
    fun openChatTabRow(home: ChatActivity, text: String): View {
        click(home.v(R.id.nav_4))
        var row: View? = null
        waitFor("conversation row showing '$text'") { row = chatRow(home, text); row != null }
        return row!!
    }

    fun chatRow(home: ChatActivity, text: String): View? {
        val list = fragment<ChatFragment>(home)?.view?.findViewById<RecyclerView>(R.id.list) ?: return null
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { viewWithText(it, text) != null }?.findViewById(R.id.content_layout)
    }

    /** Turns recommended users on in the stand-in's remote config (read by the home at start); returns a new, most popular user. */
    fun recommendedUser(firstName: String) = synchronized(server.state) {
        server.state.remoteConfig.add(JsonParser.parseString("""{"key":"BE_FT_RecommendationPhase2ExistingUser","value":"VariantA","group":"default"}""").asJsonObject)
        otherUser(firstName, online = false).also { server.state.user(it)!!.addProperty("popularityScore", 1000) }
    }

    /** The row showing [name] in the recommended-users strip of the discover tab (followed rooms page). */
    fun recommendedRow(home: ChatActivity, name: String): View? {
        val strip = fragment<FolloweePartyListFragment>(home)?.view?.findViewById<View>(R.id.recommend_user_list_view)?.findViewById<RecyclerView>(R.id.recycle_view) ?: return null
        return (0 until strip.childCount).map { strip.getChildAt(it) }.firstOrNull { viewWithText(it, name) != null }
    }

    /** Clicks the item titled [title] of the menu popup on screen (an androidx PopupMenu), as a tap on it would. */
    fun clickPopupItem(title: String) {
        val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val roots = wmg.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(wmg) as List<View>
        fun lists(v: View): List<AbsListView> = if (v is AbsListView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()
        val list = roots.reversed().flatMap { lists(it) }.first { l -> (0 until l.adapter.count).any { l.adapter.getItem(it).toString() == title } }
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        list.performItemClick(null, i, list.adapter.getItemId(i)); settle(300)
    }

    /** The last dialog shown (AlertDialog and the like). */
    fun latestAlert(): AlertDialog? = ShadowDialog.getLatestDialog() as? AlertDialog

    fun click(view: View) {
        view.performClick(); settle(300)
    }
}
