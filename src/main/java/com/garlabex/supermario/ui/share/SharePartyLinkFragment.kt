/*
 * Shows the share sheet for the current party room: the room name, the user's avatar, and buttons
 * for copy link, SMS, a text share to com.dorberel.android, and Instagram story and post.
 * onActivityCreated builds the share text once with getCopy. Every click handler first logs
 * through logShareEvent with its own source label and then acts. The story and post buttons open
 * ShareParty2InsFragment through shareStory and sharePost, and only after an installed-app check.
 * Subclasses can override the open getters and hooks to change the room name, text, logging and
 * share routes.
 */
package com.garlabex.supermario.ui.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.util.ClipboardUtil
import com.garlabex.common.getDp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.widthPixels
import com.garlabex.supermario.ui.BasePartyFragment

open class SharePartyLinkFragment: BasePartyFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_share_party_snapchat, container, false)
    }

    open fun getRoomName(): String{
        return partyViewModel.roomName
    }

    /**
     * School rooms get hard-coded English text with the school name, link, room name and host ID.
     * Other rooms use the string resource, with the link, name and host ID filled in that order.
     */
    open fun getCopy(): String{
        return if(partyViewModel.roomCategory == "School"){
            val mySchool = chatViewModel.mySchool

            "Hi, join me in this Audio Room on the LMK App. It is only for students of ${mySchool?.name}.\n" +
                    partyViewModel.roomShareLink + "\n\nRoom name : ${partyViewModel.roomName}\nRoom ID: ${partyViewModel.roomHostId}"
        }else {
            getString(
                R.string.Hi_join_me_in_this_Audio_Room_on_the_LMK_App_s_Room_name_s_Room_ID_s,
                partyViewModel.roomShareLink,
                partyViewModel.roomName,
                partyViewModel.roomHostId
            )
        }
    }

    /**
     * Always logs share_room with source, roomId and roomType. A School room also logs
     * share_schoolRoom, so an "SMS" tap in a school room records two events.
     */
    open fun logShareEvent(source: String){
        Tracker.logEvent(EventName.share_room.name, Bundle().apply {
            putString("source", source)
            putString("roomId", partyViewModel.roomId)
            putString("roomType", if(partyViewModel.roomCategory == "School") "school" else "regular")
        })

        if(partyViewModel.roomCategory == "School"){
            Tracker.logEvent(EventName.share_schoolRoom.name, "source", source)
        }
    }

    open fun shareStory(){
        // Uses parentFragmentManager, so the card is added to R.id.container in the same manager
        // that holds this sheet.
        ShareParty2InsFragment.shareToIns("story", parentFragmentManager)
    }

    open fun sharePost(){
        ShareParty2InsFragment.shareToIns("post", parentFragmentManager)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Caps the name at screen width minus 112 dp. For example, if getDp(112) gives 336 px on a
        // 1080 px screen, the name may span 744 px.
        view?.findViewById<TextView>(R.id.tv_room_name)?.maxWidth = widthPixels(context!!) - getDp(112).toInt()
        view?.findViewById<TextView>(R.id.tv_room_name)?.text = getRoomName()
        view?.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setAvatarUrl(chatViewModel.me?.avatarUrl)

        // Built once here, so every click reuses this text even if the room data changes later.
        val shareText = getCopy()

        view?.findViewById<LinearLayout>(R.id.layout_share_link)?.setOnClickListener {
            logShareEvent("CopyLink")
            ClipboardUtil.copyTextToClipboard(context!!, shareText)
            showToast(getString(R.string.Link_copied))
        }

        view?.findViewById<LinearLayout>(R.id.layout_share_sms)?.setOnClickListener {
            logShareEvent("SMS")
            // "smsto:" names no recipient, and the text goes in sms_body; the intent starts only
            // if some app resolves it.
            val uri = Uri.parse("smsto:")
            val it = Intent(Intent.ACTION_SENDTO, uri).apply {
                putExtra("sms_body", shareText)
            }
            if (it.resolveActivity(context!!.packageManager) != null) {
                startActivity(it)
            }
        }

        view?.findViewById<LinearLayout>(R.id.layout_share_snap)?.setOnClickListener {
            logShareEvent("Snap")
            val packageManager = context!!.packageManager
            // Checks that the package is installed before building the intent, and shows a toast
            // otherwise.
            val installed = AppUtil.isPackageInstalled("com.dorberel.android", packageManager)
            if(installed) {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    type = "text/plain"

                    setPackage("com.dorberel.android")
                }
                // The send intent is already locked to one package, and the chooser wraps it with
                // no title.
                val shareIntent = Intent.createChooser(sendIntent, null)
                context?.startActivity(shareIntent)
            }else{
                showToast(getString(R.string.You_need_to_install_the_Snap_app_first))
            }
        }

        view?.findViewById<LinearLayout>(R.id.layout_share_stories)?.setOnClickListener {
            logShareEvent("Stories")
            val packageManager = context!!.packageManager
            // The Stories and Post buttons both make this Instagram check before adding the share
            // fragment, so the card is never shown without the app.
            val installed = AppUtil.isPackageInstalled("com.instagram.android", packageManager)
            if(installed){
                shareStory()
            }else{
                showToast(getString(R.string.You_need_to_install_the_Instagram_app_first))
            }
        }

        view?.findViewById<LinearLayout>(R.id.layout_share_posts)?.setOnClickListener {
            logShareEvent("Post")
            val packageManager = context!!.packageManager
            val installed = AppUtil.isPackageInstalled("com.instagram.android", packageManager)
            if(installed){
                sharePost()
            }else{
                showToast(getString(R.string.You_need_to_install_the_Instagram_app_first))
            }
        }
    }
}
