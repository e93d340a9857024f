/*
 * Groups a snippet's text fields, tags, Localized value and Thumbnails; all fields are non-null
 * vars, and publishedAt stays an unparsed String.
 */
package com.garlabex.supermario.remote

data class Snippet(
    var categoryId: String,
    var channelId: String,
    var channelTitle: String,
    var defaultAudioLanguage: String,
    var defaultLanguage: String,
    var description: String,
    var liveBroadcastContent: String,
    var localized: Localized,
    var publishedAt: String,
    var tags: List<String>,
    var thumbnails: Thumbnails,
    var title: String
)
