/*
 * Wraps a SearchId together with an etag and the item's own kind string.
 */
package com.garlabex.supermario.remote

data class SearchItem(var id: SearchId, var etag: String, var kind: String)
