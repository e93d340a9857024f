/*
 * Wraps a list of FirstGift entries, each a gift with its quantity.
 */
package com.garlabex.supermario.remote

data class FirstGiftListResponse(
    var gifts: List<FirstGift>
)
