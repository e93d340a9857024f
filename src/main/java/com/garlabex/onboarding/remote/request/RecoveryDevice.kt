/*
 * Holds a device's required brand and model, compared by value.
 */
package com.garlabex.onboarding.remote.request

data class RecoveryDevice(
        var brand: String,
        var model: String
)
