/*
 * Makes a new follower data source each time the paging library calls create. It publishes that
 * source through dataSource, so observers can reach the network state of the current source.
 */
package com.garlabex.feed.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.remote.Follower

class FollowerDataSourceFactory(
    var viewModel: PostFeedViewModel,
    var userId: String
) : DataSource.Factory<String, Follower>() {
    var dataSource = MutableLiveData<FollowerItemKeyedDataSource>()

    override fun create(): DataSource<String, Follower> {
        val ds = FollowerItemKeyedDataSource(viewModel, userId)
        // postValue is used because create may run off the main thread.
        dataSource.postValue(ds)
        return ds
    }
}
