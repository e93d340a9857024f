/*
 * Builds a sticker view of the current party and passes it to SnapChatShare, then closes itself.
 * shareToSnapChat adds the fragment over the container. onCreateView picks a layout by the remote
 * config variant. onActivityCreated fills in the room name, the user's avatar and a "join" line.
 * One second later, shareViewToSnapchat makes the root nearly invisible and hands it to
 * SnapChatShare with a file name and link. It then posts a back-stack pop, so the fragment lives
 * only long enough to render and share.
 */
package com.garlabex.supermario.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.getDp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.widthPixels
import com.garlabex.supermario.ui.BasePartyFragment

class SharePartySnapchatStickerFragment : BasePartyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // variantA and variantC both use the variant_a layout; any other value gets the default
        // sticker layout.
        val layoutId = if (WonderlandRemoteConfig.audioRoomSnapSticker == WonderlandRemoteConfig.variantA) {
            R.layout.fragment_share_party_sticker_variant_a
        } else if (WonderlandRemoteConfig.audioRoomSnapSticker == WonderlandRemoteConfig.variantC) {
            R.layout.fragment_share_party_sticker_variant_a
        } else {
            R.layout.fragment_share_party_sticker
        }
        return inflater.inflate(layoutId, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each lookup uses `?.`, so a view missing from the chosen layout is skipped. The name
        // width is capped at the screen width minus 112.getDp(); on a 1080-pixel screen where that
        // gives 336, the cap is 744.
        requireView().findViewById<TextView>(R.id.tv_room_name)?.apply {
            maxWidth = widthPixels(requireContext()) - 112.getDp().toInt()
        }

        requireView().findViewById<TextView>(R.id.tv_room_name)?.apply {
            text = partyViewModel.roomName.toString()
        }

        requireView().findViewById<SimpleDraweeView>(R.id.iv_avatar)?.apply {
            setAvatarUrl(chatViewModel.me?.avatarUrl)
        }

        requireView().findViewById<TextView>(R.id.tv_join_now)?.apply {
            text = getString(R.string.Join_s_Now, chatViewModel.me?.firstName)
        }

        // The share runs on the handler 1000 ms after the views are filled, not right away.
        handler.postDelayed({
            shareViewToSnapchat()
        }, 1000)
    }

    private fun shareViewToSnapchat() {
        // Hide ConstraintLayout
        requireView().findViewById<ConstraintLayout>(R.id.root).alpha = 0.01f

        // The file name carries the current time in milliseconds. The link gets the variant as its
        // "tv" query value. A swipe-up caption is passed only for variantB, null otherwise.
        SnapChatShare.shareLayoutToSnapSticker(
                requireView().findViewById(R.id.root),
                "party_snapchat_${System.currentTimeMillis()}.png",
                partyViewModel.roomShareLink + "?tv=" + WonderlandRemoteConfig.audioRoomSnapSticker,
                if (WonderlandRemoteConfig.audioRoomSnapSticker == WonderlandRemoteConfig.variantB) {
                    getString(R.string.Join_my_audio_group_chat_right_now_SWIPE_UP)
                } else {
                    null
                }
        )

        // The pop is posted, so it runs after shareViewToSnapchat returns.
        handler.post { popBackStack() }
    }

    companion object {

        /**
         * The fragment is added over R.id.container under one tag, which also names its back-stack
         * entry. commitAllowingStateLoss lets the commit go through even after state has been
         * saved.
         */
        fun shareToSnapChat(fragmentManager: FragmentManager) {
            fragmentManager.beginTransaction().run {
                add(R.id.container, SharePartySnapchatStickerFragment(), "ShareMyLinkFragment")
                addToBackStack("ShareMyLinkFragment")
                commitAllowingStateLoss()
            }
        }
    }
}
