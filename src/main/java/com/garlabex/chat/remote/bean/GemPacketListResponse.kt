/*
 * Wraps a mutable list of GemPacket entries in one data holder.
 */
package com.garlabex.chat.remote.bean

data class GemPacketListResponse(
    var gemPackets: MutableList<GemPacket>
)
