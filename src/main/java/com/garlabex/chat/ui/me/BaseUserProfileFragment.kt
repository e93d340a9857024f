/*
 * Shows one user's profile header above that user's posts in a list that can play video, for
 * subclasses that supply the layout, the user id and the edit flag. onActivityCreated gets the
 * view models, builds the adapter in initPostAdapter, wires pull-to-refresh and scrolling, then
 * fetches the first post page and the remote profile. Posts reach the list through a paged
 * LiveData, while each network pull only moves `offset`, the next page loadMorePost will request.
 * The local profile LiveData fills curUserProfile, the adapter header and onUserProfileUpdate.
 * Header, school and secure taps open dialogs or a phone-binding check.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.avatar.AvatarMakerFragment
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.premium.IntroOfferLayout
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.feed.PostType
import com.garlabex.common.getDp
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseSnapPhotoSelectFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.PostUserAdapter
import com.garlabex.feed.ui.ExoPlayerRecyclerView
import com.garlabex.onboarding.ui.login.VerificationFragment
import com.garlabex.question.paging.NetworkState
import com.garlabex.question.paging.Status
import com.garlabex.school.ui.SchoolInvitedFragment
import com.garlabex.school.ui.SchoolSearchFragment
import com.garlabex.school.ui.SchoolViewModel
import com.garlabex.supermario.ui.gift.UserGiftPanelDialogFragment

abstract class BaseUserProfileFragment : BaseSnapPhotoSelectFragment() {
    lateinit var viewModel: UserProfileViewModel
    lateinit var chatViewModel: ChatViewModel
    lateinit var postViewModel: PostFeedViewModel
    lateinit var adapter: PostUserAdapter
    val schoolViewModel: SchoolViewModel by activityViewModels()
    /**
     * Next page to request; it is 0 both before the first page arrives and after an empty or
     * failed page.
     */
    var offset = 0
    /**
     * True from the start of a load-more request until its response arrives, so only one page
     * request is in flight.
     */
    private var loadingMore = false

    /**
     * Latest local profile row; it stays null until the profile LiveData delivers a non-empty
     * list.
     */
    var curUserProfile: UserProfile? = null

    abstract val layoutResourceId: Int
    abstract val userId: String
    abstract fun ifShowEdit(): Boolean

    open fun initPostAdapter() {
        adapter = PostUserAdapter(this, postViewModel, chatViewModel)
        adapter.viewEventCallback = (object : ItemViewClickListener() {
            override fun onEvent(eventName: String?, param1: Any?, param2: Any?) {
                if (eventName == PostUserAdapter.EVENT_SCHOOL_CLICK) {
                    // School taps first require a bound phone number; only success opens the
                    // school flow, and cancelling does nothing.
                    BaseChatFragment.checkPhoneNumberBinded(chatViewModel, this@BaseUserProfileFragment, object : VerificationFragment.CheckCallback {
                        override fun success() {
                            refreshSchoolInvite()
                        }

                        override fun cancel() {

                        }
                    }, R.layout.phone_number_school_fragment, ANIMATION_BOTTOM_TO_TOP, "bind", "school")
                }
            }

            override fun onClick(view: View?) {
                view?.apply {
                    val event = view.getTag(R.id.tag_event)
                    val param1 = view.getTag(R.id.tag_param1)
                    if (event == PostUserAdapter.EVENT_HEADER_CLICK) {
                        showHeaderSelectItemDialog()
                    } else if (event == PostUserAdapter.EVENT_SECURE_CLICK) {
                        BaseChatFragment.checkPhoneNumberBinded(chatViewModel, this@BaseUserProfileFragment, null, R.layout.phone_number_secure_fragment, ANIMATION_BOTTOM_TO_TOP, "bind", "me")
                    }
                }
            }
        })

        requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@BaseUserProfileFragment.adapter
        }

        postViewModel.getPostFeedPagedLiveList(PostType.TYPE_USER, userId).apply {
            observe(viewLifecycleOwner) {
                Xlog.d("PostFeedPagedLiveList update():${it.size}")
                // A refresh that found no posts leaves the footer EMPTY, so the footer switches
                // back to LOADED once posts appear.
                if (it.isNotEmpty() && adapter.loadMoreNetworkState?.status == Status.EMPTY) {
                    adapter.setLoadingNetworkState(NetworkState.LOADED)
                }
                adapter.submitList(it)

                // Marks one header row ahead of the posts before the posts are handed over as
                // media objects.
                requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).headerCount = 1 // header
                requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).setMediaObjects(it)
            }
        }

        // Only the first row is used, and an empty list leaves the screen unchanged.
        viewModel.getUserProfileLive(userId).observe(viewLifecycleOwner) {
            if (it.size > 0) {
                curUserProfile = it[0]
                adapter.updateProfile(it[0])
                onUserProfileUpdate(it[0])
            }
        }
    }

    private fun refreshUserProfile() {
        viewModel.getUserProfileRemote(userId).observe(viewLifecycleOwner) {
            // Only the "DeletedUser" error is acted on here, by hiding the action bar's right view
            // and showing the disabled overlay; other results are ignored.
            if (it.errorBody?.error == "DeletedUser") {
                // hide edit btn
                requireView().findViewById<CommonActionBar>(R.id.common_actionbar)?.rightView?.setVisibility(false)
                requireView().findViewById<RelativeLayout>(R.id.layout_disable)?.visibility = View.VISIBLE
            }
        }
    }

    private fun updateTitleAlpha() {
        if (context == null) {
            return
        }
        val alpha = requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).computeVerticalScrollOffset() * 1.0f / getDp(100)
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar)?.titleView?.alpha = alpha
    }

    open fun refreshPostFeeds() {
        offset = 0
        // The spinner is turned off in the observer after every outcome.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
        postViewModel.pullUserPostFeed(userId, offset).observe(viewLifecycleOwner) { response ->
            if (response.isSuccess()) {
                val count = response.data?.posts?.size ?: 0
                // For example, a first page with 20 posts sets offset to 1, so the next
                // loadMorePost asks for page 1; an empty page shows the EMPTY footer and leaves
                // offset at 0, which blocks loadMorePost.
                if (count > 0) {
                    offset += 1
                    Xlog.d("refreshPostFeeds(): offset += 1")
                } else {
                    Xlog.d("refreshPostFeeds(): offset = 0")
                    offset = 0
                    adapter.setLoadingNetworkState(NetworkState.EMPTY)
                }
            } else {
                Xlog.d("refreshPostFeeds(): offset = 0")
                offset = 0
                adapter.setLoadingNetworkState(NetworkState.EMPTY)
            }

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
    }

    fun loadMorePost() {
        if (offset == 0 || loadingMore) { // no more pages, or a page is already loading
            return
        }
        loadingMore = true

        // The LOADING footer is posted to the handler rather than set directly.
        handler.post {
            adapter.setLoadingNetworkState(NetworkState.LOADING)
        }
        postViewModel.pullUserPostFeed(userId, offset).observe(viewLifecycleOwner) { response ->
            loadingMore = false
            if (response.isSuccess()) {
                val count = response.data?.posts?.size ?: 0
                if (count > 0) {
                    offset += 1
                } else {
                    offset = 0
                }
            } else {
                offset = 0
            }

            // The footer returns to LOADED one second after every response, whether it succeeded
            // or failed.
            handler.postDelayed({
                adapter.setLoadingNetworkState(NetworkState.LOADED)
            }, 1000)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutResourceId, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The profile view model belongs to this fragment, while the chat and post view models are
        // shared with the activity.
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
        chatViewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
        postViewModel = ViewModelProvider(requireActivity()).get(PostFeedViewModel::class.java)

        initPostAdapter()

        // Pull-to-refresh reloads the remote profile and restarts paging from page 0.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            refreshUserProfile()
            refreshPostFeeds()
        }

        requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val last = manager.findLastVisibleItemPosition()

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the scroll comes to rest on the last item, another page is requested.
                    // For example, with a header and 10 posts, itemCount is 11, so last must be
                    // 10.
                    if (last+1 == adapter.itemCount) {
                        loadMorePost()
                    }
                }
            }

            // Each scroll step updates the title's transparency.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                updateTitleAlpha()
            }
        })


        // The first load shows the refresh spinner while page 0 is fetched.
        refreshPostFeeds()
        refreshUserProfile()

        requireView().findViewById<CommonActionBar>(R.id.common_actionbar)?.setBackgroundResource(R.color.white_grey)
    }

    open fun onUserProfileUpdate(userProfile: UserProfile) {
        // Another user's name goes into the title; on the user's own profile the title is left as
        // it is.
        if (!userProfile.isMe()) {
            view?.findViewById<CommonActionBar>(R.id.common_actionbar)?.apply {
                userProfile.bindNameToView(titleView)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The player is set up only when the remote config turns on video autoplay.
        if (RemoteConfig.postVideoAutoPlay) {
            requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).init(requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A page still loading is dropped with the view, so the next view may load again.
        loadingMore = false

        requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).releasePlayer()
    }

    override fun onSnapChatLoginSucceeded(avatar: String?, displayName: String?, externalId: String?) {

    }

    override fun onSnapChatLoginFailed() {

    }

    /**
     * The own profile opens a menu that depends on whether gender is "female" or "male". Any other
     * profile goes straight to the gift panel for that user.
     */
    fun showHeaderSelectItemDialog() {
        if (curUserProfile?.isMe() == true) {
            if (curUserProfile?.gender == "female" || curUserProfile?.gender == "male") {
                // In this menu, choice 0 opens the avatar maker with the current user's gender and
                // choice 1 opens the own gift panel. Any other choice only closes the dialog.
                ItemSelectorDialog(com.garlabex.common.R.array.select_photo_action_frame) { dialog, which ->
                    when (which) {
                        0 -> addFragment(
                            R.id.container,
                            AvatarMakerFragment.newInstance(chatViewModel.me?.gender),
                            false,
                            true
                        )
                        1 -> {

                            UserGiftPanelDialogFragment.newInstance(curUserProfile!!, 1, 1)
                                .show(parentFragmentManager, null)
                        }
                    }
                    dialog.dismiss()
                }.show(parentFragmentManager, null)
            } else {
                // Without a known gender, only choice 1 does anything: it starts the Snapchat
                // login. Every choice closes the dialog.
                ItemSelectorDialog(com.garlabex.common.R.array.select_photo_action_without_gender) { dialog, which ->
                    when (which) {
                        1 -> loginWithSnapChat()
                    }
                    dialog.dismiss()
                }.show(parentFragmentManager, null)
            }
        } else {
            UserGiftPanelDialogFragment.newInstance(curUserProfile!!, 1, 1).show(parentFragmentManager, null)
        }
    }

    internal fun refreshSchoolInvite() {
        showLoading()
        // The loading indicator stays up until the response arrives. A non-empty list of received
        // invitations opens the invited screen; otherwise the school search opens with source
        // "profileEdit", and a failed response shows its message.
        schoolViewModel.getReceivedSchoolInvitations().observe(viewLifecycleOwner) { response ->
            hideLoading()
            if (response.isSuccess()) {
                if (response.data?.schools?.isNotEmpty() == true) {
                    val fragment = SchoolInvitedFragment()
                    fragment.schoolInviteList = response.data?.schools
                    addFragment(R.id.container, fragment)
                } else {
                    val fragment = SchoolSearchFragment.newInstance("profileEdit")
                    addFragment(R.id.container, fragment)
                }
            } else {
                showToast(response.message)
            }
        }
    }

    fun updatePremiumLayout(
        premiumView: View,
        introOfferView: IntroOfferLayout,
        source: String
    ) {
        // The time left on the first membership promotion is its end time minus now. With no
        // promotion the end time counts as 0, so the result is negative.
        val countTime =
            (chatViewModel.firstMembershipPromotionLive.value?.endTimestamp ?: 0L) - System.currentTimeMillis()
        // The intro offer replaces the premium view only while time is left and the user isn't
        // premium. For example, an end time 60,000 ms from now gives a one-minute countdown.
        val showIntro = countTime > 0 && !chatViewModel.isPremium
        premiumView.visibility = if (showIntro) View.GONE else View.VISIBLE
        introOfferView.visibility = if (showIntro) View.VISIBLE else View.GONE
        if (showIntro) {
            // The countdown needs the host activity to be a ChatActivity.
            introOfferView.setCountTime(activity as ChatActivity, countTime, source)
        }
    }
}
