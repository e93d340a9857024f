/*
 * Holds swipe criteria: optional age bounds, genders and country code, plus a mock-data flag that
 * is off by default.
 */
package com.garlabex.common.db.chat

import androidx.annotation.Keep

@Keep
data class SwipeFilter(
    var ageLowerBound: Int?,
    var ageUpperBound: Int?,
    var targetGender: String?,
    var isoCountryCode: String?,
    var gender: String?,
    var isMockData: Boolean = false

)
