/*
 * Holds one device identifier, nested in AuthenticationRequest as its device part.
 */
package com.garlabex.onboarding.remote.request

data class Device(var deviceId: String)
