/*
 * Makes a new following data source on each create call from the paging library. It posts that
 * source to dataSource, so observers can watch the network state of the current instance.
 */
package com.garlabex.feed.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.remote.Follower

class FollowingDataSourceFactory(
    var viewModel: PostFeedViewModel,
    var userId: String
) : DataSource.Factory<String, Follower>() {
    var dataSource = MutableLiveData<FollowingItemKeyedDataSource>()

    override fun create(): DataSource<String, Follower> {
        val ds = FollowingItemKeyedDataSource(viewModel, userId)
        dataSource.postValue(ds)
        return ds
    }
}
