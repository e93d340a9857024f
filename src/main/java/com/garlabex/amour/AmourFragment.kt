package com.garlabex.amour

import android.location.Location
import android.os.Bundle
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

/**
 * Logs the mocked coordinates as an event, then returns true only for a location that is not
 * mocked.
 */
fun Location.isFromRealProvider(): Boolean {
    if (this.isFromMockProvider) {
        // report the mocked coordinates
        val bundle = Bundle()
        bundle.putString("lon", this.longitude.toString())
        bundle.putString("lat", this.latitude.toString())
        Tracker.logEvent("mockLocationUsed", bundle)
    }

    Xlog.d("isFromRealProvider():${!this.isFromMockProvider}")
    return !this.isFromMockProvider
}
