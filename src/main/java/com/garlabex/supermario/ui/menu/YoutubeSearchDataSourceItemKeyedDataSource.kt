/*
 * Pages YouTube search results for keyword as PartyVideo items tagged with roomId. Each page takes
 * two chained requests: searchVideo returns video ids and a page token, then getVideoInfo fetches
 * details for those ids, and the details are mapped to PartyVideo and passed to the paging
 * callback. The page token is kept in the shared nextPageToken field between calls, so loadAfter
 * only has work to do after an earlier search response stored one. Both loads post their progress
 * and errors to the same networkState LiveData.
 */
package com.garlabex.supermario.ui.menu

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.PartyVideo
import com.garlabex.supermario.remote.YoutubeRemote
import com.garlabex.supermario.remote.YoutubeSearchResponse
import com.garlabex.supermario.remote.YoutubeTrendingResponse

class YoutubeSearchDataSourceItemKeyedDataSource(keyword: String, roomId: String): ItemKeyedDataSource<String, PartyVideo>() {

    var keyword: String = keyword
    var roomId: String = roomId

    val networkState = MutableLiveData<NetworkState>()

    /**
     * This is the same LiveData object as networkState, not a second one, so observers of either
     * one see the states from both the initial and the later loads.
     */
    val firstNetworkState = networkState

    /**
     * Holds the token for the next search page; it is null before the first response and whenever
     * a response has none, and in those cases loadAfter does nothing.
     */
    var nextPageToken: String? = null

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<PartyVideo>
    ) {

        firstNetworkState.postValue(NetworkState.LOADING)

        YoutubeRemote.youtubeAPI.searchVideo(keyword).enqueue(object : BaseCallback<YoutubeSearchResponse?>() {
            override fun onSuccess(data: YoutubeSearchResponse?) {
                super.onSuccess(data)

                // The token is stored before the detail request is made, so the next page can
                // still be requested even if that detail request fails.
                nextPageToken = data?.nextPageToken
                val videoIdList = data?.items?.map {
                    it.id.videoId
                }
                // A null search response, or one with no items, posts FAILED and never calls the
                // paging callback, so the initial list stays empty.
                if(!videoIdList.isNullOrEmpty()){
                    YoutubeRemote.youtubeAPI.getVideoInfo(id = videoIdList).enqueue(object : BaseCallback<YoutubeTrendingResponse>(){
                        override fun onSuccess(data: YoutubeTrendingResponse?) {
                            super.onSuccess(data)

                            // An empty or missing detail list posts ALL_LOADED. onResult below is
                            // skipped only when items is null, so an empty list still delivers an
                            // empty page.
                            if(!data?.items.isNullOrEmpty())
                                firstNetworkState.postValue(NetworkState.LOADED)
                            else
                                firstNetworkState.postValue(NetworkState.ALL_LOADED)

                            data?.items?.run {
                                // Each detail item becomes one PartyVideo: the cover is the
                                // high-size thumbnail URL, and the duration is converted from
                                // contentDetails by YoutubeRemote.getDuration.
                                callback.onResult(this.map {
                                    PartyVideo(
                                        videoId = it.id,
                                        roomId = roomId,
                                        videoTitle = it.snippet?.title,
                                        cover = it.snippet?.thumbnails?.high?.url,
                                        channel = it.snippet?.channelTitle,
                                        duration = YoutubeRemote.getDuration(it.contentDetails?.duration),
                                        viewCount = it.statistics?.viewCount)
                                })
                            }
                        }

                        override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                            super.onFailed(code, errorBody)
                            firstNetworkState.postValue(NetworkState.FAILED)
                        }
                    })
                }else firstNetworkState.postValue(NetworkState.FAILED)

            }

            override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                super.onFailed(code, errorBody)
                firstNetworkState.postValue(NetworkState.FAILED)
            }
        })

    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<PartyVideo>
    ) {

        // params.key is never read; the next page is chosen by the stored nextPageToken. When that
        // token is null, no request is sent and callback is never called, so paging stops after
        // the current page.
        nextPageToken?.let {

            networkState.postValue(NetworkState.LOADING)
            YoutubeRemote.youtubeAPI.searchVideo(query = keyword, pageToken = it).enqueue(object : BaseCallback<YoutubeSearchResponse?>() {
                override fun onSuccess(data: YoutubeSearchResponse?) {
                    super.onSuccess(data)
                    nextPageToken = data?.nextPageToken

                    val videoIdList = data?.items?.map {
                        it.id.videoId
                    }
                    if(!videoIdList.isNullOrEmpty()){
                        YoutubeRemote.youtubeAPI.getVideoInfo(id = videoIdList).enqueue(object : BaseCallback<YoutubeTrendingResponse>(){
                            override fun onSuccess(data: YoutubeTrendingResponse?) {
                                super.onSuccess(data)

                                if(!data?.items.isNullOrEmpty())
                                    networkState.postValue(NetworkState.LOADED)
                                else
                                    networkState.postValue(NetworkState.ALL_LOADED)

                                data?.items?.run {
                                    callback.onResult(this.map {
                                        PartyVideo(
                                            videoId = it.id,
                                            roomId = roomId,
                                            videoTitle = it.snippet?.title,
                                            cover = it.snippet?.thumbnails?.high?.url,
                                            channel = it.snippet?.channelTitle,
                                            duration = YoutubeRemote.getDuration(it.contentDetails?.duration),
                                            viewCount = it.statistics?.viewCount)
                                    })
                                }
                            }

                            override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                                super.onFailed(code, errorBody)
                                networkState.postValue(NetworkState.FAILED)
                            }
                        })
                    }else networkState.postValue(NetworkState.FAILED)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    networkState.postValue(NetworkState.FAILED)
                }
            })

        }

    }

    /**
     * Items are keyed by videoId to meet the ItemKeyedDataSource contract, even though loadAfter
     * pages by token rather than by this key.
     */
    override fun getKey(item: PartyVideo): String {
        return item.videoId
    }

    /**
     * Search pages only extend forward, so nothing is ever loaded before the first page.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<PartyVideo>
    ) {
        // Do nothing
    }
}
