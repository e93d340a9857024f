/*
 * Server snapshot of super-like count, like-count reset time and boost context.
 */
package com.garlabex.amour.remote

data class AmourContext(
    var superLikeCount: Int,
    var likeCountResetTime: Long,
    var boostContext: TurboContext
)
