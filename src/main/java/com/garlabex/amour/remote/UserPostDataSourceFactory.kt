/*
 * Builds a new UserPostKeyedDataSource whenever the paging library asks for one, and publishes the
 * newest instance through LiveData so callers can reach its state.
 */
package com.garlabex.amour.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.feed.PostFeedViewModel

class UserPostDataSourceFactory(
        var user: UserProfile,
        var viewModel: PostFeedViewModel
) : DataSource.Factory<String, FeedPost>() {

    var dataSource = MutableLiveData<UserPostKeyedDataSource>()

    override fun create(): DataSource<String, FeedPost> {
        val userPostFeedDataSource = UserPostKeyedDataSource(user, viewModel)
        // postValue can be called from any thread, so observers receive the new source
        // asynchronously.
        dataSource.postValue(userPostFeedDataSource)
        return userPostFeedDataSource
    }
}
