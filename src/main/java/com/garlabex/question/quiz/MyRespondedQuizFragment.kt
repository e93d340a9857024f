/*
 * Shows the results of one quiz the player has answered, looked up by a response id. `newInstance`
 * stores the id under `PARAMS_1`, and `onCreate` reads it into `quizResponseId`.
 * `onActivityCreated` then fetches the quiz and builds the list adapter only after a successful
 * fetch. The create button leaves this screen for the user's own quiz list.
 */
package com.garlabex.question.quiz

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlabex.chat.R
import com.garlabex.common.util.Tracker
import kotlinx.android.synthetic.main.my_responed_quiz_fragment.*

class MyRespondedQuizFragment : BaseQuizFragment() {

    lateinit var quizResponseId: String

    companion object {
        const val PARAMS_1 = "PARAMS_1"
        @JvmStatic
        fun newInstance(params1: String) =
                MyRespondedQuizFragment().apply {
                    arguments = Bundle().apply {
                        putString(PARAMS_1, params1)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The id must be present in the arguments; it is set only when the fragment is built
            // via `newInstance`.
            quizResponseId = it.getString(PARAMS_1)!!
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.my_responed_quiz_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        recycle_view.layoutManager = LinearLayoutManager(context)

        tv_create.setOnClickListener {
            Tracker.logEvent("quiz_playerCreateQuiz","responseId", quizResponseId)
            // This screen is popped before the quiz list is added, so going back from the list
            // skips these results.
            popBackStack()
            addFragment(R.id.container, MyQuizzesFragment())
        }

        showLoading()
        quizViewModel.getQuizRemoteResponse(quizResponseId).observe(viewLifecycleOwner, Observer {
            // Loading is hidden for both outcomes. On failure no adapter is attached, so the list
            // stays empty.
            hideLoading()
            if(it.isSuccess){
                val quiz = it.data!!.quiz
                adapter = MyRespondedQuizAdapter(quiz)
                recycle_view.adapter = adapter
            }
        })
        Tracker.logEvent("quiz_viewPlayerResponses","responseId", quizResponseId)
    }

    // Assigned only after a successful fetch; reading it earlier throws.
    lateinit var adapter : MyRespondedQuizAdapter

}
