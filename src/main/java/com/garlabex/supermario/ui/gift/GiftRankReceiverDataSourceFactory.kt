/*
 * Makes a new item-keyed data source for the room's received-gift ranking each time the paging
 * library asks, and posts it to dataSource so observers can follow the current source's LiveData.
 */
package com.garlabex.supermario.ui.gift

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.supermario.remote.GiftRank

class GiftRankReceiverDataSourceFactory(var roomId:String) : DataSource.Factory<String, GiftRank>() {
    var dataSource = MutableLiveData<GiftRankReceiverItemKeyedDataSource>()
    override fun create(): DataSource<String, GiftRank> {
        val source = GiftRankReceiverItemKeyedDataSource(roomId)
        dataSource.postValue(source)

        return source
    }
}
