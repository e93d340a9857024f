/*
 * Each create builds a fresh received-gifts source, hands it to paging and publishes it through
 * dataSource.
 */
package com.garlabex.supermario.ui.gift

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.supermario.remote.GiftRecord

class MyReceivedGiftsDataSourceFactory : DataSource.Factory<String, GiftRecord>() {

    var dataSource: MutableLiveData<MyReceivedGiftsItemKeyedDataSource> = MutableLiveData<MyReceivedGiftsItemKeyedDataSource>()
    override fun create(): DataSource<String, GiftRecord> {
        val sources = MyReceivedGiftsItemKeyedDataSource()
        // postValue can be called from any thread; observers see the source once the main thread
        // handles it.
        dataSource.postValue(sources)
        return sources
    }
}
