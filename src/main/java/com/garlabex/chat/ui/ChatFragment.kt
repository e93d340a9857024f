/*
 * Builds the chat tab: a vertical list of conversations, a horizontal strip of up to six swipe
 * matches with a likes cell, and an avatar header with a badge dot. onActivityCreated gets two
 * activity-scoped view models, wires the status, conversation, match, profile, premium and badge
 * observers, and ends with pullToRefresh. That call reloads match pages, likes and any unfinished
 * matches tied to conversations. The conversation list and the match strip share state:
 * refreshLocalMatchList drops every match whose profile id equals a conversation id and marks it
 * read. originMatchList keeps the last paged list so that each conversation update can filter the
 * strip again. Every navigation adds a fragment into R.id.container.
 */
package com.garlabex.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.garlabex.amour.AmourViewModel
import com.garlabex.amour.like.WhoLikedMeFragment
import com.garlabex.amour.match.AllMatchesFragment
import com.garlabex.amour.match.RematchFragment
import com.garlabex.amour.remote.SwipeBadgeResponse
import com.garlabex.amour.remote.SwipeLikesResponse
import com.garlabex.amour.remote.SwipeMatchListResponse
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.chat.ui.amour.SwipeMatchesAdapter
import com.garlabex.chat.ui.conversation.AddCodeDialog
import com.garlabex.chat.ui.dialog.FindFriendDialog
import com.garlabex.chat.ui.me.MyProfileFragment
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.message.BaseChatMessageFragment
import com.garlabex.chat.ui.message.TemporaryChatMessageFragment
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ItemViewLongClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

import kotlinx.android.synthetic.main.fragment_chat.*

open class ChatFragment : BaseChatFragment() {

    // The factory takes no arguments; @JvmStatic lets Java callers use it as a static method.
    companion object {
        @JvmStatic
        fun newInstance() = ChatFragment()
    }

    // Both view models come from the activity's store, so their state is shared with other
    // fragments of the same activity.
    lateinit var amourViewModel: AmourViewModel
    lateinit var viewModel: ChatViewModel

    // conversationList in this adapter is the fragment's working copy of conversations;
    // refreshMatchedConversations and refreshLocalMatchList read it directly.
    lateinit var conversationsAdapter: ConversationsAdapter
    // Premium and likes changes redraw only item 0 of this adapter, while match taps address
    // matchList one position below the row.
    lateinit var matchesAdapter: SwipeMatchesAdapter

    // Holds the last list from the paged match source; it starts empty and is compared by size to
    // decide whether to request another page.
    var originMatchList = arrayListOf<SwipeMatch>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_chat, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // activity!! throws if the fragment is not attached; both view models are scoped to the
        // activity, not the fragment.
        amourViewModel = ViewModelProvider(activity!!).get(AmourViewModel::class.java)
        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        // Status 1 shows the spinner, 2 hides both views, and 0 or 3 shows the status text; any
        // other value leaves the views as they are.
        viewModel.mChatStatus.observe(viewLifecycleOwner, Observer { loadingStatus ->
            when (loadingStatus) {
                1 -> {
                    loading_progress.visibility = View.VISIBLE
                    tv_status.visibility = View.GONE
                }
                2 -> {
                    loading_progress.visibility = View.GONE
                    tv_status.visibility = View.GONE
                }
                0, 3 -> {
                    loading_progress.visibility = View.GONE
                    tv_status.visibility = View.VISIBLE
                }
            }
        })

        // pullToRefresh at the end reads conversationsAdapter, so the adapter setup calls must run
        // first.
        initMainView()
        initAvatarAndReadPoint()
        initConversationAdapter()
        initSwipeMatchesAdapter()

