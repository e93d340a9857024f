/*
 * Builds a new GiftRankSenderItemKeyedDataSource for the room on every create() call and posts it
 * to dataSource. Observers can then reach the current source's networkState and emptyState.
 */
package com.garlabex.supermario.ui.gift

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.garlabex.supermario.remote.GiftRank

class GiftRankSenderDataSourceFactory(var roomId: String): DataSource.Factory<String, GiftRank>() {

    var dataSource = MutableLiveData<GiftRankSenderItemKeyedDataSource>()

    override fun create(): DataSource<String, GiftRank> {
        val dataSource = GiftRankSenderItemKeyedDataSource(roomId)
        this.dataSource.postValue(dataSource)
        return dataSource
    }
}
