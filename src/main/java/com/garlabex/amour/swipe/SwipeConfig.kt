/*
 * Holds swipe filter choices: country scope and gender take the companion strings, and ages
 * default to -1.
 */
package com.garlabex.amour.swipe

class SwipeConfig {

    companion object {
        val COUNTRY_WORLD = "world"
        val COUNTRY_COUNTRY = "country"
        val GENDER_FEMALE = "female"
        val GENDER_MALE = "male"
        val GENDER_EVERY_ONE = "both"
    }

    var country = COUNTRY_COUNTRY
    var gender = GENDER_EVERY_ONE
    var minAge = -1
    var maxAge = -1
}
