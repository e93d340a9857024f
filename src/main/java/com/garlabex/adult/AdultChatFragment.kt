/*
 * Chat screen variant that lets the base avatar setup run, then shows the tv_chat title and hides
 * the header layout.
 */
package com.garlabex.adult

import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatFragment
import android.view.View

class AdultChatFragment : ChatFragment() {
    override fun initAvatarAndReadPoint() {
        super.initAvatarAndReadPoint()
        requireView().findViewById<View>(R.id.tv_chat).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layout_header).visibility = View.GONE
    }
}
