/*
 * Holds optional user and app attributes, all nullable and unset by default except platform, which
 * defaults to "android".
 */
package com.garlabex.common

data class RemoteConfigRequest(
    var userId: String? = null,
    var appVersion: String? = null,
    var isoCountryCode: String? = null,
    var age: Int? = null,
    var gender: String? = null,
    var testNames:String? = null,
    var miniOnboardingTime:Long? = null,
    var type:String? = null,
    var platform:String = "android"
)
