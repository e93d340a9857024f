/*
 * One followee in a batch follow request, with an optional tier.
 */
package com.garlabex.chat.remote.recommend

data class FollowDTO(var followeeId: String, var tier: String? = null)
