/*
 * Holds a url with integer height and width; data-class equality compares all three.
 */
package com.garlabex.supermario.remote

data class Cover(
    var height: Int,
    var url: String,
    var width: Int
)
