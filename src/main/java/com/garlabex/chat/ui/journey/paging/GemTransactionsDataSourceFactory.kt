/*
 * Builds a new gem-transaction data source whenever paging asks for one and publishes it through
 * dataSource. postValue works from any thread, and the fragment's switchMap uses this to reach the
 * current source's networkState.
 */
package com.garlabex.chat.ui.journey.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.chat.remote.bean.GemTransaction

class GemTransactionsDataSourceFactory : DataSource.Factory<String, GemTransaction>() {
    var dataSource = MutableLiveData<GemTransactionsItemKeyedDataSource>()
    override fun create(): DataSource<String, GemTransaction> {
        val allNotificationItemKeyedDataSource = GemTransactionsItemKeyedDataSource()
        dataSource.postValue(allNotificationItemKeyedDataSource)
        return allNotificationItemKeyedDataSource
    }
}
