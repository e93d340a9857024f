/*
 * Holds five counts, each kept as a String, so callers must parse them before doing arithmetic.
 */
package com.garlabex.supermario.remote

data class Statistics(
    var commentCount: String,
    var dislikeCount: String,
    var favoriteCount: String,
    var likeCount: String,
    var viewCount: String
)
