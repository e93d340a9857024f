/*
 * Holds nullable place names, an ISO country code and two Double values.
 */
package com.garlabex.chat.remote.bean

data class UserLocation (
        var city: String?,
        var country: String?,
        var isoCountryCode: String?,
        var lan: Double?,
        var long: Double?,
    )
