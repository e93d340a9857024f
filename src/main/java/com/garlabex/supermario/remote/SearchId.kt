/*
 * Pairs a kind string with a video id to identify a search hit.
 */
package com.garlabex.supermario.remote

data class SearchId(var kind: String, var videoId: String)
