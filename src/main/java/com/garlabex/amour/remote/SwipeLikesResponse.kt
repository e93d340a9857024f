/*
 * Pairs a like total with the list of likes, and the total is kept apart from the list size.
 */
package com.garlabex.amour.remote

data class SwipeLikesResponse(
        var likeTotal: Int,
        var matchLikes: List<SwipeLike>
)
