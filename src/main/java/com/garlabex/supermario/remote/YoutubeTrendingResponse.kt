/*
 * Holds one parsed page of trending YouTube items, with its paging details.
 */
package com.garlabex.supermario.remote

data class YoutubeTrendingResponse(
    var etag: String,
    var items: List<TrendingItem>,
    var kind: String,
    var nextPageToken: String,
    var pageInfo: PageInfo
)
