/*
 * Shows the accounts that a given user follows on a screen with its own action bar. newInstance
 * stores the user id and first name as arguments. onActivityCreated then titles the bar with
 * firstName, which comes from FollowingFragment.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlabex.chat.R
import com.garlabex.common.ui.CommonActionBar

class UserFollowingFragment : FollowingFragment() {
    companion object {
        @JvmStatic
        fun newInstance(userId: String, firstName: String): UserFollowingFragment {
            val fragment = UserFollowingFragment()
            // These are stored as arguments rather than constructor state, so they survive when
            // the framework recreates the fragment.
            fragment.arguments = Bundle().apply {
                putString(
                    "PARAMS_1",
                    userId
                )
                putString("PARAMS_2", firstName)
            }

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_follow_with_actionbar, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This runs after onCreateView has returned the layout, so view refers to the screen that
        // holds common_actionbar.
        val actionBar = view?.findViewById<CommonActionBar>(R.id.common_actionbar)
        actionBar!!.init(title = getString(R.string.s_s_following, firstName))
    }
}
