/*
 * Holds the list of send details and an optional, nullable list of level-up entries.
 */
package com.garlabex.supermario.remote

data class SendGiftResponse(
        var levelUp: List<LevelUp>? = null,
        var sendGiftDetails: List<SendGiftDetail>,
)
