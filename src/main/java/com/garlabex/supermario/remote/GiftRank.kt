/*
 * Pairs an Int giftValue with an LMKProfile.
 */
package com.garlabex.supermario.remote

data class GiftRank(var giftValue: Int, var profile: LMKProfile)
