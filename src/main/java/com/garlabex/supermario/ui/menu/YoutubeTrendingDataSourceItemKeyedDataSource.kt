/*
 * Loads YouTube trending videos page by page for a paged list and turns each response item into a
 * PartyVideo tagged with the room id. loadInitial fetches the first page and loadAfter fetches
 * each later one. Each call reads the page token that the previous response stored in
 * nextPageToken. Both report progress through one shared LiveData, and paging only runs forward
 * because loadBefore does nothing.
 */
package com.garlabex.supermario.ui.menu

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.PartyVideo
import com.garlabex.supermario.remote.YoutubeRemote
import com.garlabex.supermario.remote.YoutubeTrendingResponse

class YoutubeTrendingDataSourceItemKeyedDataSource(var roomId:String):ItemKeyedDataSource<String,PartyVideo>(){
    /**
     * Token from the latest successful response. It becomes null after a response that carries
     * none, which stops loadAfter from sending further requests.
     */
    var nextPageToken: String? = null
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Refers to the same object as networkState, so the first load and later loads post to one
     * LiveData.
     */
    val firstNetworkState = networkState

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<PartyVideo>
    ) {
        // postValue may be called from a background thread, where the paging library runs
        // loadInitial.
        firstNetworkState.postValue(NetworkState.LOADING);
        YoutubeRemote.youtubeAPI.getTrendingVideo().enqueue(object:BaseCallback<YoutubeTrendingResponse>(){
            override fun onSuccess(data: YoutubeTrendingResponse?) {
                super.onSuccess(data)
                // A response with no items posts ALL_LOADED instead of LOADED, but its token is
                // still stored below.
                if(data != null && data.items != null && !data.items.isNullOrEmpty()){
                    firstNetworkState.postValue(NetworkState.LOADED)
                }else {
                    firstNetworkState.postValue(NetworkState.ALL_LOADED)
                }
                // This replaces the token even when the response is null, which leaves it null and
                // ends paging.
                nextPageToken = data?.nextPageToken
                // A null response or null items list skips callback.onResult entirely.
                data?.items?.map {
                    PartyVideo(
                        videoId = it.id,
                        roomId = roomId,
                        videoTitle = it.snippet?.title,
                        cover = it.snippet?.thumbnails?.high?.url,
                        channel = it.snippet?.channelTitle,
                        duration = YoutubeRemote.getDuration(it.contentDetails?.duration),
                        viewCount = it.statistics?.viewCount
                    )
                }?.let { callback.onResult(it) }
            }

            // A failure posts FAILED and keeps the previous nextPageToken.
            override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                super.onFailed(code, errorBody)
                firstNetworkState.postValue(NetworkState.FAILED)
            }
        })
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<PartyVideo>) {
        // params.key and the requested size are not used, because the page is chosen only by the
        // stored token. With no token, no request is sent and no state is posted.
        if(nextPageToken != null ){
            networkState.postValue(NetworkState.LOADING)
            YoutubeRemote.youtubeAPI.getTrendingVideo(pageToken = nextPageToken).enqueue(object:BaseCallback<YoutubeTrendingResponse>(){
                override fun onSuccess(data: YoutubeTrendingResponse?) {
                    super.onSuccess(data)
                    if(data != null && data.items != null && !data.items.isNullOrEmpty()){
                        networkState.postValue(NetworkState.LOADED)
                    }else {
                        networkState.postValue(NetworkState.ALL_LOADED)
                    }
                    nextPageToken = data?.nextPageToken
                    data?.items?.map {
                        PartyVideo(
                            videoId = it.id,
                            roomId = roomId,
                            videoTitle = it.snippet?.title,
                            cover = it.snippet?.thumbnails?.high?.url,
                            channel = it.snippet?.channelTitle,
                            duration = YoutubeRemote.getDuration(it.contentDetails?.duration),
                            viewCount = it.statistics?.viewCount
                        )
                    }?.let { callback.onResult(it) }
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    networkState.postValue(NetworkState.FAILED)
                }
            })
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<PartyVideo>) {
        // The trending list only pages forward
    }

    /**
     * The video id serves as the item key that paging passes to loadAfter, although loadAfter
     * pages by token instead.
     */
    override fun getKey(item: PartyVideo): String {
        return item.videoId
    }
}
