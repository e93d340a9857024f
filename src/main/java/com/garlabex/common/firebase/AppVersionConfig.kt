/*
 * Pairs an optional target version with an optional list of version strings, and each entry in
 * that list may also be null.
 */
package com.garlabex.common.firebase

data class AppVersionConfig(
    var target_version: String? = null,
    var app_versions: List<String?>? = null
)
