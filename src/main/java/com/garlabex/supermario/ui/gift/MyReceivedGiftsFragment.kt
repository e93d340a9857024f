/*
 * Shows the gifts the user has received as a three-column grid of pages. A data source factory is
 * turned into LiveData of PagedList that loads on Repository.NETWORK_IO, and each new list is
 * passed to GiftRecordAdapter. The factory's dataSource LiveData is switch-mapped to the current
 * source's emptyState and networkState, which drive the empty layout and the progress bar. The
 * join button changes the host activity's tab and pops the whole back stack.
 */
package com.garlabex.supermario.ui.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.setVisibility
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Status
import com.garlabex.supermario.remote.GiftRecord
import com.garlabex.supermario.ui.BasePartyFragment

class MyReceivedGiftsFragment : BasePartyFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_my_received_gifts, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A new factory is built each time this runs. The switchMap calls below follow whichever
        // source it publishes.
        val dataSourceFactory = MyReceivedGiftsDataSourceFactory()

        // Pages of 10 after a hint of 20, with no placeholders. The data source sends a count of
        // 20 on every request, whatever these sizes are.
        val live: LiveData<PagedList<GiftRecord>> = dataSourceFactory.toLiveData(
            config = Config(
                pageSize = 10,
                enablePlaceholders = false,
                initialLoadSizeHint = 20
            ), fetchExecutor = Repository.NETWORK_IO
        )

        val adapter = GiftRecordAdapter(this)
        val observer = Observer<PagedList<GiftRecord>> {
            Xlog.d("FollowerAdapter() live:$it")
            adapter.submitList(it)
        }
        // Tied to viewLifecycleOwner so that updates stop when the view is destroyed.
        live.observe(viewLifecycleOwner, observer)
        // switchMap moves to the new source's emptyState whenever the factory posts a new source,
        // for example after an invalidation.
        Transformations.switchMap(dataSourceFactory.dataSource) {
            it.emptyState
        }.observe(viewLifecycleOwner) {
            // Only true shows the empty layout. False leaves it as it already is.
            if (it) {
                requireView().findViewById<View>(R.id.layout_empty_status).visibility = View.VISIBLE
            }
        }
        // Also follows the current source, so a replaced source's progress drives the bar.
        Transformations.switchMap(dataSourceFactory.dataSource) {
            it.networkState
        }.observe(viewLifecycleOwner, Observer { t ->
            view?.findViewById<ProgressBar>(R.id.progressBar)?.run {
                // The data source posts FAILED on failure, which hides the bar as LOADED does.
                setVisibility(t.status == Status.RUNNING)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager =
            GridLayoutManager(context, 3)

        // If chatActivity is null the tab does not change, but the back stack is still popped.
        requireView().findViewById<TextView>(R.id.btn_join_room).setOnClickListener {
            chatActivity?.let { it.setCurrentTab(it.TAB_FLASH) }
            popBackAllStack()
        }
    }
}
