/*
 * Carries a store product id and a token, both required non-null strings.
 */
package com.garlabex.chat.remote.bean

data class ConsumeGemPacketRequest(
    var storeProductId: String,
    var token: String,
)
