/*
 * Wraps a list of Gift items; the list can hold duplicate ids.
 */
package com.garlabex.supermario.remote

data class GiftList(var gifts: List<Gift>)
