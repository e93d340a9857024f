package com.garlabex.amour

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.garlabex.test.AmourTest
import com.garlabex.test.LondonGeocoder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A10: the cold-start location service turns a fix into an address and uploads it. ChatActivity.startCheckLocation
 * starts it with Play services' last fix, which Robolectric has not, so the test hands the service that fix itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LondonGeocoder::class])
class LocationUploadTest : AmourTest() {
    @Test
    fun a10_locationServiceUploadsTheAddress() {
        val id = signIn("Tess", swipeProfile(country = null))
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 51.5; longitude = -0.12 }
        Robolectric.buildIntentService(FetchAddressIntentService::class.java, Intent().putExtra("location", fix)).create().handleIntent()
        waitFor("location uploaded") { user(id)["isoCountryCode"]?.asString == "GB" }
    }
}
