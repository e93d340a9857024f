/*
 * Renders a leaderboard sticker of up to five quiz responses next to the user's avatar, shares it
 * to Snapchat and then removes itself. shareToSnapChat logs a quiz_shareResponses event and adds
 * the fragment to the container and the back stack. newInstance sets summary and responseList
 * directly on the instance. One second after onActivityCreated, shareViewToSnapchat fades the root
 * layout, hands it to SnapChatShare with a link built from summary.webUrl, and posts popBackStack.
 */
package com.garlabex.question.quiz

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
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.Tracker
import com.garlabex.question.quiz.model.QuizResponse
import com.garlabex.question.quiz.model.QuizSummary

class QuizShareResponsesSnapStickerFragment : BaseQuizFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_quiz_share_response_sticker, container, false)
    }

    lateinit var summary: QuizSummary
    lateinit var responseList: List<QuizResponse>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // summary and responseList live only in fields, not in arguments. An instance recreated by
        // the framework therefore has neither, so it closes itself instead of rendering.
        if (!this::summary.isInitialized) {
            popBackStack()
            return
        }
        view?.findViewById<SimpleDraweeView>(R.id.iv_avatar)?.apply {
            setAvatarUrl(chatViewModel.me?.avatarUrl)
        }

        val all = arrayListOf(
            view?.findViewById<View>(R.id.layout_response_1),
            view?.findViewById<View>(R.id.layout_response_2),
            view?.findViewById<View>(R.id.layout_response_3),
            view?.findViewById<View>(R.id.layout_response_4),
            view?.findViewById<View>(R.id.layout_response_5)
        )

        // Rows are filled in order and filling stops at five. With three responses, only
        // layout_response_1 to 3 get text, and rows 4 and 5 keep their layout defaults.
        responseList.take(5).forEachIndexed { i, response ->
            all[i]!!.findViewById<TextView>(R.id.tv_position).text = "${response.rank}"
            all[i]!!.findViewById<TextView>(R.id.tv_name).text = "${response.playerName}"
            all[i]!!.findViewById<TextView>(R.id.tv_score).text = "${response.score}"
            all[i]!!.findViewById<TextView>(R.id.tv_total_score).text = "/ ${response.totalScore}"
        }

        // The share runs 1000 ms later on handler, not inside this lifecycle call.
        handler.postDelayed({
            shareViewToSnapchat()
        }, 1000)
    }

    private fun shareViewToSnapchat() {
        val shareQuizLink = quizViewModel.getShareWebUrl(summary.webUrl, "snapchat", "leaderboard")
        view?.findViewById<ConstraintLayout>(R.id.root)!!.apply {
            alpha = 0.01F // keep the sticker layout almost invisible
        }
        // The millisecond timestamp gives each share file a distinct name; for example, time 12345
        // yields quiz_snapchat_12345.png.
        val filename = "quiz_snapchat_${System.currentTimeMillis()}.png"
        SnapChatShare.shareLayoutToSnapSticker(view!!.findViewById(R.id.root), filename, shareQuizLink)
        // Posting instead of calling directly means the fragment is popped only after
        // shareLayoutToSnapSticker has returned and the current message has finished.
        handler.post { popBackStack() }
    }

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        private fun newInstance(summary: QuizSummary, responseList: List<QuizResponse>): QuizShareResponsesSnapStickerFragment {
            return QuizShareResponsesSnapStickerFragment().apply {
                this.summary = summary
                this.responseList = responseList
            }
        }

        fun shareToSnapChat(fragmentManager: FragmentManager, summary: QuizSummary, responseList: List<QuizResponse>) {
            Bundle().apply {
                putString("quizId", summary.id)
                putString("target", "Snap")
            }.also {
                Tracker.logEvent("quiz_shareResponses", it)
            }

            val common = R.id.container
            val tag = "QuizShareResponsesSnapStickerFragment"

            // Adding the fragment and its back-stack entry under the same tag lets a back-stack
            // pop remove this overlay again. commitAllowingStateLoss commits even if the manager's
            // state was already saved.
            fragmentManager.beginTransaction().apply {
                add(common, newInstance(summary, responseList), tag)
                addToBackStack(tag)
            }.commitAllowingStateLoss()
        }
    }
}
