/*
 * Links a gift to a nullable sender and recipient; recordId defaults to a new random UUID for each
 * instance.
 */
package com.garlabex.supermario.remote

import java.util.UUID

data class GiftRecord(
    var gift: Gift,
    var sender: LMKProfile?,
    var recipient: LMKProfile?,
    var recordId: String = UUID.randomUUID().toString()
)
