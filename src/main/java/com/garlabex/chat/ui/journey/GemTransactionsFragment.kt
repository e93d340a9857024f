/*
 * Shows the user's gem transactions as a paged list in a RecyclerView, along with a loading
 * indicator and an empty-state tip. A data source factory is turned into LiveData of PagedList,
 * with network fetches running on Repository.NETWORK_IO, and each emitted list goes to the
 * adapter. A second observer follows whichever data source the factory created last and maps its
 * network state to the loader and the tip. Setup runs in onActivityCreated because it needs
 * requireView() and viewLifecycleOwner.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.GemTransaction
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.journey.paging.GemTransactionsDataSourceFactory
import com.garlabex.chat.ui.journey.paging.GemTransactionsItemKeyedDataSource
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState
import com.garlabex.question.paging.Status
import kotlin.jvm.internal.Ref

class GemTransactionsFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.gem_transactions_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initNotificationListView()
    }

    private fun initNotificationListView() {

        val walletTransactionItemKeyedDataSourceFactory = GemTransactionsDataSourceFactory()
        // Pages of 10 with a first-load hint of 20; with placeholders off, the list holds only
        // items that have been loaded.
        val config = Config(
            pageSize = 10,
            enablePlaceholders = false,
            initialLoadSizeHint = 20
        )

        val walletTransactionLive: LiveData<PagedList<GemTransaction>> =
            walletTransactionItemKeyedDataSourceFactory.toLiveData(
                config = config,
                fetchExecutor = Repository.NETWORK_IO
            )

        // The adapter sits in a Ref.ObjectRef so that both observer lambdas below reach the same
        // instance through element, which is set only here.
        val NotificationAdapter = Ref.ObjectRef<GemTransactionsAdapter>().also {
            it.element = GemTransactionsAdapter(requireContext())
        }

        walletTransactionLive.observe(viewLifecycleOwner,
            Observer<PagedList<GemTransaction>> { list ->
                Xlog.d("NotificationAdapter() live:$list")
                NotificationAdapter.element!!.submitList(list)

            })

        // Each time the factory posts a new data source, for example after an invalidation,
        // switchMap moves the observation to that source's networkState.
        val items = Transformations.switchMap(
            walletTransactionItemKeyedDataSourceFactory.dataSource,
            GemTransactionsItemKeyedDataSource::networkState
        )

        items.observe(viewLifecycleOwner, Observer<NetworkState> {
            // The empty-state tip is decided only when loading stops, either LOADED or FAILED,
            // from the differ's item count at that moment; a failed first load with nothing shown
            // therefore displays the tip.
            if (it.status === Status.RUNNING) {
                showLoading()
            } else {
                hideLoading()
                if(NotificationAdapter.element!!.mDiffer.itemCount == 0){
                    requireView().findViewById<TextView>(R.id.no_content_tip).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<TextView>(R.id.no_content_tip).visibility = View.GONE
                }
            }
        })

        // The adapter is attached after the observers are registered; LiveData delivers to
        // observers on the main thread, so submitList reaches an adapter that is already attached.
        requireView().findViewById<RecyclerView>(R.id.rv_transactions).adapter =
            NotificationAdapter.element
        requireView().findViewById<RecyclerView>(R.id.rv_transactions).layoutManager =
            LinearLayoutManager(context)
    }
}
