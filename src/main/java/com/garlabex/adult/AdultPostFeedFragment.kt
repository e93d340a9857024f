/*
 * Feed screen variant that replaces the base avatar and red-point setup instead of extending it.
 * It hides both, then drives the notification badge and the follow red point from the app badge
 * LiveData for as long as the view lives.
 */
package com.garlabex.adult

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.toRedPointString
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedFragment

class AdultPostFeedFragment : PostFeedFragment() {

    override fun initAvatarAndReadPoint() {
        requireView().findViewById<SimpleDraweeView>(R.id.iv_header).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.my_red_point).visibility = View.GONE

        chatViewModel.appBadgeLiveData.observe(viewLifecycleOwner, Observer {
            Xlog.d("AppBadgeLiveData", "it():$it")
            // A null badge value leaves both indicators as they are.
            it?.apply {
                // A feedCount of 0 or less hides the badge; any positive count shows it with the
                // text that toRedPointString produces.
                if (this.feedCount > 0) {
                    requireView().findViewById<TextView>(R.id.tv_notification_count).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_notification_count).text =
                        this.feedCount.toRedPointString()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_notification_count).visibility =
                        View.GONE
                }

                if (this.followingNotificationCount > 0) {
                    requireView().findViewById<View>(R.id.follow_red_point).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.follow_red_point).visibility =
                        View.GONE
                }
            }
        })
    }
}
