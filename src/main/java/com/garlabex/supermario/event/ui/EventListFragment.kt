/*
 * Shows the user's events in a pull-to-refresh list and keeps that list in step with event changes
 * published by the shared view model. getEvents loads the data and builds a new adapter over the
 * response, while initMyEventLive edits that same response in place and notifies the adapter. The
 * adapter exists only after a successful, non-empty load, so the live-update observer checks for
 * it before touching it. The new-event button first fetches a quota, then opens the create screen
 * with it.
 */
package com.garlabex.supermario.event.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.R
import com.garlabex.common.ui.DrawableCenterButton
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.event.BaseEventFragment

class EventListFragment : BaseEventFragment(){
    /**
     * Assigned only in getEvents when at least one of the mine, live or upcoming sections has
     * items; read elsewhere only after an isInitialized check.
     */
    lateinit var adapter : SchoolPartyItemAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<DrawableCenterButton>(R.id.btn_new_event).setOnClickListener{
            showLoading()
            eventViewModel.getEventQuota().observe(viewLifecycleOwner){
                hideLoading()
                if(it.isSuccess){
                    // A successful quota result is assumed to carry data, since it is passed on
                    // with a non-null assertion.
                    addFragment(R.id.container, CreateEventFragment.newInstance(it.data!!))
                } else {
                    showToast(it.message)
                }
            }
        }

        // The layout manager is set up front so the list can be shown as soon as getEvents
        // supplies an adapter.
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager  = LinearLayoutManager(context)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            getEvents()
        }
        getEvents()

        // All updates arrive through one observer tied to the view lifecycle, so they stop when
        // the view is destroyed.
        initMyEventLive()
    }

    private fun initMyEventLive(){
        eventViewModel.updateEventLive.observe(viewLifecycleOwner){
            Xlog.d("updateEventLive():" + it)
            // 主动创建活动
            if(!this::adapter.isInitialized && it.action == "create"){
                getEvents()
            }
            // Without an adapter only a create triggers a full reload; delete, bell and edit
            // updates are dropped.
            if(!this::adapter.isInitialized) return@observe
            when(it.action){
                "create" -> {
                    // New events go first in the mine section, and a full redraw follows because
                    // every later position shifts.
                    adapter.response.mine.add(0, it.event)
                    adapter.notifyDataSetChanged()
                }

                "delete" -> {
                    // Only the first event with a matching id is removed.
                    for(i in adapter.response.mine.indices){
                        if(it.event.id == adapter.response.mine[i].id){
                            adapter.response.mine.removeAt(i)
                            adapter.notifyDataSetChanged()
                            break
                        }
                    }
                }

                "bell" -> {
                    // Live is searched before upcoming; a live match whose remind flag changed
                    // ends the observer, so upcoming is not checked. A match with an unchanged
                    // flag updates nothing and the search goes on.
                    for(i in adapter.response.live.indices){
                        if(it.event.id == adapter.response.live[i].id) {
                            if(adapter.response.live[i].remind != it.event.remind){
                                adapter.response.live[i].remind = it.event.remind
                                adapter.response.live[i].memberCount = it.event.memberCount
                                adapter.notifyDataSetChanged()
                                return@observe
                            }
                        }
                    }
                    for(i in adapter.response.upcoming.indices){
                        if(it.event.id == adapter.response.upcoming[i].id){
                            if(adapter.response.upcoming[i].remind != it.event.remind){
                                adapter.response.upcoming[i].remind = it.event.remind
                                adapter.response.upcoming[i].memberCount = it.event.memberCount
                                adapter.notifyDataSetChanged()
                                break
                            }
                        }
                    }
                }

                "edit" -> {
                    for(i in adapter.response.mine.indices){
                        if(it.event.id == adapter.response.mine[i].id){
                            // The incoming event object replaces the stored one outright rather
                            // than copying fields.
                            adapter.response.mine[i] = it.event
                            adapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
            }

        }
    }

    private fun getEvents() {
        // The spinner is cleared in the observer whatever the result.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setRefreshing(true)
        eventViewModel.getEvents().observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setRefreshing(false)
            if (it.isSuccess && it.data != null) {
                // An empty result only shows the empty text; any adapter set by an earlier load
                // stays attached.
                if (it.data!!.mine.isNotEmpty() || it.data!!.live.isNotEmpty() || it.data!!.upcoming.isNotEmpty()) {
                    requireView().findViewById<View>(R.id.empty_text).visibility = View.GONE

                    // The fragment must be attached to a chat activity here, because of the
                    // non-null assertion.
                    adapter = SchoolPartyItemAdapter(chatActivity!!, it.data!!)
                    requireView().findViewById<RecyclerView>(R.id.recycleview).setAdapter(adapter)
                } else {
                    requireView().findViewById<View>(R.id.empty_text).visibility = View.VISIBLE
                }
            } else {
                // Failure shows the empty text and toasts the server message.
                requireView().findViewById<View>(R.id.empty_text).visibility = View.VISIBLE
                showToast(it.message)
            }
        }
    }
}
