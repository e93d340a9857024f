/*
 * Hides the chat activity's loading indicator when a response arrives, whatever its content.
 */
package com.garlabex.chat

import com.garlabex.common.repository.MyResponse

internal class ResumeActivityCreatedPartyCallback(private val chatActivity: ChatActivity) : (MyResponse<Unit>) -> Unit {
	override fun invoke(myResponse: MyResponse<Unit>) {
		chatActivity.hideLoading()
	}
}
