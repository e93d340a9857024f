/*
 * Shows a paged list of notifications and toggles a loading indicator and an empty-state tip. A
 * paged LiveData is built from a NotificationDataSourceFactory that takes the shared
 * PostFeedViewModel, and each new list is handed to a NotificationAdapter. The current data
 * source's network state is observed at the same time to switch the loading UI. When the view is
 * torn down, the fragment asks the view model to mark every notification as read.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.repository.Repository
import com.garlabex.common.util.Xlog
import com.garlabex.feed.paging.NotificationDataSourceFactory
import com.garlabex.question.paging.Status

class NotificationFragment() : BaseChatFragment() {
    lateinit var viewModel: PostFeedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.post_notification_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the host activity, so this is the same view model instance that other
        // fragments in that activity get; activity!! throws if the fragment is detached.
        viewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)
        initNotificationListView()
    }

    private fun initNotificationListView() {
        val dataSrcFactory = NotificationDataSourceFactory(viewModel)
        // Pages of 10 with a first-load hint of 20, which is two pages. With placeholders off, the
        // item count covers only loaded rows, and the empty-tip check below depends on that.
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .build()
        val pagedListLiveData = dataSrcFactory.toLiveData(config = config, fetchExecutor = Repository.NETWORK_IO)
        val adapter = NotificationAdapter(this, viewModel)
        pagedListLiveData.observe(viewLifecycleOwner) { list ->
            Xlog.d("NotificationAdapter() live:" + list)
            adapter.submitList(list)
        }
        // switchMap follows whichever data source the factory currently publishes, so after an
        // invalidation the state comes from the new source; it!! throws if a null source is
        // posted.
        val networkState = Transformations.switchMap(dataSrcFactory.dataSource) { it!!.networkState }
        networkState.observe(viewLifecycleOwner) {
            if (it.status == Status.RUNNING) {
                showLoading()
            } else {
                hideLoading()
                // Reached for every non-RUNNING status, failures included, so a failed first load
                // with nothing shown also reveals the tip.
                if (adapter.mDiffer.itemCount == 0) {
                    requireView().findViewById<TextView>(R.id.no_notification_tip).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.no_notification_tip).visibility = View.GONE
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_notifications).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_notifications).layoutManager = LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        // Runs on every view teardown, before super, while the view model is still reachable.
        viewModel.readAllNotification()
        super.onDestroyView()
    }
}
