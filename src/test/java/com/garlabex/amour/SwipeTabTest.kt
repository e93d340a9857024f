/*
 * Drives the Swipe tab for a profile with no country. The test waits for the location permission
 * gate, then feeds a network fix at latitude 51.5, longitude -0.12 into Robolectric's shadow
 * LocationManager, grants the permission and taps the enable button. Passing requires the POST to
 * /user/location, the swipe fragment, a stored isoCountryCode of GB and a visible content layout.
 * @Config installs the LondonGeocoder shadow for this class.
 */
package com.garlabex.amour

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import com.garlabex.amour.swipe.SwipeFragment
import com.garlabex.chat.R
import com.garlabex.test.AmourTest
import com.garlabex.test.LondonGeocoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A1: a user with no known country opens the Swipe tab, lets the app use the location, and gets the card stack. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LondonGeocoder::class])
class SwipeTabTest : AmourTest() {
    @Test
    fun a1_swipeTabAsksForLocationUploadsItAndShowsCards() {
        val (home, id) = swipeHome(swipeProfile(country = null))
        val amour = openSwipeTab(home)
        waitFor("location permission gate") { shown(amour.view?.findViewById(R.id.layout_location_permission)) }
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() }
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        // The provider is enabled and the fix is pushed before the permission is granted and the
        // button is tapped, so a location is already waiting when the app asks for one.
        shadowOf(lm).simulateLocation(fix)
        grantLocation()
        tap(amour.v<View>(R.id.btn_enable_location))
        waitFor("location uploaded", 30000) { sawRequest("POST", "/user/location") }
        await<SwipeFragment>(home)
        assertEquals("GB", user(id)["isoCountryCode"].asString)
        assertTrue(shown(amour.view?.findViewById(R.id.layout_amour_content)))
    }
}
