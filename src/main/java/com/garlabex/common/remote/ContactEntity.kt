/*
 * Holds one contact's phone number, display name and temporal flag.
 */
package com.garlabex.common.remote

data class ContactEntity(
    var phone: String,
    var displayName: String,
    var isTemporal: Boolean = false
) {
}
