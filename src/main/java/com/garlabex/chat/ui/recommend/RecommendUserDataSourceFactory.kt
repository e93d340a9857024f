/*
 * Creates item-keyed recommended-user sources that take String keys, and publishes each new source
 * through dataSource so that callers can follow its network state or invalidate it.
 */
package com.garlabex.chat.ui.recommend

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.common.db.recommend.RecommendUser

class RecommendUserDataSourceFactory (var entry: RecommendedUserEntry,var userId:String?=null,var reason:String?=null) : DataSource.Factory<String, RecommendUser>() {

    var dataSource = MutableLiveData<RecommendUserItemKeyedDataSource>()

    override fun create(): DataSource<String, RecommendUser> {
        val pageFollowing = RecommendUserItemKeyedDataSource(entry,userId,reason)
        // postValue may be called from any thread, and observers get the new source later on the
        // main thread.
        dataSource.postValue(pageFollowing)
        return pageFollowing
    }

}
