/*
 * Builds a new NotificationItemKeyedDataSource each time the Paging library asks for one and
 * publishes it through dataSource, so observers can reach the current source's state after each
 * invalidation.
 */
package com.garlabex.feed.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.remote.Notification

class NotificationDataSourceFactory(var viewModel: PostFeedViewModel) :
    DataSource.Factory<String, Notification>() {

    var dataSource: MutableLiveData<NotificationItemKeyedDataSource?> =
        MutableLiveData<NotificationItemKeyedDataSource?>()


    override fun create(): DataSource<String, Notification> {
        val notificationDataSource = NotificationItemKeyedDataSource(viewModel)
        dataSource.postValue(notificationDataSource)
        return notificationDataSource
    }
}
