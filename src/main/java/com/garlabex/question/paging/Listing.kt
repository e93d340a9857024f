package com.garlabex.question.paging

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

/** What a paged repository call hands to the UI: the list, its load states and the retry/refresh hooks. */
data class Listing<T>(
    val pagedList: LiveData<PagedList<T>>,
    val networkState: LiveData<NetworkState>,
    val retry: () -> Unit,
    val refresh: () -> Unit,
    val refreshState: LiveData<NetworkState>
)
