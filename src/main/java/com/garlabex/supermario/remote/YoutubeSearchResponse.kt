/*
 * Holds one parsed page of YouTube search results, with its paging token and region.
 */
package com.garlabex.supermario.remote

data class YoutubeSearchResponse(
    var etag: String,
    var items: List<SearchItem>,
    var kind: String,
    var nextPageToken: String,
    var pageInfo: PageInfo,
    var regionCode: String
)
