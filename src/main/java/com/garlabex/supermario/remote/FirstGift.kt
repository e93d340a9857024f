/*
 * Pairs a Gift with an Int quantity; its equality uses Gift's id-only equals plus quantity.
 */
package com.garlabex.supermario.remote

data class FirstGift(var gift: Gift, var quantity: Int)
