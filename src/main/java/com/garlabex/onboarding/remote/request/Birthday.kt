/*
 * Request payload carrying a birthday as three separate integers, unchecked here.
 */
package com.garlabex.onboarding.remote.request

data class Birthday(
        var day: Int,
        var month: Int,
        var year: Int
)
