/*
 * Runs the quiz-building screen. It loads recommended questions through quizViewModel, fills the
 * list with the view model's creation questions, and on Done turns them into a CreateQuizRequest.
 * Row events from QuizCreationAdapter trigger a Done check, open an edit screen or open a replace
 * dialog. The edit screen and the dialog each redraw the list and recheck Done through a callback.
 * The adapter edits the same question objects held in creationQuestionList, so createQuiz and
 * checkDoneEnable read the user's picks straight from the view model. Leaving goes through a
 * confirmation dialog, and a successful create swaps this screen for the share screen.
 */
package com.garlabex.question.quiz

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.question.quiz.model.CreateQuizRemoteResponse
import com.garlabex.question.quiz.model.CreateQuizRequest
import com.garlabex.question.quiz.model.QuizAnswerCreation
import com.garlabex.question.quiz.model.QuizQuestionCreation
import com.garlabex.question.quiz.model.RecommendQuizzesRemoteResponse

class QuizCreationFragment : BaseQuizFragment() {
    /**
     * Assigned only after the recommended quizzes load successfully. The edit and replace
     * callbacks that use it can only start from rows of this adapter, so it is set by the time
     * they run.
     */
    lateinit var adapter: QuizCreationAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quiz_creation, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val fragmentView = requireView()
        fragmentView.findViewById<CommonActionBar>(R.id.common_actionbar).init(title = "Create Quiz",
                onLeftClickListener = View.OnClickListener {
                    // The left button goes through onBackPressed, so it also shows the exit
                    // confirmation instead of leaving at once.
                    onBackPressed()
                },
                rightText = "Done",
                onRightClickListener = View.OnClickListener {
                    createQuiz()
                })

