package com.garlabex.test

import android.Manifest
import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.AmourFragment
import com.garlabex.amour.swipe.SwipeFragment
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The device's geocoding service for location tests (Robolectric's answers only its own instance): every fix is in London. */
@Implements(Geocoder::class)
class LondonGeocoder {
    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(Address(Locale.UK).apply {
        countryName = "United Kingdom"; countryCode = "GB"; locality = "London"; latitude = lat; longitude = lng })
}

/** Swipe (amour) tests' helpers: a swipe-ready profile, the Swipe tab, what the stand-in saw. */
abstract class AmourTest : MeTest() {
    private val seen = ArrayList<String>()

    /** Mini onboarding and swipe album done, adult age; [country] null leaves the location unknown. */
    fun swipeProfile(country: String? = "US"): JsonObject = fullProfile().apply {
        if (country == null) remove("isoCountryCode") else addProperty("isoCountryCode", country)
        add("images", JsonParser.parseString("""[{"fileUrl":"${server.baseUrl}/files/seed-avatar-amy.png","h":100,"w":100}]"""))
        add("extra", JsonParser.parseString("""{"didUploadSwipeImage":true}"""))
    }

    /** The home of a new user signed in as the login screens leave it ([before] gets the id before the app starts). */
    fun swipeHome(fields: JsonObject = swipeProfile(), before: (String) -> Unit = {}): Pair<ChatActivity, String> {
        val id = signIn("Tess", fields)
        before(id)
        return (followStartedActivity(launchApp(), 30000) as ChatActivity).also { settle(500) } to id
    }

    /** Olly, matched with [me] on the stand-in; the match expires in [expiresInMs] (negative: expired). Returns Olly's id. */
    fun matchWithOlly(me: String, expiresInMs: Long): String = synchronized(server.state) {
        val olly = server.state.createUser("Olly", fullProfile())["id"].asString
        val key = if (me < olly) "$me|$olly" else "$olly|$me"
        val now = System.currentTimeMillis()
        server.state.table("amourMatches")[key] = JsonParser.parseString("""{"id":"$key","users":["$me","$olly"],"superLiked":false,
            "matchTime":${now - 86400000L},"expiryTime":${now + expiresInMs}}""").asJsonObject
        olly
    }

    /** Opens the Chat tab and taps Olly in its new matches strip. */
    fun tapMatchInStrip(home: Activity) {
        tap(home.findViewById(R.id.nav_4))
        val strip = home.findViewById<RecyclerView>(R.id.rv_matches)
        var row: View? = null
        waitFor("Olly in the matches strip") { row = strip.children.firstOrNull { rowText(it, "Olly") }; row != null }
        tap(row!!)
    }

    private fun rowText(v: View, text: String): Boolean =
        (v is TextView && v.text.toString() == text) || (v is ViewGroup && v.children.any { rowText(it, text) })

    /** The match as the stand-in keeps it. */
    fun match(me: String, olly: String) = synchronized(server.state) {
        server.state.table("amourMatches")[if (me < olly) "$me|$olly" else "$olly|$me"]!!.deepCopy() }

    fun grantLocation() = shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
        .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

    /** Opens the Swipe tab of [home] and returns its AmourFragment. */
    fun openSwipeTab(home: Activity): AmourFragment {
        tap(home.findViewById(R.id.nav_2))
        return await<AmourFragment>(home)
    }

    /** Waits for the card stack of the Swipe tab to show its first card. */
    fun swipeCards(home: ChatActivity): SwipeFragment {
        val swipe = await<SwipeFragment>(home)
        waitFor("cards loaded") { swipe.adapter.profileList.isNotEmpty() }
        settle(500)
        return swipe
    }

    /** Every "METHOD /path?query" the stand-in's REST side has answered so far. */
    fun requests(): List<String> {
        val mws = server.javaClass.getDeclaredField("mws").apply { isAccessible = true }.get(server) as MockWebServer
        while (true) seen.add(mws.takeRequest(0, TimeUnit.MILLISECONDS)?.let { "${it.method} ${it.path}" } ?: break)
        return seen
    }

    fun sawRequest(method: String, pathStart: String) = requests().any { it.startsWith("$method $pathStart") }
    fun shown(v: View?) = v?.isShown == true
}
