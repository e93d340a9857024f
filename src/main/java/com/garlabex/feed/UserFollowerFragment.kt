/*
 * Shows a given user's followers on a screen with its own action bar. newInstance stores the user
 * id and first name as fragment arguments, and onCreateView inflates a layout that holds the
 * action bar. onActivityCreated then titles the bar using firstName, which comes from
 * FollowerFragment.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garlabex.chat.R
import com.garlabex.common.ui.CommonActionBar

class UserFollowerFragment : FollowerFragment() {
    companion object {
        @JvmStatic
        fun newInstance(userId: String, firstName: String): UserFollowerFragment {
            val fragment = UserFollowerFragment()

            // Arguments set before the fragment is attached are kept by the framework when it
            // recreates the fragment, which constructor parameters would not be.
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

        // This runs after onCreateView, so view is the inflated follow layout that should contain
        // common_actionbar.
        val actionBar = view?.findViewById<CommonActionBar>(R.id.common_actionbar)
        actionBar!!.init(title = getString(R.string.s_s_followers, firstName))
    }
}
