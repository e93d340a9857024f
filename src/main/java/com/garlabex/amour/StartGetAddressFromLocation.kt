/*
 * Suspending extension that runs getAddressFromLocation directly in the caller's coroutine
 * context.
 */
package com.garlabex.amour

import android.location.Location

internal suspend fun AmourFragment.startGetAddressFromLocation(location: Location) {
    getAddressFromLocation(location)
}
