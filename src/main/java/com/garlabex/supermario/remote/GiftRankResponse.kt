/*
 * Wraps a list of GiftRank entries in a single mutable data holder.
 */
package com.garlabex.supermario.remote

data class GiftRankResponse (
    var ranks: List<GiftRank>,
)
