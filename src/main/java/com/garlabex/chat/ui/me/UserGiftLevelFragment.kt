/*
 * Shows the gift level page headed by the signed-in user's avatar and first name, both read from
 * chatViewModel.me once the layout has been inflated.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garlabex.chat.R
import com.garlabex.common.setAvatarUrl
import com.garlabex.supermario.ui.BasePartyFragment
import kotlinx.android.synthetic.main.fragment_user_gift_level.*

class UserGiftLevelFragment : BasePartyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_gift_level, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The views are reached through synthetic accessors, so this must run after onCreateView
        // has inflated fragment_user_gift_level.
        common_actionbar.init(null, null, getString(R.string.Gift_Level))

        // When me is null, the safe calls pass null for both the avatar url and the name.
        iv_enter_avatar.setAvatarUrl(chatViewModel.me?.avatarUrl)
        tv_enter_name.text = chatViewModel.me?.firstName
    }
}
