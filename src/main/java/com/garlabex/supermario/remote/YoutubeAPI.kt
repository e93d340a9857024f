/*
 * Declares Retrofit calls to the YouTube Data API v3 for most-popular videos, videos by id and
 * video search. Defaults fill the part list, page size and API key, so callers usually pass only a
 * query, ids or the pageToken from an earlier response.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.Constants

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface YoutubeAPI {

    @GET("/youtube/v3/videos")
    fun getTrendingVideo(
        @Query("part") part: List<String> = listOf(
            "snippet", "contentDetails", "statistics"
        ),
        @Query("chart") chart: String = "mostPopular",
        @Query("maxResults") maxResults: Int = 12,
        @Query("key") key: String = Constants.YOUTUBE_KEY,
        @Query("pageToken") pageToken: String? = null
    ): Call<YoutubeTrendingResponse>

    /**
     * Retrofit sends each listed id as its own id query parameter, and a null list drops the
     * parameter.
     */
    @GET("/youtube/v3/videos")
    fun getVideoInfo(
        @Query("part") part: List<String> = listOf(
            "snippet", "contentDetails", "statistics"
        ),
        @Query("key") key: String = Constants.YOUTUBE_KEY,
        @Query("id") id: List<String>? = null
    ): Call<YoutubeTrendingResponse>

    @GET("/youtube/v3/search")
    fun searchVideo(
        @Query("q") query: String,
        @Query("part") part: String = "snippet",
        @Query("type") chart: String = "video",
        @Query("maxResults") maxResults: Int = 12,
        @Query("key") key: String = Constants.YOUTUBE_KEY,
        @Query("pageToken") pageToken: String? = null
    ): Call<YoutubeSearchResponse>
}
