/*
 * Sends pass, like and super-like swipes through AmourViewModel and reacts to the LiveData result
 * of each. A match updates the cached matches, the swipe badge and the likes, then opens
 * SwipeMatchedFragment after a delay. A limit error leads to one of three outcomes, chosen by the
 * error string and the user's premium status: an alert, the premium pay wall (shown after the
 * amour context is refreshed), or the gem pay wall. Optional callbacks let callers react to a
 * match or a failure.
 */
package com.garlabex.amour.swipe

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.garlabex.amour.remote.AmourContext
import com.garlabex.amour.remote.SwipeBadgeRequest
import com.garlabex.amour.remote.SwipeBadgeResponse
import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.remote.SwipeResponse
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

open class BaseSwipeActionFragment : BaseAmourFragment() {

    /**
     * like() calls this after setting response.swipeProfile, which is read first thing here.
     */
    open fun onUserMatched(response: SwipeResponse) {
        // The match is prepended only when this profile is not already recorded as matched, which
        // avoids a duplicate entry. If a response has no match here, the !! assertion throws.
        if (!amourViewModel.isSwipedProfileMatched((response.swipeProfile.profile.id))) {
            val match = response.match!!
            amourViewModel.myMatchesList.add(0, match)
        }

        amourViewModel.refreshMatchesPagedSource()

        // The match count is bumped only when a badge value is already cached. The sync call below
        // runs either way, using the server's like badge count.
        val swipeBadgeResponse = chatViewModel.swipeBadgeLiveData.value as SwipeBadgeResponse?
        if (swipeBadgeResponse != null) {
            swipeBadgeResponse.swipeMatchCount++
            chatViewModel.swipeBadgeLiveData.postValue(swipeBadgeResponse)
        }
        chatViewModel.syncLocalSwipeBadge(SwipeBadgeRequest(null, response.swipeLikeBadgeCount))
        amourViewModel.refreshMyLikes()
        //Show match screen
        val chatActivity = activity as ChatActivity
        // After one second, the current layout is saved to a file to serve as the matched screen's
        // background, and then the fragment is added with a fade animation.
        handler.postDelayed({
            val backgroundFile = chatActivity.saveLayoutToFile()
            val swipeMatchedFragment = SwipeMatchedFragment()
            swipeMatchedFragment.swipeResponse = response
            swipeMatchedFragment.backgroundFile = backgroundFile
            addFragment(
                R.id.container,
                swipeMatchedFragment,
                animation = BaseFragment.ANIMATION_ALPHA
            )
        }, 1000)
    }

    /**
     * Only the SwipeLimitExceeded error is handled. Success and any other error just end after the
     * tracking calls. failedCallback runs before any dialog is shown.
     */
    fun pass(
        swipedUser: SwipeProfile,
        failedCallback: (() -> Unit)? = null,
        trackSource: String = "swipe",
        screen: String = "stackScreen"
    ) {
        Tracker.logEvent("swipe_left", "source", trackSource)
        Tracker.trackEventActivities("swipe", null, bundle = null)
        amourViewModel.swipeProfile(swipedUser.profile.id!!, "pass", swipedUser.tier, screen, swipedUser.batchId)
            .observe(this, Observer { swipeResponse ->
                if(swipeResponse.errorBody?.error== "SwipeLimitExceeded") {
                    failedCallback?.invoke()
                    val meResponse = chatViewModel.me
                    // Premium users get the try-tomorrow alert. Everyone else gets the pay wall,
                    // including the case where me is not loaded.
                    if(meResponse!=null && meResponse.isPremium){
                        val alreadyLikeString = getString(R.string.You_ve_swiped_too_many_times_Please_try_again_tomorrow)
                        showAlertDialog(alreadyLikeString)
                    }else{
                        showSwipeLimitPayWall(swipedUser)
                    }
                }
            })
    }

    /**
     * The pay wall is shown whether or not the context fetch succeeds, and it is skipped if one is
     * already showing. A successful response is pushed into the shared context LiveData through a
     * mutable cast.
     */
    private fun showSwipeLimitPayWall(swipedUser: SwipeProfile){
        amourViewModel.getAmourContextRemote().observe(viewLifecycleOwner, Observer { response ->
            if (response.isSuccess) {
                (amourViewModel.amourContextLiveData as MutableLiveData<AmourContext?>).postValue(response.data)
            }
            if(!isPayWallShowing()) {
                Tracker.logEvent("swipe_go_premium_page", "source", "swipeRightLimit")
                showPayWall(5,
                    javaClass.simpleName, limitLikeProfile = swipedUser.profile)
            }
        })
    }

