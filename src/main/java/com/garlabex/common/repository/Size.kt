/*
 * A mutable width/height pair; callers can change either value in place.
 */
package com.garlabex.common.repository

data class Size(var width: Int, var height: Int)
