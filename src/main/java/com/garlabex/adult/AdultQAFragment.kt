/*
 * Shows the question list without a title bar, and on every resume reports its opening when hosted
 * by a ChatActivity.
 */
package com.garlabex.adult

import com.garlabex.chat.ChatActivity
import com.garlabex.question.PostQuestionListFragment

class AdultQAFragment : PostQuestionListFragment() {
    override fun onResume() {
        super.onResume()
        (activity as? ChatActivity)?.trackFragmentFirstOpen("PostQuestionListFragment")
    }

    override fun showTitleBar(): Boolean { //去掉标题栏
        return false
    }
}
