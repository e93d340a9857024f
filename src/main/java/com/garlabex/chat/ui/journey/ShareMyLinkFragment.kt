/*
 * Renders the current user's profile header in a layout, then shares that layout to Snapchat as a
 * photo with an invitation link as the caption, and finally removes itself. shareMyLinkToSnapChat
 * adds the fragment over R.id.container on the back stack, which is why popBackStack later returns
 * to the previous screen. The share is posted on the handler and happens 1000 ms after
 * onActivityCreated, once the header has been given the profile.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.garlabex.chat.R
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonHeaderView
import com.garlabex.common.util.Xlog
import java.util.Locale

    class ShareMyLinkFragment : BaseFragment() {

        companion object {

            fun shareMyLinkToSnapChat(fragmentManager: FragmentManager) {
                fragmentManager.beginTransaction().apply {
                    add(R.id.container, ShareMyLinkFragment(), "ShareMyLinkFragment")
                    addToBackStack("ShareMyLinkFragment")
                    // commitAllowingStateLoss lets the add go through even after state has been
                    // saved; in that case the transaction may be lost if the activity is restored.
                    commitAllowingStateLoss()
                }

            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.fragment_share_my_link_a, container, false)
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            view?.findViewById<CommonHeaderView>(R.id.common_header)
                ?.setUserProfile(CommonModule.getMyProfile())

            handler.postDelayed({
                shareViewToSnapchat()
            }, 1000)
        }

        private fun shareViewToSnapchat(){
            // An alpha of 0.01 rather than 0 keeps the layout nearly invisible on screen while it
            // is still drawn.
            requireView().findViewById<ConstraintLayout>(R.id.root).alpha = 0.01f

            // The code is upper-cased with Locale.ROOT so that the device locale cannot change
            // letters. If the session, user or code is null, the template inserts the text "null".
            val url =
                "${Constants.WEB_SERVER_URL}invitations?code=${CommonModule.getUserSession()?.user?.invitationCode?.toUpperCase(Locale.ROOT)}"

            Xlog.d("shareViewToSnapchat() url:$url")

            SnapChatShare.shareLayoutToSnapPhotoWithCaption(
                requireView().findViewById<View>(R.id.root)
                ,
                url
            )

            // Posting popBackStack defers it to a later message-loop pass, after the share call
            // has returned.
            handler.post {
                popBackStack()
            }
        }
    }
