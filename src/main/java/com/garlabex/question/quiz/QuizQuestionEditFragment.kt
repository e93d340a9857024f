/*
 * Lets the user edit one question of the quiz being created, in place in the view model's shared
 * creation list. When the activity is created, the question at editIndex is loaded into a title
 * field and four answer fields. Save builds a new QuizQuestion from the typed text and writes it
 * back at the same index. It then runs the optional callback and pops the back stack. editIndex
 * and callback are plain fields, so newInstance must set them before onActivityCreated reads them.
 * Keyboard show and hide events resize the scroll view's bottom margin.
 */
package com.garlabex.question.quiz

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView

import com.garlabex.chat.R
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.util.Tracker
import com.garlabex.question.quiz.model.QuizAnswer
import com.garlabex.question.quiz.model.QuizQuestion

class QuizQuestionEditFragment : BaseQuizFragment() {

    companion object {
        @JvmStatic
        fun newInstance(editIndex: Int, callback: (() -> Unit)?) = QuizQuestionEditFragment().apply {
            this.editIndex = editIndex
            this.callback = callback
        }
    }

    var editIndex = 0
    var callback: (() -> Unit)? = null

    lateinit var questionList: ArrayList<QuizQuestion>
    lateinit var currentQuestion: QuizQuestion
    lateinit var adapter: QuizCreationAdapter
    lateinit var etAnswerList: ArrayList<EditText>

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_quiz_question_edit, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        questionList = quizViewModel.creationQuestionList
        val listener = View.OnClickListener { saveQuestion() }
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
                title = "Edit",
                rightText = "Save",
                onRightClickListener = listener,
                rightBtnEnable = true
        )

        // editIndex must be a valid index into the creation list, or this lookup throws.
        currentQuestion = questionList[editIndex]
        requireView().findViewById<EditText>(R.id.et_title).setText(currentQuestion.title)
        requireView().findViewById<EditText>(R.id.et_title).setRawInputType(InputType.TYPE_CLASS_TEXT)
        etAnswerList = arrayListOf(
                requireView().findViewById(R.id.et_answer_1),
                requireView().findViewById(R.id.et_answer_2),
                requireView().findViewById(R.id.et_answer_3),
                requireView().findViewById(R.id.et_answer_4)
        )

        // Field i shows answer i, so the question needs at least four answers; fewer throws
        // IndexOutOfBoundsException.
        etAnswerList.forEachIndexed { index, etAnswer ->
            etAnswer.setRawInputType(InputType.TYPE_CLASS_TEXT)
            etAnswer.setText(currentQuestion.answers[index].content)
        }
        showKeyboard(requireView().findViewById(R.id.et_title))
        // Places the caret after the last character, e.g. title "Capital?" gives selection 8; an
        // empty title skips this.
        if (currentQuestion.title.isNotEmpty()) {
            requireView().findViewById<EditText>(R.id.et_title).setSelection(currentQuestion.title.length)
        }
    }

    private fun saveQuestion() {
        Tracker.logEvent("quiz_editQuestion", "currentQuestionId", currentQuestion.id)

        val id = currentQuestion.id
        val title = requireView().findViewById<EditText>(R.id.et_title).text.toString()

        val answerList = arrayListOf<QuizAnswer>()
        // Loops over the stored answers, not the fields, and copies each answer's id and
        // correctAnswer flag unchanged. Only the content comes from the field with the same index,
        // so answer 0 reads et_answer_1. More than four stored answers would overrun etAnswerList.
        currentQuestion.answers.forEachIndexed { index, answer ->
            answerList.add(QuizAnswer(
                    id = answer.id,
                    content = etAnswerList[index].text.toString(),
                    correctAnswer = answer.correctAnswer
            ))
        }
        val newQuestion = QuizQuestion(id, title, answerList)
        // Overwrites the element in the shared list, so any screen reading creationQuestionList
        // sees the edit before the callback runs.
        questionList[editIndex] = newQuestion
        callback?.invoke()
        popBackStack()
    }

    override fun onKeyboardInVisible() {
        super.onKeyboardInVisible()
        requireView().findViewById<ScrollView>(R.id.scroll_view).run {
            // The cast assumes the scroll view sits directly in a LinearLayout.
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.bottomMargin = 0
            // Assigning layoutParams back makes the view apply the changed margin.
            requireView().findViewById<ScrollView>(R.id.scroll_view).layoutParams = lp
        }
    }

    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        requireView().findViewById<ScrollView>(R.id.scroll_view).run {
            val lp = layoutParams as LinearLayout.LayoutParams
            // With an 800 px keyboard, the scroll view ends 800 px above its parent's bottom, so
            // fields under the keyboard can still be scrolled into view.
            lp.bottomMargin = keyboardHeight
            requireView().findViewById<ScrollView>(R.id.scroll_view).layoutParams = lp
        }
    }

}
