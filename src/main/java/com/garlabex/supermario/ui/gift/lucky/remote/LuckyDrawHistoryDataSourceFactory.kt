/*
 * Makes a new history data source each time paging asks for one and posts it to LiveData, so
 * observers can reach the current source and its networkState.
 */
package com.garlabex.supermario.ui.gift.lucky.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.garlabex.supermario.remote.LuckyDrawHistory

class LuckyDrawHistoryDataSourceFactory : DataSource.Factory<String, LuckyDrawHistory>() {
    var dataSource = MutableLiveData<LuckyDrawHistoryItemKeyedDataSource>()
    override fun create(): DataSource<String, LuckyDrawHistory> {
        val datasource = LuckyDrawHistoryItemKeyedDataSource()
        dataSource.postValue(datasource)
        return datasource
    }
}
