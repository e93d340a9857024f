/*
 * Wraps the optional Android version settings inside an app update configuration.
 */
package com.garlabex.common.firebase

data class AppUpdateConfig(
    var android_version_config: AppVersionConfig? = null
)
