/*
 * A Robolectric test of joining a high school found through search, with location available. It
 * places the seeded school near a simulated network location and grants location permission, all
 * before the home opens. It then joins from the search results, confirms the dialog and waits for
 * membership on the server. The geocoder shadow is installed through @Config.
 */
package com.garlabex.school

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.school.ui.SchoolSearchFragment
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import com.garlabex.test.FeedTest
import com.garlabex.test.LondonGeocoder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LondonGeocoder::class])
class JoinHighSchoolTest : FeedTest() {
    @Test
    fun h1_joinAHighSchoolByLocation() {
        // Sets the school's coordinates under the state lock: 51.51, -0.13, about 0.01 degrees in
        // each axis from the simulated fix below.
        synchronized(server.state) { server.state.table("schools")["seed-school-2"]!!.apply { addProperty("latitude", 51.51); addProperty("longitude", -0.13) } }
        val app = RuntimeEnvironment.getApplication()
        val lm = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The provider is enabled and the location simulated before home() runs, so anything
        // reading location during startup already sees this fix.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() })
        // The permission is granted on the application, so the app skips any runtime permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (home, me) = home(fields = fullProfile().apply { addProperty("phone", "+15550100777") })
        tap(home.findViewById(R.id.nav_1))
        tap(await<FlashDiscoverFragment>(home).v(R.id.btn_school_get_started))
        val search = await<SchoolSearchFragment>(home)
        typeAndEnter(search.v(R.id.et_search_bar), "river")
        val list = search.v<RecyclerView>(R.id.recycle_view)
        waitFor("Riverside Academy found") { shows(list, "Riverside Academy") }
        tap(rowWith(list, R.id.btn_join)!!)
        // Confirms the dialog shown after tapping join, using its right button.
        tap(await<LmkBaseDialog>(home).v(R.id.btn_right))
        // This wait gets 30000 as an explicit second argument, unlike the other waits.
        waitFor("member on the server", 30000) { table("schools")["seed-school-2"]!!["members"].asJsonArray.any { it.asString == me } }
    }
}
