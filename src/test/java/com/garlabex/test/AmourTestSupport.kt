package com.garlabex.test

import android.Manifest
import android.app.Activity
import android.view.View
import com.garlabex.amour.AmourFragment
import com.garlabex.amour.swipe.SwipeFragment
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** Swipe (amour) tests' helpers: a swipe-ready profile, the Swipe tab, what the stand-in saw. */
abstract class AmourTest : MeTest() {
    private val seen = ArrayList<String>()

    /** Mini onboarding and swipe album done, adult age; [country] null leaves the location unknown. */
    fun swipeProfile(country: String? = "US"): JsonObject = fullProfile().apply {
        if (country == null) remove("isoCountryCode") else addProperty("isoCountryCode", country)
        add("images", JsonParser.parseString("""[{"fileUrl":"${server.baseUrl}/files/seed-avatar-amy.png","h":100,"w":100}]"""))
        add("extra", JsonParser.parseString("""{"didUploadSwipeImage":true}"""))
    }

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
