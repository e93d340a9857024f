/*
 * Holds a list of Gift items, the same shape as GiftList.
 */
package com.garlabex.supermario.remote

data class GiftListResponse(var gifts: List<Gift>)
