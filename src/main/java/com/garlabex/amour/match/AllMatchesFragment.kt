/*
 * Shows the user's swipe matches from amourViewModel.matchesPagedSource in a two-column grid, with
 * pull-to-refresh and a load-more step when the list comes to rest at its last item. Before
 * display, any match whose profile id equals a conversation id from chatViewModel is filtered out,
 * and later conversation changes remove such matches from the adapter. Tapping a match marks it
 * read if it was unread, then opens RematchFragment when it has expired or a temporary chat
 * otherwise. The empty tip, turbo tip and list visibility follow the first likes response.
 */
package com.garlabex.amour.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.swipe.BaseAmourFragment
import com.garlabex.chat.R
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.ui.message.TemporaryChatMessageFragment
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import kotlinx.android.synthetic.main.all_swipe_matches_fragment.*

class AllMatchesFragment : BaseAmourFragment() {
    lateinit var matchesAdapter: AllMatchesAdapter
    // Conversations last used for filtering; the paged-list observer and the conversation observer
    // both read it, so it is assigned in initAllMatchData before any conversation update is
    // compared.
    lateinit var curConversationList: List<Conversation>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.all_swipe_matches_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // obj1 is the tapped match and obj2 is the id matched against items in the paged list;
        // both casts throw if the adapter passes other types.
        val clickListener = object : ItemViewClickListener() { override fun onEvent(event: String?, obj1: Any?, obj2: Any?) {
            obj1 as SwipeMatch
            obj2 as String
            // A null read flag is not treated as unread, so only an explicit false lowers the
            // badge and marks the match read.
            if (obj1.read == false) {
                chatViewModel.swipeBadgeLiveData.value?.apply {
                    swipeMatchCount = swipeMatchCount - 1
                    chatViewModel.swipeBadgeLiveData.postValue(this)
                }
                // Items are flagged read in place and the same list is posted again, so the
                // paged-list observer reruns its filter and redraws the adapter.
                amourViewModel.matchesPagedSource.pagedListLive.value?.apply {
                    forEach {
                        if (it.id == obj2) {
                            it.read = true
                        }
                    }
                }.let {
                    amourViewModel.matchesPagedSource.pagedListLive.postValue(it)
                }

                // This throws if the match id is null.
                amourViewModel.readSwipeMatch(obj1.id!!)
            }
            when {
                obj1.isExpired() -> {
                    Tracker.logEvent("swipe_expiredMatchClick_allMatchesPg")
                    addFragment(R.id.container, RematchFragment.newInstance(obj1), animation = ANIMATION_ALPHA)
                }
                else -> {
                    // The match must carry a profile and the created conversation must have an id,
                    // or these non-null assertions throw.
                    val conversation = chatViewModel.createSwipeMatchChat(obj1.profile!!,obj1)
                    addFragment(R.id.container, TemporaryChatMessageFragment.newInstance(conversation.conversationId!!))
                }
            }
        } }

