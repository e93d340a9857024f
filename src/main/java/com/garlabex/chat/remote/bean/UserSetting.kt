/*
 * Holds nullable preference fields, each defaulting to null, and compares two settings on a chosen
 * subset.
 */
package com.garlabex.chat.remote.bean

data class UserSetting(
    var ageLowerBound: Int? = null,
    var ageUpperBound: Int? = null,
    var country: String? = null,
    var isoCountryCode: String? = null,
    var matchWorldWide: Boolean? = null,
    var showProfile: Boolean? = null,
    var targetGender: String? = null,
    var showPost: Boolean? = null,
    var showCountry: Boolean? = null,
) {
    /**
     * Compares all fields except showPost and showCountry using ==, so two nulls match; e.g.
     * settings differing only in showCountry return true.
     */
    fun swipeContentEqual(other: UserSetting): Boolean {
        return other.ageLowerBound == ageLowerBound &&
                other.ageUpperBound == ageUpperBound &&
                other.country == country &&
                other.isoCountryCode == isoCountryCode &&
                other.matchWorldWide == matchWorldWide &&
                other.targetGender == targetGender &&
                other.showProfile == showProfile
    }
}
