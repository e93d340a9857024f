package com.garlabex.supermario.remote

import com.garlabex.common.db.party.PartyRoom
import java.util.UUID

/**
 * Each instance without an explicit batchId gets its own random one, so rooms share a batch only
 * when it is passed in.
 */
data class RecommendRoom (
    var batchId: String? = UUID.randomUUID().toString(),
    var memberCount: Int,
    var room: PartyRoom,
    var roomMember: List<LMKProfile>
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and toString, and
     * copy() gives a new id.
     */
    var impressionId: String = UUID.randomUUID().toString()

    // impressionId can still be null when the instance was built without running the constructor
    val impressionIdInstance: String
        get() {
            if (impressionId == null) impressionId = UUID.randomUUID().toString()
            return impressionId
        }

    /**
     * The first member is taken as the creator; null when the member list is empty.
     */
    val creator: LMKProfile?
        get() = if (roomMember.isNotEmpty()) roomMember[0] else null
}
