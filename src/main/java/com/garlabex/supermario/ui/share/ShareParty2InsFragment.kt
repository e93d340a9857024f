/*
 * Builds a share card for the current party room, renders it to a PNG and hands it to the
 * com.instagram.android app, either as a story sticker or as a feed post. shareToIns adds a new
 * instance whose arguments hold the type string; onCreate reads the type back, onCreateView picks
 * the story or post layout, and onActivityCreated fills in the texts, avatar and logo margin. One
 * second later the matching share path captures the root view through getViewUri and fires its
 * intent. Both share paths pop the fragment off the back stack after trying to launch, whether or
 * not the intent resolved.
 */
package com.garlabex.supermario.ui.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.getDp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.ui.BasePartyFragment

import java.io.File

import kotlin.jvm.JvmStatic

open class ShareParty2InsFragment: BasePartyFragment() {
    /**
     * Holds "story" for the story layout and ADD_TO_STORY intent; any other value takes the post
     * layout and ADD_TO_FEED. It must be set in onCreate before onCreateView reads it, or the
     * lateinit access throws.
     */
    lateinit var type: String
    companion object{
        fun shareToIns(type: String, fragmentManager: FragmentManager){
            val transaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Uses add rather than replace, so the fragment underneath stays in R.id.container;
            // the back stack entry is what lets popBackStack remove this card after sharing.
            // commitAllowingStateLoss still commits after state is saved, at the cost that the
            // transaction can be lost if the activity is restored.
            transaction.add(R.id.container, newInstance(type), "ShareMyLinkFragment")
            transaction.addToBackStack("ShareMyLinkFragment")
            transaction.commitAllowingStateLoss()
        }

        @JvmStatic
        private fun newInstance(type: String): ShareParty2InsFragment {
            return ShareParty2InsFragment().apply {
                // Kept in arguments, so a fragment rebuilt on restore reads it back in onCreate.
                arguments = Bundle().apply { putString("PARAMS_1", type) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires a PARAMS_1 string in the arguments, which newInstance always puts there; a
        // missing value fails the !! with a NullPointerException.
        arguments?.let { type = it.getString("PARAMS_1")!! }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(if(type == "story") R.layout.fragment_share_party_ins_story else R.layout.fragment_share_party_ins_post, container, false)
    }

    /**
     * Open, like getCategory, so a subclass can feed the card room data from somewhere other than
     * partyViewModel.
     */
    open fun getRoomName(): String{
        return partyViewModel.roomName
    }

    open fun getCategory(): String{
        // A null category becomes "", which never equals "School" and so takes the regular-room
        // branch.
        return partyViewModel.roomCategory ?: ""
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if(type == "story"){
            view?.findViewById<TextView>(R.id.tv_room_creator)?.text = getString(R.string.Join_my_Audio_Room)
            view?.findViewById<TextView>(R.id.tv_room_name)?.text = "“${getRoomName()}”"
            // Only an exact "School" category shows the school name and creator lines; every other
            // value hides them.
            if(getCategory() == "School"){
                view?.findViewById<View>(R.id.tv_school_name)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.tv_school_creator)?.visibility = View.VISIBLE

                val mySchool = chatViewModel.mySchool
                view?.findViewById<TextView>(R.id.tv_school_name)?.text = mySchool?.name.toString()

                // The cast requires iv_logo to sit in a LinearLayout. The school card uses a 40 dp
                // top margin to leave room for the two extra lines, and the regular card uses 80
                // dp.
                val params = view?.findViewById<ImageView>(R.id.iv_logo)?.layoutParams as LinearLayout.LayoutParams
                params.topMargin = getDp(40).toInt()
                view?.findViewById<ImageView>(R.id.iv_logo)?.layoutParams = params
            }else{
                view?.findViewById<View>(R.id.tv_school_name)?.visibility = View.GONE
                view?.findViewById<View>(R.id.tv_school_creator)?.visibility = View.GONE

                val params = view?.findViewById<ImageView>(R.id.iv_logo)?.layoutParams as LinearLayout.LayoutParams
                params.topMargin = getDp(80).toInt()
                view?.findViewById<ImageView>(R.id.iv_logo)?.layoutParams = params
            }
        }else{
            if(getCategory() == "School"){
                val mySchool = chatViewModel.mySchool
                // The format string takes the school name first and the room name second; a null
                // school passes null into the %s slot.
                view?.findViewById<TextView>(R.id.tv_room_name)?.text = getString(R.string.Join_my_Audio_Room_for_s_students_only_s, mySchool?.name, getRoomName())
            }else{
                // A post without a school puts the invite line and the quoted room name on two
                // lines of the same TextView.
                view?.findViewById<TextView>(R.id.tv_room_name)?.text = getString(R.string.Join_my_Audio_Room) + "\n“${getRoomName()}”"
            }
        }

        view?.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setAvatarUrl(chatViewModel.me?.avatarUrl)


        // The delayed runnable runs after this method returns and layout has had a second to
        // finish, so the captured bitmap shows the filled-in card.
        handler.postDelayed({
            if(type == "story") {
                shareToStory()
            }else{
                shareToFeed()
            }
        }, 1000)
    }

    private fun getViewUri(): Uri{
        // Drops the card to alpha 0.01 so it is barely visible on screen while it is captured and
        // the share app opens.
        view?.findViewById<ConstraintLayout>(R.id.root)?.alpha = 0.01f

        // The millisecond timestamp gives each share its own file name, so repeat shares do not
        // overwrite an earlier PNG.
        val fileName = "school_share_ins_" + System.currentTimeMillis() + ".png"
        val bitmap = ImageUtils.getViewBitmap(view!!.findViewById(R.id.root))
        val sharePath = SnapChatShare.getSharePath(context!!) + fileName
        Xlog.d("shareViewToFeed() sharePath:$sharePath")
        ImageUtils.saveBitmap(sharePath, bitmap!!)
        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared with that authority, otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context!!, context!!.applicationInfo.packageName + ".fileprovider", File(sharePath))
    }

    private fun shareToFeed() {
        val uri = getViewUri()

        val srcAppPackageName = context!!.applicationInfo.packageName
        // The feed intent carries the image as EXTRA_STREAM and is restricted to
        // com.instagram.android.
        val intent = Intent("com.instagram.share.ADD_TO_FEED")
        intent.putExtra("source_application", srcAppPackageName)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.setPackage("com.instagram.android")
        // Read permission is granted before launch so the receiving app can open the content URI;
        // the intent starts only if an activity resolves, and the fragment is popped either way.
        activity!!.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (activity!!.packageManager.resolveActivity(intent, 0) != null) {
            context?.startActivity(intent)
        }
        popBackStack()
    }

    private fun shareToStory() {
        val uri = getViewUri()
        // Instantiate implicit intent with ADD_TO_STORY action,
        // sticker asset, and background colors
        val srcAppPackageName = context!!.applicationInfo.packageName

        // The story intent passes the image as interactive_asset_uri, a sticker placed over the
        // top and bottom background colors, rather than as EXTRA_STREAM.
        val intent = Intent("com.instagram.share.ADD_TO_STORY")
        intent.putExtra("source_application", srcAppPackageName)

        intent.type = "image/*"
        intent.putExtra("interactive_asset_uri", uri)
        intent.putExtra("top_background_color", "#33FF33")
        intent.putExtra("bottom_background_color", "#FF00FF")

        // Grant read access and start only if the implicit intent resolves
        activity!!.grantUriPermission(
            "com.instagram.android", uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
        if (activity!!.packageManager.resolveActivity(intent, 0) != null) {
            // Launched from the activity with request code 0, so any result goes to the activity
            // and not to this fragment.
            activity!!.startActivityForResult(intent, 0)
        }
        popBackStack()
    }
}
