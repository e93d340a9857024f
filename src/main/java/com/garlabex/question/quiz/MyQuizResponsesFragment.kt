/*
 * Shows every response to one quiz, given a QuizSummary that has to be set through newInstance
 * before the fragment is shown. onActivityCreated wires the details, back, Snapchat share and link
 * share controls. It then loads the response list through quizViewModel and, on success, builds
 * the adapter that the two share actions read. The share taps do nothing until the first
 * successful load. A failed load shows a toast and leaves the screen.
 */
package com.garlabex.question.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.DrawableCenterButton
import com.garlabex.common.util.Tracker
import com.garlabex.question.quiz.model.QuizSummary

class MyQuizResponsesFragment : BaseQuizFragment() {
    companion object {
        @JvmStatic
        fun newInstance(quizResponse: QuizSummary) =
            MyQuizResponsesFragment().apply {
                // The summary lives only in this field and not in the arguments Bundle, so an
                // instance recreated from saved state has it uninitialized and onActivityCreated
                // closes it.
                quizSummary = quizResponse
            }
    }

    lateinit var quizSummary: QuizSummary
    lateinit var adapter: MyQuizResponsesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_quiz_responses_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this guard, the first read of quizSummary below would throw
        // UninitializedPropertyAccessException.
        if (!::quizSummary.isInitialized) {
            popBackStack()
            return
        }

        // Shows the summary's count until the loaded list replaces it with the real list size.
        updateQuizResponseCount(quizSummary.responseCount)

        requireView().findViewById<TextView>(R.id.tv_details).setOnClickListener {
            Tracker.logEvent("quiz_viewQuizDetails", "quizId", quizSummary.id)
            MyQuizDetailsFragment.newInstance(quizSummary).run {
                this@MyQuizResponsesFragment.addFragment(R.id.container, this)
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            popBackStack()
        }

        requireView().findViewById<RecyclerView>(R.id.recycle_view).run {
            layoutManager = LinearLayoutManager(context)
        }

        requireView().findViewById<DrawableCenterButton>(R.id.btn_share).setOnClickListener {
            // The adapter exists only after a successful load, so an earlier tap is ignored.
            if (!::adapter.isInitialized) return@setOnClickListener
            QuizShareResponsesSnapStickerFragment.shareToSnapChat(
                parentFragmentManager,
                quizSummary,
                adapter.responses
            )
        }

        requireView().findViewById<TextView>(R.id.tv_share_link).setOnClickListener {
            if (!::adapter.isInitialized) return@setOnClickListener
            quizViewModel.shareLinkDirect(
                context!!,
                quizSummary.id,
                quizSummary.webUrl,
                adapter.responses
            )
        }

        showLoading()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // requireView() inside is not reached without a view.
        quizViewModel.getQuizResponseList(quizSummary.id).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                updateQuizResponseCount(it.data!!.responses.size)
                // Each successful emission builds a fresh adapter and replaces the field the share
                // actions use.
                adapter = MyQuizResponsesAdapter(it.data!!.responses)
                requireView().findViewById<RecyclerView>(R.id.recycle_view).run {
                    // The qualifier is needed because inside run a bare adapter means
                    // RecyclerView.adapter.
                    adapter = this@MyQuizResponsesFragment.adapter
                }
            } else {
                showToast()
                popBackStack()
            }
        }
    }

    private fun updateQuizResponseCount(responseCount: Int) {
        // 0 gives "0 Response", 1 gives "1 Response" and 2 gives "2 Responses".
        val responseType = if (responseCount <= 1) "Response" else "Responses"
        requireView().findViewById<TextView>(R.id.tv_title).text = "$responseCount $responseType"
    }
}
