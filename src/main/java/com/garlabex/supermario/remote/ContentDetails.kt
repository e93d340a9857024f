/*
 * Groups five strings, a licensed flag and a non-null RegionRestriction; data-class equality
 * compares all seven properties.
 */
package com.garlabex.supermario.remote

data class ContentDetails(
    var caption: String,
    var definition: String,
    var dimension: String,
    var duration: String,
    var licensedContent: Boolean,
    var projection: String,
    var regionRestriction: RegionRestriction
)
