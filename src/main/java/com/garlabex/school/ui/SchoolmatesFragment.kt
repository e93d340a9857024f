/*
 * Shows the school's schoolmates as a paged list, with invite controls and a title bar. A data
 * source factory is wrapped in a LiveData of paged lists that loads on Repository.NETWORK_IO. Each
 * new list, and the network state of whichever data source is current, is pushed into one adapter.
 * The remaining-invite count from chatViewModel sets the counter, the invite button and the hint
 * text. Everything is wired in onActivityCreated, after onCreateView has inflated the layout that
 * every lookup relies on.
 */
package com.garlabex.school.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.question.paging.NetworkState

class SchoolmatesFragment : BaseSchoolFragment() {

    lateinit var viewModel: PostFeedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_schoolmates, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val sourceFactory = SchoolmateDataSourceFactory("discovery")
        // Pages hold 20 items and the first load asks for 40, so two pages arrive at once. With
        // placeholders off, the list grows only as pages land.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20 * 2)
            .build()
        val posts = sourceFactory.toLiveData(
            config = config, fetchExecutor = Repository.NETWORK_IO
        )

        // A null mySchool gives the adapter a member count of 0.
        val adapter = SchoolmateAdapter(this, chatViewModel.mySchool?.memberCount ?: 0)
        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // and do not stack up when the view is recreated.
        posts.observe(viewLifecycleOwner, {
            adapter.submitList(it)
        })
        // switchMap follows the networkState of the data source the factory currently exposes, so
        // a replaced source's state stops reaching the adapter.
        Transformations.switchMap(sourceFactory.dataSource
        ) { it.networkState }.observe(viewLifecycleOwner, {
            adapter.setLoadingNetworkState(it as NetworkState)
        })


        view!!.findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.recycleview).layoutManager =
            LinearLayoutManager(context)

        // A null count leaves the counter and button unchanged but still resets the hint. For
        // example, 3 shows "3" with the button enabled and the default hint, while 0 disables the
        // button and shows the pending-invites hint.
        chatViewModel.schoolInviteLeftLive.observe(viewLifecycleOwner, {
            if(it != null) {
                view!!.findViewById<TextView>(R.id.tv_invite_count).text = "$it"
                view!!.findViewById<TextView>(R.id.btn_invite).isEnabled = it > 0
            }
            if(it != null && it == 0){
                view!!.findViewById<TextView>(R.id.tv_copy).text = "You will get more once your friends accept your pending invites."
            }else{
                view!!.findViewById<TextView>(R.id.tv_copy).text = "Make sure to only invite friends who go to your school."
            }
        })
        view!!.findViewById<TextView>(R.id.btn_invite).setOnClickListener {
            Tracker.logEvent(EventName.school_inviteSchoolMate.name)
            addFragment(R.id.container, SchoolContactInviteFragment())
        }
        // The title is null when mySchool is null.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(title = chatViewModel.mySchool?.name)
    }

}
