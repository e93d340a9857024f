/*
 * Pairs a description string with a title string, both non-null and mutable.
 */
package com.garlabex.supermario.remote

data class Localized(
    var description: String,
    var title: String
)