        fragmentView.findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
                LinearLayoutManager(context)
        showLoading()
        // Observed with viewLifecycleOwner, so a result that arrives after the view is destroyed
        // is not delivered. On failure only the loading indicator is hidden, and the list gets no
        // adapter.
        quizViewModel.getRecommendQuizzes().observe(viewLifecycleOwner, { response ->
            hideLoading()
            if (response.isSuccess()) {
                val questions =
                        (response.data as RecommendQuizzesRemoteResponse).questions
                // Stored as a new ArrayList. The replace branch later indexes this list by row
                // position, which assumes rows and recommended questions line up one to one.
                quizViewModel.recommendQuestionList = ArrayList(questions)
                quizViewModel.initCreationQuestionList()
                val creationQuestionList = quizViewModel.creationQuestionList
                // The adapter gets the view model's list itself rather than a copy, so answer taps
                // write directly into the data that createQuiz submits.
                val creationAdapter = QuizCreationAdapter(creationQuestionList)
                creationAdapter.itemViewClickListener =
                        object : ItemViewClickListener() {
                            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                                when (event) {
                                    QuizCreationAdapter.VIEW_EVENT_SELECT_ANSWER -> {
                                        // Only Done is rechecked here, because the adapter has
                                        // already updated the row's views itself.
                                        checkDoneEnable()
                                    }
                                    QuizCreationAdapter.VIEW_EVENT_EDIT -> {
                                        val position = param1 as Int
                                        // When the edit screen reports a change, every row is
                                        // redrawn and Done is rechecked, since the edited
                                        // question's answers may differ. Added to the back
                                        // stack, so the edit screen's Save pops it.
                                        addFragment(
                                                R.id.container,
                                                QuizQuestionEditFragment.newInstance(
                                                        position,
                                                        callback = {
                                                            this@QuizCreationFragment.adapter.notifyDataSetChanged()
                                                            checkDoneEnable()
                                                        }
                                                ),
                                                true,
                                                ANIMATION_BOTTOM_TO_TOP
                                        )
                                    }
                                    QuizCreationAdapter.VIEW_EVENT_REPLACE -> {
                                        val position = param1 as Int
                                        // Tracker gets a one-based index: row position 0 is logged
                                        // as question_index 1, together with the id of the
                                        // recommended question at that position.
                                        val question = quizViewModel.recommendQuestionList[position]
                                        Tracker.logEvent("quiz_openQuestionArchive", Bundle().apply {
                                            putInt("question_index", position + 1)
                                            putString("recommended_question_id", question.id)
                                        })
                                        // Shown as a dialog on the parent fragment manager rather
                                        // than added to the container. Its callback redraws every
                                        // row and rechecks Done, the same as the edit screen's.
                                        QuizQuestionReplaceDialogFragment.newInstance(
                                                position,
                                                callback = {
                                                    this@QuizCreationFragment.adapter.notifyDataSetChanged()
                                                    checkDoneEnable()
                                                }
                                        ).show(parentFragmentManager, null)
                                    }
                                }
                            }
                        }
                adapter = creationAdapter
                requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = this@QuizCreationFragment.adapter
            }
        })
    }

    /**
     * Builds the request by mapping each creation question and each of its answers one to one. It
     * keeps the recommended ids, the text and the correctAnswer flags that the adapter set.
     */
    private fun createQuiz() {
        Tracker.logEvent("quiz_finishCreateQuiz")
        val quizQuestionCreationList = arrayListOf<QuizQuestionCreation>()
        quizViewModel.creationQuestionList.forEach { quizQuestionItem ->
            val quizAnswerCreationList = arrayListOf<QuizAnswerCreation>()
            quizQuestionItem.answers.forEach { answerItem ->
                quizAnswerCreationList.add(
                        QuizAnswerCreation(
                                recommendedAnswerId = answerItem.id,
                                content = answerItem.content,
                                correctAnswer = answerItem.correctAnswer
                        ))
            }
            quizQuestionCreationList.add(
                    QuizQuestionCreation(
                            answers = quizAnswerCreationList,
                            recommendedQuestionId = quizQuestionItem.id,
                            title = quizQuestionItem.title
                    ))
        }
        // The request carries the questions in list order, the same order the rows show.
        val request =
                CreateQuizRequest(quizQuestionCreationList)
        showLoading()
        // On success the new quiz id is posted to quizCreatedLive for other observers. Then this
        // screen is popped and the share screen, given the quiz id and web URL, is added in its
        // place. On failure only loading is hidden and the user stays here.
        quizViewModel.createQuiz(request).observe(viewLifecycleOwner, { response ->
            hideLoading()
            if (response.isSuccess) {
                quizViewModel.quizCreatedLive.postValue(
                        (response.data as CreateQuizRemoteResponse).quizId
                )
                popBackStack()
                addFragment(
                        R.id.container,
                        QuizShareFragment.newInstance((response.data as CreateQuizRemoteResponse).quizId, (response.data as CreateQuizRemoteResponse).webUrl),
                        false,
                        ANIMATION_BOTTOM_TO_TOP
                )
            }
        })
    }

    /**
     * Always returns true, so the back press is treated as handled. The screen is left only
     * through the Exit button, which logs how many questions had an answer and then pops the back
     * stack.
     */
    override fun onBackPressed(): Boolean {
        val dialog = AlertDialog.Builder(context)
                .setTitle("All progress will be lost if you exit this page.")
                .setNegativeButton(getString(R.string.Cancel)) { d, _ ->
                    d.dismiss()
                }
                .setPositiveButton("Exit") { d, _ ->
                    val answeredCount =
                            quizViewModel.creationQuestionList.filter { it.isAnswered() }.size
                    Tracker.logEvent("quiz_abortCreateQuiz", "answeredCount", answeredCount)
                    d.dismiss()
                    popBackStack()
                }.create()
        dialog.setOnShowListener {
            // The button is fetched in the show listener because AlertDialog's getButton only
            // returns it once the dialog is shown. Recolouring it any earlier would have no button
            // to act on.
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setTextColor(Color.parseColor("#FFFE3A35"))
        }
        dialog.show()
        return true
    }

    // "Done" is enabled only once every question has an answer chosen
    fun checkDoneEnable() {
        // all returns true for an empty list, so an empty creation list leaves Done enabled.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).getRightButton().isEnabled =
                quizViewModel.creationQuestionList.all { it.isAnswered() }
    }
}
