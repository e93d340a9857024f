/*
 * Shows a two-column grid of people who liked the user, filled page by page from LikesPagedSource,
 * and adjusts the header, empty tip, turbo panel and premium banners to the like count and premium
 * state. onCreate reads the source argument, then onActivityCreated sets up the adapter, observers
 * and scroll listener before initData starts the first load. The first successful response is
 * posted into amourViewModel.myLikesLiveData, whose observer drives the header and turbo panel,
 * while meLive keeps the adapter's premium flag current. When the view is destroyed, all likes are
 * marked read.
 */
package com.garlabex.amour.like

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.swipe.BaseSwipeActionFragment
import com.garlabex.chat.R
import com.garlabex.common.setVisibility
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import kotlinx.android.synthetic.main.who_liked_me_fragment.*

class WhoLikedMeFragment : BaseSwipeActionFragment() {

    // Created once per fragment instance, so a rebuilt view attaches its new observers to the same
    // source.
    var likesPagedSource: LikesPagedSource = LikesPagedSource()
    // Set in onCreate only when arguments exist; the value "tab" hides the action bar, and
    // anything else shows it.
    lateinit var source: String

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        /**
         * The default "page" leaves the action bar visible.
         */
        @JvmStatic
        fun newInstance(params1: String = "page") =
            WhoLikedMeFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, params1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The `!!` throws if arguments exist without this key; newInstance always writes it.
            source = it.getString(PARAMS_1)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.who_liked_me_fragment, container, false)
    }

    lateinit var adapter: LikesAdapter
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter starts with the current premium flag, and the meLive observer below corrects
        // it later if it changes.
        adapter = LikesAdapter(this, chatViewModel.isPremium)
        // GridLayoutManager extends LinearLayoutManager, which is what lets the scroll listener
        // cast to it.
        list.layoutManager = GridLayoutManager(context, 2)
        list.adapter = adapter
        btn_go_premium.setOnClickListener {
            Tracker.logEvent("swipe_likes_page_get_premium")
            showPayWall(4, source = "seeWhoLikedMeSwipe")
        }
        if (source == "tab") {
            common_actionbar.setVisibility(View.INVISIBLE)
        } else {
            common_actionbar.setVisibility(View.VISIBLE)
        }
        val live = chatViewModel.meLive
        live?.observe(viewLifecycleOwner, Observer {
            run {
                // Only the first user in the list is checked, and the adapter is redrawn only when
                // its premium flag actually changes.
                if (it.size > 0) {
                    it[0].let {
                        if (it.isPremium() != adapter.isPremium) {
                            adapter.isPremium = it.isPremium()
                            adapter.notifyDataSetChanged()
                        }
                    }
                    updateLayoutPremiumVisible()
                }
            }
        })
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val firstVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                Xlog.d(" onScrollStateChanged():lastVisiblePosition = [${lastVisiblePosition}], firstVisibleItemPosition = [${firstVisibleItemPosition}]")
                // Loads the next page only after scrolling stops with the last row in view, so
                // with itemCount 20 and last visible position 19 it loads; lists of zero or one
                // item never trigger it.
                if (adapter.itemCount > 1 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.itemCount) {
                    likesPagedSource.loadMore()
                }
            }
        })

        amourViewModel.myLikesLiveData.observe(viewLifecycleOwner, {
            Xlog.d("amourViewModel.myLikesLiveData.it.data?.likeTotal:" + it.data?.likeTotal)
            // A missing data payload counts as zero likes.
            val mLikeTotal = it.data?.likeTotal ?: 0

            if (mLikeTotal > 0) {
                common_actionbar.titleView.text = "${it.data?.likeTotal} ${getString(R.string.likes)}"
                tv_empty_tip.visibility = View.GONE
            } else {
                common_actionbar.titleView.text = getString(R.string.Who_liked_me)
                tv_empty_tip.visibility = View.VISIBLE
            }
            // With no likes, users who finished the mini onboarding get the turbo panel, whose tip
            // shows unless a turbo is running; everyone else gets the start-swiping button
            // instead.
            if (mLikeTotal == 0) {
                val me = chatViewModel.me
                if (me != null && me.isSwipeMiniOnbardingFinish()) {
                    turboLayout.visibility = View.VISIBLE
                    if (turboLayout.turbo?.isTurboIng() != true) {
                        turboLayout.findViewById<ImageView>(R.id.tip_turbo).visibility = View.VISIBLE
                    }
                    btn_start_swiping.visibility = View.GONE
                } else {
                    btn_start_swiping.visibility = View.VISIBLE
                    turboLayout.visibility = View.GONE
                    turboLayout.findViewById<ImageView>(R.id.tip_turbo).visibility = View.GONE
                }
            } else {
                // With likes, only premium users see the turbo panel, always without its tip.
                if (chatViewModel.isPremium) {
                    turboLayout.visibility = View.VISIBLE
                    turboLayout.findViewById<ImageView>(R.id.tip_turbo).visibility = View.GONE
                    btn_start_swiping.visibility = View.GONE
                } else {
                    btn_start_swiping.visibility = View.GONE
                    turboLayout.visibility = View.GONE
                    turboLayout.findViewById<ImageView>(R.id.tip_turbo).visibility = View.GONE
                }
            }
        })
        turboLayout.bindFragment(this)
        amourViewModel.amourContextLiveData.observe(viewLifecycleOwner) {
            turboLayout.setAmourTurbo(it.boostContext)
        }
        btn_start_swiping.setOnClickListener {
            // Switches to the swipe tab and then clears this fragment's back stack.
            chatActivity?.let { it.setCurrentTab(it.TAB_AMOUR) }
            popBackAllStack()
        }


        initData()

        // The swipe badge is cleared each time this view is created.
        chatViewModel.clearSwipeBadge()
        chatViewModel.firstMembershipPromotionLive.observe(viewLifecycleOwner, Observer {
            val goPremiumButton: View = btn_go_premium
            val premiumIntroLayout = layout_my_premium_intro
            updatePremiumLayout(goPremiumButton, premiumIntroLayout, "seeWhoLikedMeBanner")
        })
    }

    private fun updateLayoutPremiumVisible() {
        val goPremiumButton: View = btn_go_premium
        val premiumIntroLayout = layout_my_premium_intro
        updatePremiumLayout(goPremiumButton, premiumIntroLayout, "seeWhoLikedMeBanner")
        val goPremiumLayout = layout_go_premium
        // The go-premium layout appears only for non-premium users once at least one like is
        // loaded.
        setVisibility(goPremiumLayout, !chatViewModel.isPremium && !adapter.likesList.isEmpty())
    }


    private fun initData() {
        // Each emitted list replaces the adapter's list wholesale, followed by a full redraw.
        likesPagedSource.pagedListLive.observe(viewLifecycleOwner, {
            Log.d("WhoLikedMeFragment", "initData():")
            adapter.likesList = it
            adapter.notifyDataSetChanged()
        })
        // The loading indicator is hidden by the first initial-response emission, success or
        // failure.
        showLoading()
        likesPagedSource.initLikesResponse.observe(viewLifecycleOwner, {
            hideLoading()
            updateLayoutPremiumVisible()
            if (it.isSuccess()) {
                // Only successful responses reach myLikesLiveData, so a failure leaves the header
                // and turbo panel as they were.
                amourViewModel.myLikesLiveData.postValue(it)
            }
        })
        likesPagedSource.networkState.observe(viewLifecycleOwner, {
            // Network state rows are shown only once the list has items.
            if (adapter.itemCount > 0) {
                adapter.setNetworkState(it)
            }
        })
        // The first load starts after all observers above are registered.
        likesPagedSource.loadMore(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the screen marks every like as read.
        amourViewModel.readAllLikes()
    }
}
