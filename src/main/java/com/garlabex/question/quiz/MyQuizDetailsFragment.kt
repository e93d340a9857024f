/*
 * Shows one of the user's own quizzes by loading the full quiz for the given QuizSummary through
 * the shared QuizViewModel and listing it with MyQuizDetailAdapter. A loading indicator stays up
 * during the request. Share clicks from the adapter go either to a Snapchat sticker share or to a
 * direct link share.
 */
package com.garlabex.question.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.question.quiz.model.QuizSummary

class MyQuizDetailsFragment: BaseQuizFragment() {

    companion object {
        @JvmStatic
        fun newInstance(quizSummary: QuizSummary) = MyQuizDetailsFragment().apply {
            // The summary is kept in a plain property, not in fragment arguments, so it is set
            // only when the fragment is created through newInstance.
            this.quizSummary = quizSummary
        }
    }


    lateinit var quizSummary: QuizSummary
    lateinit var adapter: MyQuizDetailAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.my_quiz_details_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without a summary there is nothing to load, so the fragment pops itself off the back
        // stack.
        if (!::quizSummary.isInitialized) {
            popBackStack()
            return
        }

        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(context)

        showLoading()
        // The adapter is built only on success; on failure the loading indicator is hidden and the
        // list stays empty.
        quizViewModel.getQuizRemote(quizSummary.id).observe(viewLifecycleOwner, {
            hideLoading()
            if (it.isSuccess) {
                val quiz = it.data!!
                adapter = MyQuizDetailAdapter(quizSummary, quiz.questions!!)
                adapter.itemViewClickListener = object : ItemViewClickListener() {
                    override fun onEvent(event: String?, view: Any?, data: Any?) {
                        // Both branches use the id and webUrl of the adapter's summary, which is
                        // the one passed to newInstance.
                        if (event == MyQuizDetailAdapter.VIEW_EVENT_SHARE_STICKER) {
                            QuizShareSnapStickerFragment.shareToSnapChat(parentFragmentManager, adapter.quizSummary.id, adapter.quizSummary.webUrl)
                        }
                        else if (event == MyQuizDetailAdapter.VIEW_EVENT_SHARE_LINK) {
                            quizViewModel.shareLinkDirect(requireContext(), adapter.quizSummary.id, adapter.quizSummary.webUrl)
                        }
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
            }
        })


    }
}
