/*
 * Shows every answer to the question currently held in an activity-scoped PostQuestionViewModel,
 * and handles taps and long presses on those answers. When the activity is created, the fragment
 * wires the adapter, observes the stored answers for that question, and requests the first page.
 * As rows are bound, further pages are requested through loadMore, which uses lastOffset so that
 * each offset is asked for only once. Tapping an answer stores it in the shared ViewModel before
 * sharing or opening the reply screen. Long-pressing an answer offers delete, report or block.
 */
package com.garlabex.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.model.Model
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.repository.Repository
import com.garlabex.common.db.chat.PostAnswer
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.db.chat.RecommendedQuestion_
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.ui.OnListItemClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import kotlinx.android.synthetic.main.answers_fragment.*

class PostAnswersFragment : BaseChatFragment() {
    companion object {
        fun newInstance(): PostAnswersFragment {
            return PostAnswersFragment()
        }
    }

    lateinit var viewModel: PostQuestionViewModel
    private var answerAdaper = PostQuestionAnswersAdapter()
    // Highest page offset already requested, or in flight, by loadMore; it starts at 0 so the
    // first page pulled at startup is not tracked here.
    private var lastOffset: Int = 0
    private var pageSize = 20

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.answers_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the current question and answer set here or by other
        // fragments of the same activity are shared.
        viewModel = ViewModelProviders.of(activity!!)
            .get(PostQuestionViewModel::class.java) as PostQuestionViewModel

        list.layoutManager = LinearLayoutManager(context)
        answerAdaper.onItemClickListener = (object : OnListItemClickListener {
            override fun onListItemClick(item: Any?) {
                if (item is PostAnswer) {
                    Tracker.logEvent("click_answer", "location", "allAnswers")
                    replyAnswer(item)
                }
            }

        })

        answerAdaper.onItemClickLongListener = (object :
            PostQuestionAnswersAdapter.OnListItemLongClickListener {
            override fun onListItemLongClick(
                answer: PostAnswer,
                adapter: PostQuestionAnswersAdapter
            ) {
                // The position picked in the dialog is mapped by index, so the order of items in
                // this array resource must stay delete, report, block.
                ItemSelectorDialog(R.array.array_question_answers_action) { di, which ->
                    when (which) {
                        0 -> deleteAnswer(answer, adapter)
                        1 -> reportAnswer(answer, adapter)
                        2 -> blockAnswer(answer, adapter)
                    }
                    di.dismiss()
                }.show(fragmentManager!!, null)
            }
        })

        list.adapter = answerAdaper

        // Without a current question id nothing is observed or pulled, and the bind listener below
        // is never attached, so loadMore cannot run.
        if (viewModel.curQuestion?.id == null) {
            return
        }

        // Each emission replaces the whole adapter list with the stored answers for this question.
        viewModel.getPostAnswers(viewModel.curQuestion?.id!!).observe(this.viewLifecycleOwner) {
            Xlog.d("PostAnswersFragment", "getPostAnswers Observer():" + it.size)
            // An empty result empties the list, as when the last answer is removed.
            answerAdaper.limitCount = Integer.MAX_VALUE
            answerAdaper.question = viewModel.curQuestion
            answerAdaper.postAnswerList.clear()
            answerAdaper.postAnswerList.addAll(it)
            answerAdaper.notifyDataSetChanged()
        }
        // Requests the first page; the results reach the list through the observer above.
        viewModel.pullPostAnswerList(viewModel.curQuestion?.id!!)
        viewModel.markReadQuestionList(listOf(viewModel.curQuestion?.id!!))
        // Attached after the observer, so paging starts only once rows are bound for a known
        // question.
        answerAdaper.onBindViewListener = (object :PostQuestionAnswersAdapter.OnBindViewListener{
            override fun onBindView(position: Int) {
                loadMore(position)
            }
        })

    }

    fun getAnswerAdaper(): PostQuestionAnswersAdapter {
        return answerAdaper
    }

    fun setAnswerAdaper(answerAdaper: PostQuestionAnswersAdapter) {
        this.answerAdaper = answerAdaper
    }

    fun getPageSize(): Int {
        return pageSize
    }

    fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
    }

    fun getLastOffset(): Int {
        return lastOffset
    }

    fun setLastOffset(lastOffset: Int) {
        this.lastOffset = lastOffset
    }

    fun loadMore(position: Int) {
        // Rounds the bound position up to the start of the next page; with pageSize 20, position
        // 45 gives 45/20=2, then (2+1)*20=60.
        var offset = (position / pageSize + 1) * pageSize
        Xlog.d(
            "PostQuestionListFragment",
            "loadMore():offset = [" + offset + "],lastOffset=" + lastOffset
        )
        // Rows bound within an already requested page do nothing, so scrolling over rows 40..59
        // asks for offset 60 once.
        if (offset <= lastOffset) {
            return
        }
        var lastOffsetBack = lastOffset
        // Set before the request so that rebinding during the request does not repeat it; on
        // failure the old value is restored so the page can be retried.
        lastOffset = offset
        val index = RecommendedQuestion_.index
        Xlog.d(
            "PostQuestionListFragment",
            "loadMore()-->pullPostQuestionList():index = [" + index + "],lastOffset=" + lastOffset
        )
        viewModel.pullPostAnswerList(
            viewModel.curQuestion?.id!!,
            offset,
            pageSize
        ).observe(this, Observer<MyResponse<AnswerListResponse>> {
            if (it.isSuccess) {
                lastOffset = offset
            } else {
                lastOffset = lastOffsetBack
            }
        })
    }


    private fun replyAnswer(answer: PostAnswer) {
        var question = answer.postQuestion.target as PostQuestion
        // ReplyPostQuestionFragment.newInstance() takes no arguments, so this answer and its
        // question are handed over only through these shared ViewModel fields.
        viewModel.curAnswer = answer
        viewModel.curQuestion = question

        if (question.questionType?.toInt() == 3) {
            //sub type 113 is a drawing sticker
            if (question.subType == 113) run {
                chatViewModel.shareDrawStickerToSnapChat(this, answer, question)
            } else chatViewModel.shareLensToSnapChat(context!!, answer, question)
        } else {
            addFragment(R.id.container, ReplyPostQuestionFragment.newInstance(), false, BaseFragment.ANIMATION_ALPHA)
        }
    }


    private fun reportAnswer(
        answer: PostAnswer,
        adapter: PostQuestionAnswersAdapter
    ) {
        // The first callback removes the answer from the local Model; the second does nothing.
        ReportUserUtil.report(
            this,
            ReportRequest(
                Repository.userSession.userId,
                answer.webSessionId,
                answer.id!!,
                "question"
            ),
            { Model.deletePostAnswer(answer) },
            {})
    }

    private fun blockAnswer(
        answer: PostAnswer,
        adapter: PostQuestionAnswersAdapter
    ) {

        // After blocking, the answer is removed from the local Model in the same way as after a
        // report.
        viewModel.blockAnswer( answer,this, {  Model.deletePostAnswer(answer)})
    }


    private fun deleteAnswer(
        answer: PostAnswer,
        adapter: PostQuestionAnswersAdapter
    ) {
        // The loading indicator stays up until the delete call's LiveData emits; the list itself
        // is refreshed by the answers observer.
        showLoading()
        viewModel.deleteAnswer(answer).observe(
            this,
            Observer {
                hideLoading()
            })


    }

}
