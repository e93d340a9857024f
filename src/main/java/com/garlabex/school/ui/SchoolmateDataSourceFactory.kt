/*
 * Builds a new SchoolmateItemKeyedDataSource for the stored type on each create call and posts it
 * to dataSource, so observers can reach the current source's network states.
 */
package com.garlabex.school.ui

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.garlabex.common.db.chat.UserProfile

class SchoolmateDataSourceFactory(var type: String) : DataSource.Factory<String, UserProfile>() {
    var dataSource = MutableLiveData<SchoolmateItemKeyedDataSource>()

    override fun create(): DataSource<String, UserProfile> {

        val ds = SchoolmateItemKeyedDataSource(type)
        dataSource.postValue(ds)
        return ds
    }

    companion object {
        const val TYPE_DISCOVERY = "discovery"
        const val TYPE_ROOM = "room"
    }
}
