/*
 * Shows the sent-gift ranking for one room and reports an empty result to its host. The room id
 * goes through the arguments from newInstance to onCreate. onActivityCreated then builds paged
 * LiveData from a GiftRankSenderDataSourceFactory with 10-item pages after a first load of 20.
 * Each list goes to a GiftBoardAdapter in sender mode, so the top three rows get colour borders
 * and badges. Two observers use switchMap to follow the data source the factory created most
 * recently. One calls emptyCallback when the source reports emptiness, and the other shows the
 * progress bar while loading runs.
 */
package com.garlabex.supermario.ui.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.setVisibility
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Status
import com.garlabex.supermario.ui.BasePartyFragment

class GiftBoardSenderFragment : BasePartyFragment()  {

    /**
     * Set by the host before results arrive. It is called each time the current source's
     * emptyState emits true, and nothing happens while it is null.
     */
    var emptyCallback:(()->Unit)? =null

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(params1: String) =
            GiftBoardSenderFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, params1)
                }
            }
    }
    /**
     * Read in onActivityCreated, so it must be set in onCreate. Null arguments leave it
     * uninitialized, and reading it then throws.
     */
    lateinit var roomId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            roomId = it.getString(PARAMS_1)!!
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_gift_board, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val giftFactory =
            GiftRankSenderDataSourceFactory(roomId)
        val liveData =
            giftFactory.toLiveData(
                config = Config(
                    pageSize = 10,
                    enablePlaceholders = false,
                    initialLoadSizeHint = 20
                ), fetchExecutor = Repository.NETWORK_IO
            )

        // true turns on top-three border colours and rank badges in the adapter.
        val adapter = GiftBoardAdapter(this,true)

        liveData.observe(viewLifecycleOwner, Observer {
            // Logs only the size of each submitted PagedList.
            Xlog.d("FollowerAdapter() live:${it.size}")

            adapter.submitList(it)
        })

        // A false emission does nothing, so the host is only told when the list is empty, never
        // when it fills.
        Transformations.switchMap(giftFactory.dataSource, { it -> it.emptyState }).observe(viewLifecycleOwner, Observer {
            if (it){
                emptyCallback?.invoke()
            }
        })
        Transformations.switchMap(giftFactory.dataSource, { it -> it.networkState }).observe(
            viewLifecycleOwner,
            Observer { it ->
                view?.findViewById<ProgressBar>(R.id.progressBar)
                    ?.setVisibility(it.status == Status.RUNNING)
            })
        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter=adapter
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager=LinearLayoutManager(context)
    }
}
