/*
 * Holds two optional strings that default to null, so Caught() needs no arguments.
 */
package com.garlabex.supermario.remote

data class Caught(
    var additionalProp1: String? = null,
    var additionalProp2: String? = null
)
