/*
 * Shows one question with one answer to it and lets the user reply to, report or block that
 * answer. Both view models are scoped to the activity, so curQuestion and curAnswer are whatever
 * an earlier screen stored there. A non-empty reply calls replayAnswer and then builds a hidden
 * chat-style share layout from the question, the answer and the typed reply. Once that layout has
 * been laid out, part of it is captured as a sticker, the layout is removed and the fragment pops
 * itself. Blocking deletes the answer from Model and pops back; reporting hands deletion and
 * popping to ReportUserUtil callbacks.
 */
package com.garlabex.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.model.Model
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonHeaderView
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker

class ReplyPostQuestionFragment : BaseFragment() {

    companion object {
        fun newInstance() = ReplyPostQuestionFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.reply_post_question_fragment, container, false)
    }

    private lateinit var viewModel: PostQuestionViewModel
    private lateinit var chatViewModel: ChatViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pan mode is set for this fragment's lifetime, and onDestroy switches back to resize, so
        // the two calls must stay paired.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The activity scope is required to reach the same instance the previous screen filled; a
        // fragment-scoped provider would give null curQuestion and curAnswer.
        viewModel = ViewModelProviders.of(requireActivity()).get(PostQuestionViewModel::class.java)
        chatViewModel = ViewModelProviders.of(requireActivity()).get(ChatViewModel::class.java)
        showKeyboard(requireView().findViewById(R.id.et_reply))
        requireView().findViewById<TextView>(R.id.tv_answer).text = viewModel.curAnswer?.message
        requireView().findViewById<TextView>(R.id.tv_question).text = viewModel.curQuestion?.title

        requireView().findViewById<RelativeLayout>(R.id.ry_reply)
            .setOnClickListener {
                // Whitespace-only text passes this check. replayAnswer runs before the share,
                // which reads et_reply directly, so the field must still hold the reply when the
                // share starts.
                if (requireView().findViewById<EditText>(R.id.et_reply).text.toString().isNotEmpty()) {
                    Tracker.logEvent("reply_answer", null, true)
                    viewModel.replayAnswer()
                    shareAnswerToSnapChat()
                } else {
                    showToast("Please write your reply.")
                }
            }
        requireView().findViewById<TextView>(R.id.tv_report).setOnClickListener { report() }
        // The lambda runs from blockAnswer, which is given this fragment; it removes the answer
        // locally and then leaves the screen.
        requireView().findViewById<TextView>(R.id.tv_block).setOnClickListener { viewModel.blockAnswer(viewModel.curAnswer!!,this){
            Model.deletePostAnswer(viewModel.curAnswer!!)
            popBackStack()
        }
        }
        requireView().findViewById<SimpleDraweeView>(R.id.iv_question_header)
            .setAvatarUrl(viewModel.curQuestion?.iconImageUrl)
    }

    private fun shareAnswerToSnapChat() {
        val bundle = Bundle()
        bundle.putString("questionId", viewModel.curQuestion?.id)
        bundle.putString("answerId", viewModel.curAnswer?.id)
        bundle.putString("questionType", "post")
        // The share event is logged before the install check, so it is recorded even when sharing
        // stops at the toast.
        Tracker.logEvent("qa_shareAnswerToSnapchat", bundle)

        val packageManager = activity!!.packageManager
        if (!AppUtil.isPackageInstalled("com.dorberel.android", packageManager)) {
            showToast(getString(R.string.Snapchat_is_not_installed))
            return
        }

        // Rendered almost invisibly so it can be laid out and captured as a sticker
        val vgRootView = requireView() as ViewGroup
        val shareLayout = LayoutInflater.from(context)
            .inflate(R.layout.share_layout_reply_question, vgRootView, false)
        shareLayout.alpha = 0.01f
        // Adding the layout to the root lets it be measured and laid out; the lookups below find
        // its views through requireView only after this call.
        vgRootView.addView(shareLayout)

        requireView().findViewById<SimpleDraweeView>(R.id.iv_share_answer_header)
            .setAvatarUrl(viewModel.curQuestion?.iconImageUrl)


        requireView().findViewById<View>(R.id.item_me).findViewById<CommonHeaderView>(R.id.iv_header)
            .getImageHeader().setAvatarUrl(viewModel.curQuestion?.iconImageUrl)
        requireView().findViewById<TextView>(R.id.iv_share_answer_title).text =
            viewModel.curQuestion?.title

        // Opposite layout directions put the answer row and the reply row on opposite sides, and
        // each row gets its own bubble shape and text colour.
        requireView().findViewById<View>(R.id.item_other).layoutDirection =
            ViewCompat.LAYOUT_DIRECTION_LTR
        requireView().findViewById<View>(R.id.item_me).layoutDirection =
            ViewCompat.LAYOUT_DIRECTION_RTL
        requireView().findViewById<View>(R.id.item_other).findViewById<TextView>(R.id.tv_message)
            .setBackgroundResource(R.drawable.shape_item_chat_other)
        requireView().findViewById<View>(R.id.item_me).findViewById<TextView>(R.id.tv_message)
            .setBackgroundResource(R.drawable.shape_item_chat_me)
        requireView().findViewById<View>(R.id.item_me).findViewById<TextView>(R.id.tv_message)
            ?.setTextColor(resources.getColor(R.color.white))
        requireView().findViewById<View>(R.id.item_other).findViewById<TextView>(R.id.tv_message)
            ?.setTextColor(resources.getColor(R.color.black))
        // The answer row always uses the anonymous avatar, while the reply row uses the question's
        // icon URL.
        requireView().findViewById<View>(R.id.item_other).findViewById<CommonHeaderView>(R.id.iv_header)
            .getImageHeader().setImageResource(R.drawable.avatar_anonymous)
        requireView().findViewById<View>(R.id.item_other).findViewById<TextView>(R.id.tv_message)
            .text = viewModel.curAnswer?.message
        requireView().findViewById<View>(R.id.item_me).findViewById<TextView>(R.id.tv_message).text =
            requireView().findViewById<EditText>(R.id.et_reply).text.toString()
        shareLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override
            fun onGlobalLayout() {
                // Global layout can fire many times, so the listener removes itself first and the
                // capture runs only once.
                shareLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)
                val url = viewModel.curQuestion?.webUrl
                // The current time in milliseconds gives each capture a distinct file name.
                val imageName = "post_question_snapchat_" + System.currentTimeMillis() + ".png"

                // Only poll_content_layout is captured. After that the whole share layout is
                // detached and the fragment pops, whatever the share call does.
                val contentLayout = requireView().findViewById<View>(R.id.poll_content_layout)
                SnapChatShare.shareLayoutToSnapSticker(contentLayout, imageName, url)
                vgRootView.removeView(shareLayout)
                popBackStack()
            }
        })
    }

    private fun report() {
        // The request carries the current user id, the answer's web session id and its id, with
        // type "question". The first callback deletes the answer from Model and the second pops
        // back; ReportUserUtil decides when each one runs.
        ReportUserUtil.report(
            this,
            ReportRequest(
                Repository.userSession.userId,

                viewModel.curAnswer?.webSessionId, viewModel.curAnswer?.id!!,

                "question"
            ), {
                Model.deletePostAnswer(viewModel.curAnswer!!)

            }, {
                popBackStack()
            }
        )
    }
}
