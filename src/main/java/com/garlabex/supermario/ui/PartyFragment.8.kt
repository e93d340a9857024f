package com.garlabex.supermario.ui

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.view.ViewAnimationUtils
import androidx.core.view.ViewCompat
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.util.Xlog
import com.garlabex.common.util.keywords.KeyWordsHelp
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Caught
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.remote.LevelUp
import com.garlabex.supermario.remote.ViolationKeywordsRequest
import com.garlabex.supermario.ui.widget.MentionAtEditText

class PartyFragment : BasePartyFragment() {

    var centerX: Int = 0
    var centerY: Int = 0
    var startRadius: Int = 0

    private var recordTimer: CountDownTimer? = null



    var isFirstCreate = false

    private var needShowKeyboard = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            centerX = it.getInt("centerX")
            centerY = it.getInt("centerY")
            startRadius = it.getInt("startRadius")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removing the listener first makes the entry animation run only once, on the
                // first layout, when the view has a size and the reveal can be created.
                v.removeOnLayoutChangeListener(this)
                // newInstance defaults the center to -1, so any non-positive centerX means no
                // reveal origin was given and the view slides up from two screen heights below
                // instead.
                val animator = if (centerX > 0) {
                    ViewAnimationUtils.createCircularReveal(
                        v,
                        centerX,
                        centerY,
                        startRadius.toFloat(),
                        view.context.dp(1000).toFloat()
                    )
                } else {
                    ObjectAnimator.ofFloat(
                        v,
                        "translationY",
                        context!!.resources.displayMetrics.heightPixels * 2f,
                        0f
                    )
                }
                animator.duration = 500L
                animator.start()
            }

        })
        ViewCompat.getFitsSystemWindows(view)
    }

    private fun isFromJoinRoom(): Boolean {
        return centerX <= 0
    }

    override fun onBackPressed(): Boolean {
        val animator = if (getPartyViewModel().isRoomActive()) {
            // With no reveal origin, an exit center is made up: a 44dp circle inset from the right
            // edge at mid-height. For example, on a 1080px-wide screen at density 3, startRadius
            // is 132 and centerX is 948.
            if (isFromJoinRoom()) {
                val context = context
                if (context != null) {
                    startRadius = context.dp(44)
                    centerX = context.resources.displayMetrics.widthPixels - startRadius
                    centerY = context.resources.displayMetrics.heightPixels / 2
                }
            }
            // While the room is active, the view shrinks back into the circle. Otherwise it slides
            // down off screen.
            ViewAnimationUtils.createCircularReveal(
                view,
                centerX,
                centerY,
                requireView().context.dp(1000).toFloat(),
                startRadius.toFloat()
            )
        } else {
            ObjectAnimator.ofFloat(
                view,
                "translationY",
                0f,
                requireContext().resources.displayMetrics.heightPixels * 2f
            )
        }
        animator.duration = 500L
        animator.start()
        // The delay equals the animation duration, so the fragment is popped only after the exit
        // animation has played.
        handler.postDelayed({
            popBackStack()
        }, 500L)
        // Returning true consumes the back press, so the pop happens only through the delayed
        // call.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A room that is still active keeps running in the floating view after this screen goes
        // away.
        if (getPartyViewModel().isRoomActive()) {
            getChatActivity()?.showAudioRoomFloatView()
        }
        getPartyViewModel().setPartyRoomEventListener(null)

        cancelShareBtnAnimation()

        recordTimer?.cancel()
        updateStatusBarColor(true)
    }

    companion object {
        /**
         * @param centerX, circular reveal radius center x
         * @param centerY, circular reveal radius center y
         * @param startRadius, circular reveal start radius
         */
        @JvmStatic
        fun newInstance(
            centerX: Int = -1,
            centerY: Int = -1,
            startRadius: Int = -1
        ): PartyFragment {
            Xlog.d("newInstance():centerX = [$centerX], centerY = [$centerY], startRadius = [$startRadius]")
            val f = PartyFragment()
            val args = Bundle()
            args.putInt("centerX", centerX)
            args.putInt("centerY", centerY)
            args.putInt("startRadius", startRadius)
            f.arguments = args
            return f
        }

        @JvmStatic
        private fun onMessageEditKey(fragment: PartyFragment, v: View?, keyCode: Int, event: KeyEvent): Boolean {
            // Acting only on ACTION_UP sends once per Enter press. ACTION_DOWN returns false and
            // is not consumed.
            return if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.action) {
                // The mention is read from the tag before sending, because a successful send
                // clears the text.
                val mention = fragment.view!!.findViewById<MentionAtEditText>(R.id.et_message).tag as? PartyUser
                fragment.hideKeyboard(fragment.view?.findViewById<MentionAtEditText>(R.id.et_message))

                fragment.sendMessage(fragment.view!!.findViewById<MentionAtEditText>(R.id.et_message).text.toString(), mention)
                true
            } else {
                false
            }
        }


    }



    private fun showMessageEditBar(user: PartyUser? = null) {
        needShowKeyboard = true
        view!!.findViewById<View>(R.id.layout_message_edit).visibility = View.VISIBLE
        view!!.findViewById<MentionAtEditText>(R.id.et_message).requestFocus()
        // The tag is reset so a mention from an earlier reply is never attached to a new message.
        // It is set again only when the user has a first name.
        view!!.findViewById<MentionAtEditText>(R.id.et_message).tag = null
        user?.firstName?.let {tName ->
            view!!.findViewById<MentionAtEditText>(R.id.et_message).setMentionText("@$tName ")
            view!!.findViewById<MentionAtEditText>(R.id.et_message).setText("@$tName ")
            view!!.findViewById<MentionAtEditText>(R.id.et_message).tag = user
        }
        showKeyboard(view!!.findViewById<MentionAtEditText>(R.id.et_message))
    }

    private fun sendMessage(text: String, mention: PartyUser? = null) {
        val msg = PartyManager.newMessageInstance()

        msg.content = text
        msg.mention = mention
        val keywordMap = KeyWordsHelp.getInappropriateKeywordsLists(text)
        keywordMap.entries.forEach { (t, u) ->
            Xlog.d("sendMessage keywordMap ():t = [$t], u = [$u]")
        }
        val failedKeywordsTier1 = keywordMap["tier1"]
        val failedKeywordsTier2 = keywordMap["tier2"]
        // A hit in either tier routes the message to violation reporting and local display instead
        // of sendMessageToParty.
        if (!failedKeywordsTier1.isNullOrEmpty() || !failedKeywordsTier2.isNullOrEmpty()) {
            val showed = getPartyViewModel().getPartyData().getViolateWarningPopShowed()
            if (showed) {
                sendLocalTierMessage(msg, failedKeywordsTier1, failedKeywordsTier2)
            } else {
                // The flag is set before the dialog shows, so the warning appears once even if the
                // user picks Don't Send. That choice leaves the text in the field.
                getPartyViewModel().getPartyData().setViolateWarningPopShowed(true)
                AlertDialog.Builder(requireContext())
                    .setMessage(
                        getString(R.string.Please_make_sure_your_message_is_appropriate_If_you_are_reported_for_violating_our_guidelines_your_account_may_be_suspended)
                    )
                    .setNegativeButton(getString(R.string.Don_t_Send)) { dialog, which ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(getString(R.string.Send_Anyway)) { dialog, which ->
                        dialog.dismiss()
                        sendLocalTierMessage(msg, failedKeywordsTier1, failedKeywordsTier2)
                    }
                    .show()
            }
        } else {
            sendMessageToParty(msg)
        }
    }

    private fun sendMessageToParty(msg: PartyMessage) {
        view!!.findViewById<MentionAtEditText>(R.id.et_message).setText("")
        getPartyViewModel().sendMessageToParty(msg)
    }

    private fun sendLocalTierMessage(msg: PartyMessage, failedKeywordsTier1: String?, failedKeywordsTier2: String?) {
        view!!.findViewById<MentionAtEditText>(R.id.et_message).setText("")
        val keywordObj = Caught()
        // Only tiers with matches are filled in. An empty or missing tier leaves its property
        // untouched.
        if (!failedKeywordsTier1.isNullOrEmpty()) {
            keywordObj.additionalProp1 = failedKeywordsTier1
        }
        if (!failedKeywordsTier2.isNullOrEmpty()) {
            keywordObj.additionalProp2 = failedKeywordsTier2
        }
        // The content was assigned from the text in sendMessage, so it is not null here.
        getPartyViewModel().sendViolationKeywords(ViolationKeywordsRequest(keywordObj, msg.content!!, msg.id))
        getPartyViewModel().addLocalMessage(msg)
    }
    data class PartyAnimation(var gift: Gift? = null, var levelUp: LevelUp? = null, var recipient: PartyUser? = null)
}
