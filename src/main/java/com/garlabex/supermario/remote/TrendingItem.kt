/*
 * Holds one item's identifiers plus optional snippet, content details and statistics sections.
 */
package com.garlabex.supermario.remote

data class TrendingItem(
    var contentDetails: ContentDetails?,
    var etag: String,
    var id: String,
    var kind: String,
    var snippet: Snippet?,
    var statistics: Statistics?
)
