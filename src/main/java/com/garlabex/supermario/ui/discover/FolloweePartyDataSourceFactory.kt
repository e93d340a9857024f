/*
 * A paging factory that builds a new FolloweePartyItemKeyedDataSource on each create call and
 * publishes it through dataSource, so observers can reach the current source.
 */
package com.garlabex.supermario.ui.discover

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.supermario.remote.RecommendRoom

class FolloweePartyDataSourceFactory : DataSource.Factory<String, RecommendRoom>() {

    var dataSource = MutableLiveData<FolloweePartyItemKeyedDataSource>()

    override fun create(): DataSource<String, RecommendRoom> {
        val source: FolloweePartyItemKeyedDataSource =
            FolloweePartyItemKeyedDataSource()
        // postValue can be called from any thread but delivers on the main thread later, so
        // observers may see the source after create has returned.
        dataSource.postValue(source)
        return source
    }
}
