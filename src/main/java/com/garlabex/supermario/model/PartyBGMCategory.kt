/*
 * Groups background-music songs under a named category with cover and creation time.
 */
package com.garlabex.supermario.model

data class PartyBGMCategory(
    var id: String,
    var name: String,
    var coverImageUrl: String,
    var createdTime: Long,
    var musicList: MutableList<PartyBGMSong>? = null
)
