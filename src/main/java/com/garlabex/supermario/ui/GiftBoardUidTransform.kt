/*
 * Maps a GiftRank to the text of its profile's uid, one call per rank.
 */
package com.garlabex.supermario.ui

import com.garlabex.supermario.remote.GiftRank

private object GiftBoardUidTransform : (GiftRank) -> CharSequence {
    override fun invoke(rank: GiftRank): CharSequence = rank.profile.uid.toString()
}
