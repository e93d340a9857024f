/*
 * Turns a Location passed in the intent's "location" extra into an address with the platform
 * Geocoder. When an address is found, it sends the address's locality, country and coordinates to
 * the server as the user's location. IntentService runs onHandleIntent on a worker thread, one
 * intent at a time, so the blocking geocoder call does not stall the UI.
 */
package com.garlabex.amour

import android.app.IntentService
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location

import com.garlabex.chat.remote.ChatRemote
import com.garlabex.chat.remote.bean.UserLocation
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

import java.io.IOException
import java.util.Locale

class FetchAddressIntentService(var name: String = "FetchAddressIntentService") : IntentService(name) {
    override fun onCreate() {
        super.onCreate()
        Xlog.d("onCreate():")
    }

    override fun onHandleIntent(intent: Intent?) {
        Xlog.d("onHandleIntent():intent = [$intent]")

        intent?.let {
            val location = it.getParcelableExtra<Location>("location")
            Xlog.d("onHandleIntent():location = [$location]")

            location?.let { it1 ->
                val geocoder = Geocoder(this, Locale.getDefault())
                var addressList: List<Address> = emptyList()

                // Geocoding failures are only printed, whether from I/O or from coordinates out of
                // range. addressList then stays empty and no update is sent.
                try {
                    addressList = geocoder.getFromLocation(
                            it1.latitude, it1.longitude, 1) ?: emptyList()
                } catch (ioException: IOException) {
                    ioException.printStackTrace()
                } catch (illegalArgumentException: IllegalArgumentException) {
                    illegalArgumentException.printStackTrace()
                }

                // At most one result is requested and only the first is used. The coordinates sent
                // come from the geocoded address, not from the incoming Location.
                addressList.takeIf { it.isNotEmpty() }?.let {
                    val address = it[0]
                    Xlog.d("onHandleIntent():address = [${address}]")
                    Tracker.logEvent("swipe_location_acquired_cold_start")
                    ChatRemote.updateUserLocation(UserLocation(
                            address.locality, address.countryName, address.countryCode,
                            address.latitude, address.longitude))
                }
            }
        }
    }
}
