/*
 * Carries a single optional invitation code to redeem.
 */
package com.garlabex.common.remote

data class RedeemCodeRequest (
    var invitationCode: String? = null
)
