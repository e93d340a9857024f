/*
 * Wraps a list of membership promotions in a single response object.
 */
package com.garlabex.chat.remote.bean

data class MembershipPromotionsResponse(var promotions:List<MembershipPromotion>)
