/*
 * Bundles a message's id and content with a Caught value.
 */
package com.garlabex.supermario.remote

data class ViolationKeywordsRequest(
    var caught: Caught,
    var content: String,
    var messageId: String,
) {
}
