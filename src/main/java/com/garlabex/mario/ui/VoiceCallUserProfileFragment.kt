/*
 * Shows a user's profile and post feed inside a voice call, building on UserProfileFragment.
 * newInstance passes the user id and turns off the action buttons. The feed list is wired to a
 * PostUserAdapter that uses the voice-call loading state. Pull-to-refresh does not reload
 * anything, and the first profile from the view model is pushed into the adapter and the parent's
 * update hook.
 */
package com.garlabex.mario.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.feed.PostUserAdapter
import com.garlabex.feed.ui.ExoPlayerRecyclerView
import com.garlabex.question.paging.NetworkState

class VoiceCallUserProfileFragment : UserProfileFragment() {

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment VoiceCallUserProfileFragment.
         */
        @JvmStatic
        fun newInstance(userId: String) = VoiceCallUserProfileFragment().apply {
            // The base fragment reads these keys; "showActions" false hides profile actions in the
            // call view.
            arguments = Bundle().apply {
                putString("myUserId", userId)
                putBoolean("showActions", false)
            }
        }
    }

    /**
     * Tags follow actions started from this screen as coming from a voice call.
     */
    override var followOrigin: String = "voiceCall_follow_profile"

    override fun refreshPostFeeds() {
        // Reloading is skipped; this only clears the refresh spinner. The !! throws if the view is
        // not yet created.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing = false
    }

    override fun initPostAdapter() {
        adapter = PostUserAdapter(this, postViewModel, chatViewModel)
        adapter.setLoadingNetworkState(NetworkState.FROM_VOICE_CALL)

        // Of the click events, only a header click is handled, and it opens the header selection
        // dialog.
        adapter.viewEventCallback = object : ItemViewClickListener() {
            override fun onClick(v: View?) {
                v?.let {
                    val event = v.getTag(R.id.tag_event)
                    val param1 = v.getTag(R.id.tag_param1)
                    when (event) {
                        PostUserAdapter.EVENT_HEADER_CLICK -> {
                            showHeaderSelectItemDialog()
                        }
                    }
                }
            }

            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
            }
        }

        // Must run after the view exists, because it uses !! on the RecyclerView lookup and on the
        // activity.
        view?.findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed)!!.layoutManager =
            LinearLayoutManager(activity!!)
        view?.findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed)!!.adapter = adapter
        // The observer is scoped to the view lifecycle; an empty list is ignored, otherwise the
        // first entry becomes the current profile for the adapter and the base class.
        viewModel.getUserProfileLive(userId).observe(viewLifecycleOwner) { userProfileList ->
            if (userProfileList.size > 0) {
                curUserProfile = userProfileList[0]
                adapter.updateProfile(userProfileList[0])
                onUserProfileUpdate(userProfileList[0])
            }
        }
    }
}
