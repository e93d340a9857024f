/*
 * Names a gift bag item by its id and the recipient by theirs.
 */
package com.garlabex.supermario.remote

data class SendBagGiftRequest(
        var giftBagItemId: String,
        var recipientId: String)
