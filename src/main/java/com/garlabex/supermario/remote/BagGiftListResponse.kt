/*
 * Groups BagGift records into one non-null list held in a single value.
 */
package com.garlabex.supermario.remote

data class BagGiftListResponse(
    var items: List<BagGift>,
)
