package com.garlabex.supermario.remote

/**
 * Pairs a gift with its recipient's profile.
 */
data class SendGiftDetail (
    var gift: Gift,
    var recipient: LMKProfile,
)
