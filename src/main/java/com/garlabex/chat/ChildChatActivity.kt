/*
 * Cuts the chat activity down to one chat screen: every tab index is 0, so all tab lookups reach
 * ChildChatFragment in the first slot, and onCreate hides the other navigation items and the
 * bottom bar.
 */
package com.garlabex.chat

import android.os.Bundle
import android.view.View

import com.garlabex.child.ChildChatFragment
import com.garlabex.common.ui.BaseFragment
import kotlinx.android.synthetic.main.chat_activity.*

class ChildChatActivity : ChatActivity() {

	override val TAB_FLASH = 0
	override val TAB_AMOUR = 0
	override val TAB_POST = 0
	override val TAB_CHAT = 0
	override val TAB_QA = 0

	// Plain BaseFragment entries fill the remaining four slots of the list.
	var childFragmentList: ArrayList<BaseFragment> = arrayListOf(
			ChildChatFragment(),
			BaseFragment(),
			BaseFragment(),
			BaseFragment(),
			BaseFragment())

	override fun getFragments(): ArrayList<BaseFragment> {return childFragmentList}
	override fun getLayoutId(): Int = R.layout.chat_activity


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		nav_2.visibility = View.GONE
		nav_3.visibility = View.GONE
		nav_4.visibility = View.GONE
		nav_bottom.visibility = View.GONE
		nav_divider_line.visibility = View.GONE
	}
}
