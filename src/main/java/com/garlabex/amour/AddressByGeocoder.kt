/*
 * Reverse-geocodes a location into at most one Address using the device's default locale, blocking
 * the calling thread. An IOException is tracked, printed and yields an empty list, as does a null
 * result.
 */
package com.garlabex.amour

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import java.io.IOException
import java.util.Locale

internal fun getAddressByGeocoder(
    context: Context,
    location: Location
): List<Address> {

    Xlog.d("getFromLocation():Thread.currentThread():${Thread.currentThread()}")

    val geocoder = Geocoder(context, Locale.getDefault())
    var addresses: List<Address> = emptyList()

    try {
        // A maxResults of 1 means the list holds zero or one element.
        addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1) ?: emptyList()
    } catch (e: IOException) {
        Tracker.logEvent("geocoder_grpc_failed_exception")

        // Catch network or other I/O problems.
        e.printStackTrace()
    }
    return addresses
}
