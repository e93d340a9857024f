/*
 * Creates a new MySentGiftsItemKeyedDataSource each time paging asks for one and posts it to
 * dataSource, so observers can follow whichever source is current.
 */
package com.garlabex.supermario.ui.gift

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.supermario.remote.GiftRecord

class MySentGiftsDataSourceFactory : DataSource.Factory<String, GiftRecord>() {

    var dataSource = MutableLiveData<MySentGiftsItemKeyedDataSource>()

    override fun create(): DataSource<String, GiftRecord> {
        val source = MySentGiftsItemKeyedDataSource()
        dataSource.postValue(source)
        return source
    }
}
