/*
 * Wraps a non-null, possibly empty list of PartyBGMSong values in one mutable holder.
 */
package com.garlabex.supermario.remote

import com.garlabex.supermario.model.PartyBGMSong

data class BGMSongListResponse(
    var songsList: List<PartyBGMSong>
)
