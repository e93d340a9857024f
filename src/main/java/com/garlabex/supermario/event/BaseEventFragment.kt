/*
 * Gives event screens a chat fragment base and one EventViewModel shared by the hosting activity.
 */
package com.garlabex.supermario.event

import androidx.fragment.app.activityViewModels

import com.garlabex.chat.common.ui.BaseChatFragment

open class BaseEventFragment : BaseChatFragment() {
    val eventViewModel: EventViewModel by activityViewModels()
}