        matchesAdapter = AllMatchesAdapter(clickListener)
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = matchesAdapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                (recyclerView.layoutManager as LinearLayoutManager).apply {
                    val lastVisiblePosition =
                        this.findLastVisibleItemPosition()
                    val firstVisibleItemPosition =
                        this.findFirstVisibleItemPosition()
                    Xlog.d(
                        " onScrollStateChanged():lastVisiblePosition = [${lastVisiblePosition}], " +
                            "firstVisibleItemPosition = [${firstVisibleItemPosition}]"
                    )
                    // More is loaded only when scrolling stops, the adapter has more than one
                    // item, the last item is visible and no refresh is running. A list of 8 loaded
                    // matches fails the size check of 10 and loads nothing, while 12 matches call
                    // loadMore(); if no list has loaded yet, the size defaults to 10 and the load
                    // proceeds.
                    if (matchesAdapter.itemCount > 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //reach bottom
                        if (lastVisiblePosition + 1 == matchesAdapter.itemCount) {
                            swipe_refresh_layout?.apply {
                                if (!this.isRefreshing) {//init data finished
                                    if ((amourViewModel.matchesPagedSource.pagedListLive.value?.size
                                            ?: 10) >= 10) {//has cache data
                                        amourViewModel.matchesPagedSource.loadMore()
                                    }

                                }
                            }

                        }
                    }
                }

            }
        })
        swipe_refresh_layout.setOnRefreshListener { refreshMatchList() }

        turboLayout.bindFragment(this)
        amourViewModel.amourContextLiveData.observe(viewLifecycleOwner) {
            turboLayout.setAmourTurbo(it.boostContext)
        }

        initAllMatchData()

        refreshMatchList()
    }


    private fun refreshMatchList() {
        // The spinner is set before the load, and the completion callback clears it; the safe call
        // covers a view that is already gone when the callback runs.
        swipe_refresh_layout.isRefreshing = true
        amourViewModel.matchesPagedSource.loadMore(true){
            swipe_refresh_layout?.isRefreshing = false
        }
    }


    //match list changed
    private fun onConversationOrMatchesListUpdate(conversationList: List<Conversation>) {
        // Each conversation id is matched against match profile ids, so opening a chat with a
        // match removes that match from the grid.
        curConversationList = conversationList
        conversationList.forEach {
            deleteMatch(it.conversationId!!)
        }
    }

    private fun deleteMatch(matchId: String) {
        var index = 0
        // Iterates over a copy so that removing from matchList does not disturb the loop; index
        // counts positions in the copy.
        ArrayList(matchesAdapter.matchList).apply {
            forEach {
                val tempMatch = it
                val tempIndex = index
                index++
                if (matchId == tempMatch.profile?.id) {
                    Xlog.d("deleteMatch():index = [${tempIndex}], match = [${tempMatch}]")
                    matchesAdapter.matchList.removeAt(tempIndex)
                    matchesAdapter.notifyItemRemoved(tempIndex)
                    matchesAdapter.notifyItemRangeChanged(tempIndex-1,matchesAdapter.itemCount)
                }
            }
        }
    }

    private fun initAllMatchData() {
        amourViewModel.matchesPagedSource.pagedListLive.observe(this.viewLifecycleOwner) {

            Xlog.d("matchesPagedSource.pagedListLive():${it}")
            // Keeps only matches whose profile id equals no conversation id, copied into a new
            // ArrayList that deleteMatch can remove from.
            matchesAdapter.matchList = (it.filter { item ->
                var result = true
                curConversationList.forEach { conversation ->
                    if (conversation.conversationId == item.profile?.id) {
                        result = false
                    }
                }
                result
            }.run {
                ArrayList(this)
            })

            matchesAdapter.notifyDataSetChanged()
        }
        amourViewModel.matchesPagedSource.initLikesResponse.observe(viewLifecycleOwner){
            // The list is shown only for a successful response with at least one match; a failure
            // or an empty result shows the empty tip instead.
            if (it.isSuccess && !it.data?.matches.isNullOrEmpty()){
                list.visibility = View.VISIBLE
                tv_empty_tip.visibility = View.GONE
                turboLayout.findViewById<ImageView>(R.id.tip_turbo).visibility = View.GONE
            }else{
                list.visibility = View.GONE
                tv_empty_tip.visibility = View.VISIBLE
                val turbo = turboLayout.turbo
                // The turbo tip appears in the empty state only when no turbo exists or the
                // current one is not running.
                if (turbo == null || !turbo.isTurboIng()){
                    turboLayout.findViewById<ImageView>(R.id.tip_turbo).visibility = View.VISIBLE
                }
            }
        }

        amourViewModel.matchesPagedSource.networkState.observe(viewLifecycleOwner) {
            matchesAdapter.setNetworkState(it)
        }

        amourViewModel.matchesPagedSource.networkState.observe(viewLifecycleOwner) {
            matchesAdapter.setNetworkState(it)
        }

        // Seeds the filter with the current conversations, using an empty list when the view model
        // returns null.
        curConversationList = chatViewModel.getAllConversationList() ?: emptyList()
        chatViewModel.getConversationLiveList().observe(viewLifecycleOwner) {
            Xlog.d("chatViewModel.getConversationLiveList()():${it}")
            // Only a change in the number of conversations triggers removal; a list of the same
            // size with different contents is ignored.
            if (it.size != curConversationList.size) {
                onConversationOrMatchesListUpdate(it)
            }
        }

    }
}
