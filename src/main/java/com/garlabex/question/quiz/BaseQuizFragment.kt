/*
 * Gives quiz fragments a QuizViewModel scoped to the host activity, so they all share one
 * instance.
 */
package com.garlabex.question.quiz

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.common.ui.BaseChatFragment

open class BaseQuizFragment: BaseChatFragment() {

    lateinit var quizViewModel: QuizViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // quizViewModel is usable only after this runs.
        quizViewModel = ViewModelProvider(requireActivity()).get(QuizViewModel::class.java)

    }
}
