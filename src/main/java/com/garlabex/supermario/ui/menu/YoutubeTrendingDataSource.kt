/*
 * Builds a new YoutubeTrendingDataSourceItemKeyedDataSource for roomId on each create() call and
 * publishes each instance through the dataSource LiveData.
 */
package com.garlabex.supermario.ui.menu

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.supermario.remote.PartyVideo

class YoutubeTrendingDataSource(roomId: String): DataSource.Factory<String, PartyVideo>() {

    var roomId = roomId
    var dataSource = MutableLiveData<YoutubeTrendingDataSourceItemKeyedDataSource>()

    override fun create(): DataSource<String, PartyVideo> {

        val source = YoutubeTrendingDataSourceItemKeyedDataSource(roomId)
        // postValue delivers the value later on the main thread, so observers see the new source
        // only after create() has returned it.
        dataSource.postValue(source)
        return source
    }
}
