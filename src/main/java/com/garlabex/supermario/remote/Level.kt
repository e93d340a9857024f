/*
 * Describes a level by string id, integer rank and title, none nullable.
 */
package com.garlabex.supermario.remote

data class Level(
    var id: String,
    var rank: Int,
    var title: String
)
