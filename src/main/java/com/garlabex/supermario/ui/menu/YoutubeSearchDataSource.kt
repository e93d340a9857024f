/*
 * Paging factory that builds a new keyword search source for the room on each create() call and
 * publishes that source through dataSource.
 */
package com.garlabex.supermario.ui.menu

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.garlabex.supermario.remote.PartyVideo

class YoutubeSearchDataSource(var keyword: String, var roomId: String) : DataSource.Factory<String, PartyVideo>() {

    var dataSource = MutableLiveData<YoutubeSearchDataSourceItemKeyedDataSource>()

    override fun create(): DataSource<String, PartyVideo> {
        val mDataSource = YoutubeSearchDataSourceItemKeyedDataSource(keyword = keyword, roomId = roomId)
        // postValue delivers on the main thread, so observers receive the new source
        // asynchronously.
        dataSource.postValue(mDataSource)
        return mDataSource
    }

}
