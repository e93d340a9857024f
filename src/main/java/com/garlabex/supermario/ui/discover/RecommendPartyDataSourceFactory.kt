/*
 * Gives the paging library a new recommended-party data source, built from the current category
 * and miniOnboarding values, on each create call.
 */
package com.garlabex.supermario.ui.discover

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.supermario.remote.RecommendRoom

class RecommendPartyDataSourceFactory(
    var category: String? = null,
    var miniOnboarding: Boolean
) :
    DataSource.Factory<String, RecommendRoom>() {
    var dataSource = MutableLiveData<RecommendPartyItemKeyedDataSource>()
    override fun create(): DataSource<String, RecommendRoom> {
        val data = RecommendPartyItemKeyedDataSource(category,miniOnboarding)
        // Publishes the newest source so observers can reach it.
        dataSource.postValue(data)
        return data
    }
}
