/*
 * Builds a quiz sticker with the user's avatar, shares it to Snapchat and then removes itself.
 * shareToSnapChat logs a quiz_shareQuiz event and adds the fragment to the container and the back
 * stack; the web URL is the fragment's only argument. One second after onActivityCreated,
 * shareViewToSnapchat fades the root layout, passes it to SnapChatShare with a link built from
 * webUrl, and posts popBackStack.
 */
package com.garlabex.question.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.Tracker

class QuizShareSnapStickerFragment : BaseQuizFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quiz_share_sticker, container, false)
    }

    lateinit var webUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The URL comes from arguments, so unlike the leaderboard sticker it is restored when
            // the framework recreates the fragment. A Bundle without the key throws on the !!.
            webUrl = getString(PARAMS_1)!!
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.apply {
            setAvatarUrl(chatViewModel.me?.avatarUrl)
        }
        handler.postDelayed({
            shareViewToSnapchat()
        }, 1000)
    }

    private fun shareViewToSnapchat() {
        // This is the same call as the leaderboard sticker's, but with quiz in place of
        // leaderboard as the last argument.
        val shareQuizLink = quizViewModel.getShareWebUrl(webUrl, "snapchat", "quiz")
        view?.findViewById<ConstraintLayout>(R.id.root)!!.apply {
            alpha = 0.01F // keep the sticker layout almost invisible
        }
        val filename = "quiz_snapchat_${System.currentTimeMillis()}.png"
        SnapChatShare.shareLayoutToSnapSticker(view!!.findViewById(R.id.root), filename, shareQuizLink)
        // Posting defers the pop until the share call has returned.
        handler.post {
            popBackStack()
        }
    }

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        private fun newInstance(webUrl: String): QuizShareSnapStickerFragment {
            return QuizShareSnapStickerFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, webUrl)
                }
            }
        }

        fun shareToSnapChat(fragmentManager: FragmentManager, quizId: String, webUrl: String) {
            Tracker.logEvent("quiz_shareQuiz", Bundle().apply {
                putString("quizId", quizId)
                putString("target", "Snap")
            })

            val common = R.id.container
            val tag = "QuizShareSnapStickerFragment"

            // The tag names both the fragment and its back-stack entry. commitAllowingStateLoss
            // lets the share start even after the manager's state was saved.
            fragmentManager.beginTransaction().apply {
                add(common, newInstance(webUrl), tag)
                addToBackStack(tag)
            }.commitAllowingStateLoss()
        }
    }
}