    fun like(swipedUser: SwipeProfile, likeType: String = "likes",
                       matchedCallback: (() -> Unit)? = null, failedCallback: (() -> Unit)? = null,
                       trackSource: String = "swipe", screen: String = "stackScreen") {
        Xlog.d("like():swipedUser = [" + swipedUser + "], likeType = [" + likeType + "], matchedCallback = [" + matchedCallback + "], failedCallback = [" + failedCallback + "], trackSource = [" + trackSource + "]")
        if (likeType == "likes") {
            Tracker.logEvent("swipe_right", "source", trackSource)
        }
        amourViewModel.swipeProfile(swipedUser.profile.id!!, likeType, swipedUser.tier, screen, swipedUser.batchId)
            .observe(this, Observer { swipeResponse ->
                if (swipeResponse.isSuccess) {
                    val swipeR = swipeResponse.data as SwipeResponse?
                    val swipeData = swipeResponse.data as SwipeResponse?
                    if (swipeR?.swipeResult == "matched"||swipeData?.swipeResult?:null == "superMatched") {
                        matchedCallback?.invoke()
                        val response = swipeResponse.data!! as SwipeResponse
                        response.swipeProfile = swipedUser
                        onUserMatched(response)
                    }
                }else {
                    // The total limit shows the alert to premium users and the pay wall to others.
                    // The right-swipe limit below shows nothing to premium users and only calls
                    // failedCallback.
                    if(swipeResponse.errorBody?.error== "SwipeLimitExceeded") {
                        Tracker.logEvent("swipe_total_reach_limit", "ifPremium", chatViewModel.isPremium)
                        val meResponse = chatViewModel.me
                        if(meResponse!=null && meResponse.isPremium){
                            val alreadyLikeString = getString(R.string.You_ve_swiped_too_many_times_Please_try_again_tomorrow)
                            showAlertDialog(alreadyLikeString)
                        }else{
                            showSwipeLimitPayWall(swipedUser)
                        }
                        failedCallback?.invoke()
                    }else if(swipeResponse.errorBody?.error== "SwipeRightLimitExceeded"){
                        Tracker.logEvent("swipe_right_reach_limit", "ifPremium", chatViewModel.isPremium)
                        failedCallback?.invoke()
                        val meResponse = chatViewModel.me
                        if(meResponse==null || !meResponse.isPremium) {
                            showSwipeLimitPayWall(swipedUser)
                        }
                    }else if(swipeResponse.errorBody?.error?:null == "SuperLikeLimitExceeded"){
                        failedCallback?.invoke()
                        val bundle = Bundle()
                        bundle.putString("source", "seeWhoLikedMe")
                        bundle.putString("reason", "usage")
                        Tracker.logEvent("swipe_super_like_fail", bundle)
                        Tracker.logEvent("swipe_superlike_cost_gem")
                        showGemPayWall(2,"swipeSuperLike" ,true)
                    }
                }
                // Everything from here runs for every response, whether it succeeded or failed.
                Tracker.trackEventActivities("swipe", null, bundle = null)
                if(likeType == "superLikes"){
                    if(swipeResponse.isSuccess){
                        val amourResponse = amourViewModel.amourContextLiveData.value
                        // The server's remaining super-like count replaces the cached value and
                        // defaults to 0 when it is absent. The cached value is updated only if the
                        // context is already loaded.
                        val renewSuperLikeCount = swipeResponse.data?.superLikeCount?:0
                        if(amourResponse!=null){
                            amourResponse.superLikeCount = renewSuperLikeCount
                            amourViewModel.amourContextLiveData.postValue(amourResponse)
                        }
                        Tracker.logEvent("swipe_super_like_success","source",trackSource)
                    }else {
                        val bundle = Bundle()
                        bundle.putString("source", trackSource)
                        bundle.putString("reason", "api")
                        Tracker.logEvent("swipe_super_like_fail", bundle)
                    }
                }else{
                    // Plain likes log a like activity with the profile id as the subject.
                    Tracker.trackEventActivities("like", null,"subjectId", swipedUser.profile.id!!)
                }
            })
    }
}