        swipe_refresh_layout.setOnRefreshListener {
            pullToRefresh()
        }
        // The offset is 0 when the app bar is fully expanded and negative while it collapses, so a
        // value such as -120 disables pull-to-refresh until the header is back.
        app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            swipe_refresh_layout.isEnabled = verticalOffset >= 0
        })
        // Runs once on each activity creation, so the first load shows the refresh spinner as
        // well.
        pullToRefresh()
    }

    private fun initMainView() {
        layout_search_bar.setOnClickListener {
            Tracker.logEvent("chat_searchBarClick")
            performTransition()
        }
        // Opens the full match list, which is not limited to the six matches shown in the strip.
        tv_all_matches.setOnClickListener {
            Tracker.logEvent("swipe_allMatchesClick")
            addFragment(R.id.container, AllMatchesFragment())
        }
        // Join an anonymous chat by typing its web code.
        tv_add_code.setOnClickListener { AddCodeDialog().show(parentFragmentManager, null) }
        // Instant Chat / Instant Voice Call picker.
        btn_find_friend.setOnClickListener { FindFriendDialog.newInstance().show(parentFragmentManager, null) }
    }

    // Starts three independent loads; none waits for another, and only the paged match load
    // controls the spinner.
    private fun pullToRefresh() {
        swipe_refresh_layout.isRefreshing = true
        // Called with true here, while the paged-list observer calls it with false; the callback
        // uses a safe call so it does nothing once the view is gone.
        amourViewModel.matchesPagedSource.loadMore(true) {
            swipe_refresh_layout?.isRefreshing = false
        }
        refreshMyLikes()
        refreshMatchedConversations()
        // Redraws rows from the current local copy; the refreshed data arrives later through
        // observers.
        conversationsAdapter.notifyDataSetChanged()
    }

    private fun initConversationAdapter() {
        conversationsAdapter = ConversationsAdapter(object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                when (event) {
                    "avatarClick" -> if (param1 is UserProfile && param2 is ProfileSource) {
                        // A profile opens only for a non-anonymous user with an id, and only when
                        // the current user is not in the child age segment; a null isAnonymous or
                        // a null me does not block it.
                        if (param1.isAnonymous != true && param1.id != null && viewModel.me?.isChildAgeSegment != true) {
                            addFragment(
                                R.id.container,
                                UserProfileFragment.newInstance(param1.id!!, source = param2)
                            )
                        }
                    }
                    "conversationClick" -> if (param1 is Conversation) {
                        // conversationId!! throws on a conversation without an id; unread and
                        // failed counts are cleared right after navigating.
                        addFragment(R.id.container, BaseChatMessageFragment.newInstance(param1.conversationId!!))
                        viewModel.clearNewAndFailMessageCount(param1)
                    }
                }
            }
        }, object : ItemViewLongClickListener() {
            // A long press offers mute or unmute depending on the current state; position 0
            // toggles muting and position 1 deletes in both menus.
            override fun onEvent(view: View?, event: String?, param1: Any?, param2: Any?) {
                when (event) {
                    "conversationClick" -> {
                        if (param1 is Conversation) {
                            if (param1.isMuted) {
                                val dialog = ItemSelectorDialog(R.array.array_conversation_unmute_action) { di, position ->
                                    when (position) {
                                        0 -> unmuteConversation(param1)
                                        1 -> deleteConversation(param1)
                                    }
                                    // The dialog closes after any selection, including positions
                                    // other than 0 and 1.
                                    di.dismiss()
                                }
                                dialog.show(fragmentManager!!, null)
                            } else {
                                val dialog = ItemSelectorDialog(R.array.array_conversation_mute_action) { di, position ->
                                    when (position) {
                                        0 -> muteConversation(param1)
                                        1 -> deleteConversation(param1)
                                    }
                                    di.dismiss()
                                }
                                dialog.show(fragmentManager!!, null)
                            }
                        }
                    }
                }
            }
        })
        list.adapter = conversationsAdapter
        list.layoutManager = LinearLayoutManager(context)
        // Every emission replaces the adapter's copy wholesale instead of diffing it.
        viewModel.getConversationLiveList().observe(viewLifecycleOwner, Observer {
            // With no conversations the app bar content gets no scroll flags, so the header stays
            // pinned above the empty state.
            if (it.isEmpty()) {
                list.visibility = View.GONE
                tv_messages.visibility = View.GONE
                layout_empty_status.visibility = View.VISIBLE
                conversationsAdapter.conversationList.clear()
                (layout_app_bar_content.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            } else {
                list.visibility = View.VISIBLE
                tv_messages.visibility = View.VISIBLE
                layout_empty_status.visibility = View.GONE
                // The size is read before clearing so that a change from empty to non-empty can be
                // detected.
                val lastCount = conversationsAdapter.conversationList.size
                conversationsAdapter.conversationList.clear()
                conversationsAdapter.conversationList.addAll(it)
                conversationsAdapter.notifyDataSetChanged()
                (layout_app_bar_content.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                // conversations appeared for the first time: sync their swipe matches
                if (lastCount == 0 && conversationsAdapter.conversationList.size > 0) {
                    // Syncs matches only on that first fill, e.g. a count going from 0 to 4, not
                    // on later updates.
                    refreshMatchedConversations()
                }
            }
            // Runs in both branches so the strip drops matches that now have a conversation, using
            // the last paged list.
            refreshLocalMatchList(originMatchList)
        })

        // Applies the same status mapping as the observer in onActivityCreated.
        viewModel.mChatStatus.observe(viewLifecycleOwner, Observer { loadingStatus ->
            when (loadingStatus) {
                1 -> {
                    loading_progress.visibility = View.VISIBLE
                    tv_status.visibility = View.GONE
                }
                2 -> {
                    loading_progress.visibility = View.GONE
                    tv_status.visibility = View.GONE
                }
                0, 3 -> {
                    loading_progress.visibility = View.GONE
                    tv_status.visibility = View.VISIBLE
                }
            }
        })
    }

    // Collects matches that have an id and are not completed; e.g. with three conversations, one
    // without a match and one completed, only one match is sent.
    private fun refreshMatchedConversations() {
        var refreshList = conversationsAdapter.conversationList
            .filter { it.swipeMatch != null && it.swipeMatch?.id != null && it.swipeMatch?.isCompleted() == false }
            .map { it.swipeMatch!! }
        Xlog.d("refreshMatchedConversation():$refreshList")
        if (refreshList.isNotEmpty()) {
            // Each returned match replaces the swipeMatch of every conversation with the same
            // match id.
            amourViewModel.syncSwipeMatches(refreshList).observe(viewLifecycleOwner, Observer { response ->
                if (response.isSuccess) {
                    val matchListResponse = response.data as? SwipeMatchListResponse
                    matchListResponse?.matches?.let { matchList ->
                        matchList.forEach { match ->
                            conversationsAdapter.conversationList.forEach { conversation ->
                                if (conversation.swipeMatch?.id == match.id) {
                                    conversation.swipeMatch = match
                                    // Only swipe-origin conversations with an expired match are
                                    // deleted locally; conversations of other origins are updated
                                    // even when expired.
                                    if (conversation.origin == ConversationType.ORIGIN_SWIPE && conversation.swipeMatch?.isExpired() == true) {
                                        viewModel.deleteConversationLocal(conversation)
                                    } else {
                                        viewModel.updateConversation(conversation)
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    private fun initSwipeMatchesAdapter() {
        matchesAdapter = SwipeMatchesAdapter()
        matchesAdapter.viewEventCallback = (object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                Xlog.d("matchesAdapter.viewEventCallback onEvent():event = [${event}], param1 = [${param1}], param2 = [${param2}]")
                // A null event is ignored.
                event?.let {
                    when (it) {
                        "likes" -> {
                            val bundle = Bundle().also {
                                it.putString("source", "chat")
                                it.putBoolean("ifPremium", viewModel.isPremium)
                            }
                            Tracker.logEvent("see_who_liked_me_click", bundle)
                            // Logs the tap with the source and premium flag, then opens the likes
                            // screen.
                            addFragment(R.id.container, WhoLikedMeFragment.newInstance("chat"), animation = ANIMATION_RIGHT_TO_LEFT)
                        }
                        "matched" -> {
                            // param1 must be a SwipeMatch and param2 an Int position; any other
                            // type throws on the cast.
                            val match = param1 as SwipeMatch
                            val index = param2 as Int
                            // Only the first tap marks a match read; the list entry is taken at
                            // index - 1 while the row redrawn is index.
                            if (!match.read) {
                                readMatch(match)
                                (this@ChatFragment.matchesAdapter.matchList[index - 1] as SwipeMatch).read = true
                                this@ChatFragment.matchesAdapter.notifyItemChanged(index)
                            }
                            // An expired match leads to the rematch screen; otherwise a chat is
                            // created from match.profile!!, which throws if the profile is null.
                            if (match.isExpired()) {
                                Tracker.logEvent("swipe_expiredMatchClick_chatPg")
                                addFragment(R.id.container, RematchFragment.newInstance(match), animation = ANIMATION_ALPHA)
                            } else {
                                val conversation = viewModel.createSwipeMatchChat(match.profile!!, match)
                                addFragment(R.id.container, TemporaryChatMessageFragment.newInstance(conversation.conversationId!!))
                            }
                        }
                        "memberLikes" -> {
                            // Logs both events, shows the paywall and clears the new-like and
                            // swipe badges.
                            val bundle = Bundle().also {
                                it.putString("source", "chat")
                                it.putBoolean("ifPremium", viewModel.isPremium)
                            }
                            Tracker.logEvent("see_who_liked_me_click", bundle)
                            Tracker.logEvent("swipe_likes_chat_page_get_premium")
                            showPayWall(4, javaClass.simpleName, "seeWhoLikedMeChat")
                            amourViewModel.readNewLikeBadge()
                            chatViewModel.clearSwipeBadge()
                        }
                    }
                }
            }
        })
        rv_matches.adapter = matchesAdapter
        rv_matches.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // meLive is nullable, so no observer is added when it is null; only the first profile
        // row's avatar is used.
        viewModel.meLive?.observe(viewLifecycleOwner, Observer {
            Xlog.d("getMyUserProfileLiveDB", "it:${it.size}")
            if (it.isNotEmpty()) {
                iv_header.setAvatarUrl(it[0].avatarUrl)
                conversationsAdapter.notifyDataSetChanged()
            }
        })

        // Item 0 is redrawn only when the premium flag actually changes.
        viewModel.myPremiumLive.observe(viewLifecycleOwner, Observer {
            if (matchesAdapter.isPremium != it) {
                matchesAdapter.isPremium = it
                matchesAdapter.notifyItemChanged(0)
            }
        })

        // If fewer than six matches survive filtering and the list size changed, the next page is
        // requested; e.g. 10 matches with 7 already in conversations leave 3, and size 10 differs
        // from 0, so it loads; a repeated size stops the loop.
        amourViewModel.matchesPagedSource.pagedListLive.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            val updateList = refreshLocalMatchList(it)
            if (updateList.size < 6) {
                if (originMatchList.size != it.size) { // only load more when the source list has changed
                    amourViewModel.matchesPagedSource.loadMore(false)
                }
            }
            // Stored after the comparison so the next emission compares against this one.
            originMatchList = it
        })
    }

    // The read flag makes repeated calls harmless; the badge object is changed in place and posted
    // again, which reaches the badge observer.
    private fun readMatch(match: SwipeMatch) {
        Xlog.d("readMatch():match = [${match}],read = [${match.read}]")
        if (!match.read) {
            match.read = true
            (viewModel.swipeBadgeLiveData.value as? SwipeBadgeResponse)?.let {
                it.swipeMatchCount -= 1
                viewModel.swipeBadgeLiveData.postValue(it)
            }
            // An empty id is sent when the match has no profile.
            amourViewModel.readSwipeMatch(match.profile?.id ?: "")
        }
    }

    // Keeps only matches whose profile id equals no conversationId; each dropped match is marked
    // read through readMatch.
    private fun refreshLocalMatchList(it: ArrayList<SwipeMatch>): List<SwipeMatch> {
        Xlog.d("refreshLocalMatchList():it = [${it}]")
        val updateList = it.filter { match ->
            var filter = true
            conversationsAdapter.conversationList.forEach { conv ->
                if (conv.conversationId == match.profile?.id) {
                    filter = false
                    readMatch(match)
                    // return@forEach only skips to the next conversation, so several matching
                    // conversations each call readMatch, which returns early after the first.
                    return@forEach
                }
            }
            return@filter filter
        }
        // The strip shows at most the first six, but the full filtered list is returned so the
        // caller can count it.
        matchesAdapter.matchList = ArrayList(updateList.take(6))
        matchesAdapter.notifyDataSetChanged()
        // The section is shown whenever the input is non-empty, even if every match was filtered
        // out, and this method never hides it.
        if (it.isNotEmpty()) {
            layout_new_matches.visibility = View.VISIBLE
        }
        return updateList;
    }

    // On success the section is shown when matchLikes is non-empty, and the likes cell is redrawn;
    // a failed response changes nothing.
    open fun refreshMyLikes() {
        Xlog.d("refreshMyLikes():")
        amourViewModel.refreshMyLikes().observe(viewLifecycleOwner, Observer { it ->
            if (it.isSuccess) {
                val likesResponse = it.data as? SwipeLikesResponse
                var updateResp = likesResponse != null && likesResponse.matchLikes?.isNotEmpty() == true
                if (updateResp) {
                    layout_new_matches.visibility = View.VISIBLE
                }
                // Set even when the cast yields null, which clears the adapter's likes data.
                matchesAdapter.likesResponse = it.data as? SwipeLikesResponse
                matchesAdapter.notifyItemChanged(0)
            }
        })
    }

    open fun initAvatarAndReadPoint() {
        tv_chat.visibility = View.GONE
        layout_header.visibility = View.VISIBLE

        iv_header.setOnClickListener {
            // Users without uploaded onboarding info are sent to onboarding instead of their
            // profile.
            if (!viewModel.isMiniOnboardingUserInfoUploaded) {
                Tracker.logEvent("onboarding_avatarClicked_onChatTab")
                addFragment(R.id.container, MiniOnboardingFragment.newInstance())
            } else {
                addFragment(R.id.container, MyProfileFragment.newInstance(), animation = ANIMATION_RIGHT_TO_LEFT)
            }
        }
        // The dot tracks swipeMatchCount > 0; a changed like count redraws the whole strip and
        // fetches likes again.
        viewModel.swipeBadgeLiveData.observe(viewLifecycleOwner, Observer {
            Xlog.d("AppBadgeLiveData", "it():$it")
            if (it != null) {
                red_point_all_matches.setVisibility(it.swipeMatchCount > 0)
                if (matchesAdapter.swipeLikeCount != it.swipeLikeBadgeCount) {
                    matchesAdapter.swipeLikeCount = it.swipeLikeBadgeCount
                    matchesAdapter.notifyDataSetChanged()
                    refreshMyLikes()
                }
            }
        })
    }

    // The loading indicator stays up until the result arrives; a failure shows the returned
    // message.
    fun muteConversation(conversation: Conversation) {
        showLoading()
        viewModel.muteConversation(conversation).observe(this, Observer {
            if (!it.isSuccess) {
                showToast(it.message)
            }
            hideLoading()
        })
    }

    fun unmuteConversation(conversation: Conversation) {
        showLoading()
        viewModel.unmuteConversation(conversation).observe(this, Observer {
            if (!it.isSuccess) {
                showToast(it.message)
            }
            hideLoading()
        })
    }

    fun deleteConversation(conversation: Conversation) {
        showLoading()
        viewModel.deleteConversation(conversation).observe(this, Observer {
            if (!it.isSuccess) {
                showToast(it.message)
            } else {
                // After deleting a conversation whose match is completed, the paged match source
                // is refreshed so the strip reloads.
                if (conversation.swipeMatch?.isCompleted() == true) {
                    amourViewModel.refreshMatchesPagedSource()
                }
            }
            hideLoading()
        })
    }

    // Opens the search screen sliding up from the bottom.
    private fun performTransition() {
        Xlog.d("performTransition():")
        addFragment(R.id.container, ChatSearchFragment(), animation = ANIMATION_BOTTOM_TO_TOP)
    }
}
