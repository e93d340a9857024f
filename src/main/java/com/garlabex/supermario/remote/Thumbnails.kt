/*
 * Holds five Cover images, one per named size, all required and non-null.
 */
package com.garlabex.supermario.remote

data class Thumbnails(
    var default: Cover,
    var high: Cover,
    var maxres: Cover,
    var medium: Cover,
    var standard: Cover
)
