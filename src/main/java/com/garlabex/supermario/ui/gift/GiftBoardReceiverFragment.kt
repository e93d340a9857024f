/*
 * Shows the received-gift ranking for one room. newInstance stores the room id in the arguments,
 * and onCreate reads it back before onActivityCreated needs it. onActivityCreated builds paged
 * LiveData from a GiftRankReceiverDataSourceFactory and passes each PagedList to a
 * GiftBoardAdapter in non-sender mode, so no top-three badges or borders appear. A second observer
 * follows the network state of the data source the factory created most recently and shows the
 * progress bar while it is RUNNING. Both observers are bound to the view lifecycle.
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
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Status

class GiftBoardReceiverFragment : BaseFragment() {
    companion object {
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(params1: String) =
            GiftBoardReceiverFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, params1)
                }
            }
    }
    /**
     * Stays uninitialized if arguments is null, and reading it then throws. A missing PARAMS_1 key
     * fails at the !! in onCreate.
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
        // Pages hold 10 items after a first load of 20, with no placeholders, fetched on
        // Repository.NETWORK_IO.
        val giftFactory =
            GiftRankReceiverDataSourceFactory(roomId)
        val liveData =
            giftFactory.toLiveData(
                config = Config(
                    pageSize = 10,
                    enablePlaceholders = false,
                    initialLoadSizeHint = 20
                ), fetchExecutor = Repository.NETWORK_IO
            )

        val adapter = GiftBoardAdapter(this,false)

        liveData.observe(viewLifecycleOwner, Observer {
            Xlog.d("FollowerAdapter() live:$it")

            adapter.submitList(it)
        })
        // switchMap moves to the new source each time the factory posts one, so the progress bar
        // never follows an invalidated source.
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
