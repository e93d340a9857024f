/*
 * Carries four required strings, plus dedupKey, which defaults to null, and type, which defaults
 * to 0.
 */
package com.garlabex.supermario.remote

data class CreateRoomRequest (
    var announcement: String,
    var category: String,
    var title: String,
    var background: String,
    var dedupKey: String? = null,
    var type: Int = 0
)
