/*
 * Creates a new MutualFollowItemKeyedDataSource each time paging asks for one and publishes it
 * through dataSource, so observers can reach the current source's network state LiveData.
 */
package com.garlabex.supermario.ui.share

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.garlabex.feed.remote.Follower

class MutualFollowingDataSourceFactory : DataSource.Factory<String, Follower>() {
    var dataSource = MutableLiveData<MutualFollowItemKeyedDataSource>()
    override fun create(): DataSource<String, Follower> {
        val newDataSource = MutualFollowItemKeyedDataSource()
        dataSource.postValue(newDataSource)
        return newDataSource
    }

}
