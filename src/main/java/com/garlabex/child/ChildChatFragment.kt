package com.garlabex.child

import com.garlabex.chat.ui.ChatFragment

/**
 * The only tab of ChildChatActivity: the conversation list. ChatFragment already keeps profiles
 * closed for users in the child age segment.
 */
class ChildChatFragment : ChatFragment()
