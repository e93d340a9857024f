/*
 * Shows a Snapchat invite screen whose layout is chosen by the audioRoomSnapSticker remote config
 * value. After inflation it fills the room name and the current user's avatar where the chosen
 * layout has those views. Tapping share logs an event tagged with the shared
 * SharePartyTabDialogFragment.from value and asks SharePartySnapchatStickerFragment to share
 * through the parent fragment manager.
 */
package com.garlabex.supermario.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.ui.DrawableCenterButton
import com.garlabex.common.getDp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.widthPixels
import com.garlabex.supermario.ui.BasePartyFragment

class SharePartySnapchatFragment : BasePartyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val stickerVariant = WonderlandRemoteConfig.audioRoomSnapSticker
        // Any value other than variantA or variantC, including unexpected ones, falls back to the
        // default layout.
        val layoutRes = when (stickerVariant) {
            WonderlandRemoteConfig.variantA -> R.layout.fragment_share_party_snapchat_variant_a
            WonderlandRemoteConfig.variantC -> R.layout.fragment_share_party_snapchat_variant_c
            else -> R.layout.fragment_share_party_snapchat
        }

        return inflater.inflate(layoutRes, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The safe calls skip the name and avatar when the inflated variant lacks these views. The
        // share button lookup below has no such guard.
        requireView().findViewById<TextView>(R.id.tv_room_name)?.let {
            // The name is capped at screen width minus getDp(112). For example, a 1080-pixel
            // screen where getDp(112) is 336 leaves 744 pixels.
            it.maxWidth = widthPixels(context!!) - getDp(112).toInt()
            it.text = "${partyViewModel.roomName}"
        }

        requireView().findViewById<SimpleDraweeView>(R.id.iv_avatar)?.let {
            // If chatViewModel.me is null, a null URL is passed to setAvatarUrl.
            it.setAvatarUrl(chatViewModel.me?.avatarUrl)
        }

        requireView().findViewById<DrawableCenterButton>(R.id.btn_share).setOnClickListener {
            // from is read from SharePartyTabDialogFragment's companion at click time, so the
            // logged value is whatever that shared field holds at that moment.
            partyViewModel.track("room_snapInvite", "from", SharePartyTabDialogFragment.from)
            SharePartySnapchatStickerFragment.shareToSnapChat(parentFragmentManager)
        }
    }
}
