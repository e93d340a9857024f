/*
 * Wraps one required, non-null list of contacts in a request object.
 */
package com.garlabex.common.remote

data class UploadContactsRequest (
    var contacts: List<ContactEntity>,
)
