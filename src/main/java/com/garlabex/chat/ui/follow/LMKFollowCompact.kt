/*
 * Maps an integer follow status to a button label and works out the new status when the current
 * user follows or unfollows. follow and unFollow keep the other user's side of the relation, so
 * status 2 becomes 3 on follow and 3 becomes 2 on unfollow. followLive is a single holder of an
 * LMKFollowProfile that any code in the process can observe.
 */
package com.garlabex.chat.ui.follow

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.R

object LMKFollowCompact {
    /**
     * Created lazily on first access, and because it belongs to an object there is one instance
     * for the whole process.
     */
    val followLive: MutableLiveData<LMKFollowProfile> by lazy {
        MutableLiveData<LMKFollowProfile>()
    }

    // followStatus: 0 none, 1 following, 2 followed by the other user, 3 mutual
    fun getFollowBtnText(context: Context, followStatus: Int, style: Int = 0): String {
        val follow = context.getString(R.string.follow)
        val following = context.getString(R.string.following)
        val followBack = context.getString(R.string.follow_back)
        val mutual = context.getString(R.string.mutual)
        val message = context.getString(R.string.message)
        // style 0 gives four distinct labels and style 2 swaps in message for statuses 1 and 3.
        // Any other style, for example 1, gives only two labels, so status 2 under style 1 shows
        // follow.
        return when (style) {
            0 -> {
                when (followStatus) {
                    1 -> {
                        following
                    }

                    2 -> {
                        followBack
                    }

                    3 -> {
                        mutual
                    }

                    else -> {
                        // Any unlisted status, such as 0 or -1, falls here.
                        follow
                    }
                }
            }

            2 -> {
                when (followStatus) {
                    1,
                    3,
                    -> {
                        message
                    }

                    2 -> {
                        followBack
                    }

                    else -> {
                        follow
                    }
                }
            }

            else -> {
                when (followStatus) {
                    1,
                    3,
                    -> {
                        following
                    }

                    else -> {
                        follow
                    }
                }
            }
        }
    }

    /**
     * True only for 1 and 3, the statuses in which the current user follows the other.
     */
    fun isFollowing(followStatus: Int): Boolean {
        return when (followStatus) {
            1, 3 -> true
            else -> false
        }
    }

    /**
     * Status 2 (followed by the other user) becomes 3 (mutual), and every other input becomes 1;
     * for example 0 gives 1.
     */
    fun follow(followStatus: Int): Int {
        return when (followStatus) {
            2 -> 3
            else -> 1
        }
    }

    /**
     * Status 3 becomes 2, because the other user still follows; every other input becomes 0.
     */
    fun unFollow(followStatus: Int): Int {
        return when (followStatus) {
            3 -> 2
            else -> 0
        }
    }
}
